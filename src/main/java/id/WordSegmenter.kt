/*
 * Dictionary-based word splitter, one shared instance per locale.
 */
package id

import java.text.BreakIterator
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/** Splits text into dictionary words of one language. */
class WordSegmenter private constructor(private val locale: Locale) {

    /** The words of text in order, the spaces between them included, so they join back to text. */
    fun segment(text: String): List<String> {
        // A new iterator per call keeps a shared instance free of iteration state.
        val iterator = BreakIterator.getWordInstance(locale)
        iterator.setText(text)
        val words = ArrayList<String>()
        var start = iterator.first()
        var end = iterator.next()
        // Each pair of boundaries gives one piece; empty text has no second boundary and gives an
        // empty list.
        while (end != BreakIterator.DONE) {
            words.add(text.substring(start, end))
            start = end
            end = iterator.next()
        }
        return words
    }

    companion object {
        private val instances = ConcurrentHashMap<Locale, WordSegmenter>()

        /**
         * Returns the same instance for equal locales.
         */
        fun getInstance(locale: Locale): WordSegmenter = instances.getOrPut(locale) { WordSegmenter(locale) }
    }
}
