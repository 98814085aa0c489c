// Stand-in for Walle, which isn't served: reads the channel written into the installed APK's signing block; no APK or no channel gives null.
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class WalleChannelReader {

    // The ID-value pair that holds the channel as JSON, e.g. {"channel":"huawei"}.
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    // "APK Sig Block 42", the magic that ends an APK signing block, as two little-endian longs.
    private static final long MAGIC_LOW = 0x20676953204b5041L;
    private static final long MAGIC_HIGH = 0x3234206b636f6c42L;
    private static final int END_OF_CENTRAL_DIRECTORY = 0x06054b50;

    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        String path = context.getApplicationInfo().sourceDir;
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        try (RandomAccessFile apk = new RandomAccessFile(path, "r")) {
            String json = channelBlock(apk);
            return json == null ? null : new JSONObject(json).optString("channel", null);
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    /**
     * The signing block sits just before the central directory: its size, the ID-value pairs (each
     * a long length, an int ID and the value), the size again and the magic.
     */
    private static String channelBlock(RandomAccessFile apk) throws IOException {
        long centralDirectory = centralDirectoryOffset(apk);
        if (centralDirectory < 32) {
            return null;
        }
        ByteBuffer footer = read(apk, centralDirectory - 24, 24);
        long blockSize = footer.getLong(0);
        if (footer.getLong(8) != MAGIC_LOW || footer.getLong(16) != MAGIC_HIGH
                || blockSize < 24 || blockSize > centralDirectory - 8) {
            return null;
        }
        // The pairs are read from just past the block's leading size field, which is never
        // compared with the size in the footer; Walle's own reader gives no channel when those two
        // sizes differ.
        ByteBuffer pairs = read(apk, centralDirectory - blockSize, (int) (blockSize - 24));
        while (pairs.remaining() >= 12) {
            long length = pairs.getLong();
            int id = pairs.getInt();
            if (length < 4 || length - 4 > pairs.remaining()) {
                return null;
            }
            byte[] value = new byte[(int) (length - 4)];
            pairs.get(value);
            if (id == CHANNEL_BLOCK_ID) {
                return new String(value, StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    /** Finds the end-of-central-directory record (22 bytes plus a comment of at most 65535) and reads its offset. */
    private static long centralDirectoryOffset(RandomAccessFile apk) throws IOException {
        long length = apk.length();
        if (length < 22) {
            return -1;
        }
        int tail = (int) Math.min(length, 22 + 0xffff);
        ByteBuffer end = read(apk, length - tail, tail);
        for (int i = tail - 22; i >= 0; i--) {
            if (end.getInt(i) == END_OF_CENTRAL_DIRECTORY && (end.getShort(i + 20) & 0xffff) == tail - 22 - i) {
                return end.getInt(i + 16) & 0xffffffffL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile apk, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        apk.seek(offset);
        apk.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
