/*
 * Shows or hides the reader's limited-time countdown from a LimitTimeInfo. Any nonzero limitType
 * places the timer under the header, sets its elapsed time and pattern, starts it and makes it
 * clickable. A limitType of zero hides it.
 */
package app.framework.common.ui.reader

import android.view.View
import android.widget.FrameLayout
import com.opomah.app.R
import density.DensityUtil
import model.LimitTimeInfo

    class BookFreeInfoHandler(
        private val fragment: ReaderFragment
    ) : Function1<LimitTimeInfo, Unit> {

        override fun invoke(info: LimitTimeInfo) {
            if (info.limitType != 0) {
                val layoutParams = fragment.mBinding.limitTime.layoutParams as FrameLayout.LayoutParams
                // The top margin is the top offset plus the header height minus 2 dp, truncated to
                // Int. For example, at 3x density 40 + 120 - 6 px gives 154.
                layoutParams.topMargin = (fragment.readerViewModel().reader.topOffset() + fragment.readerViewModel().reader.headerHeight()
                        - DensityUtil.dpToPx(2f)).toInt()
                fragment.mBinding.limitTime.layoutParams = layoutParams
                fragment.mBinding.limitTime.setElapseTime(info.elapseTime)
                fragment.mBinding.limitTime.setTimePattern(fragment.getString(R.string.reader_timer_pattern))
                fragment.mBinding.limitTime.start()
                fragment.mBinding.limitTime.visibility = View.VISIBLE
                fragment.mBinding.limitTime.setOnClickListener(
                    TimeLimitClickListener(
                        0,
                        fragment,
                        info
                    )
                )
            } else {
                // GONE rather than INVISIBLE, so the timer takes no layout space when there is no
                // time limit.
                fragment.mBinding.limitTime.visibility = View.GONE
            }
        }

    }
