/*
 * Deferred fragment task whose mode picks a guide. Mode 0 shows the long-click guide when the
 * fragment is resumed and visible; if it is not resumed, it sets needsRefresh instead. Any other
 * mode highlights the cover of the first shelf item as a drag guide and records that the hint was
 * shown.
 */
package app.framework.common.ui.library

import com.opomah.app.R
import group.deny.highlight.HighlightImpl
import app.ui.binding.LibraryFolderBinding

class LibraryFragmentTask(
  val fragment: LibraryFragment,
  val mode: Int,
) : Runnable {
  override fun run() {
    when (mode) {
      0 -> {
        if (!fragment.isResumed) {
          fragment.needsRefresh = true
        } else if (fragment.isVisible && !fragment.isDetached) {
          fragment.showLongClickGuide()
        }
      }
      else -> {
        if (fragment.isVisible && !fragment.isDetached) {
          val binding = fragment.selectAdapter
          val rootView = binding.getViewByPosition(0, R.id.library_book_root)
          var coverWrap = binding.getViewByPosition(0, R.id.item_shelf_cover_wrap)
          // The code falls back to the folder cover view when position 0 has no plain cover or its
          // book root is not visible.
          if (coverWrap == null || rootView != null && rootView.visibility != 0) {
            coverWrap = binding.getViewByPosition(0, R.id.item_shelf_cover_wrap_folder)
          }
          if (coverWrap != null) {
            (fragment.binding as LibraryFolderBinding).shelfList.s0(0)
            // Both flags are recorded before the highlight appears, so they stay set however the
            // guide is dismissed.
            fragment.hasShownHint = true
            fragment.viewModel.guideRepository.markDragGuideShown()

            HighlightImpl(fragment.requireActivity()).apply {
              // The target is added only when no highlight is already showing, but the dismiss
              // callback is set and show() is called either way.
              if (!isShowing) {
                listOf(DragGuideTarget(coverWrap).invoke()).also { highlightParameters.add(it) }
              }
              dismissCallback = DragGuideCallback(fragment)
            }.show()
          }
        }
      }
    }
  }
}
