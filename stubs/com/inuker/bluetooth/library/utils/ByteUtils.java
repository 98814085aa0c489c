// Stand-in for inuker BluetoothKit, which isn't served: the byte helpers the scan-record parser uses.
package com.inuker.bluetooth.library.utils;

public class ByteUtils {

    /**
     * True for null or an array of length 0.
     */
    public static boolean isEmpty(byte[] bytes) {
        return bytes == null || bytes.length == 0;
    }

    /**
     * A copy without the trailing 0x00 bytes; all zeros give an empty array, null stays null.
     */
    public static byte[] trimLast(byte[] bytes) {
        if (bytes == null) return null;
        int end = bytes.length;
        while (end > 0 && bytes[end - 1] == 0) end--;
        byte[] out = new byte[end];
        System.arraycopy(bytes, 0, out, 0, end);
        return out;
    }

    /**
     * Two upper-case hex digits per byte with no separator ("0A1BFF"); "" for null or empty.
     */
    public static String byteToString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * A copy of bytes[start..end], both ends inclusive. end == start - 1 gives an empty array.
     * Null when bytes is null, start < 0, end >= bytes.length or end < start - 1.
     */
    public static byte[] getBytes(byte[] bytes, int start, int end) {
        int length = end - start + 1;
        if (bytes == null || start < 0 || end >= bytes.length || length < 0) return null;
        byte[] out = new byte[length];
        System.arraycopy(bytes, start, out, 0, length);
        return out;
    }
}
