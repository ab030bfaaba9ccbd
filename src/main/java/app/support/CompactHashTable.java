/*
 * Static helpers for a chained hash table whose buckets live in a byte, short or int array;
 * newTable picks the array type from the bucket count, and readEntry and writeEntry read and write
 * it as unsigned values. A bucket holds a 1-based index into entries, with 0 meaning empty. Each
 * entries value packs the hash bits above the mask together with the next index of its chain in
 * the bits under the mask.
 */
package app.support;

import com.google.android.gms.internal.play_billing.s2;

public abstract class CompactHashTable {

    // Unlinks the matching entry from its bucket chain; returns its index or -1.
    public static int findEntry(Object key, Object value, int mask, Object table, int[] entries, Object[] keys, Object[] values) {
        int hash = HashMixer.mix(key);
        int tableIndex = hash & mask;
        int next = readEntry(tableIndex, table);
        if (next != 0) {
            int hashPrefixMask = ~mask;
            // With mask 7 and hash 0x2B, the bucket is 0x2B & 7 = 3 and the stored prefix is 0x28;
            // an entry whose high bits differ is skipped without calling equals.
            int hashPrefix = hash & hashPrefixMask;
            int lastEntryIndex = -1;
            while (true) {
                int entryIndex = next - 1;
                int entry = entries[entryIndex];
                if ((entry & hashPrefixMask) == hashPrefix
                        && ObjectEquality.equal(key, keys[entryIndex])
                        && (values == null || ObjectEquality.equal(value, values[entryIndex]))) {
                    int newNext = entry & mask;
                    // Removing the chain head rewrites the bucket; otherwise the previous entry
                    // keeps its own hash prefix and only its next bits change.
                    if (lastEntryIndex == -1) {
                        writeEntry(tableIndex, newNext, table);
                    } else {
                        entries[lastEntryIndex] = newNext & mask | entries[lastEntryIndex] & hashPrefixMask;
                    }
                    return entryIndex;
                }
                next = entry & mask;
                if (next == 0) {
                    return -1;
                }
                lastEntryIndex = entryIndex;
            }
        }
        return -1;
    }

    public static int readEntry(int index, Object raw) {
        if(raw instanceof byte[]) {
            return ((int)(((byte[])raw)[index])) & 0xFF;
        }
        else if(raw instanceof short[]) {
            return ((int)(((short[])raw)[index])) & 0xFFFF;
        }

        return ((int[])raw)[index];
    }

    public static Object newTable(int buckets) {
        if (buckets < 2 || buckets > 1073741824 || Integer.highestOneBit(buckets) != buckets) {
            throw new IllegalArgumentException(s2.i(buckets, "must be power of 2 between 2^1 and 2^30: "));
        }
        if (buckets <= 256) {
            return new byte[buckets];
        }
        if (buckets <= 65536) {
            return new short[buckets];
        }
        return new int[buckets];
    }

    public static void writeEntry(int index, int value, Object raw) {
        if(raw instanceof byte[]) {
            ((byte[])raw)[index] = ((byte)value);
            return;
        }
        else if(raw instanceof short[]) {
            ((short[])raw)[index] = ((short)value);
            return;
        }

        ((int[])raw)[index] = value;
    }
}
