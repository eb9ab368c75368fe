package app.codec;

/**
 * Immutable node of the cost search. Each step returns a new state that shares the earlier op
 * chain.
 */
public final class ParseState {
    /**
     * Starting state: empty op chain, kind 0, no pending bytes and zero bits.
     */
    public static final ParseState INITIAL = new ParseState(Op.EMPTY, 0, 0, 0);

    public final int kind, count, cost;
    public final Op op;

    public ParseState(Op op, int kind, int count, int cost) {
        this.op = op;
        this.kind = kind;
        this.count = count;
        this.cost = cost;
    }

    // parsing

    public ParseState advance(int pos) {
        // Adds byte pos to the pending literal run. The ByteRun itself is only created by
        // flushRun.
        Op op = this.op;
        int kind = this.kind;
        int cost = this.cost;

        // Kinds 4 and 2 first switch back to kind 0 and pay the width of COST[kind][0].
        if (kind == 4 || kind == 2) {
            int info = BitCosts.COST[kind][0];
            // Each COST entry packs the bit width in the high 16 bits and the code in the low 16.
            // For example, 0x00050013 means 5 bits of value 0x13.
            int width = info >> 16;
            int value = info & 0xFFFF;
            op = new BitRun(op, value, width);
            cost += width;
            kind = 0;
        }
        int nextCount = this.count + 1;
        int totalBits = cost;
        // Headers are charged at bytes 1 and 32, matching where ByteRun writes them.
        if (nextCount == 1 || nextCount == 0x1F + 1) {
            totalBits += 18; // 8 data bits plus a 10-bit run header
        } else if (nextCount == 2 * 0x1F + 1) {
            totalBits += 9; // a run over 62 bytes takes one 21-bit header instead of two 10-bit ones
        } else {
            totalBits += 8;
        }
        ParseState state = new ParseState(op, kind, nextCount, totalBits);

        // max run length reached -> finalize
        if (nextCount == 2078) {
            // pos is the index of the byte just added, so pos + 1 is one past the run's end.
            state = state.flushRun(pos + 1);
        }
        return state;
    }

    public ParseState flushRun(int pos) {
        // With nothing pending, the same state comes back and no empty ByteRun is added.
        if (count == 0) return this;

        Op op = this.op;
        // The run ends just before pos, so it starts count bytes earlier. Cost is unchanged
        // because advance already counted every byte and header.
        op = new ByteRun(op, pos - count, count);
        return new ParseState(op, kind, 0, cost);
    }

    /** Whether this state, switched to the kind of {@code ll}, costs no more than {@code ll}. */
    public boolean isCheaperThan(ParseState ll) {
        // Only the width half of the switch entry counts toward cost.
        int costl = cost + (BitCosts.COST[this.kind][ll.kind] >> 16);
        // ll is mid-run and this state has no run or a longer one
        if (ll.count > 0 && (this.count == 0 || this.count > ll.count)) {
            // 10 bits is one more run header: the 5-bit marker plus the 5-bit length that ByteRun
            // writes.
            costl += 10;
        }
        return costl <= ll.cost;
    }

    // encoding

    public ParseState addSymbol(int sym, int nextCount) {
        // Switches to kind sym if needed, then writes nextCount in 4 bits for kind 2 or 5 bits
        // otherwise. The new state has no pending bytes.
        Op op = this.op;
        int kind = this.kind;
        int cost = this.cost;
        if (sym != kind) {
            int info = BitCosts.COST[kind][sym];
            int width = info >> 16;
            int value = info & 0xFFFF;
            op = new BitRun(op, value, width);
            cost += width;
        }
        int width = (sym == 2) ? 4 : 5;
        op = new BitRun(op, nextCount, width);
        return new ParseState(op, sym, 0, cost + width);
    }

    public ParseState addCodeWithExtra(int sym, int extra) {
        int kind = this.kind;
        // Code width follows the current kind, which stays the same. The extra field is always 5
        // bits.
        int width = (kind == 2) ? 4 : 5;
        int code = BitCosts.CODE[kind][sym];

        Op op = this.op;
        op = new BitRun(op, code, width);
        op = new BitRun(op, extra, 5);
        return new ParseState(op, kind, 0, cost + width + 5);
    }

    @Override public String toString() {
        // NAMES needs an entry for every kind a state can hold.
        return String.format("%s bits=%d bytes=%d", BitCosts.NAMES[kind], cost, count);
    }
}
