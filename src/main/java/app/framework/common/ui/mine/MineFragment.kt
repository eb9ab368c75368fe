/*
 * Builds the account screen: a header with avatar, nickname, ID and gem, voucher and coin
 * balances, a set of shortcut entries, two server-driven menu lists and an operations banner
 * carousel. onViewCreated sends view clicks through 300 ms throttled RxBinding streams that open
 * other screens and log analytics events. It also subscribes, on the main thread, to subjects on
 * the account and main view models that push user info, badges, banner data, share info and menu
 * items. onResume asks the account view model to reload account and menu data, and those results
 * reach the views only through the subscriptions made in onViewCreated. The rewards red dot is
 * decided jointly by the badge stream and setUpUser through the shared rewardsSignedIn and
 * canEarnRewards fields.
 */
package app.framework.common.ui.mine

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ToastsAndDimens
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.ui.activitycenter.ActivityCenterActivity
import app.framework.common.ui.help.FeedBackActivity
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.main.MainViewModel
import app.framework.common.ui.message.NotificationActivity
import app.framework.common.ui.payment.PayActivity
import app.framework.common.ui.profile.ProfileActivity
import app.framework.common.ui.rewards.RewardsActivity
import app.framework.common.ui.settings.SettingsActivity
import app.framework.common.ui.share.ShareDialogFragment
import app.framework.common.ui.wallet.WalletActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.bumptech.glide.request.RequestOptions
import com.jakewharton.rxbinding3.view.clicks
import com.opomah.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.elritix.domain.model.ActOperation
import app.ui.binding.MineFragmentBinding as MineFragBinding
import dialogs.LoadingDialog
import message.MessageTransformer
import group.deny.app.analytics.MarketingEventLogger
import group.deny.app.data.worker.WorkEnqueuer
import app.glide.ImageLoader
import app.routing.DeepLinkHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import app.model.MotionMenu
import app.model.UserInfo
import org.json.JSONObject
import resource.ResourceState
import elritix.io.component.widget.BannerView

/**
 * Implements ScreenAutoTracker so the Sensors Analytics SDK reads this screen's name and
 * properties from getScreenUrl and getTrackProperties.
 */
class MineFragment : BaseFragment<MineFragBinding>(), ScreenAutoTracker {
    /**
     * Scoped to this fragment, so account, share, banner and menu requests belong to this screen
     * rather than the host activity.
     */
    private val accountViewModel by lazy {
        ViewModelProvider(this, AccountCenterViewModel.Factory())[AccountCenterViewModel::class.java]
    }

