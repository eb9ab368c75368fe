/*
 * Shows a book's top-fans reward list in a pull-to-refresh RecyclerView and lets the user open a
 * gift, pack and vote dialog. The book id is read from the arguments in onAttach and feeds the
 * view model factory, so it must be set before mViewModel is first used. Pull-to-refresh, the
 * error retry action and a sent gift all call requestBookRewardList. Results arrive through
 * bookRewardSubject on the main thread and move the state helper between loading, content, empty
 * and error. The fragment is the dialog's listener, so it plays the success animations.
 */
package app.framework.common.ui.bookdetail.topfans

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import i2.showGiftSuccessDrawable
import i2.showGiftSuccessImage
import app.framework.common.BaseFragment
import app.framework.common.ui.gift.GiftActionListener
import app.framework.common.ui.gift.GiftsPackVoteFragmentDialog
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.GiftActivityBinding
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks
import com.opomah.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import group.deny.app.analytics.MarketingEventLogger
import io.reactivex.android.schedulers.AndroidSchedulers
import message.MessageTransformer
import org.json.JSONObject
import resource.ResourceState

class TopFansFragment : BaseFragment<GiftActivityBinding>(), ScreenAutoTracker, GiftActionListener {
  private var bookId = ""
  /**
   * The factory runs on first access and calls bookId.toInt(). An empty or non-numeric id throws
   * NumberFormatException there.
   */
  internal val mViewModel: TopFansViewModel by viewModels { TopFansViewModel.Factory(bookId.toInt()) }
  private val controller by lazy { TopFansController() }
  private lateinit var mStateHelper: DefaultStateHelper

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): GiftActivityBinding {
    return GiftActivityBinding.bind(inflater.inflate(R.layout.book_reward_top_fans, container, false))
  }

  /**
   * Reloads the list so the ranking includes the new gift. It also sets RESULT_OK so the hosting
   * activity's caller can tell that a gift was sent.
   */
  override fun onSendGift(gift: Int) {
    showGiftSuccessDrawable(mBinding.giftSuccessFrame, mBinding.giftSuccessImage, gift, this)
    mViewModel.requestBookRewardList()
    requireActivity().setResult(Activity.RESULT_OK)
  }

  override fun onRewardPack(text: String) {
    showGiftSuccessImage(mBinding.giftSuccessFrame, mBinding.giftSuccessImage, text, this)
  }

  /**
   * The text is not used. This callback always shows the fixed vote-ticket drawable.
   */
  override fun onVoteResult(text: String) {
    showGiftSuccessDrawable(mBinding.giftSuccessFrame, mBinding.giftSuccessImage, R.drawable.ic_gift_vote_ticket_num, this)
  }

  override fun getScreenUrl() = "top_funs"

  /**
   * The tracked title reuses the screen url string, so both report the same value.
   */
  override fun getTrackProperties(): JSONObject = JSONObject().apply { put("\$title", screenUrl) }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    val arguments = arguments
    if (arguments != null) {
      // A missing "book_id" leaves the empty string, which fails later when the view model or the
      // dialog calls toInt.
      bookId = arguments.getString("book_id") ?: ""
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    //list
    mBinding.giftListRefresh.setScollUpChild(mBinding.giftListRv)
    mBinding.giftListRv.adapter = controller.adapter
    mBinding.giftListRv.layoutManager = LinearLayoutManager(context)
    // state
    mStateHelper = DefaultStateHelper(mBinding.giftListState)
      .apply { bindLifecycle(viewLifecycleOwner) }
      .apply { setEmptyContent(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing)) }
      .apply { setErrorContent(getString(R.string.something_went_wrong)) { mViewModel.requestBookRewardList() } }
    // toolbar
    mBinding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
    mBinding.toolbar.title = getString(R.string.top_fans)
    // refresh
    disposables.add(
      mBinding.giftListRefresh.refreshes()
        .doOnNext { mViewModel.requestBookRewardList() }
        .subscribe()
    )
    // send gift
    disposables.add(
      mBinding.sendGift.clicks()
        .subscribe {
          // The scene passed here is the same string as screenUrl. The dialog is opened and the
          // click is logged only inside this block.
          launchAfterLogin(scene = "top_funs") {
            // The dialog is shown on childFragmentManager, so it is tied to this fragment's
            // lifecycle. This fragment is set as its listener to receive the gift, pack and vote
            // callbacks.
            GiftsPackVoteFragmentDialog.newInstance(bookId.toInt(), 0, screenUrl, false)
              .also { it.listener = this@TopFansFragment }
              .show(childFragmentManager, null)
            MarketingEventLogger.mAnalytics.sendGiftClick(screenUrl)
          }
        }
    )
    // handler
    disposables.add(
      mViewModel.bookRewardSubject
        .hide()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          when (val state = it.state) {
            ResourceState.Success -> {
              val data = it.data
              // A Success with null data changes nothing, so the refresh spinner keeps running.
              if (data != null) {
                mStateHelper.showContent()
                controller.setData(data)
                mBinding.giftListRefresh.isRefreshing = false
              }
            }
            ResourceState.Empty -> {
              mStateHelper.showEmpty()
              mBinding.giftListRefresh.isRefreshing = false
            }
            // Loading leaves the refresh indicator as it is. Success, Empty and Error each turn it
            // off.
            ResourceState.Loading -> mStateHelper.showLoading()
            is ResourceState.Error -> {
              // The raw message and code are turned into display text before they reach the error
              // view.
              val message = MessageTransformer.transform(requireContext(), state.message, state.code)
              mStateHelper.showError()
              mStateHelper.setErrorDesc(message)
              mBinding.giftListRefresh.isRefreshing = false
            }
            else -> {}
          }
        }
    )
  }

  companion object {
    const val INITIAL_STATE = 0
    const val defaultIndex = 0
  }
}
