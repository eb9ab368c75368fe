/*
 * Holds one fixed-width bit field linked after a previous op, and passes its value and width to
 * the writer when the chain is written.
 */
package app.codec;

import bitio.BitWriter;

public final class BitRun extends Op {
    public final short value, width;

    public BitRun(Op prev, int value, int width) {
        super(prev);
        this.value = (short) value;
        this.width = (short) width;
    }

    @Override public final void write(BitWriter writer, byte[] data) {
        writer.writeBits(value, width);
    }

    @Override public String toString() {
        int mask = (1 << width) - 1;
        // For value 5 and width 4, 0101 | 10000 gives 10101, and dropping the leading marker bit
        // prints <0101>.
        int rep = value & mask | 1 << width; // render zero padding
        return "<" + Integer.toBinaryString(rep).substring(1) + ">";
    }
}
