/*
 * Turns a string with small inline tags into styled text in two passes. parse() splits the source
 * into a flat list of tokens, and buildSpannedText() then walks that list. An opening tag only
 * records which style to use, and the next plain-text token gets that style. The tag list is
 * shared state, so parse() must run first: without it the builder comes back empty.
 */
package group.deny.app.util

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

class SpannableTextParser(private val source: String) {

    companion object {
        private const val TYPE_NONE = 0
        private const val TYPE_LINK = 1
        private const val TYPE_COLOR = 2
        /**
         * Groups are an optional closing slash, the action (only "a" for link or "c" for color),
         * and the argument after an optional colon; for "<a: x >" they are "", "a" and " x ".
         */
        private val TAG_PATTERN = "<(/)?\\s*([ac])\\s*:?\\s*([^><]*\\s*)>".toRegex()
    }

    data class Token(val type: Int, val prefix: String, val value: String)

    interface LinkClickListener {
        fun onLinkClick(address: String)
    }

    private val tokens = mutableListOf<Token>()
    var listener: LinkClickListener? = null

    fun parse() {
        tokens.clear()
        var lastIndex = 0
        var match = TAG_PATTERN.find(source, lastIndex)

        while (match != null) {
            // Adds the plain text before each tag; two tags side by side add nothing between them.
            if (match.range.first > lastIndex) {
                tokens.add(Token(TYPE_NONE, "", source.substring(lastIndex, match.range.first)))
            }

            // An unmatched optional group comes out as "", so an empty tag marks an opening tag;
            // every stored token therefore has an empty prefix.
            val (tag, action, argument) = match.destructured
            if (tag.isEmpty()) {
                when (action) {
                    "a" -> tokens.add(Token(TYPE_LINK, tag, argument.trim()))
                    "c" -> tokens.add(Token(TYPE_COLOR, tag, argument.trim()))
                }
            } else if (tag == "/") {
                // Closing tags add no token
            }

            lastIndex = match.range.last + 1
            match = match.next()
        }

        // Always adds a trailing plain token, even an empty one, so a tag at the very end still
        // has a segment to style.
        tokens.add(Token(TYPE_NONE, "", source.substring(lastIndex)))
    }

    fun buildSpannedText(context: Context, tag: Int): SpannableStringBuilder {
        val spanBuilder = SpannableStringBuilder()
        var currentToken: Token? = null

        for (token in tokens) {
            when (token.type) {
                TYPE_NONE -> {
                    val text = token.value
                    // Only the first plain segment after an opening tag is styled:
                    // "<c:#FF0000>red</c> rest" colors "red", and " rest" stays plain because
                    // currentToken was reset. Two opening tags in a row keep only the second.
                    when (currentToken?.type) {
                        TYPE_LINK -> {
                            val linkText = SpannableString(text)
                            val spanColor = Color.parseColor("#005AF2")
                            linkText.setSpan(
                                RichTextClickSpan(
                                    this,
                                    currentToken!!,
                                    tag,
                                    spanColor,
                                    spanColor
                                ),
                                0,
                                linkText.length,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            spanBuilder.append(linkText)
                            currentToken = null
                        }
                        TYPE_COLOR -> {
                            val coloredText = SpannableString(text)
                            // The color tag's argument goes straight to Color.parseColor, which
                            // throws IllegalArgumentException for text it cannot read.
                            val color = Color.parseColor(currentToken!!.value)
                            coloredText.setSpan(
                                ForegroundColorSpan(color),
                                0,
                                coloredText.length,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            spanBuilder.append(coloredText)
                            currentToken = null
                        }
                        else -> spanBuilder.append(text)
                    }
                }
                TYPE_LINK, TYPE_COLOR -> {
                    currentToken = token
                }
            }
        }

        return spanBuilder
    }
}
