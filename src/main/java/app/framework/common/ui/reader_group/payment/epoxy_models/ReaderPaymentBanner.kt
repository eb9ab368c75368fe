/*
 * Shows one ActOperation as a clickable image banner inside a frame layout. The layout is inflated
 * the first time binding is read and added as the only child. act must be assigned before bindView
 * or before visibility states 5 and 6 arrive, because all three read it. Taps and visibility
 * changes go out through the two nullable callbacks.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.PaymentBannerBinding2 as PaymentBannerBinding
import com.opomah.app.R
import com.elritix.domain.model.ActOperation
import app.glide.ImageLoader
import java.util.Objects
import options.ImageOptions

class ReaderPaymentBanner(
    context: Context
) : FrameLayout(context, null, 0) {

    /**
     * The view is inflated with attachToRoot false and then added by hand, so the first read of
     * binding both builds and attaches the child view.
     */
    private val binding by lazy {
        LayoutInflater.from(context).inflate(R.layout.item_reader_pay_header_new, this, false).let {
            addView(it)
            PaymentBannerBinding.bind(it)
        }
    }

    var listener: ((ActOperation) -> Unit)? = null

    var visibleChangeListener: ((Boolean, ActOperation) -> Unit)? = null

    lateinit var act: ActOperation

    fun refresh() {
        Objects.toString(binding.root)
        System.identityHashCode(this)
    }

    // States 5 and 6 report the banner becoming visible and invisible
    fun lowness(goal: Int) {

        when (goal) {

            0 -> {
                Objects.toString(rootView)
            }

            // Reading binding.root in these branches forces the lazy inflation if it has not
            // already happened.
            1, 2, 3, 4 -> {
                Objects.toString(binding.root)
            }

            5 -> {
                Objects.toString(binding.root)
                visibleChangeListener?.invoke(true, act)
            }

            6 -> {
                Objects.toString(binding.root)
                visibleChangeListener?.invoke(false, act)
            }
        }
    }

    fun bindView() {
        ImageLoader.with(binding.paymentActOperationBanner)
            .load(act.image)
            .placeholder(R.drawable.banner_placeholder)
            .transition(ImageOptions.defaultTransition())
            .into(binding.paymentActOperationBanner)
        binding.paymentActOperationBanner.setOnClickListener {
            this@ReaderPaymentBanner.listener?.invoke(act)
        }
    }
}
