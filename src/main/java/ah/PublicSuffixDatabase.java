/*
 * Loads two length-prefixed byte tables from a gzipped class resource and binary-searches such a
 * table for a dot-joined run of labels. b() reads the resource, stores the first table in c and
 * the second in d under the instance lock, and then releases latch b. The static a() treats its
 * first argument as sorted entries, each ended by a newline byte and ordered by unsigned byte
 * value, and compares each entry it probes with the labels from rulesOffset onward, joined by
 * dots.
 */
package ah;

import ch.n_2;
import ch.w_2;

import java.io.EOFException;
import java.io.InputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;

public final class PublicSuffixDatabase {
    public static final PublicSuffixDatabase h = new PublicSuffixDatabase();
    public static final String[] f = new String[0];
    public static final byte[] e = {42};
    public static final String[] g = {"*"};

    public final AtomicBoolean a = new AtomicBoolean(false);
    public final CountDownLatch b = new CountDownLatch(1);

    public byte[] c;
    public byte[] d;

    // Binary search over newline-separated entries; returns the matching entry or null.
    public static String a(byte[] expectedLabels, byte[][] rules, int rulesOffset) {
        int indexOfNextRule;
        int indexOfLastRule;
        int ruleIndex;
        ruleIndex = 0;
        indexOfNextRule = expectedLabels.length;
        while (ruleIndex < indexOfNextRule) {
            int matchResult;
            // Jumps to the middle of the live range, then walks back to the nearest newline at or
            // before it (or to -1), so indexOfLastRule ends on the first byte of that entry.
            indexOfLastRule = (ruleIndex + indexOfNextRule) / 2;
            while (indexOfLastRule > -1 && expectedLabels[indexOfLastRule] != '\n') {
                indexOfLastRule--;
            }
            indexOfLastRule++;
            // The scan for the closing newline starts one byte in, so every entry needs at least
            // one byte, and the last entry must also end in a newline.
            int rulesOffset1 = 1;
            while (expectedLabels[indexOfLastRule + rulesOffset1] != '\n') {
                rulesOffset1++;
            }
            int indexOfRule = indexOfLastRule + rulesOffset1;
            int ruleLength = indexOfRule - indexOfLastRule;
            int ruleIndex1 = rulesOffset;
            boolean expectDot = false;
            int labelByteIndex = 0;
            int byteIndex = 0;
            while (true) {
                int expectedByte;
                // After a label is used up, one '.' is compared before the next label;
                // labelByteIndex -1 plus the increment brings it to 0 for that label's first byte.
                if (expectDot) {
                    expectedByte = '.';
                    expectDot = false;
                } else {
                    expectedByte = rules[ruleIndex1][labelByteIndex] & 255;
                }
                int actualByte = expectedLabels[indexOfLastRule + byteIndex] & 255;
                matchResult = expectedByte - actualByte;
                if (matchResult != 0) {
                    break;
                }
                byteIndex++;
                labelByteIndex++;
                if (byteIndex == ruleLength) {
                    break;
                }
                if (rules[ruleIndex1].length == labelByteIndex) {
                    if (ruleIndex1 == rules.length - 1) {
                        break;
                    }
                    ruleIndex1++;
                    labelByteIndex = -1;
                    expectDot = true;
                }
            }
            if (matchResult < 0) {
                indexOfNextRule = indexOfLastRule - 1;
            } else if (matchResult > 0) {
                ruleIndex = indexOfRule + 1;
            } else {
                // If the compared prefix agrees, the side with more bytes left sorts later. Labels
                // {"a","b"} against entry "a.b" leave 0 and 0, so the entry is returned; against
                // entry "a" the labels still have 1 byte, so the search moves to later entries.
                int matchLength = ruleLength - byteIndex;
                int exceptionBytesLeft = rules[ruleIndex1].length - labelByteIndex;
                for (int offsetToExceptionRule = ruleIndex1 + 1; offsetToExceptionRule < rules.length; offsetToExceptionRule++) {
                    exceptionBytesLeft += rules[offsetToExceptionRule].length;
                }
                if (exceptionBytesLeft >= matchLength) {
                    if (exceptionBytesLeft <= matchLength) {
                        return new String(expectedLabels, indexOfLastRule, ruleLength, java.nio.charset.StandardCharsets.UTF_8);
                    } else {
                        ruleIndex = indexOfRule + 1;
                    }
                } else {
                    indexOfNextRule = indexOfLastRule - 1;
                }
            }
        }
        return null;
    }

    public final void b() throws EOFException {
        // A missing resource returns without setting c or d and without releasing the latch.
        InputStream is = PublicSuffixDatabase.class.getResourceAsStream("publicsuffixes.gz");
        if (is == null) return;

        Logger logger = n_2.a;
        ch.b_2 source = new ch.b_2(new w_2(), is);
        okio.BufferedSource bufferedSource = okio.Okio.buffer(new okio.GzipSource(source));

        byte[] publicSuffixListBytes;
        byte[] publicSuffixExceptionListBytes;
        try {
            // Each table is a 4-byte big-endian length followed by that many bytes; readFully
            // throws EOFException if the data ends early.
            int totalBytes = bufferedSource.readInt();
            publicSuffixListBytes = new byte[totalBytes];
            bufferedSource.readFully(publicSuffixListBytes);

            totalBytes = bufferedSource.readInt();
            publicSuffixExceptionListBytes = new byte[totalBytes];
            bufferedSource.readFully(publicSuffixExceptionListBytes);
        } finally {
            // The stream is closed whether or not reading succeeded; a read failure still
            // propagates, and the latch is left unreleased.
            okhttp3.internal.Util.closeQuietly(bufferedSource);
        }

        synchronized (this) {
            c = publicSuffixListBytes;
            d = publicSuffixExceptionListBytes;
        }

        // Released only after both tables are assigned, so a thread that awaits b and then reads c
        // and d finds both set.
        b.countDown();
    }
}
