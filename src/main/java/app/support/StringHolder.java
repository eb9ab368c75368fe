/*
 * Mutable holder for one string; toString wraps it in angle brackets, so "abc" prints as <abc>.
 */
package app.support;

public final class StringHolder {
    public String value;

    public StringHolder(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return "<" + this.value + '>';
    }
}