    /**
     * Scoped to the host activity, so the badge stream read here is the one shared with anything
     * else in that activity using MainViewModel.
     */
    private val mainViewModel by lazy {
        ViewModelProvider(requireActivity(), MainViewModel.Factory())[MainViewModel::class.java]
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MineFragBinding =
        MineFragBinding.bind(inflater.inflate(R.layout.mine_frag, container, false))

    /**
     * Created on first use, which is the first Loading state of a share request; its message is
     * set from the loading string.
     */
    private val loadingDialog by lazy { LoadingDialog(requireContext()).apply { message = getString(R.string.loading_message) } }

    /**
     * Adapts an ActOperation to the banner widget: operation keeps the whole record so the click
     * handler can read its url, and imageUrl feeds the banner image.
     */
    inner class OperationBannerItem(private val act: ActOperation) :
        BannerView.BannerItem<ActOperation> {
        override val operation get() = act

        override val imageUrl: String get() = act.image
    }

    /**
     * Fragment-scoped; used only to start banner exposure timers when the banner is filled and
     * when its indicator moves.
     */
    private val sensorsViewModel by lazy {
        ViewModelProvider(this, SensorsAnalyticsViewModel.Factory())
            .get(SensorsAnalyticsViewModel::class.java)
    }

    /**
     * This adapter and the one below are instances of the same class: the menu subscription sends
     * items whose position is "up" here and every other item to the second one.
     */
    private val motionMenuUpAdapter by lazy { MotionMenuAdapter() }

    private val motionMenuDownAdapter by lazy { MotionMenuAdapter() }

    /**
     * Latched to true by the first sign-in badge with show set and not reset in this class;
     * setUpUser reads it when it picks the rewards red dot.
     */
    var rewardsSignedIn = false

    /**
     * Copied from UserInfo.earnRewardsEnabled in setUpUser; until a logged-in user's info arrives
     * it stays false, which makes the badge handler show the red dot.
     */
    var canEarnRewards = false

    override fun onResume() {
        super.onResume()
        // Reloads account info and the menu on every resume; the results come back through the
        // subjects subscribed in onViewCreated.
        accountViewModel.getAccountInfo()
        accountViewModel.getUserCenterMotionMenu()
        // setUpUser writes balances only for a positive user id, so for a logged-out user (id 0 or
        // below) the counters are reset to "0" here instead of keeping earlier values.
        if (accountViewModel.getUserId() <= 0) {
            mBinding.headerView.nGemsValue.text = "0"
            mBinding.headerView.nVouchersValue.text = "0"
            mBinding.headerView.nCoinsValue.text = "0"
            mBinding.headerView.nGemsValue.text = "0"
            mBinding.headerView.nVouchersValue.text = "0"
            mBinding.headerView.nCoinsValue.text = "0"
        }
    }

    override fun getScreenUrl(): String = "mine"

    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply {
            // The dollar sign is escaped so the key is the literal "$title" and not a string
            // template.
            put("\$title", "mine")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each menu list uses a vertical LinearLayoutManager; a tap looks up the tapped item in
        // the adapter's current data by position and opens its deepLink with source "mine".
        mBinding.motionMenuUp.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = motionMenuUpAdapter
            motionMenuUpAdapter.setOnItemClickListener { _, _, position ->
                DeepLinkHelper().openUrl(requireContext(), motionMenuUpAdapter.data.get(position).deepLink, "mine")
            }
        }
        mBinding.motionMenuDown.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = motionMenuDownAdapter
            motionMenuDownAdapter.setOnItemClickListener { _, _, position ->
                DeepLinkHelper().openUrl(requireContext(), motionMenuDownAdapter.data.get(position).deepLink, "mine")
            }
        }

        // The banner subscription below only ever sets OperationBannerItem entries, which this
        // cast relies on; a tap opens the operation's url from the activity context.
        mBinding.recommendBanner.setOnItemClickListener(object :
            BannerView.OnItemClickListener2 {
            override fun onItemClick(item: Any) {
                DeepLinkHelper().openUrl(requireActivity(), (item as OperationBannerItem).operation.url, "mine")
            }

        })

        // This subscription is not kept with the others.
        mBinding.earnRewards.clicks()
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .doOnNext {
                // throttleFirst lets one tap through and drops further taps for 300 ms, so a
                // double tap opens the lottery screen only once.
                RewardsActivity.LotteryNavigator
                    .createLotteryIntent(requireContext())
                    .let { startActivity(it) }

                MarketingEventLogger.earnRewardClick(" menu")
            }
            .subscribe()

