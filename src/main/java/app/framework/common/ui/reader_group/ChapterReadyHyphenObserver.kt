/*
 * When a load event carries a chapter item, applies it to the read layout with the reader_hyphen
 * preference, which is false if unset. Events without an item are ignored.
 */
package app.framework.common.ui.reader_group

import loader.ChapterLoadEvent
import rc.AppPreferences

class ChapterReadyHyphenObserver(private val fragment: WelvaNoFragment) :
    (ChapterLoadEvent) -> Unit {
    override fun invoke(chapterLoadEvent: ChapterLoadEvent) {
        chapterLoadEvent.chapterItem?.apply {
            val enabled = AppPreferences.mPreferences.getBoolean("reader_hyphen", false)
            apply(fragment.getReadLayout(), enabled)
        }
    }
}
