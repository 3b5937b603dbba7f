/*
 * Builds and parses the framed packets exchanged with the server: a 33-byte head, an optional
 * byte, a body, and a 3-byte tail that holds a 0xFFFF marker and a checksum. The head holds the
 * magic bytes, default field, sub-type, sequence number, flag, status, little-endian total length
 * and two 8-byte keys. getRequestData calls buildBody first, because buildHead computes the length
 * field from the body, and then appends the tail. parse reads the same layout back into the fields
 * of a new instance. The static sequence counter is shared by all instances and advances once for
 * each head built.
 */
package intercom.connect;

import com.leelen.cloud.intercom.utils.IntercomLogUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import constants.ProtocolConstants;
import util.ByteUtils;

public class ProtocolPacket {
    /** 魔幻数字，标识是protocol */
    public static final byte[] MAGIC = new byte[] { (byte) 0xd1, (byte) 0xd2, (byte) 0xd5 };

    /**
     * Shared by all packets; only nextSequence advances it.
     */
    public static int sequence = 1;

    /** HEAD = MAGIC + d_data + s_type + s_seq + flag + u1_status + u4_body_len + key1 + key2 */
    public int headerLength = 3 + 2 + 2 + 4 + 1 + 1 + 4 + 8 + 8;

    /** TAIL = MARKER + CHECKSUM = 2 + 1 = 3 */
    public int tailLength = 2 + 1;

    /** HEAD + BODY + Optional + TAIL, HEAD = 33, TAIL = 3, Optional = 1, so minimum length = 33 + 3 + 1 = 37 */
    public int minPacketLength = headerLength + tailLength + 1;

    /** 默认字段, 2 byte */
    public byte[] default_field = ProtocolConstants.DEFAULT_FIELD;

    /** 子类型，2 byte, 根据具体需要发送的消息类型有不同的取值 */
    public byte[] s_type;

    /** 扩展字段，4 byte */
    public byte[] ext;

    /** 标志位，1 byte，目前只用到bit0：Bit 0: 消息体是否有可选类型消息体字段，1=有，0=无 */
    public byte flag;

    /** 可选类型消息体字段 */
    public byte optional;

    /** 状态字段，1 byte */
    public byte status = 0;

    /** 消息总长度，4 byte，小端模式 */
    public int u4_body_len;

    /** 8 byte */
    public byte[] key1;

    /** 8 byte */
    public byte[] key2;

    /** BODY的长度，计算时排除掉HEAD和TAIL */
    public int bodyLength;

    /** 消息体 */
    public byte[] body;

    /** 消息尾 */
    public byte[] tail;

    /** 消息头 */
    public byte[] head;

    /** 消息帧标识, 2 byte */
    public byte[] marker = new byte[] { (byte) 0xff, (byte) 0xff };

    /** 消息帧Checksum */
    public byte checksum = 0;

    /** 错误回调 */
    public DataListener listener;

