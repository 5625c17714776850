/*
 * Static helpers for a compact hash index. A power-of-two bucket table stores 1-based entry
 * indices, with 0 meaning an empty bucket. Each int in entries packs the hash bits above the mask
 * together with the next entry's 1-based index below the mask, forming a chain per bucket.
 * newTable picks byte, short or int storage by size, getEntry and setEntry read and write all
 * three kinds, and remove walks one chain to unlink a match.
 */
package unnamed;

import java.util.Arrays;

public abstract class HashIndexTables {
    // Picks the smallest element type that can hold the entry links for a table of this size.
    public static Object newTable(int i) {
        // Example: 48 fails because highestOneBit(48) is 32; 64 passes and gets a byte[64].
        if (i < 2 || i > 0x40000000 || Integer.highestOneBit(i) != i) {
            Preconditions2.illegalArgument("must be power of 2 between 2^1 and 2^30: ",  i);
            return null;
        }
        if (i <= 0x100) {
            return new byte[i];
        } else if (i <= 0x10000) {
            return new short[i];
        } else {
            return new int[i];
        }
    }

    public static int clearBits(int tableEntry, int mask) {
        return tableEntry & ~mask;
    }

    public static int maskBits(int tableEntry, int mask) {
        return tableEntry & mask;
    }

    public static int replaceBits(int tableEntry, int next, int mask) {
        return clearBits(tableEntry, mask) | maskBits(next, mask);
    }

    public static int tableSizeFactor(int expectedSize) {
        // Example: expectedSize 10 gives 4 * 11 = 44, while 100 gives 2 * 101 = 202.
        int result = (expectedSize < 32) ? 4 : 2;
        return result * (expectedSize + 1);
    }

    // Unlinks the matching entry from its bucket chain; returns its index, or -1 if none matches.
    public static int remove(Object key, Object value, int mask, Object table, int[] entries, Object[] keys, Object[] values) {
        int h = HashUtils.smearedHash(key);
        int tableIndex = h & mask;
        int next = getEntry(table, tableIndex);
        if (next == 0) {
            return -1;
        }
        // The hash bits above the mask must equal the entry's stored prefix before the costlier
        // key comparison runs.
        int hashPrefix = clearBits(h, mask);
        int last = -1;
        do {
            int entryIndex = next - 1;
            int entry = entries[entryIndex];
            // When values is null, only keys are compared.
            if (clearBits(entry, mask) == hashPrefix && ObjectEquality.areEqual(key, keys[entryIndex]) && (values == null || ObjectEquality.areEqual(value, values[entryIndex]))) {
                int newNext = maskBits(entry, mask);
                // A match at the head of the chain is unlinked through the table slot; otherwise
                // the previous entry's next bits are rewritten to skip it.
                if (last == -1) {
                    setEntry(table, tableIndex, newNext);
                } else {
                    entries[last] = replaceBits(entries[last], newNext, mask);
                }

                return entryIndex;
            }

            last = entryIndex;
            next = maskBits(entry, mask);
        } while (next != 0);

        return -1;
    }

    public static void clearTable(Object table) {
        if (table instanceof byte[]) {
            Arrays.fill((byte[]) table, (byte) 0);
        } else if (table instanceof short[]) {
            Arrays.fill((short[]) table, (short) 0);
        } else {
            Arrays.fill((int[]) table, 0);
        }
    }

    public static int getEntry(Object table, int index) {
        if (table instanceof byte[]) {
            // Masking reads stored bytes and shorts as unsigned, so indices up to 255 or 65535
            // keep their value.
            return ((byte[]) table)[index] & 0xFF;
        } else {
            return (table instanceof short[])
                    ? ((short[]) table)[index] & 0xFFFF
                    : ((int[]) table)[index];
        }
    }

    public static void setEntry(Object table, int index, int entry) {
        if (table instanceof byte[]) {
            ((byte[]) table)[index] = (byte) entry;
        } else if (table instanceof short[]) {
            ((short[]) table)[index] = (short) entry;
        } else {
            ((int[]) table)[index] = entry;
        }
    }

    public static int hashTableCapacity(int expectedSize) {
        // One is added to expectedSize first, and the capacity is never below 4.
        return Math.max(4, HashUtils.closedTableSize(expectedSize + 1, 1.0));
    }
}
