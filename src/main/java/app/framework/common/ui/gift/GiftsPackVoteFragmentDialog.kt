/*
 * Shows a full-screen dialog anchored to the bottom that pages between gift types for one book. It
 * passes the results of reward-pack, vote and gift-sending requests to an optional listener.
 * Arguments set by newInstance are read lazily, and the book id also keys the RewardViewModel
 * factory. onViewCreated builds the pager and subscribes to clicks and to three view-model
 * subjects, all held in one CompositeDisposable that onDestroyView disposes. A success notifies
 * the listener and closes the dialog, while an error shows a toast and leaves the dialog open.
 */
package app.framework.common.ui.gift

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ToastsAndDimens
import app.framework.common.ui.gift.giftwall.GiftWallActivity
import com.opomah.app.R
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.ui.binding.GiftDialogBinding
import group.deny.app.analytics.SensorsAnalyticsEvents
import io.reactivex.disposables.CompositeDisposable
import message.MessageTransformer
import resource.ResourceState
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers

class GiftsPackVoteFragmentDialog : DialogFragment() {

  companion object {
    const val INITIAL_VALUE = 0
    fun newInstance(
        bookId: Int,
        pagePosition: Int,
        sourcePage: String,
        giftRewardOnly: Boolean
    ): GiftsPackVoteFragmentDialog {
      // The values go into a Bundle so they survive fragment re-creation, and these keys must
      // match the ones the lazy properties below read.
      return GiftsPackVoteFragmentDialog().apply {
        arguments = Bundle().apply {
          putInt("book_id", bookId)
          putBoolean("book_gift", giftRewardOnly)
          putString("source_page", sourcePage)
          putInt("page_position", pagePosition)
        }
      }
    }
  }

  /**
   * Each value falls back to a default when the arguments or the key are missing. Because the
   * reads are lazy, arguments must be set before first access.
   */
  private val mBookId: Int by lazy { arguments?.getInt("book_id", 0) ?: 0 }
  private val showGiftNum: Boolean by lazy { arguments?.getBoolean("book_gift", false) ?: false }
  private val source: String by lazy { arguments?.getString("source_page") ?: "" }
  /**
   * The view model is scoped to this dialog and is built for the current book id.
   */
  private val mViewModel by lazy {
    ViewModelProvider(this, RewardViewModel.Factory(mBookId)).get(
        RewardViewModel::class.java)
  }

  lateinit var mBinding: GiftDialogBinding
  lateinit var giftAdapter: GiftPagerAdapter
  val disposables = CompositeDisposable()
  /**
   * The host sets this listener. When it is null, results are dropped, but a success still closes
   * the dialog.
   */
  var listener: GiftActionListener? = null

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return Dialog(requireContext(), R.style.BottomSheetEditStyle)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    // The layout is inflated without a parent, so its root layout params are ignored and the
    // window size set in onStart applies.
    mBinding = GiftDialogBinding.bind(
        layoutInflater.inflate(R.layout.dialog_gift_pack_vote, null, false))
    return mBinding.root
  }

  override fun onDestroyView() {
    // Disposing here stops callbacks that would touch a destroyed view or call dismiss.
    disposables.dispose()
    super.onDestroyView()
  }

  @SensorsDataInstrumented
  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
  }

  @SensorsDataInstrumented
  override fun onPause() {
    super.onPause()
    FragmentTrackHelper.trackFragmentPause(this)
  }

  @SensorsDataInstrumented
  override fun onResume() {
    super.onResume()
    FragmentTrackHelper.trackFragmentResume(this)
  }

  override fun onStart() {
    super.onStart()
    val window = dialog?.window
    // The window is full-screen and transparent, so the root view covers the whole screen and can
    // catch taps that no child handles.
    window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.MATCH_PARENT)
    window?.setGravity(Gravity.BOTTOM)
    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
  }

  @SensorsDataInstrumented
  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    // setup adapter
    giftAdapter = GiftPagerAdapter(
        childFragmentManager,
        lifecycle,
        mBookId,
        source
    )
    // One neighbouring page is kept alive. Saving is disabled so the pager does not restore old
    // page state after re-creation.
    mBinding.typePager.offscreenPageLimit = 1
    mBinding.typePager.adapter = giftAdapter
    mBinding.typePager.isSaveEnabled = false

    disposables.add(
        mBinding.closeButton.clicks()
            .doOnNext {
              dismiss()
            }.subscribe()
    )
    disposables.add(
        mBinding.sendGiftInfo.clicks().subscribe {
          val context = requireContext()
          val intent = Intent(context, GiftWallActivity::class.java)
          // The book id is passed as a String extra, so the receiving activity must read it as
          // text.
          intent.putExtra("book_id", mBookId.toString())
          context.startActivity(intent)
          dismiss()
        }
    )

    disposables.add(
        mBinding.root.clicks()
            .subscribe {
              dismiss()
            }
    )

    val rewardPack = mViewModel.rewardPackSubject
    // hide() exposes the subject only as an Observable. observeOn moves handling to the main
    // thread for the toasts and the dismissal.
    disposables.add(
        rewardPack.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
              when (it.status) {
                is ResourceState.Success -> it.data?.let {
                  listener?.onRewardPack(it)
                  dismiss()
                }
                is ResourceState.Error -> {
                  val error = it.status as ResourceState.Error
                  // The dialog stays open on error, and MessageTransformer turns the message and
                  // code into the toast text.
                  ToastsAndDimens.showShortToast(requireContext(),
                      MessageTransformer.transform(requireContext(), error.message, error.code))
                }
                else -> {}
              }
            }.subscribe()
    )
    val voteResult = mViewModel.voteSubject
    disposables.add(
        voteResult.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
              when (it.status) {
                is ResourceState.Success -> {
                  it.data?.let {
                    listener?.onVoteResult(it.result)
                    // The purchase analytics event fires only when result data is present.
                    SensorsAnalyticsEvents.bookPay(mBookId.toString(), source)
                  }
                  // Unlike the reward-pack branch, this closes the dialog even when data is null.
                  dismiss()
                }
                is ResourceState.Error -> {
                  val error = it.status as ResourceState.Error
                  ToastsAndDimens.showShortToast(requireContext(),
                      MessageTransformer.transform(requireContext(), error.message, error.code))
                }
                else -> {}
              }
            }.subscribe()
    )
    val sendGiftResult = mViewModel.rewardSubject
    disposables.add(
        sendGiftResult.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
              when (it.status) {
                is ResourceState.Success -> {
                  it.data?.let {
                    // Only the second element of the paired result goes to the listener.
                    listener?.onSendGift(it.second)
                  }
                  dismiss()
                }
                is ResourceState.Error -> {
                  val error = it.status as ResourceState.Error
                  ToastsAndDimens.showShortToast(requireContext(),
                      MessageTransformer.transform(requireContext(), error.message, error.code))
                }
                else -> {}
              }
            }.subscribe()
    )
    FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
  }

  @SensorsDataInstrumented
  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
  }

}
