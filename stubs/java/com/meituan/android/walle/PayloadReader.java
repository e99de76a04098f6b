// Stand-in for the Walle payload reader (not served): reads one id-value entry of an APK's v2 signing block.
package com.meituan.android.walle;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class PayloadReader {

    private static final long APK_SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long APK_SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"
    private static final int EOCD_MIN_SIZE = 22;

    private PayloadReader() {
    }

    /** Returns the value stored under id in the APK signing block, or null when there is none. */
    public static byte[] get(File apkFile, int id) {
        try (RandomAccessFile apk = new RandomAccessFile(apkFile, "r")) {
            long cdOffset = centralDirectoryOffset(apk);
            if (cdOffset < 32) {
                return null;
            }
            ByteBuffer footer = read(apk, cdOffset - 24, 24);
            long blockSize = footer.getLong(0);
            if (footer.getLong(8) != APK_SIG_BLOCK_MAGIC_LO || footer.getLong(16) != APK_SIG_BLOCK_MAGIC_HI
                    || blockSize < 24 || blockSize > cdOffset - 8) {
                return null;
            }
            // Block: size (8), id-value pairs, size (8), magic (16).
            ByteBuffer pairs = read(apk, cdOffset - blockSize, (int) (blockSize - 24));
            while (pairs.remaining() >= 12) {
                long length = pairs.getLong();
                if (length < 4 || length > pairs.remaining()) {
                    return null;
                }
                int entryId = pairs.getInt();
                byte[] value = new byte[(int) (length - 4)];
                pairs.get(value);
                if (entryId == id) {
                    return value;
                }
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }

    private static long centralDirectoryOffset(RandomAccessFile apk) throws IOException {
        long fileSize = apk.length();
        if (fileSize < EOCD_MIN_SIZE) {
            return -1;
        }
        int maxComment = (int) Math.min(0xffff, fileSize - EOCD_MIN_SIZE);
        ByteBuffer tail = read(apk, fileSize - EOCD_MIN_SIZE - maxComment, EOCD_MIN_SIZE + maxComment);
        for (int pos = tail.capacity() - EOCD_MIN_SIZE; pos >= 0; pos--) {
            if (tail.getInt(pos) == 0x06054b50 && (tail.getShort(pos + 20) & 0xffff) == tail.capacity() - EOCD_MIN_SIZE - pos) {
                return tail.getInt(pos + 16) & 0xffffffffL;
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
