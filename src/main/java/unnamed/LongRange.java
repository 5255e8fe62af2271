/*
 * Closed range of longs from first to last that is iterated through LongRangeIterator; first
 * greater than last means empty. All empty ranges compare equal and hash to -1, whatever their
 * bounds.
 */
package unnamed;

import java.util.Iterator;

public final class LongRange implements Iterable, MappedMarker {
    public final long first;
    public final long last;


    public LongRange(long start, long end) {
        this.first = start;
        // last always ends up equal to end. For example, LongRange(5, 3) stores 5..3, which
        // isEmpty reports as empty.
        this.last = start < end ? end - (0 < 0 ? 1 : 0) : end;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof LongRange) {
            // Two empty ranges are equal whatever their bounds, so 5..3 equals 9..1; otherwise
            // both bounds must match.
            if (!isEmpty() || !((LongRange) obj).isEmpty()) {
                LongRange longRange = (LongRange) obj;
                if (this.first != longRange.first || this.last != longRange.last) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) return -1;
        long first = this.first;
        // Each long is folded by XORing its upper and lower 32 bits. The result is 31 times the
        // first value plus the second, truncated to int.
        long combined = (31 * ((first >>> 32) ^ first))
                + ((this.last >>> 32) ^ this.last);
        return (int) combined;
    }

    public final boolean isEmpty() {
        return this.first > this.last;
    }

    @Override
    public final Iterator iterator() {
        return new LongRangeIterator(this.first, this.last);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.first);
        stringBuilder.append("..");
        stringBuilder.append(this.last);
        return stringBuilder.toString();
    }
}
