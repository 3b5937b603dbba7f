package util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Byte conversions of the signalling and cloud protocols, which write their numbers
 * little-endian.
 */
public final class ByteUtils {

    public static final ByteOrder byteOrder = ByteOrder.LITTLE_ENDIAN;

    private ByteUtils() {
    }

    public static byte[] intToBytes(int value) {
        return intToBytesOrdered(value, byteOrder);
    }

    public static byte[] intToBytesOrdered(int value, ByteOrder order) {
        return ByteBuffer.allocate(4).order(order).putInt(value).array();
    }

    public static int bytesToInt(byte[] bytes) {
        return ByteBuffer.wrap(bytes).order(byteOrder).getInt();
    }

    public static String toHex(byte[] data, char separator) {
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            if (hex.length() > 0) {
                hex.append(separator);
            }
            hex.append(String.format("%02x", b & 0xFF));
        }
        return hex.toString();
    }

    /**
     * An 8-byte key of the cloud frame head: the 2 bytes of hex4 (e.g. "0001"), then the low 6
     * bytes of id, most significant first.
     */
    public static byte[] toKeyBytes(String hex4, long id) {
        ByteBuffer key = ByteBuffer.allocate(8);
        key.putShort((short) Integer.parseInt(hex4, 16));
        for (int shift = 40; shift >= 0; shift -= 8) {
            key.put((byte) (id >>> shift));
        }
        return key.array();
    }
}
