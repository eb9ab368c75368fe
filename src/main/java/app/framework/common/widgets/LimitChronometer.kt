/*
 * Text view that counts down to a deadline kept in seconds on the elapsedRealtime clock and shows
 * the remaining time once per second. setElapseTime or setLimitDuring sets endTime. Calling start
 * or attaching to a window posts the ticker, which formats the remaining time with the chosen
 * pattern, optionally colours it, and posts itself again a second later. Detaching stops the
 * ticker. When the remaining time reaches zero, the ticker calls the finish listener or, without
 * one, shows OVER. The running flag keeps start and attach from posting a second ticker.
 */
package app.framework.common.widgets

import android.content.Context
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import androidx.activity.Conversions
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.framework.common.injection.RepositoryProvider
import com.opomah.app.R
import android.text.style.ForegroundColorSpan as ColorSpan
import java.util.Formatter

class LimitChronometer(context: Context, attrs: AttributeSet?, defStyle: Int) :
    AppCompatTextView(context, attrs, defStyle) {

    // 限制时间
    private var endTime: Long = 0

    // 时间格式
    private var timePattern: String? = null

    // 只显示分钟和秒开关
    private var minAndSecondPattern: Boolean = false

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private var running: Boolean = false

    private var styled: Boolean = false

    @Synchronized
    fun start() {
        // An endTime of zero means no deadline was set, so nothing is posted.
        if (endTime != 0L && !running) {
            running = true
            post(mTicker)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (endTime != 0L && !running) {
            running = true
            post(mTicker)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        running = false
        removeCallbacks(mTicker)
    }

    fun setElapseTime(elapseTime: Long) {
        // elapseTime is a wall-clock deadline in epoch seconds. Subtracting the current time and
        // adding elapsedRealtime moves it to the monotonic clock, and then the timeInfo offset is
        // added. Example: a deadline 120 s from now, with elapsedRealtime at 5000 s and an offset
        // of 0, gives endTime 5120.
        endTime =
            (elapseTime - System.currentTimeMillis() / 1000 + SystemClock.elapsedRealtime() / 1000) + RepositoryProvider.store.network.client.timeInfo.value!!.diffInSeconds
    }

    fun setLimitDuring(limitTime: Long) {
        // limitTime is a length in seconds counted from now. For example, 300 with elapsedRealtime
        // at 5000 s gives endTime 5300.
        endTime = limitTime + SystemClock.elapsedRealtime() / 1000
    }

    private var onTimerFinishListener: (() -> Unit)? = null

    fun setOnTimerFinishListener(listener: (() -> Unit)?) {
        onTimerFinishListener = listener
    }

    fun setStyled(styled: Boolean) {
        this.styled = styled
        // The new setting shows only from the next tick, since that is where the spans are built.
        requestLayout()
        invalidate()
    }

    fun setTimePattern(timePattern: String?) {
        this.timePattern = timePattern
    }

    fun setTimePatterIsMinAndSecond(onFlag: Boolean) {
        minAndSecondPattern = onFlag
    }

    private val mTicker = object : Runnable {
        override fun run() {

            // Both sides are whole seconds. Whenever remainder is positive it equals duration, so
            // passing duration to the formatter gives the same value.
            val duration = endTime - SystemClock.elapsedRealtime() / 1000
            val remainder = Math.max(duration, 0)
            if (remainder > 0) {
                val evaluatedText = if (timePattern == null) {
                    Conversions.formatDuration(duration, "%1\$02d:%2\$02d:%3\$02d:%4\$02d")
                } else {
                    if (minAndSecondPattern) {
                        // remainder is in seconds: drop whole days and hours, keep minutes and seconds
                        val secs: Long = if (remainder >= 86400L) {
                            ((remainder / 86400L).toInt() * 86400).toLong()
                        } else
                            0
                        val remain1 = remainder - secs
                        val hours: Long = if (remain1 >= 3600L) {
                            (remain1 / 3600L) * 3600L
                        } else
                            0
                        val remain2 = remain1 - hours
                        val minutes: Long = if (remain2 >= 60L) {
                            remain2 / 60L
                        } else
                            0
                        val remain3 = remain2 - minutes * 60L
                        val s = remain3
                        val stringBuilder = StringBuilder(11)
                        val formatter = Formatter(stringBuilder)
                        // Example: remainder 90061 gives secs 86400, hours 3600, minutes 1 and s
                        // 1, so the pattern receives exactly two arguments, minutes then seconds,
                        // here 1 and 1.
                        val `val` = formatter.format(timePattern!!, minutes, s).toString()
                        formatter.close()
                        `val`
                    } else {
                        Conversions.formatDuration(duration, timePattern!!)
                    }
                }
                val spannable = SpannableStringBuilder(evaluatedText)
                // The fixed ranges colour the digit pairs of a dd:hh:mm:ss style layout; text
                // shorter than 17 characters is left uncoloured.
                if (styled && spannable.length >= 17) {
                    spannable.setSpan(
                        ColorSpan(
                            ContextCompat.getColor(
                                context,
                                R.color.colorAccent
                            )
                        ), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    spannable.setSpan(
                        ColorSpan(
                            ContextCompat.getColor(
                                context,
                                R.color.colorAccent
                            )
                        ), 5, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    spannable.setSpan(
                        ColorSpan(
                            ContextCompat.getColor(
                                context,
                                R.color.colorAccent
                            )
                        ), 10, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    spannable.setSpan(
                        ColorSpan(
                            ContextCompat.getColor(
                                context,
                                R.color.colorAccent
                            )
                        ), 15, 17, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                text = spannable
                // Re-posting every 1000 ms keeps the loop going until the deadline, or until
                // onDetachedFromWindow removes the callback.
                postDelayed(this, 1000)
            } else {
                running = false
                // invoke on a null listener yields null, which sends control to the OVER text.
                // With a listener set, the last tick's text stays on screen.
                onTimerFinishListener?.invoke() ?: kotlin.run {
                    text = "OVER"
                }
            }
        }
    }

}
