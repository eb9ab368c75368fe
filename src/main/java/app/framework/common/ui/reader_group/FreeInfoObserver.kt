/*
 * Shows or hides the free-time countdown from a FreeTimeInfo emission. When free time is active it
 * positions the view, starts the timer and attaches a click listener.
 */
package app.framework.common.ui.reader_group

import androidx.activity.Conversions
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.welvano.app.model.PageItem
import app.model.FreeTimeInfo

class FreeInfoObserver(private val fragment: WelvaNoFragment) : (FreeTimeInfo) -> Unit {
    override fun invoke(freeTimeInfo: FreeTimeInfo) {
        // Any nonzero status counts as free time, e.g. status 2 turns it on.
        fragment.hasFreeTime = freeTimeInfo.status != 0
        if (fragment.hasFreeTime) {
            fragment.readerBinding.limitTime.run {
                updateLayoutParams<ConstraintLayout.LayoutParams> {
                    // The margin is one dp less than the bottom offset, e.g. 48 px minus 3 px at
                    // density 3 gives 45.
                    bottomMargin = fragment.settings.dimensions.bottomOffset() - Conversions.dpToPx(1)
                }
                setElapseTime(freeTimeInfo.elapseTime)
                // Four zero-padded fields for days, hours, minutes and seconds, e.g. 01-Day
                // 02:03:04.
                setTimePattern("%1\$02d-Day %2\$02d:%3\$02d:%4\$02d")
                start()
                fragment.readerBinding.limitTime.setOnClickListener(
                    FreeInfoClickListener(
                        0,
                        fragment,
                        freeTimeInfo
                    )
                )
            }
        }
        // Runs on every emission, so a zero status hides the view; COVER page style also keeps it
        // hidden.
        fragment.readerBinding.limitTime.isVisible =
            fragment.pageStyle != PageItem.PageStyle.COVER && fragment.hasFreeTime
    }
}