    /**
     * Returns null for null, empty, short or length-mismatched input and for any read past the
     * end, so callers must check the result.
     */
    public static final ProtocolPacket parse(byte[] msg) {
        IntercomLogUtils.v("BaseProtocol", "parse");
        if (msg == null) {
            IntercomLogUtils.e("BaseProtocol", "data == null");
            return null;
        } else if (msg.length == 0) {
            IntercomLogUtils.e("BaseProtocol", "data length = 0");
            return null;
        }
        IntercomLogUtils.i("BaseProtocol", "data length = " + msg.length);
        // Rejects input shorter than 36 bytes, the head plus the tail with no body.
        if (msg.length < 36) {
            IntercomLogUtils.e("BaseProtocol", "data length = " + msg.length + ", < "
                    + 36 + " , invalid.");
            return null;
        }

        byte[] d_type = new byte[2];
        byte[] magic = new byte[3];
        byte[] s_type = new byte[2];
        byte[] ext = new byte[4];
        byte[] flag = new byte[1];
        byte[] u1_status = new byte[1];
        byte[] u4_body_len = new byte[4];
        byte[] key1 = new byte[8];
        byte[] key2 = new byte[8];
        byte[] optional_byte = new byte[1];

        try {
            ByteBuffer byteBuffer = ByteBuffer.wrap(msg);
            ProtocolPacket packet = new ProtocolPacket();

            // header
            packet.head = new byte[packet.headerLength];
            byteBuffer.get(packet.head);
            ByteBuffer bfHead = ByteBuffer.wrap(packet.head);
            bfHead.get(magic);// MAGIC

            bfHead.get(d_type);
            bfHead.get(s_type);// 子类型
            // Reads the four bytes where buildHead writes the sequence number.
            bfHead.get(ext);// 序列号
            bfHead.get(flag);
            bfHead.get(u1_status);

            bfHead.get(u4_body_len); // byte[]
            bfHead.get(key1);// byte[]
            bfHead.get(key2);// byte[]

            packet.default_field = d_type;
            packet.s_type = s_type;
            packet.ext = ext;
            packet.flag = flag[0];
            packet.status = u1_status[0];

            packet.u4_body_len = ByteUtils.bytesToInt(u4_body_len);
            packet.key1 = key1;
            packet.key2 = key2;

            // The length field counts the whole packet, head and tail included, so it must equal
            // the array length exactly.
            if (msg.length != packet.u4_body_len) {
                IntercomLogUtils.e("BaseProtocol",
                        "data length " + msg.length + ", parse length " + packet.u4_body_len
                                + ", not equal.");
                return null;
            }
            // Example: a 40-byte packet gives 40 - 33 - 3 = 4 body bytes, or 3 when flag is 1 and
            // the optional byte comes first.
            packet.bodyLength = packet.u4_body_len - packet.headerLength - packet.tailLength;

            if (flag[0] == 1) {
                byteBuffer.get(optional_byte);
                packet.optional = optional_byte[0];

                packet.bodyLength--;
            }

            // A negative length from a short packet throws here, and the catch turns that into a
            // null result.
            packet.body = new byte[packet.bodyLength];
            byteBuffer.get(packet.body);

            // read tail from packet
            packet.tail = new byte[packet.tailLength];
            byteBuffer.get(packet.tail);
            ByteBuffer bfTail = ByteBuffer.wrap(packet.tail);
            bfTail.get(packet.marker);
            packet.checksum = bfTail.get();

            return packet;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Synchronized on the class, so concurrent builds get distinct numbers, 1, 2, 3 and so on.
     */
    public synchronized static int nextSequence() {
        return sequence++;
    }

    /**
     * 生成消息体信息
     *
     * @return true 消息体生成成功 false 消息提生成失败
     */
    public synchronized boolean buildBody() {
        // The base packet has an empty body; getRequestData calls this method on the instance, so
        // an override supplies the body.
        this.body = new byte[0];
        return true;
    }

    /**
     * 生成消息头
     *
     * @param key1
     * @param key2
     */
    public synchronized boolean buildHead(byte[] key1, byte[] key2) {
        ByteBuffer header_byteBuffer = ByteBuffer.allocate(headerLength);

        this.key1 = key1;
        this.key2 = key2;

        // Uses body, so buildBody must run before this: head 33 + tail 3 + a 4-byte body gives 40.
        u4_body_len = headerLength + tailLength + body.length;

        header_byteBuffer.put(MAGIC);
        header_byteBuffer.put(default_field);// 默认值
        header_byteBuffer.put(s_type);// 子类型
        // Each build uses up one sequence number, so building the same packet twice gives two
        // different numbers.
        header_byteBuffer.put(ByteUtils.intToBytes(nextSequence()));// sequence
        header_byteBuffer.put(flag);// 可选标志，0）为无，1）有
        header_byteBuffer.put(status); // u1_status
        header_byteBuffer.put(ByteUtils.intToBytesOrdered(u4_body_len, ByteOrder.LITTLE_ENDIAN));// u4_body_len

        header_byteBuffer.put(this.key1);
        header_byteBuffer.put(this.key2);
        head = header_byteBuffer.array();

        return true;
    }

    public byte[] getRequestData(byte[] key1, byte[] key2) {
        IntercomLogUtils.v("BaseProtocol", "getRequestData");
        if (buildBody()) {
            if (buildHead(key1, key2)) {
                ByteBuffer end = ByteBuffer.allocate(tailLength);

                // 增加检验
                byte[][] tmpbuffer = new byte[][] { head, body, marker };
                byte sum = 0;
                for (byte[] value : tmpbuffer) {
                    for (byte b : value) {
                        sum += b;
                    }
                }
                // Negating the byte sum makes head, body, marker and checksum add to zero modulo
                // 256: a sum of 5 gives checksum 251, and 5 + 251 = 256.
                checksum = (byte) (0 - sum);// 取反加1

                end.put(marker);
                end.put(checksum);
                tail = end.array();

                // The result is head, body and tail joined; the optional byte is not written.
                ByteBuffer b = ByteBuffer.allocate(head.length + body.length + tail.length);
                b.put(head);
                b.put(body);
                b.put(tail);
                return b.array();
            } else {
                IntercomLogUtils.e("BaseProtocol", "buildHead failed.");
                if (listener != null) {
                    listener.onError(-1);
                }
                return null;
            }
        } else {
            IntercomLogUtils.e("BaseProtocol", "buildBody failed.");
            if (listener != null) {
                listener.onError(-1);
            }
            return null;
        }
    }

}
