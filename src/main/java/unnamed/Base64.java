/*
 * Encodes bytes to Base64 text using a chosen 64-entry alphabet, and decodes text written in
 * either alphabet back to bytes. encode turns each 3-byte group into 4 characters and pads the
 * tail with '='. decode drops trailing padding and whitespace, collects 6 bits per character and
 * writes out a byte triple after every fourth character.
 */
package unnamed;

import java.util.Arrays;

public abstract class Base64 {

    public static final byte[] STANDARD_ALPHABET = Codecs.factory.fromString("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").toByteArray();
    public static final byte[] URL_SAFE_ALPHABET = Codecs.factory.fromString("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_").toByteArray();

    public static final String encode(byte[] source, byte[] table) {
        // The output size rounds the input up to whole 3-byte groups: 5 bytes give ((5+2)/3)*4 = 8
        // characters.
        byte[] dst = new byte[(((source.length + 2) / 3) * 4)];
        int i = source.length;
        int end = i - (i % 3);
        int j = 0;
        int dst_i = 0;
        while (j < end) {
            int byte0 = source[j] & 255;
            int byte1 = source[j + 1] & 255;
            int byte2 = source[j + 2] & 255;
            j += 3;
            // The 24 bits of a group are split into four 6-bit table indexes. For example, "Man"
            // (77, 97, 110) yields indexes 19, 22, 5 and 46, which the standard alphabet maps to
            // "TWFu".
            dst[dst_i] = table[byte0 >> 2];
            dst[dst_i + 1] = table[((byte0 & 3) << 4) | (byte1 >> 4)];
            dst[dst_i + 2] = table[((byte1 & 15) << 2) | (byte2 >> 6)];
            dst[dst_i + 3] = table[byte2 & 63];
            dst_i += 4;
        }
        int remaining = source.length - end;
        if (remaining != 1) {
            if (remaining == 2) {
                int byte0 = source[j] & 255;
                int byte1 = source[j + 1] & 255;
                dst[dst_i] = table[byte0 >> 2];
                dst[dst_i + 1] = table[((byte0 & 3) << 4) | (byte1 >> 4)];
                dst[dst_i + 2] = table[(byte1 & 15) << 2];
                // 61 is ASCII '='; two leftover bytes fill three characters plus one pad.
                dst[dst_i + 3] = 61;
            }
        } else {
            int byte0 = source[j] & 255;
            dst[dst_i] = table[byte0 >> 2];
            dst[dst_i + 1] = table[(byte0 & 3) << 4];
            // One leftover byte fills two characters plus two pads. An input length divisible by 3
            // skips both branches.
            dst[dst_i + 2] = 61;
            dst[dst_i + 3] = 61;
        }
        return AsciiStrings.toAscii(dst);
    }

    // Uses the standard alphabet when bit 0 of mask is set.
    public static String encode$default(byte[] source, byte[] table, int mask, Object unused) {
        if ((mask & 1) != 0) {
            table = STANDARD_ALPHABET;
        }
        return encode(source, table);
    }

    public static final byte[] decode(String str) {
        int limit = str.length();
        while (true) {
            if (limit > 0) {
                char last = str.charAt(limit - 1);
                if (last != '=' && last != '\n' && last != '\r' && last != ' ' && last != '\t') {
                    break;
                }
                limit--;
            } else {
                break;
            }
        }
        // limit*6/8 is an upper bound on the output, since each character carries 6 bits; the long
        // cast keeps the product from overflowing.
        byte[] out = new byte[((int) (((((long) limit) * 6) / 8)))];
        int word_bits = 0;
        int char_count = 0;
        int out_i = 0;
        for (int in_i = 0; in_i < limit; in_i++) {
            char ch = str.charAt(in_i);
            // Maps A-Z to 0-25, a-z to 26-51 (by subtracting 'G'), 0-9 to 52-61 (by adding 4), '+'
            // and '-' to 62, and '/' and '_' to 63, so both alphabets decode.
            if ('A' <= ch && ch < '[') {
                ch = (char) (ch - 'A');
            } else if ('a' <= ch && ch < '{') {
                ch = (char) (ch - 'G');
            } else if ('0' <= ch && ch < ':') {
                ch = (char) (ch + 4);
            } else if (ch == '+' || ch == '-') {
                ch = '>';
            } else if (ch == '/' || ch == '_') {
                ch = '?';
            } else if (ch != '\n' && ch != '\r' && ch != ' ' && ch != '\t') {
                return null;
            } else {
                // Whitespace inside the input is skipped.
                continue;
            }
            // word_bits is never reset. Older bits shift past bit 31 and are lost, and each byte
            // written below keeps only the low 8 bits of its shifted value, so only the latest 24
            // bits matter.
            word_bits = (word_bits << 6) | ch;
            char_count++;
            if (char_count % 4 == 0) {
                out[out_i] = (byte) (word_bits >> 16);
                out[out_i + 1] = (byte) (word_bits >> 8);
                out[out_i + 2] = (byte) word_bits;
                out_i += 3;
            }
        }
        int remaining_chars = char_count % 4;
        if (remaining_chars != 0) {
            if (remaining_chars == 2) {
                // Two leftover characters hold 12 bits; shifting left by 12 and then right by 16
                // yields their top 8 bits as one byte.
                out[out_i] = (byte) ((word_bits << 12) >> 16);
                out_i++;
            } else if (remaining_chars == 3) {
                out[out_i] = (byte) ((word_bits << 6) >> 16);
                out[out_i + 1] = (byte) ((word_bits << 6) >> 8);
                out_i += 2;
            } else {
                // A single leftover character carries only 6 bits, too few for a byte, so the
                // input is rejected with null.
                return null;
            }
        }
        if (out_i == out.length) {
            return out;
        }
        // A shorter copy is made only when whitespace inside the text made the size estimate
        // larger than the bytes written.
        return Arrays.copyOf(out, out_i);
    }
}
