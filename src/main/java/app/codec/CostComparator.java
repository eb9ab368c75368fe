/*
 * Orders parse states by ascending accumulated bit cost, taken as the difference of their cost
 * fields.
 */
package app.codec;

import java.util.Comparator;

public final class CostComparator implements Comparator {
    @Override public int compare(Object o1, Object o2) {
        ParseState s1 = (ParseState) o1;
        ParseState s2 = (ParseState) o2;
        return s1.cost - s2.cost;
    }
}
