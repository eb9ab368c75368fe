/*
 * Runs a bottom dialog that unlocks a batch of chapters of one book. onAttach reads the arguments
 * into the book, chapter and type fields, and the lazily built SubscribeViewModel takes them, so
 * viewModel must not be read before onAttach. ensureDataSubscribe binds the view model's streams
 * to the views on the main thread. The list of available ids enables the count tabs and picks one.
 * Each pick yields a BatchSubscribeInfo, which updateDetailInfo stores and shows. The buy button
 * then either subscribes or opens the payment screen, depending on the balance.
 */
package app.framework.common.ui.reader

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.Conversions
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ToastsAndDimens
import app.framework.common.BaseDialogFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.payment.PayActivity
import com.opomah.app.R
import app.ui.binding.BulkUnlockBinding as UnlockBulkFragBinding
import group.deny.app.analytics.MarketingEventLogger
import group.deny.highlight.HighlightImpl
import app.highlight.Gravity
import app.highlight.HighlightTarget
import app.highlight.Margin
import io.reactivex.android.schedulers.AndroidSchedulers
import app.model.BatchSubscribeInfo
import message.MessageTransformer

class BatchSubscribeFragment : BaseDialogFragment<UnlockBulkFragBinding>() {

    /**
     * These fields keep 0 or "" when no arguments bundle is set, and the view model then gets
     * those values.
     */
    private var bookId = 0
    private var bookName = ""
    private var chapterId = 0
    private var unlockType = 0

    /**
     * The Factory reads bookId, chapterId and unlockType once, on first access. Any later change
     * to those fields does not reach the view model.
     */
    val viewModel by lazy {
        val args = SubscribeViewModel.Factory(bookId, chapterId, unlockType)
        ViewModelProvider(this, args)[SubscribeViewModel::class.java]
    }

