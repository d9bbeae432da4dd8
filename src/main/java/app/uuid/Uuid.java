/*
 * Holds a 128-bit identifier as two longs, with value-based equals and hashCode. toString writes
 * the 8-4-4-4-12 text form into a 36-byte buffer. Dashes sit at indexes 8, 13, 18 and 23.
 */
package app.uuid;

import app.spo.pdf.SpoPdfUtil;

import text.TextCharsets;

import java.io.Serializable;

public final class Uuid implements Serializable {

    public final long mostSigBits;
    public final long leastSigBits;

    public Uuid(long most, long least) {
        this.mostSigBits = most;
        this.leastSigBits = least;
    }

    @Override
    public final boolean equals(Object uuid) {
        return this == uuid ||
                (uuid instanceof Uuid
                        && ((Uuid) uuid).mostSigBits == this.mostSigBits
                        && ((Uuid) uuid).leastSigBits == this.leastSigBits);
    }

    @Override
    public final int hashCode() {
        // XORs the two halves, then folds the high 32 bits onto the low ones. For example, most
        // 0x100000000 and least 0 give bits 2^32, whose low int is 0 and whose high int is 1, so
        // the hash is 1.
        long bits = mostSigBits ^ leastSigBits;
        return ((int) bits) ^ ((int) (bits >> 32));
    }

    @Override
    public final String toString() {
        long least = leastSigBits;
        // 36 characters: five groups written from the end, separated by '-' (45)
        byte[] bytes = new byte[36];
        // The gaps between offsets show that each counted byte takes two characters. So 6 bytes of
        // least fill indexes 24 to 35, and least >>> 48 fills 19 to 22.
        int offset = 24;
        SpoPdfUtil.encodeBigEndian(offset, 6, least, bytes);
        int i = 23;
        bytes[i] = 45;
        offset = 19;
        SpoPdfUtil.encodeBigEndian(offset, 2, least >>> 48, bytes);
        i = 18;
        bytes[i] = 45;
        long l = mostSigBits;
        offset = 14;
        SpoPdfUtil.encodeBigEndian(offset, 2, l, bytes);
        offset = 13;
        bytes[offset] = 45;
        offset = 9;
        SpoPdfUtil.encodeBigEndian(offset, 2, l >>> 16, bytes);
        offset = 8;
        bytes[offset] = 45;
        offset = 0;
        SpoPdfUtil.encodeBigEndian(offset, 4, l >>> 32, bytes);
        return new String(bytes, TextCharsets.DEFAULT);
    }

    public static final Uuid NIL = new Uuid(0L, 0L);
}
