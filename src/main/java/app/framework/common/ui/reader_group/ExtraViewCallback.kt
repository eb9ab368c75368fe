/*
 * Builds the reader's non-text pages by mapping each page style's ordinal to a
 * ReaderAdvertisingManagement view builder and handing it lambdas that act on the host
 * WelvaNoFragment. Unlock, retry and payment actions flow back through these lambdas into the
 * fragment's reader and payment view models, and payViewListener handles the payment page's
 * product and order events. The callbacks share the fragment's mutable fields, such as
 * currPlatform, paymentProducts, selectedProduct, productDetails, pendingChapterId and
 * isAutoUnlock. topHeight supplies the top offset for each page style.
 */
package app.framework.common.ui.reader_group

import android.content.Intent
import androidx.core.os.bundleOf
import app.framework.common.ui.comment.CommentActivity
import app.framework.common.ui.payment.PaymentProductItem
import app.framework.common.ui.payment.dialog.PaymentDialogFragment
import app.framework.common.ui.reader_group.extra.ReaderAdvertisingManagement
import app.framework.common.ui.reader_group.payment.ReaderPaymentDialogViewModel
import app.framework.common.ui.reader_group.sameauthor.SameAuthorActivity
import com.opomah.app.R
import com.welvano.app.extra.ExtraView
import com.welvano.app.model.PageItem.PageStyle
import com.welvano.app.view.ReaderView
import app.model.PaymentChannel
import extraview.ExtraViewFactory
import group.deny.app.analytics.MarketingEventLogger
import group.deny.app.analytics.SensorsAnalyticsEvents

/**
 * Keeps only the fragment reference and calls requireContext or requireActivity whenever a view is
 * built or a lambda runs, which throws if the fragment is no longer attached.
 */
class ExtraViewCallback(private val fragment: WelvaNoFragment) : ExtraViewFactory() {
    /**
     * The switch uses the enum ordinal rather than the constants, so reordering PageStyle changes
     * which builder runs. Ordinal 1 and any ordinal above 6 fall through to the else branch.
     */
    override fun generateExtraView(type: PageStyle, data: Any?, parent: ExtraView) {
        // Page styles by ordinal: 0 home page, 2 loading, 3 unlock, 4 payment, 5 login, 6 error
        when (type.ordinal) {
            0 -> ReaderAdvertisingManagement.readerHomePagerView(
                    fragment.requireContext(),
                    data,
                    parent,
                    fragment.readerConfig(),
                    { _, _ -> },
                    {
                        val context = fragment.requireContext()
                        val intent = Intent(context, SameAuthorActivity::class.java)
                        // The book id is sent as a String extra together with the integer flag
                        // is_get_current_book set to 1.
                        intent.putExtra("book_id", fragment.bookId().toString())
                        intent.putExtra("is_get_current_book", 1)
                        context.startActivity(intent)
                    },
                    {
                        val context = fragment.requireActivity()
                        val intent = Intent(context, CommentActivity::class.java)
                        intent.putExtra("book_id", fragment.bookId().toString())
                        context.startActivity(intent)
                    },
                    { desc: Any? ->
                        val dialog = ViewAllDialog()
                        // bundleOf puts desc into the bundle untyped, so a value of a type that
                        // Bundle cannot store makes it throw IllegalArgumentException.
                        dialog.arguments = bundleOf("desc" to desc)
                        dialog.show(fragment.childFragmentManager, "ViewAllDialog")
                    },
            )
            2 -> ReaderAdvertisingManagement.readerLoadingView(
                    fragment.requireContext(),
                    parent
            )
            3 -> ReaderAdvertisingManagement.readerUnlockView(
                    fragment.requireContext(),
                    data,
                    parent,
                    fragment.readerConfig(),
                    { count: Int, canUnlock: Boolean, autoUnlock: Boolean, unlockType: Int ->
                        if (canUnlock) {
                            // The current chapter's id is copied into pendingChapterId before
                            // refreshChapter and clearChapterState run, so the value is read
                            // before the chapter state is cleared.
                            if (unlockType == 4) {
                                fragment.pendingChapterId = fragment.readerViewModel().mCurrentChapter.chapterId
                                fragment.refreshChapter(true)
                                fragment.readerViewModel().clearChapterState(true)
                            } else {
                                // For any other unlock type, the autoUnlock choice is emitted to
                                // the subject and mirrored in the fragment flag before count
                                // chapters are subscribed.
                                fragment.readerViewModel().autoSubscribeSubject.onNext(autoUnlock)
                                fragment.isAutoUnlock = autoUnlock
                                fragment.readerViewModel().subscribeChapters(count)
                            }
                        } else {
                            // When canUnlock is false, the payment dialog opens whatever count and
                            // unlockType are.
                            PaymentDialogFragment.newInstance(
                                    bookId = fragment.bookId().toString(),
                                    sourcePage = "reader",
                            ).show(fragment.childFragmentManager, "PaymentDialogFragment")
                        }
                    },
            )
            6 -> ReaderAdvertisingManagement.readerErrorView(
                    fragment.requireContext(),
                    data,
                    parent,
                    { value: Any? ->
                        if (value != null && value is Int) {
                            // Only an Int payload triggers a reload. A null payload or one of any
                            // other type is ignored.
                            fragment.readerViewModel().loadChapter(0, value, false)
                        }
                    },
            )
            4 -> ReaderAdvertisingManagement.readerPaymentView(
                    fragment.requireContext(),
                    data,
                    parent,
                    ::payViewListener,
                    {
                        val model = fragment.paymentViewModel()
                        // An existing productListDisposable is added to the model's disposables
                        // before the channels and pay list are requested again. When there is
                        // none, the request still goes ahead.
                        val disposable = model.productListDisposable
                        if (disposable != null) {
                            model.disposables.add(disposable)
                        }
                        model.requestPaymentChannelsAndPayList()
                        // The purchase query runs only if a payment client is registered under the
                        // current platform key. The safe call skips it otherwise.
                        model.paymentClients[fragment.currPlatform]?.queryInAppPurchases()
                    },
                    { bannerType: String, bannerId: String, bannerPosition: String, isClick: Boolean, eventId: String, groupId: String ->
                        fragment.sensorsAnalyticsViewModel.startBannerShowTimer(bannerType, bannerId, bannerPosition, isClick, eventId, groupId)
                    },
                    {},
                    {},
                    fragment.readerConfig(),
            )
            // The login page receives two empty callbacks, so its actions have no effect here.
            5 -> ReaderAdvertisingManagement.readerLoginView(
                    fragment.requireContext(),
                    parent,
                    {},
                    {},
                    fragment.readerConfig(),
            )
            else -> Unit// Nothing to do
        }
    }