    /**
     * Only updateDetailInfo sets this. Nothing sets it until the first count pick brings data, so
     * readers check isInitialized first.
     */
    private lateinit var detailInfo: BatchSubscribeInfo

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog has no title or style of its own. onStart sizes and places its window.
        val dialog = Dialog(requireContext())
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun initViews() {}

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): UnlockBulkFragBinding {
        return UnlockBulkFragBinding.inflate(inflater, container, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            bookId = it.getInt("book_id")
            bookName = it.getString("book_name", "")
            chapterId = it.getInt("chapter_id")
            unlockType = it.getInt("type")
        }
    }

    // Deliberately skips the default cancel handling.
    override fun onCancel(dialog: DialogInterface) {
    }

    override fun onStart() {
        super.onStart()
        // The window exists only after the dialog is shown. Here it spans the full width, wraps
        // the height, drops the default background and sits at the bottom edge.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setGravity(android.view.Gravity.BOTTOM)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.bulkUnlockBookName.text = bookName
        mBinding.subscribeDiscountImg.isVisible = false

        mBinding.bulkUnlockNext10.setOnClickListener {
            preformTab(it)
            // Each tab checks only itself through preformTab, then asks for that count. The result
            // comes back through observerCount.
            viewModel.selectUnlockCount(10)
        }
        mBinding.bulkUnlockNext50.setOnClickListener {
            preformTab(it)
            viewModel.selectUnlockCount(50)
        }
        mBinding.bulkUnlockNext100.setOnClickListener {
            preformTab(it)
            viewModel.selectUnlockCount(100)
        }
        mBinding.bulkUnlockNextAll.setOnClickListener {
            preformTab(it)
            // "All" asks for as many chapters as there are available ids now, or 0 if the list has
            // no value yet.
            viewModel.selectUnlockCount(viewModel.availableIds.value?.size ?: 0)
        }

        mBinding.subscribeDedicatedTips.setOnClickListener {
            showDedicatedTips()
        }

        mBinding.btnBulkSubscribe.setOnClickListener {
            // Clicks before the first info arrives do nothing. Without a store config they also do
            // nothing.
            if (::detailInfo.isInitialized) {
                RepositoryProvider.getStoreConfig()?.let {
                    val realPrice = detailInfo.discountPrice
                    // The price is checked against coin plus premium plus dedicatedPremium. For
                    // example, with price 120, coin 50, premium 40 and dedicated 30, the sum is
                    // 120, so it subscribes. At a price of 121 it opens PayActivity instead.
                    if (realPrice <= it.coin + it.premium + detailInfo.dedicatedPremium) {
                        // The spinner stays up until subscribedIds or errorEvents emits.
                        mBinding.loading.visibility = View.VISIBLE
                        viewModel.subscribeChapters(detailInfo.count)
                        MarketingEventLogger.logUnlockBulk(detailInfo.count)
                    } else {
                        startActivity(PayActivity.getIntent(requireContext(), true, bookId.toString(), "reader"))
                        MarketingEventLogger.logViewPayEvent("unlock")
                    }
                }
            }
        }

        ensureDataSubscribe()
    }

    private fun ensureDataSubscribe() {
        // Every info for a count goes through updateDetailInfo, which also hides the spinner.
        val detailInfo = viewModel.observerCount.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { updateDetailInfo(it) }
                .subscribe()

        val chapterIds = viewModel.availableIds.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    mBinding.bulkUnlockNextAll.isEnabled = it.isNotEmpty()
                    // Each tab is enabled only when enough ids exist. With 57 ids, All, 50 and 10
                    // are enabled and 100 is disabled.
                    mBinding.bulkUnlockNext100.isEnabled = it.size >= 100
                    mBinding.bulkUnlockNext50.isEnabled = it.size >= 50
                    mBinding.bulkUnlockNext10.isEnabled = it.size >= 10

                    // The "All" label shows the current number of ids.
                    mBinding.bulkUnlockNextAll.text =
                            requireContext().getString(R.string.bulk_unlock_next_all, it.size)

                    // A tab is picked by running its click listener, so the count request goes out
                    // too. With 7 ids, 10 is disabled and All is picked, which asks for 7. With
                    // none, the spinner hides and a toast says there is nothing to unlock.
                    when {
                        it.size >= 10 -> mBinding.bulkUnlockNext10.callOnClick()
                        it.isNotEmpty() -> mBinding.bulkUnlockNextAll.callOnClick()
                        else -> {
                            mBinding.loading.visibility = View.GONE
                            ToastsAndDimens.showShortToast(requireContext(), getString(R.string.bulk_unlock_empty_chapters))
                        }
                    }
                }
                .subscribe()

        val result = viewModel.subscribedIds.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    mBinding.loading.visibility = View.GONE
                    // A successful subscribe closes the dialog without further feedback.
                    dismiss()
                }
                .subscribe()

        val message = viewModel.errorEvents.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // The error pair goes in second first, then first, as
                    // MessageTransformer.transform takes them. The spinner is hidden so the user
                    // can retry.
                    ToastsAndDimens.showShortToast(requireContext(), MessageTransformer.transform(requireContext(), it.second, it.first))
                    mBinding.loading.visibility = View.GONE
                }
                .subscribe()

        val user = RepositoryProvider.createUserRepository().observeUser()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Each user emission runs updateDetailInfo again on the stored info, so the
                    // button label is checked again against the current store config.
                    if (this::detailInfo.isInitialized) {
                        updateDetailInfo(this.detailInfo)
                    }
                    // The balance line shows the emitted user's coin and premium.
                    mBinding.subscribeBalance.text = getString(
                            R.string.subscribe_balance_hint,
                            it.coin.toString(),
                            it.premium.toString()
                    )
                }

        // All five subscriptions go into the base class's disposables.
        disposables.addAll(detailInfo, chapterIds, result, message, user)
    }

    internal fun showDedicatedTips() {
        // The overlay is attached to the dialog window's decor view, not the activity's, so it
        // covers the dialog. The cast fails if that view is missing.
        val highlight = HighlightImpl(dialog?.window?.decorView as ViewGroup)
        highlight.addHighlight {
            HighlightTarget().apply {
                index = R.id.subscribe_dedicated_tips
                groupId = R.layout.pop_dedicate_premium_tips_top
                gravities.apply { clear(); addAll(Gravity.Bottom pairWith Gravity.TopLeft) }
                // Horizontal and vertical offsets are converted with Conversions.dpToPx; the last value is
                // passed as given.
                padding = Margin(0, Conversions.dpToPx(-14), Conversions.dpToPx(2), 3)
            }
        }
        // enableHighlight(false) and interceptBackPressed(true) are set before show, so they apply
        // to this showing.
        highlight.enableHighlight(false)
        highlight.interceptBackPressed(true)
        highlight.show()
    }

    /**
     * The button is enabled in both branches below. Only its label differs: unlock when the
     * balance covers the price, get coins when it does not.
     */
    private fun updateDetailInfo(v: BatchSubscribeInfo) {
        detailInfo = v
        mBinding.loading.visibility = View.GONE
        mBinding.bulkUnlockRealCount.text = getString(R.string.bulk_unlock_real_count, v.count)
        mBinding.btnBulkSubscribe.isEnabled = true

        val dedicatedPremium = v.dedicatedPremium
        // The dedicated line shows only when dedicatedPremium is above zero. Otherwise it stays
        // hidden with its old text.
        mBinding.subscribeDedicatedContainer.isVisible = dedicatedPremium > 0
        if (dedicatedPremium > 0) {
            mBinding.subscribeDedicatedAvailable.text = context?.getString(
                    R.string.subscribe_dedicated_available,
                    dedicatedPremium.toString()
            )
        }

        val price = v.discountPrice
        // Without a store config, the button keeps its previous label.
        RepositoryProvider.getStoreConfig()?.let { it ->
            if (price <= it.coin + it.premium + dedicatedPremium) {
                mBinding.btnBulkSubscribe.text = getString(R.string.subscribe_button_unlock)
            } else {
                mBinding.btnBulkSubscribe.isEnabled = true
                mBinding.btnBulkSubscribe.text = getString(R.string.subscribe_button_get_coins)
            }
        }

        // A differing list price means a discount: the list price is shown struck through next to
        // discountPrice. Otherwise only the list price shows.
        if (v.price != price) {
            mBinding.subscribeDiscountGroup.isVisible = true
            mBinding.subscribeNoDiscountPrice.isVisible = false
            mBinding.subscribeDiscount.text = v.discountText
            mBinding.subscribeDiscountPrice.text = getString(R.string.subscribe_price_hint, price)
            mBinding.subscribePrice.text = getString(R.string.subscribe_price_hint, v.price)
            // This sets the paint flags to the strike-through value alone.
            mBinding.subscribePrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            mBinding.subscribeDiscountGroup.isVisible = false
            mBinding.subscribeNoDiscountPrice.isVisible = true
            mBinding.subscribeNoDiscountPrice.text = getString(R.string.subscribe_price_hint, v.price)
        }
    }

    /**
     * Works like a radio group: only the tapped view stays checked, and the other three are
     * unchecked.
     */
    internal fun preformTab(view: View) {
        mBinding.bulkUnlockNext10.isChecked = (mBinding.bulkUnlockNext10 == view)
        mBinding.bulkUnlockNext50.isChecked = (mBinding.bulkUnlockNext50 == view)
        mBinding.bulkUnlockNext100.isChecked = (mBinding.bulkUnlockNext100 == view)
        mBinding.bulkUnlockNextAll.isChecked = (mBinding.bulkUnlockNextAll == view)
    }
}
