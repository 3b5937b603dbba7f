package intercom.connect;

/**
 * Callbacks for protocol results. ProtocolPacket calls onError(-1) when building a request fails.
 */
public interface DataListener {
    /**
     * 消息返回回调
     * @param result
     */
    void onData(byte[] result);

    /**
     * 消息错误回调
     * @param errorcode
     */
    void onError(int errorcode);
}
