/*
 * Epoxy model for the end-of-book coupon card. Bind loads the book cover, shows the book name,
 * fills the coupon text with the coupon amount and labels the button by whether the coupon was
 * claimed. dedicatedData and listener are lateinit, so both must be set before bind runs.
 */
package app.framework.common.ui.reader.end.epoxy_model

import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.jakewharton.rxbinding4.view.clicks
import com.opomah.app.R
import app.ui.binding.EndCouponBinding
import app.glide.ImageLoader
import app.model.DedicatedData
import java.util.concurrent.TimeUnit

@EpoxyModelClass
abstract class EndBookCouponItem: ViewBindingEpoxyModelWithHolder<EndCouponBinding>() {
    @EpoxyAttribute
    @set:JvmSynthetic
    lateinit var dedicatedData: DedicatedData
    @EpoxyAttribute
    lateinit var listener: () -> Unit

    override fun EndCouponBinding.bind() {
        ImageLoader.with(bookCover)
            .load(dedicatedData.book.cover)
            .transition(DrawableTransitionOptions.withCrossFade(300))
            .apply(RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.default_cover))
            .into(bookCover)
        bookName.text = dedicatedData.book.name

        // The string resource serves as a format pattern, with the coupon amount as its only
        // argument.
        val contentText = root.context.getString(R.string.end_book_coupon_content).format(dedicatedData.coupon.amount)

        gemsText.text = contentText

        val buttonText = root.context.getString(
            if (dedicatedData.claimed) R.string.detail_start_reading else R.string.claim
        )

        couponButton.text = buttonText

        // The same listener runs whether the button reads claim or start reading. throttleFirst
        // passes the first click and drops any others within the next 1000 ms.
        couponButton
            .clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
               listener.invoke()
            }
    }
}
