package util;

import com.leelen.cloud.intercom.utils.IntercomLogUtils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * Frame of the door-station signalling. A 17-byte header (HEAD_FLAG, version, command type,
 * session id, encryption flag, reserved byte, total length little-endian), the payload (a 4-byte
 * length, the text and a NUL; AES-encrypted when the flag is 1) and one checksum byte that makes
 * all bytes of the frame sum to 0. ClientManager.sendIoCtrlBuf writes frames; parse and getPacket
 * read a received one.
 */
public class SignalProtocol {

    public static final byte[] HEAD_FLAG = {'S', 'G', 'N', 'L'};
    private static final byte[] KEY = "intercom-signals".getBytes(StandardCharsets.US_ASCII);

    public byte version = 1;
    public byte encryptFlag = 0;
    public byte reserved = 0;
    public int sessionId;
    public int totalLength;
    public int checksumLength = 1;
    public byte[] header;
    public byte[] payload;
    public byte[] checksum;
    public byte checksumByte;
    private byte[] packet;

    public static SignalProtocol getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Sets payload to data, AES-encrypted when encrypt is true, and returns it.
     */
    public byte[] encrypt(byte[] data, boolean encrypt) throws InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        payload = encrypt ? cipher(Cipher.ENCRYPT_MODE).doFinal(data) : data;
        return payload;
    }

    /**
     * Reads the text of a received frame for getPacket, which gives null when the frame is
     * short, its head flag, length or checksum is wrong, or it does not decrypt.
     */
    public void parse(byte[] data, int length) {
        packet = null;
        byte sum = 0;
        for (int i = 0; i < length; i++) {
            sum += data[i];
        }
        if (length < 17 + 4 + checksumLength || sum != 0
                || !Arrays.equals(Arrays.copyOf(data, 4), HEAD_FLAG)
                || ByteUtils.bytesToInt(Arrays.copyOfRange(data, 13, 17)) != length) {
            IntercomLogUtils.e("SignalProtocol", "invalid frame of " + length + " bytes");
            return;
        }
        try {
            byte[] body = Arrays.copyOfRange(data, 17, length - checksumLength);
            if (data[11] == 1) {
                body = cipher(Cipher.DECRYPT_MODE).doFinal(body);
            }
            int textLength = ByteUtils.bytesToInt(Arrays.copyOf(body, 4));
            packet = Arrays.copyOfRange(body, 4, 4 + textLength - 1);
        } catch (GeneralSecurityException | RuntimeException e) {
            IntercomLogUtils.e("SignalProtocol", "unreadable payload: " + e);
        }
    }

    public byte[] getPacket() {
        return packet;
    }

    private static Cipher cipher(int mode) throws NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY, "AES"));
        return cipher;
    }

    private static class InstanceHolder {
        static final SignalProtocol INSTANCE = new SignalProtocol();
    }
}
