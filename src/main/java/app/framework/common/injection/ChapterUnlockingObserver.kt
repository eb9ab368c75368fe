/*
 * Wraps a lambda in a function object that passes each string and chapter-detail pair straight to
 * it.
 */
package app.framework.common.injection

import com.elritix.domain.model.ChapterDetail

internal class ChapterUnlockingObserver(private val action: (Pair<String, ChapterDetail>) -> Unit) : (Pair<String, ChapterDetail>) -> Unit {
    override fun invoke(it: Pair<String, ChapterDetail>) = action(it)
}
