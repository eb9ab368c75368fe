/*
 * Emits a run of raw bytes copied from the data array, with 5-bit markers and length fields ahead
 * of them, and prints as a start-to-end index range.
 */
package app.codec;

import bitio.BitWriter;

public final class ByteRun extends  Op {
    public final int start;
    public final short length;

    public ByteRun(Op prev, int start, int length) {
        super(prev);
        this.start = start;
        this.length = (short) length;
    }

    @Override public final void write(BitWriter writer, byte[] data) {
        for (int i = 0; i < length; i++) {
            // With length 40, i=0 writes 0x1F and then 31, and i=31 writes 0x1F and then 9. A run
            // longer than 62 gets a single header with a 16-bit length.
            if (i == 0x00 || i == 0x1F && length <= 0x3E) { // 2 * 0x1F
                writer.writeBits(0x1F, 5);
                if (length > 0x3E) { // 2 * 0x1F
                    writer.writeBits(length - 0x1F, 16);
                } else if (i == 0x00) {
                    writer.writeBits(Math.min(length, 0x1F), 5);
                } else {
                    writer.writeBits(length - 0x1F, 5);
                }
            }
            writer.writeBits(data[start + i], 8);
        }
    }

    @Override public String toString() {
        return "<" + start + "::" + (start + length - 1) + ">";
    }
}
