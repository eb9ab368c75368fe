/*
 * Maps a language code to the locale used for word segmentation.
 */
package id;

import java.util.Locale;

/** Languages written without spaces between words, which need a dictionary to find the words. */
public final class SegmenterRegistry {
    private SegmenterRegistry() {
    }

    /** The locale to segment lang with, or null when its words are already set apart. */
    public static Locale findSegmenter(String lang) {
        // Matching is exact, so "th" gives a locale but "TH" or "th-TH" give null; a null lang
        // throws.
        switch (lang) {
            case "th":
            case "lo":
            case "km":
            case "my":
                return new Locale(lang);
            default:
                return null;
        }
    }
}
