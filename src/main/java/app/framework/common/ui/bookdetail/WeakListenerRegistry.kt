package app.framework.common.ui.bookdetail

import app.model.BookDetailViewPagerInfo
import java.lang.ref.WeakReference

/**
 * Registered items are held only weakly, so any lookup in registry must handle a cleared
 * reference.
 */
object WeakListenerRegistry {
    // Entries are held weakly so a registered item can still be collected.
    val registry = mutableMapOf<String, WeakReference<BookDetailViewPagerInfo>>()

    fun register(id: String, info: BookDetailViewPagerInfo) {
        // A second register with the same id replaces the earlier entry.
        registry[id] = WeakReference(info)
    }
}