    /**
     * Handles events from the payment page. It first syncs the product list, platform and
     * auto-unlock state, then acts on type 13 (order a product) or type 15 (open a payment page
     * for a String).
     */
    private fun payViewListener(
            type: Int,
            data: Any?,
            autoUnlock: Boolean,
            keepAutoUnlock: Boolean,
            channel: PaymentChannel?,
            currPlatform: String?
    ) {
        // The product list is cleared and rebuilt only when the current chapter item is a
        // PaymentItem. If paymentInfo or skus is null, the list is left empty. For any other item
        // the list keeps its earlier contents.
        if (fragment.mBinding.readerPageView.mCurrentChapterItem is PaymentItem) {
            fragment.paymentProducts.clear()
            val item = fragment.mBinding.readerPageView.mCurrentChapterItem as PaymentItem
            val products = item.paymentInfo?.skus
            if (products != null) {
                fragment.paymentProducts.addAll(products.map { it.product })
            }
        }
        // A null or empty platform keeps the previously stored currPlatform.
        if (!currPlatform.isNullOrEmpty()) {
            fragment.currPlatform = currPlatform
        }
        // When keepAutoUnlock is true, nothing is emitted and the subject keeps its last value.
        if (!keepAutoUnlock) {
            fragment.readerViewModel().autoSubscribeSubject.onNext(autoUnlock)
        }
        if (type == 13) {
            if (data != null && data is PaymentProductItem) {
                val product = data.product
                val productId = product.id
                val platform = fragment.currPlatform
                // A product without an id shows a toast and creates no order. selectedProduct and
                // the purchase analytics below are still updated.
                if (productId == null) {
                    androidx.lifecycle.ToastsAndDimens.showShortToast(
                            fragment.requireContext(),
                            fragment.getString(R.string.text_create_order_failed)
                    )
                } else {
                    fragment.mLoadingDialog.message = fragment.getString(R.string.dialog_text_creating_order)
                    fragment.mLoadingDialog.show()
                    // The sku is stored under the product id before createOrder is called. A null
                    // channel sends empty strings for its code and name.
                    fragment.productDetails[productId] = data.sku
                    ReaderPaymentDialogViewModel.createOrder(
                            fragment.paymentViewModel(),
                            productId,
                            platform,
                            channel?.channelCode ?: "",
                            channel?.channelName ?: ""
                    )
                }
                fragment.selectedProduct = product
                // Non-numeric coin or premium strings become 0, and the price is divided by 100,
                // so a price of 499 is reported as 4.99.
                SensorsAnalyticsEvents.trackStartPurchase(
                        product.coin.toIntOrNull() ?: 0,
                        product.price / 100f,
                        product.premium.toIntOrNull() ?: 0,
                        product.id,
                        "1",
                        fragment.sourcePage,
                        fragment.currPlatform,
                        null,
                        null,
                        fragment.bookId().toString()
                )
                val bookId = fragment.bookId().toString()
                // The add-to-cart event carries the book id as content id and always reports the
                // currency as USD, whatever the product's price currency.
                MarketingEventLogger.mFbLogger.logEvent(
                        "fb_mobile_add_to_cart",
                        bundleOf(
                                "fb_content_type" to "product",
                                "fb_content_id" to bookId,
                                "fb_currency" to "USD"
                        )
                )
            }
        } else if (type == 15 && data != null && data is String) {
            // Type 15 only acts when its payload is a String, which is passed to showPaymentPage
            // with false.
            fragment.showPaymentPage(data, false)
        }
    }

    override fun attachReaderView(readerView: ReaderView) = Unit

    /**
     * Content pages get no top offset, payment and cover pages are offset by the text size, and
     * every other style uses the reader config's first paragraph top.
     */
    override fun topHeight(type: PageStyle, textSize: Float) = when (type) {
        PageStyle.CONTENT -> (0).toFloat()
        PageStyle.PAYMENT, PageStyle.COVER -> textSize
        else -> fragment.readerConfig().config.firstParagraphTop()
    }

    override fun release() {
    }
}
