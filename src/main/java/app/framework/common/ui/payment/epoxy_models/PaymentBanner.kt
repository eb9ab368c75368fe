/*
 * Hosts a payment activity banner. bindAct loads the ActOperation image into the banner and wires
 * its click handler. onStateChanged passes the show and hide states to visibleChangeListener. The
 * binding is inflated lazily on first access and attaches itself to this layout. act is lateinit,
 * so it must be assigned before bindAct runs.
 */
package app.framework.common.ui.payment.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.framework.common.ui.dialog.DialogClickListener
import app.glide.ImageLoader
import options.ImageOptions
import app.ui.binding.PaymentBannerBinding2 as PaymentBannerBinding
import com.opomah.app.R
import com.elritix.domain.model.ActOperation
import java.util.Objects

class PaymentBanner(context: Context) : FrameLayout(context, null, 0) {

    /**
     * Created on first use. Inflating with attachToParent set to true adds the banner layout as a
     * child of this view.
     */
    private val binding: PaymentBannerBinding by lazy {
        PaymentBannerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Receives true for state 5 and false for state 6. No other state calls it.
     */
    var visibleChangeListener: ((visible: Boolean) -> Unit)? = null
    lateinit var act: ActOperation
    var listener: (() -> Unit)? = null

    fun logState() {
        binding.root
        System.identityHashCode(this)
    }

    /**
     * States 0 to 6 each touch a view. State 0 reads rootView, while states 1 to 6 read
     * binding.root, which forces inflation. Only states 5 and 6 notify the listener, and unknown
     * values do nothing.
     */
    fun onStateChanged(state: Int) {
        when (state) {
            DEFAULT_STATE -> {
                Objects.toString(rootView)
            }
            1 -> {
                Objects.toString(binding.root)
            }
            2 -> {
                Objects.toString(binding.root)
            }
            3 -> {
                Objects.toString(binding.root)
            }
            4 -> {
                Objects.toString(binding.root)
            }
            BANNER_SHOW -> {
                Objects.toString(binding.root)
                visibleChangeListener?.invoke(true)
            }
            BANNER_HIDE -> {
                Objects.toString(binding.root)
                visibleChangeListener?.invoke(false)
            }
        }
    }

    fun bindAct() {
        ImageLoader.with(binding.paymentActOperationBanner)
            .load(act.image)
            .placeholder(R.drawable.banner_placeholder)
            .apply(ImageOptions.defaultOptions())
            .into(binding.paymentActOperationBanner)

        binding.paymentActOperationBanner.setOnClickListener(DialogClickListener(this, 9))
    }

}

private const val DEFAULT_STATE = 0
private const val BANNER_SHOW = 5
private const val BANNER_HIDE = 6
