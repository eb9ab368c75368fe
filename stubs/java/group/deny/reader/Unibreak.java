// Stand-in for the JNI binding to libunibreak (group.deny.reader.Unibreak), whose native library
// can't load on the JVM here: the same two calls the text layout makes, filling one break class per
// UTF-16 unit from java.text.BreakIterator with libunibreak's values.
package group.deny.reader;

import java.text.BreakIterator;
import java.util.Locale;

public final class Unibreak {
    private static final byte LINEBREAK_MUSTBREAK = 0;
    private static final byte LINEBREAK_ALLOWBREAK = 1;
    private static final byte LINEBREAK_NOBREAK = 2;
    private static final byte LINEBREAK_INSIDEACHAR = 3;
    private static final byte WORDBREAK_BREAK = 0;
    private static final byte WORDBREAK_NOBREAK = 1;
    private static final byte WORDBREAK_INSIDEACHAR = 2;

    private Unibreak() {
    }

    /** breaks[i] tells whether a line may, must or must not break after text[i]. */
    public static void setLineBreakString(String text, String lang, byte[] breaks) {
        fill(text, BreakIterator.getLineInstance(locale(lang)), breaks, LINEBREAK_ALLOWBREAK, LINEBREAK_NOBREAK, LINEBREAK_INSIDEACHAR);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            boolean crBeforeLf = c == '\r' && i + 1 < text.length() && text.charAt(i + 1) == '\n';
            if ((c == '\n' || c == '\r' || c == '\u2028' || c == '\u2029') && !crBeforeLf) {
                breaks[i] = LINEBREAK_MUSTBREAK;
            }
        }
        if (text.length() > 0) {
            breaks[text.length() - 1] = LINEBREAK_MUSTBREAK;
        }
    }

    /** breaks[i] tells whether a word ends after text[i]. */
    public static void setWordBreaks(String text, String lang, byte[] breaks) {
        fill(text, BreakIterator.getWordInstance(locale(lang)), breaks, WORDBREAK_BREAK, WORDBREAK_NOBREAK, WORDBREAK_INSIDEACHAR);
    }

    private static void fill(String text, BreakIterator iterator, byte[] breaks, byte at, byte none, byte inside) {
        int length = text.length();
        for (int i = 0; i < length; i++) {
            breaks[i] = Character.isHighSurrogate(text.charAt(i)) && i + 1 < length ? inside : none;
        }
        iterator.setText(text);
        for (int end = iterator.next(); end != BreakIterator.DONE; end = iterator.next()) {
            if (end > 0) {
                breaks[end - 1] = at;
            }
        }
    }

    private static Locale locale(String lang) {
        return lang == null || lang.isEmpty() ? Locale.ROOT : Locale.forLanguageTag(lang);
    }
}