        // Every stream in this group drops taps that arrive within 300 ms of the last accepted
        // one, and all of them are added to disposables in one call.
        disposables.addAll(
            mBinding.headerView.clSignIn.clicks()
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Unlike the other header actions this uses launchAfterLoginFor rather than
                    // launchAfterLogin.
                    launchAfterLoginFor(scene = "mine") {
                        requireContext().run { startActivity(Intent(this, ProfileActivity::class.java)) }
                        MarketingEventLogger.mAnalytics.mineProfileClick()
                    }
                },
            mBinding.headerView.balanceDetail.clicks()
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe {
                    launchAfterLogin(scene = "mine") {
                        requireContext().run { startActivity(Intent(this, WalletActivity::class.java)) }
                        MarketingEventLogger.mAnalytics.viewPay("mine")
                    }
                },
            Observable.merge(
                mBinding.headerView.clickGems.clicks(),
                mBinding.headerView.clickVoucher.clicks()
            )
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Gems and voucher taps are merged before throttling, so they share one 300 ms
                    // window: a voucher tap 100 ms after a gems tap is dropped.
                    launchAfterLogin(scene = "mine") {
                        requireContext().run { startActivity(Intent(this, WalletActivity::class.java)) }
                        MarketingEventLogger.mAnalytics.viewPay("mine")
                    }
                },
            mBinding.headerView.clickCoin.clicks()
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe {
                    launchAfterLogin(scene = "mine") {
                        requireContext().run { startActivity(Intent(this, WalletActivity::class.java)) }
                        MarketingEventLogger.mAnalytics.viewPay("mine")
                    }
                },
            mBinding.headerView.recharge.clicks()
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe {
                    launchAfterLogin(scene = "mine") {
                        // PayActivity.Navigator supplies the intent for startActivity, tagged with
                        // origin "mine".
                        startActivity(
                            PayActivity.Navigator(
                                requireContext(),
                                origin = "mine"
                            )
                        )
                        MarketingEventLogger.mAnalytics.viewPay("mine")
                    }
                },
            mBinding.message.clicks()
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe {
                    launchAfterLogin(scene = "mine") {
                        NotificationActivity.Launcher.start(requireContext(), 2)

                        MarketingEventLogger.mAnalytics.mineNotificationClick()
                    }
                },
            mBinding.activity.clicks()
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe {
                    launchAfterLogin(scene = "mine") {
                        requireContext().run { startActivity(Intent(this, ActivityCenterActivity::class.java)) }
                    }
                },
            mBinding.share.clicks()
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe {
                    launchAfterLogin(scene = "mine") {
                        // The tap only requests share data; the dialog appears later from the
                        // shareInfoSubject subscription once the request reports Success.
                        accountViewModel.getShareInfo()

                        MarketingEventLogger.trackRate("mine")
                    }
                },
            mBinding.helpCenter.clicks()
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Help center and settings are started directly rather than inside
                    // launchAfterLogin.
                    requireContext().run { startActivity(Intent(this, FeedBackActivity::class.java)) }

                    MarketingEventLogger.mAnalytics.helpCenterClick()
                },
            mBinding.setting.clicks()
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe {
                    requireContext().run { startActivity(Intent(this, SettingsActivity::class.java)) }

                    MarketingEventLogger.mAnalytics.settingsClick()
                },
            mBinding.rating.clicks()
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Shown on the child fragment manager under the tag RatingDialog.
                    RatingDialog()
                        .show(childFragmentManager, "RatingDialog")

                    MarketingEventLogger.mAnalytics.mineRatingClick()
                }
        )

        // Each user info emission goes to setUpUser on the main thread, which ignores it unless
        // the user id is positive.
        disposables.add(
            // account header: avatar, nickname and balances
            accountViewModel.userInfoSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe(::setUpUser)
        )

        // Each badge field is optional; a null field leaves that indicator as it is, so one
        // emission can update some badges without touching the others.
        disposables.add(
            mainViewModel.badgeSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    it.helpCenterEvent?.let { event ->
                        mBinding.helpCenterText.visibility =
                            if (event.show) View.VISIBLE else View.GONE
                    }
                    it.signInEvent?.let { event ->
                        rewardsSignedIn = event.show || rewardsSignedIn
                        // For example, a sign-in event with show false hides the dot while
                        // canEarnRewards is true, but shows it while canEarnRewards is still false
                        // because no user info has arrived.
                        mBinding.earnRewardsRedDot.visibility =
                            if (event.show || !canEarnRewards) View.VISIBLE else View.GONE
                    }
                    it.activityEvent?.let { event ->
                        mBinding.activeCenterRedDot.visibility =
                            if (event.show) View.VISIBLE else View.GONE
                    }
                    it.messageEvent?.let { event ->
                        if (event.show) {
                            // Counts above 99 are capped: 150 shows "99+", while 99 shows "99".
                            if (event.count > 99) {
                                mBinding.messageText.text = "99+"
                            } else {
                                mBinding.messageText.text = event.count.toString()
                            }
                            mBinding.messageText.visibility = View.VISIBLE
                        } else {
                            mBinding.messageText.visibility = View.GONE
                        }
                    }
                }
        )

        disposables.add(
            // account recommendBanner
            accountViewModel.actOperationSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe { banner ->
                    val total = banner.total
                    val items = banner.list
                    // The banner is filled only when total is positive and the list has items; any
                    // other case hides both the wrapper and the banner.
                    if (total > 0 && !items.isNullOrEmpty()) {
                        mBinding.recommendBanner.adapter.run {
                            // Both the loading placeholder and the error image are the banner
                            // placeholder drawable.
                            placeholderRes = R.drawable.banner_placeholder
                            errorRes = R.drawable.banner_placeholder
                        }
                        mBinding.recommendBanner.setData(
                            items.map {
                                OperationBannerItem(it)
                            }
                        )
                        // Indicator visibility follows total, not the list size: total 1 hides it,
                        // and total 2 or more shows it.
                        if (total < 2) {
                            mBinding.recommendBanner.indicatorContainer.visibility = View.GONE
                        } else {
                            mBinding.recommendBanner.indicatorContainer.visibility = View.VISIBLE
                        }

                        mBinding.recommendBannerWrap.visibility = View.VISIBLE
                        mBinding.recommendBanner.visibility = View.VISIBLE

                        // One show event per item is logged each time banner data arrives, not
                        // once per swipe.
                        items.forEach {
                            MarketingEventLogger.logBannerShow("19", it.id.toString())
                        }

                        // The first item's exposure timer starts at once with index "0"; the
                        // listener below starts it again for each new indicator position, passing
                        // position plus one, so position 1 is sent as "2".
                        sensorsViewModel.startBannerShowTimer(
                            "2",
                            items[0].id.toString(),
                            "0",
                            true,
                            items[0].eventId,
                            items[0].groupId.toString()
                        )
                        mBinding.recommendBanner.setOnIndicatorPositionChangedListener { position ->
                            items.get(position).let {
                                sensorsViewModel.startBannerShowTimer(
                                    "2",
                                    it.id.toString(),
                                    (position + 1).toString(),
                                    true,
                                    it.eventId,
                                    it.groupId.toString()
                                )
                            }

                        }
                    } else {
                        mBinding.recommendBannerWrap.visibility = View.GONE
                        mBinding.recommendBanner.visibility = View.GONE
                    }
                }
        )

        disposables.add(
            // share info
            accountViewModel.shareInfoSubject
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { shareBonus ->
                    when (val state = shareBonus.state) {
                        is ResourceState.Loading -> {
                            // Loading shows the dialog; Success and Error both dismiss it, and any
                            // other state leaves it as it is.
                            loadingDialog.show()
                        }
                        is ResourceState.Success -> {
                            loadingDialog.dismiss()
                            // With null data, Success only dismisses the loading dialog. Otherwise
                            // the share dialog gets title, content as "des", image and link
                            // through its arguments, and the benefits worker is queued right after
                            // it is shown.
                            shareBonus.data?.run {
                                val shareInfo = this

                                val dialog = ShareDialogFragment()
                                dialog.arguments = bundleOf(
                                    "title" to shareInfo.title,
                                    "des" to shareInfo.content,
                                    "img_url" to shareInfo.img,
                                    "link" to shareInfo.link
                                )
                                dialog.show(childFragmentManager, "ShareDialogFragment")

                                WorkEnqueuer.enqueueFinishBenefitsWorker()
                            }
                        }

                        is ResourceState.Error -> {
                            loadingDialog.dismiss()
                            // The error message and code go through MessageTransformer to produce
                            // the text for the short toast.
                            val message = MessageTransformer.transform(requireContext(), state.message, state.code)
                            ToastsAndDimens.showShortToast(context, message)
                        }

                        else -> {
                        }
                    }
                }
                .subscribe()
        )

        disposables.add(
            accountViewModel.userCenterMenuSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Items whose position is exactly "up" go to the upper list, and every other
                    // value goes to the lower one. Each list is hidden when empty; otherwise its
                    // adapter's data is replaced.
                    val motionMenuLeftTop = mutableListOf<MotionMenu>()
                    val motionMenuRightBottom = mutableListOf<MotionMenu>()
                    it.forEach {
                        if (it.position == "up") {
                            motionMenuLeftTop.add(it)
                        } else {
                            motionMenuRightBottom.add(it)
                        }
                    }
                    // When an emission has no "up" items, the upper list is hidden but its adapter
                    // keeps the items it had before.
                    if (motionMenuLeftTop.isNotEmpty()) {
                        mBinding.motionMenuUp.visibility = View.VISIBLE
                        motionMenuUpAdapter.setNewData(motionMenuLeftTop)
                    } else {
                        mBinding.motionMenuUp.visibility = View.GONE
                    }
                    if (motionMenuRightBottom.isNotEmpty()) {
                        mBinding.motionMenuDown.visibility = View.VISIBLE
                        motionMenuDownAdapter.setNewData(motionMenuRightBottom)
                    } else {
                        mBinding.motionMenuDown.visibility = View.GONE
                    }
                }
        )

    }

    /**
     * Does nothing unless the view model's user id is positive; for other ids the header keeps
     * what onResume set.
     */
    private fun setUpUser(userInfo: UserInfo) {
        if (accountViewModel.getUserId() > 0) {
            // The avatar loads centre-cropped without animation and shows the default user icon
            // while loading and on error.
            ImageLoader.with(this)
                .load(userInfo.avatar)
                .apply(
                    RequestOptions.placeholderOf(R.drawable.ic_user_default)
                        .error(R.drawable.ic_user_default)
                        .centerCrop()
                        .dontAnimate()
                )
                .into(mBinding.headerView.headerAvatar)

            // The nickname shows only for a positive id with userType 2; every other case shows
            // the welcome string.
            mBinding.headerView.headerNick.text = if (userInfo.id > 0 && userInfo.userType == 2) {
                userInfo.nickname
            } else {
                getString(R.string.mine_welcome)
            }
            mBinding.headerView.nGemsValue.text = userInfo.gems.toString()
            mBinding.headerView.nVouchersValue.text = userInfo.voucher.toString()
            mBinding.headerView.nCoinsValue.text = userInfo.coin.toString()
            // The mine_user_id string is used as a format pattern and filled with the numeric id.
            mBinding.headerView.headerId.text =
                String.format(getString(R.string.mine_user_id), userInfo.id)

            canEarnRewards = userInfo.earnRewardsEnabled
            // Red dot is hidden only while rewards are available and no sign-in event arrived
            mBinding.earnRewardsRedDot.visibility =
                if (!canEarnRewards || rewardsSignedIn) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // When rewards can be earned the unsign variant of the icon is used, otherwise the
            // plain one.
            val earnRewardsIcon =
                if (canEarnRewards) R.drawable.ic_mine_earn_rewards_unsign
                else R.drawable.ic_mine_earn_rewards
            mBinding.earnRewardsIcon.setImageResource(earnRewardsIcon)
        }
    }

    /**
     * Binds one server-defined menu entry: its icon, its title and a badge chosen by showType.
     */
    class MotionMenuAdapter :
        BaseQuickAdapter<MotionMenu, BaseViewHolder>(
            R.layout.user_center_motion_menu_item
        ) {
        override fun convert(helper: BaseViewHolder, item: MotionMenu) {
            val ivTopIcon = helper.getView<ImageView>(R.id.motion_menu_icon)
            val tvRedDot = helper.getView<ImageView>(R.id.motion_menu_red_dot)
            val ivMessageTextBg =
                helper.getView<ShapeableImageView>(R.id.motion_menu_message_text_bg)
            ImageLoader.with(ivTopIcon).load(item.icon).into(ivTopIcon)
            // showType 1 shows only the red dot, 2 and 3 show the message text with showValue over
            // its background, and any other value hides all three.
            helper.setText(R.id.motion_menu_title, item.title)
                .setVisible(R.id.motion_menu_message_text, item.showType == 2 || item.showType == 3)
                .setVisible(
                    R.id.motion_menu_message_text_bg,
                    item.showType == 2 || item.showType == 3
                )
                .setVisible(R.id.motion_menu_red_dot, item.showType == 1)
                .setText(R.id.motion_menu_message_text, item.showValue)

            // Color.parseColor throws IllegalArgumentException for a showColor string it cannot
            // parse; for showType values other than 1, 2 and 3 no colour is parsed.
            when (item.showType) {
                1 -> {
                    tvRedDot.setBackgroundColor(Color.parseColor(item.showColor))
                }
                2 -> {
                    ivMessageTextBg.setBackgroundColor(Color.parseColor(item.showColor))
                }
                3 -> {
                    ivMessageTextBg.setBackgroundColor(Color.parseColor(item.showColor))
                }
            }
        }
    }
}
