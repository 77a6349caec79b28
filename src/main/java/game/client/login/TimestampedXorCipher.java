/*
 * Obscures a payload by XOR with an 8-byte mask built from the current time and a fixed key,
 * sending the time in clear ahead of it; XOR with the same mask restores the payload.
 */
package game.client.login;

public class TimestampedXorCipher implements PayloadCipher {

    private final long key;

    public TimestampedXorCipher(long key) {
        this.key = key;
    }

    @Override
    public byte[] encrypt(byte[] payload) {
        // output: 8-byte big-endian timestamp, then the payload XORed with (timestamp ^ key)
        long sstimestamp = System.currentTimeMillis();
        byte[] tbytes = longToBytes(sstimestamp);
        byte[] kbytes = longToBytes(sstimestamp ^ key);
        byte[] cipherStream = new byte[payload.length];
        // Mask byte i%8 is used, so payload byte 9 takes kbytes[1]; an empty payload yields just
        // the eight timestamp bytes.
        for (int i = 0; i < cipherStream.length; i++) {
            cipherStream[i] = (byte) (payload[i] ^ kbytes[i%kbytes.length]);
        }

        byte[] rs = new byte[cipherStream.length+8];
        for (int i = 0; i < tbytes.length; i++) {
            rs[i] = tbytes[i];
        }
        for (int i = 0; i < cipherStream.length; i++) {
            rs[i+8] = cipherStream[i];
        }
        return rs;
    }

    /**
     * Big-endian: fills from index 7 down, so 258 gives 0,0,0,0,0,0,1,2.
     */
    public static byte[] longToBytes(long x) {
        byte[] buffer = new byte[8];
        for (int i = 7; i >= 0 ; i--) {
            buffer[i] = (byte) (x & 0xFF);
            x >>= 8;
        }
        return buffer;
    }
}
