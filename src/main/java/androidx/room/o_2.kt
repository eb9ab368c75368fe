/*
 * Picks one UI or messaging action by c, casting d to the object it acts on. Case 1 calls o0(0) on
 * a carousel, and case 2 refreshes a notification item's more-button visibility. Case 3 closes the
 * reader's more layout and restores its bottom controls. Case 4 resolves a Boolean from
 * FirebaseMessaging's g and calls g() on the messaging object only when that value is true.
 */
package androidx.room

import android.view.View
import app.framework.common.ui.home.epoxy_models.CarouselNoSnap
import app.framework.common.ui.message.NotificationBookItem
import app.framework.common.ui.reader_group.WelvaNoFragment
import app.ui.binding.ReaderBinding
import com.google.firebase.messaging.FirebaseMessaging
import group.deny.app.reader.BookPageView2

class o_2(
    @JvmField val d: Any?,
    @JvmField val c: Int,
) : Runnable {
    override fun run() {
        when (c) {
            0 -> {
                val database = d as t_2
                val query = emptyList<Any>()
                throw NullPointerException()
            }
            1 -> {
                val carouselNoSnap = d as CarouselNoSnap
                carouselNoSnap.o0(0)
            }
            2 -> {
                val item = d as NotificationBookItem
                NotificationBookItem.updateMoreVisibility(item)
            }
            3 -> {
                // Closes the more layout in the settings view and shows the bottom panel; the
                // add-to-library button is hidden when the book is already in the library.
                val welvaNoFragment = d as WelvaNoFragment
                (welvaNoFragment.binding as ReaderBinding).readerSettingView.setMoreLayout(false)
                (welvaNoFragment.binding as ReaderBinding).readerBottomPanel.setVisibility(View.VISIBLE)
                (welvaNoFragment.binding as ReaderBinding).readerAddToLibrary.setVisibility(
                    if (welvaNoFragment.bookReaderViewModel.inLibrary) View.GONE else View.VISIBLE
                )
            }
            4 -> {
                val firebaseMessaging = d as FirebaseMessaging
                val settings = firebaseMessaging.g
                // The flag is resolved while holding settings' monitor: a non-null c wins, and
                // only when c is null does a.g() supply the value.
                val enabled = synchronized(settings) {
                    settings.a()
                    settings.c ?: firebaseMessaging.a.g()
                }
                // Nothing further is called when the resolved value is false.
                if (enabled) {
                    firebaseMessaging.g()
                }
            }
            else -> {
                val pageView = d as BookPageView2
                val coverItemLoader = pageView.coverItemLoader ?:
                throw NullPointerException()
                coverItemLoader.javaClass
                throw NullPointerException()
            }
        }
    }
}
