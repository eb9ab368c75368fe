package app.ui.binding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.opomah.app.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Modifier

/** Each binding binds the layout it is inflated from: every view it looks up is there, with its type. */
@RunWith(ParameterizedRobolectricTestRunner::class)
class BindingLayoutsTest(private val binding: Class<out ViewBinding>, private val layout: Int) {

    @Test
    fun layoutHoldsTheBoundViews() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val root = LayoutInflater.from(context).inflate(layout, FrameLayout(context), false)
        val bound = binding.getMethod("bind", View::class.java).invoke(null, root) as ViewBinding
        assertSame(root, bound.root)
        binding.fields.filter { !Modifier.isStatic(it.modifiers) }.forEach {
            assertNotNull("${binding.simpleName}.${it.name}", it.get(bound))
        }
    }

    companion object {
        @JvmStatic
        @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
        fun bindings(): List<Array<Any>> = listOf(
            arrayOf(AboutBinding::class.java, R.layout.about),
            arrayOf(AccountCenterBinding::class.java, R.layout.account_center),
            arrayOf(AccountSettingsBinding::class.java, R.layout.fragment_account_settings),
            arrayOf(AuthorFollowBinding::class.java, R.layout.author_follow),
            arrayOf(BindEmailBinding2::class.java, R.layout.bind_email2),
            arrayOf(BookCardBinding::class.java, R.layout.item_user_action_dialog_book),
            arrayOf(BookDetailChapterBinding::class.java, R.layout.book_detail_catalog_item),
            arrayOf(BookDetailCommentBinding::class.java, R.layout.detail_add_a_comment),
            arrayOf(BookDetailInfoBinding::class.java, R.layout.book_detail_item_copy_right),
            arrayOf(BookDetailTopBinding::class.java, R.layout.book_detail_item_top_viewpager),
            arrayOf(BookItemBinding4::class.java, R.layout.item_library_recommend),
            arrayOf(BookItemBinding5::class.java, R.layout.item_book_detail_grid),
            arrayOf(BookRankItemBinding::class.java, R.layout.book_rank_item),
            arrayOf(BookReportBinding::class.java, R.layout.book_infringement_report_dialog),
            arrayOf(BookReportDialogBinding::class.java, R.layout.book_report_dialog),
            arrayOf(BuyCoinsDialogBinding::class.java, R.layout.dialog_retain),
            arrayOf(CheckinRulesBinding::class.java, R.layout.checkin_rules),
            arrayOf(CommentReportBinding::class.java, R.layout.comment_report),
            arrayOf(ConfirmDialogBinding::class.java, R.layout.dialog_unbind_confirm),
            arrayOf(ConstraintRootBinding::class.java, R.layout.constraint_root),
            arrayOf(DailyRecyclerBinding::class.java, R.layout.item_mission_daily_group_layout),
            arrayOf(DescViewAllDialogBinding::class.java, R.layout.desc_view_all_dialog),
            arrayOf(DetailCommentBinding::class.java, R.layout.book_detail_item_comment_title),
            arrayOf(DialogActionBinding::class.java, R.layout.dialog_user_action_type5),
            arrayOf(DialogBinding::class.java, R.layout.dialog_common_two_layout),
            arrayOf(DialogConfirmBinding::class.java, R.layout.dialog_confirm),
            arrayOf(DialogLibraryBinding::class.java, R.layout.dialog_library_delete),
            arrayOf(DialogListBinding::class.java, R.layout.dialog_list),
            arrayOf(DialogMoveToFolderBinding::class.java, R.layout.dialog_move_to_folder),
            arrayOf(DialogRechargeBinding::class.java, R.layout.dialog_recharge_success),
            arrayOf(DualTextBinding::class.java, R.layout.book_detail_item_top_content_tips),
            arrayOf(EndBookBinding::class.java, R.layout.end_book_gift_vote_layout),
            arrayOf(EndCouponBinding::class.java, R.layout.end_book_coupon),
            arrayOf(ErrorBinding::class.java, R.layout.error),
            arrayOf(EventItemBinding::class.java, R.layout.event_item),
            arrayOf(ExitDialogBinding::class.java, R.layout.dialog_exit),
            arrayOf(FanItemBinding::class.java, R.layout.item_fan_ranks),
            arrayOf(FeedbackActivityBinding::class.java, R.layout.feedback_activity),
            arrayOf(FeedbackBinding::class.java, R.layout.feedback),
            arrayOf(FilterSearchItemBinding::class.java, R.layout.item_filter_search_display),
            arrayOf(FingerprintTipsBinding::class.java, R.layout.fingerprint_tips),
            arrayOf(GiftDialogBinding::class.java, R.layout.dialog_gift_pack_vote),
            arrayOf(GpSkuTipBinding::class.java, R.layout.item_google_play_tips),
            arrayOf(HintBinding::class.java, R.layout.book_detail_item_comment_entrance),
            arrayOf(HistoryItemBinding::class.java, R.layout.item_history_search),
            arrayOf(HomeTrendingItemBookBinding::class.java, R.layout.home_trending_item_book),
            arrayOf(HotItemBinding::class.java, R.layout.item_hot_search),
            arrayOf(ItemBookDetailBinding::class.java, R.layout.item_book_detail_title),
            arrayOf(ItemCoverBinding::class.java, R.layout.layout_end_adapter),
            arrayOf(ItemFilterSearchBinding::class.java, R.layout.item_filter_search),
            arrayOf(ItemGenreBinding::class.java, R.layout.item_genre),
            arrayOf(ItemGenreTopBinding::class.java, R.layout.item_genre_top),
            arrayOf(ItemMessageBinding::class.java, R.layout.notification_list_item),
            arrayOf(ItemProductSkuBinding::class.java, R.layout.item_google_play_sku_dialog),
            arrayOf(ItemRankingBinding::class.java, R.layout.item_ranking_book),
            arrayOf(ItemTitleBinding::class.java, R.layout.item_genre_title),
            arrayOf(LanguageSelectBinding::class.java, R.layout.dialog_language_select),
            arrayOf(LanguageSelectItemBinding::class.java, R.layout.dia_language_selected_item),
            arrayOf(LeaveDialogBinding::class.java, R.layout.leave_dialog),
            arrayOf(LibraryFilterBinding::class.java, R.layout.lib_more_layout),
            arrayOf(LibraryFilterDialogBinding::class.java, R.layout.dialog_library_filter),
            arrayOf(LibrarySortDialogBinding::class.java, R.layout.dialog_library_sort),
            arrayOf(LinearRootBinding::class.java, R.layout.item_mission_to_active_center_layout),
            arrayOf(LoginBinding::class.java, R.layout.login_frag),
            arrayOf(MainHomeBinding::class.java, R.layout.main_home),
            arrayOf(MessageCenterBinding::class.java, R.layout.message_center),
            arrayOf(MessageHeaderBinding::class.java, R.layout.notification_top_item),
            arrayOf(MissionDailyBinding::class.java, R.layout.item_mission_daily_layout),
            arrayOf(MissionPointStoreBinding::class.java, R.layout.item_mission_point_layout),
            arrayOf(NickNameBinding::class.java, R.layout.nick_name),
            arrayOf(NoticeDialogBinding::class.java, R.layout.notice_dialog),
            arrayOf(NotifierViewBinding::class.java, R.layout.notifier_view_layout),
            arrayOf(PaymentBannerBinding2::class.java, R.layout.item_reader_pay_header_new),
            arrayOf(PhotoViewBinding::class.java, R.layout.photo_view),
            arrayOf(PopupCoverBinding::class.java, R.layout.dialog_popup_act),
            arrayOf(PrivacyAgreementBinding::class.java, R.layout.dialog_privacy_agreement),
            arrayOf(PrizeItemBinding::class.java, R.layout.dialog_checkin_prize_item),
            arrayOf(ProfileEditBinding::class.java, R.layout.profile_edit),
            arrayOf(RankingItemBinding::class.java, R.layout.item_channel_free_book),
            arrayOf(RankingItemBinding2::class.java, R.layout.ranking_item2),
            arrayOf(RankingItemTitleBinding::class.java, R.layout.item_ranking_title),
            arrayOf(RankingSelectBinding::class.java, R.layout.item_book_ranking_title),
            arrayOf(RatingDialogBinding::class.java, R.layout.dialog_rating),
            arrayOf(ReaderGuideBinding::class.java, R.layout.reader_guide),
            arrayOf(ReaderSettingsBinding::class.java, R.layout.reader_more_view),
            arrayOf(RecommendBooksBinding::class.java, R.layout.dialog_user_action_type6),
            arrayOf(RecyclerViewBinding::class.java, R.layout.item_payment_sku_group_layout),
            arrayOf(ReportBinding::class.java, R.layout.report),
            arrayOf(ReportErrorBinding::class.java, R.layout.dialog_web_report_error),
            arrayOf(ReportIssueBinding::class.java, R.layout.report_issue),
            arrayOf(RewardDialogBinding::class.java, R.layout.gift_reward_layout),
            arrayOf(RuleDialogBinding::class.java, R.layout.rule_dialog),
            arrayOf(SearchBooksBinding::class.java, R.layout.activity_search),
            arrayOf(SearchFooterItemBinding::class.java, R.layout.search_footer_item),
            arrayOf(SearchItemBinding::class.java, R.layout.search_item),
            arrayOf(SetPasswordBinding::class.java, R.layout.set_password),
            arrayOf(SettingsPageBinding::class.java, R.layout.settings_frag),
            arrayOf(ShareDialogBinding::class.java, R.layout.dialog_share_layout),
            arrayOf(SimpleTextBinding::class.java, R.layout.simple_text),
            arrayOf(SingleTextBinding2::class.java, R.layout.reader_payment_item_channel_title),
            arrayOf(SkuItemBinding::class.java, R.layout.item_google_play_sku),
            arrayOf(SplashActiveBinding::class.java, R.layout.splash_frag),
            arrayOf(StartPurchaseBinding::class.java, R.layout.item_fuel_bag_sku),
            arrayOf(StoreBookItemBinding2::class.java, R.layout.store_item_book_list),
            arrayOf(StoreBookItemBinding3::class.java, R.layout.store_item_book_list_lite),
            arrayOf(StoreBookItemBinding4::class.java, R.layout.store_item_book_list_small),
            arrayOf(StoreBookTopicItemBinding::class.java, R.layout.home_store_type_topic_streamer_new),
            arrayOf(StoreItemBookBinding::class.java, R.layout.store_item_book_grid),
            arrayOf(StoreItemTitleBinding::class.java, R.layout.item_home_recommend_title_like),
            arrayOf(TagBinding::class.java, R.layout.item_book_detail_tag),
            arrayOf(TextViewBinding::class.java, R.layout.end_book_title_layout),
            arrayOf(TipsBinding::class.java, R.layout.dialog_vip_daily_rewards_successful),
            arrayOf(TopFansBinding::class.java, R.layout.item_top_fans_top_layout),
            arrayOf(UpDescBinding::class.java, R.layout.up_desc),
            arrayOf(UserActionCoverBinding::class.java, R.layout.dialog_user_action_type3),
            arrayOf(UserActionDialogBinding::class.java, R.layout.dialog_user_action_type1),
            arrayOf(UserActionItemBinding::class.java, R.layout.dialog_user_action_type2),
            arrayOf(ViewAllBinding::class.java, R.layout.view_all),
            arrayOf(VoteTicketBinding::class.java, R.layout.book_detail_item_vote_ticket),
            arrayOf(WalletBalanceBinding::class.java, R.layout.wallet_balance),
            arrayOf(WalletTopUpBinding::class.java, R.layout.fragment_wallet_layout),
            arrayOf(WebMenuBinding::class.java, R.layout.external_web_menu_dialog),
            arrayOf(binding.ItemReportBinding::class.java, R.layout.item_report),
            arrayOf(bindings.ChannelItemBinding::class.java, R.layout.payment_item_channel_dialog)
        )
    }
}
