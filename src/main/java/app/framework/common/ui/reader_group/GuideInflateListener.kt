/*
 * When the reader guide stub inflates, this binds the new view and makes its root visible. It then
 * gives the root a LibraryViewClickListener built with action 1.
 */
package app.framework.common.ui.reader_group

import android.view.View
import android.view.ViewStub
import androidx.core.view.isVisible
import app.framework.common.ui.library.LibraryViewClickListener
import app.ui.binding.ReaderGuideBinding

class GuideInflateListener : ViewStub.OnInflateListener {
    override fun onInflate(stub: ViewStub, inflated: View) {
        val binding = ReaderGuideBinding.bind(inflated)
        binding.guideReaderRoot.isVisible = true
        binding.guideReaderRoot.setOnClickListener(LibraryViewClickListener(1))
    }
}
