/*
 * Shows a fixed grid of six gift options for a book and tracks the selected option and the user's
 * coin balance. The commit button either sends the chosen gift or opens the payment dialog. The
 * view model comes from a ViewModelProvider scoped to the parent fragment, so this fragment shares
 * it with the parent. User info emissions recompute the balance and the button label. Reward
 * emissions re-enable the button and log an analytics event on success. The item clicks, the
 * commit clicks and both streams all read and write selectedIndex and coinBalance.
 */
package app.framework.common.ui.gift.reward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding

import app.framework.common.BaseFragment
import app.framework.common.ui.gift.RewardListAdapter
import app.framework.common.ui.gift.RewardViewModel
import app.framework.common.ui.payment.dialog.PaymentDialogFragment

import app.ui.binding.RewardDialogBinding

import com.jakewharton.rxbinding3.view.clicks
import com.opomah.app.R

import group.deny.app.analytics.SensorsAnalyticsEvents

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

import app.model.RewardItem

import resource.ResourceState

class RewardFragment : BaseFragment<RewardDialogBinding>() {

    /**
     * requireArguments throws if no arguments were set, and a missing book id reads as 0.
     */
    private val bookId by lazy { requireArguments().getInt("book_id") }
    /**
     * The source page is only forwarded to the analytics event; a missing value becomes an empty
     * string.
     */
    private val sourcePage by lazy { requireArguments().getString("source_page").orEmpty() }

    internal val adapter by lazy { RewardListAdapter() }
    private val freeText by lazy { requireContext().getString(R.string.free) }
    private val moneyText by lazy { requireContext().getString(R.string.account_center_header_coins) }

    /**
     * List order matches the adapter position, so selectedIndex indexes into this list directly.
     * Each value is the coin price compared against coinBalance.
     */
    internal val rewardItems by lazy {
        arrayListOf(
            RewardItem(prize_id = 162, value = 100, img = R.drawable.ic_send_gift2, desc = "", coin_name = moneyText),
            RewardItem(prize_id = 163, value = 200, img = R.drawable.ic_send_gift3, desc = "", coin_name = moneyText),
            RewardItem(prize_id = 164, value = 500, img = R.drawable.ic_send_gift4, desc = "", coin_name = moneyText),
            RewardItem(prize_id = 165, value = 1000, img = R.drawable.ic_send_gift7, desc = "", coin_name = moneyText),
            RewardItem(prize_id = 166, value = 2000, img = R.drawable.ic_send_gift5, desc = "", coin_name = moneyText),
            RewardItem(prize_id = 193, value = 5000, img = R.drawable.ic_send_gift6, desc = "", coin_name = moneyText),
        )
    }
    /**
     * Scoping to requireParentFragment means the parent fragment and its other children get the
     * same RewardViewModel instance.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            requireParentFragment(),
            RewardViewModel.Factory(bookId)
        ).get(RewardViewModel::class.java)
    }

    internal var selectedIndex: Int = 0  //选中某个位置  默认0
    /**
     * The balance stays 0 until the first user info emission, so a commit click before then opens
     * the payment dialog.
     */
    internal var coinBalance: Int = 0    //当前用户金额

    companion object {
        const val INITIAL_STATE = 0
        internal const val initialValue = 0

        fun newInstance(bookId: Int, sourcePage: String) = RewardFragment().apply {
            arguments = bundleOf("book_id" to bookId, "source_page" to sourcePage)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RewardDialogBinding {
        return RewardDialogBinding.bind(
            inflater.inflate(
                R.layout.gift_reward_layout,
                container,
                false
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lazy adapter outlives a recreated view, so clearing it first stops the six items
        // from being added twice.
        adapter.data.clear()
        adapter.selectedPosition = selectedIndex
        adapter.addData(rewardItems)
        val viewBinding = mBinding
        viewBinding.apply {
            val layoutManager = GridLayoutManager(requireContext(),3)
            dialogRewardRv.layoutManager = layoutManager
            dialogRewardRv.adapter = adapter
            adapter.setOnItemChildClickListener { _, _, position ->
                selectedIndex = position
                // For example, with a balance of 300 and position 2 (value 500), the label asks
                // the user to get coins.
                if (coinBalance >= rewardItems[position].value) {
                    dialogRewardCommit.text = requireContext().getString(R.string.send_gift_dia)
                } else {
                    dialogRewardCommit.text = requireContext().getString(R.string.get_coins_dia)
                }
                adapter.selectedPosition = position
                // The full refresh redraws both the previously highlighted cell and the newly
                // highlighted one.
                adapter.notifyDataSetChanged()
            }
            dialogRewardCommit.clicks()
                .subscribe( {
                    when {
                        // Affordability is checked again at click time because the balance may
                        // have changed since the item was selected.
                        coinBalance >= rewardItems[selectedIndex].value -> {
                            viewModel.reward(rewardItems[selectedIndex].prize_id,rewardItems[selectedIndex].img)
                            // The button stays disabled until the reward stream emits, which
                            // blocks repeated sends while a request is pending.
                            viewBinding.dialogRewardCommit.isEnabled = false
                        }
                        else -> {
                            PaymentDialogFragment.Builder.newInstance()
                                .show(childFragmentManager, "PaymentDialogFragment")
                        }
                    }
                }).addTo(disposables)

            viewModel.rewardSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    if (selectedIndex != 0) {
                        viewBinding.dialogRewardCommit.isEnabled = true
                    }
                    if(it.state is ResourceState.Success ) {
                        // The event logs the first element of the result pair as text, or an empty
                        // string if it is null, together with the price of the currently selected
                        // item.
                        SensorsAnalyticsEvents.contentSendGiftClick(bookId.toString(),it.data?.first?.toString()?:"",sourcePage, rewardItems[selectedIndex].value)
                    }
                }
                .subscribe()
                .addTo(disposables)
            viewModel.userInfoSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // The balance is coin plus premium. For example, 80 + 30 = 110 covers the 100
                    // option but not the 200 option.
                    coinBalance = it.coin + it.premium
                    when {
                        coinBalance >= rewardItems[selectedIndex].value -> {
                            dialogRewardCommit.text = requireContext().getString(R.string.send_gift_dia)
                        }
                        else -> {
                            dialogRewardCommit.text = requireContext().getString(R.string.get_coins_dia)
                        }
                    }
                }
                .subscribe()
                .addTo(disposables)
        }
    }
}
