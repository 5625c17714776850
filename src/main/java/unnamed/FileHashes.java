/*
 * Computes a message digest over a file's bytes, optionally followed by a suffix string, and
 * returns it as lowercase hex through toHex. Any exception is passed to hxw.ez and turned into an
 * empty string, as is a path that is not a regular file.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.uzo.hxw;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

public abstract class FileHashes {

    public static String getFileDigest(File file) {
        return getFileDigest(file, null);
    }

    /**
     * Digests the file's bytes followed by the suffix, if any; returns "" on failure.
     */
    public static String getFileDigest(File file, String suffix) {
        if (!file.isFile()) {
            return "";
        }

        MessageDigest digest;
        byte[] buffer = new byte[1024];
        int len;

        try {
            digest = MessageDigest.getInstance("");
            FileInputStream fis = new FileInputStream(file);
            BufferedInputStream in = new BufferedInputStream(fis);

            // Reads chunks of up to 1024 bytes; only the len bytes actually read are fed to the
            // digest.
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }

            if (!TextUtils.isEmpty(suffix)) {
                // The suffix is encoded with the platform default charset.
                digest.update(suffix.getBytes());
            }

            in.close();
        } catch (Exception e) {
            hxw.ez(e, "", "",
                    "", 858, "");
            return "";
        }

        return toHex(digest.digest());
    }

    public static String toHex(byte[] bytes) {
        if (bytes == null || bytes.length <= 0) {
            return "";
        }
        char[] hexChars = new char[bytes.length * 2];
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        int index = 0;
        for (byte b : bytes) {
            // The byte is sign-extended to int, so the mask keeps only the high nibble: 0xAB (-85)
            // gives 0xA here and 0xB below, producing "ab".
            hexChars[index] = hexDigits[(b >>> 4) & 15];
            index = index + 1;
            hexChars[index] = hexDigits[b & 15];
            index = index + 1;
        }
        return new String(hexChars);
    }
}
