/*
 * Click handler with two modes chosen by actionType. Mode 0 closes the reader's gesture guide
 * overlay. Any other value selects the current chapter's row in the catalog list. Both paths then
 * report the click to Sensors analytics.
 */
package app.framework.common.ui.reader_group

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.ui.binding.ReaderBinding

class GuideClickListener(target: WelvaNoFragment, actionType: Int): View.OnClickListener {
    val target = target
    val actionType = actionType
    override fun onClick(view: View?) {
        when (actionType) {
            0 -> {
                // Hiding the guide does not stop its animators, so each running one is cancelled
                // here. Every animated view is then set back to zero translation, unit scale and
                // full alpha, so a later showing starts from that resting state.
                val guideView = (target.binding as ReaderBinding).guideLayout
                guideView.visibility = View.GONE
                if (guideView.fadeInAnimator != null && guideView.fadeInAnimator!!.isRunning) guideView.fadeInAnimator!!.cancel()
                if (guideView.fadeOutAnimator != null && guideView.fadeOutAnimator!!.isRunning) guideView.fadeOutAnimator!!.cancel()
                if (guideView.loopAnimator != null && guideView.loopAnimator!!.isRunning) guideView.loopAnimator!!.cancel()
                guideView.binding.finger.visibility = View.GONE
                guideView.binding.finger.translationX = 0f
                guideView.binding.finger.translationY = 0f
                guideView.binding.finger.alpha = 1f
                guideView.binding.finger.scaleX = 1f
                guideView.binding.finger.scaleY = 1f
                guideView.binding.textTipsContainer.visibility = View.GONE
                guideView.binding.textTipsContainer.translationY = 0f
                guideView.binding.centerCircle.visibility = View.GONE
                guideView.binding.centerCircle.scaleY = 1f
                guideView.binding.centerCircle.scaleX = 1f
                guideView.binding.centerCircle.alpha = 1f
            }
            else -> {
                // The row selected is whatever indexOfChapter returns for the view model's current
                // chapter id.
                val currentIndex = target.indexOfChapter(target.bookReaderViewModel.currentChapter.id)
                (target.binding as ReaderBinding).readerCatalog.setSelection(currentIndex)
                // This flag makes the next ScrollListener.onScroll call refresh the catalog
                // buttons, and that call clears the flag again.
                target.isMenuClosable = true
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
