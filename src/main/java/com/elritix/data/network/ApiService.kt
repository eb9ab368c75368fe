/*
 * Declares the Retrofit contract that the app uses to reach its backend for accounts, books,
 * chapters, bookshelf and history sync, messages, rewards and payments. Retrofit generates the
 * implementation, and each method becomes one HTTP request built from its annotations.
 * reportAdConvert returns a Completable and every other method returns a Single, so no request is
 * sent until the result is subscribed, and each new subscription sends a new request. Relative
 * paths resolve against the configured base URL, while paths that start with a slash resolve
 * against the host root. Nothing here holds state, so calls may be made in any order.
 */
package com.elritix.data.network

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

import com.elritix.common.network.model.MessageModel
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.ActAllListModel
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.ActOperationModel
import com.elritix.data.network.model.ActQuickMapModel
import com.elritix.data.network.model.AdsConfigModel
import com.elritix.data.network.model.AppVersionNewModel
import com.elritix.data.network.model.AuthModel
import com.elritix.data.network.model.AuthUuidModel
import com.elritix.data.network.model.BalanceModel
import com.elritix.data.network.model.BaseDataModel
import com.elritix.data.network.model.BatchSubscribeDetailModel
import com.elritix.data.network.model.BatchSubscribeInfoModel
import com.elritix.data.network.model.BenefitsModel
import com.elritix.data.network.model.BindAccountModel
import com.elritix.data.network.model.BindDeviceModel
import com.elritix.data.network.model.BookFreeInfoModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.BookRewardModel
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.model.ChapterDetailNewModel
import com.elritix.data.network.model.ChapterDownloadListModel
import com.elritix.data.network.model.CheckNewBookModel
import com.elritix.data.network.model.ComplaintChapterModel
import com.elritix.data.network.model.CostBookModel
import com.elritix.data.network.model.CostDetailModel
import com.elritix.data.network.model.DLMessageDataModel
import com.elritix.data.network.model.DailyRewardsModel
import com.elritix.data.network.model.DedicatedCouponInfoModel
import com.elritix.data.network.model.DialogRecommendModel
import com.elritix.data.network.model.DiscoverChannelListModel
import com.elritix.data.network.model.EndPageBookModel
import com.elritix.data.network.model.FanRanksListModel
import com.elritix.data.network.model.FeedDetailModel
import com.elritix.data.network.model.GiftPackItemModel
import com.elritix.data.network.model.LastPageBookInfoModel
import com.elritix.data.network.model.MonTicketModel
import com.elritix.data.network.model.MotionMenuModel
import com.elritix.data.network.model.NewGenreListModel
import com.elritix.data.network.model.PaymentChannelsPayListModel
import com.elritix.data.network.model.PaymentOrderModel
import com.elritix.data.network.model.PopupActListModel
import com.elritix.data.network.model.PremiumModel
import com.elritix.data.network.model.PurchaseDetailModel
import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.data.network.model.PurchaseWithBannerModel
import com.elritix.data.network.model.RankingBookListModel
import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.ReadLogItemModel
import com.elritix.data.network.model.ReadLogModel
import com.elritix.data.network.model.ReadingReportModel
import com.elritix.data.network.model.RecentCollectModel
import com.elritix.data.network.model.RechargeSuccessModel
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.ReserveChapterModel
import com.elritix.data.network.model.RetainPaymentModel
import com.elritix.data.network.model.RewardTopThreeModel
import com.elritix.data.network.model.ScoreModel
import com.elritix.data.network.model.ShareInfoModel
import com.elritix.data.network.model.ShieldListModel
import com.elritix.data.network.model.SimpleBookCatalogModel
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.SubRecommendModel
import com.elritix.data.network.model.TortBookInfoModel
import com.elritix.data.network.model.UpdateBookListModel
import com.elritix.data.network.model.UploadAvatarModel
import com.elritix.data.network.model.UserBadgeModel
import com.elritix.data.network.model.UserFeedModel
import com.elritix.data.network.model.UserModel
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.data.network.model.VipDailyRewardsModel
import com.elritix.data.network.model.WelfareSignModel
import com.elritix.data.network.request.BookBatchModel
import com.elritix.data.network.request.ChapterBatchModel
import com.elritix.data.network.request.DLBatchMessageModel
import com.elritix.data.network.request.HistoryCloudDelete
import com.elritix.data.network.request.HistoryCloudSave
import com.elritix.data.network.request.SnsModel
import com.elritix.data.network.request.WelfareReceiveModel

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * Retrofit creates the implementation from this interface. A non-2xx response reaches the
 * subscriber as an error rather than as a model, and the same happens when the body cannot be
 * converted to the declared type.
 */
interface ApiService {

    /**
     * The AuthUuidModel body is serialized by the configured converter. The returned AuthModel is
     * the only result the caller gets, so it must keep whatever it needs from it.
     */
    @POST("v1/user.auto_register")
    fun loginWithUuid(@Body deviceInfo: AuthUuidModel): Single<AuthModel>

    /**
     * The named parts go through the converter, and this includes the Int and String ones. pic has
     * no name because each MultipartBody.Part carries its own Content-Disposition. An empty list
     * adds no file parts and still sends the text parts.
     */
    @Multipart
    @POST("v1/feedback.add")
    fun postFeed(
        @Part("feed_content") feedContent: RequestBody,
        @Part("parent_id") parentId: Int,
        @Part("feed_class") feedClass: Int,
        @Part("system") system: String,
        @Part pic: List<MultipartBody.Part>
    ): Single<MessageModel>

    /**
     * The whole map becomes the JSON-style body through the converter. The keys are chosen
     * entirely by callers, because no field names are fixed here.
     */
    @POST("v1/feedback.add_chapter_error")
    fun postFields(@Body fields: Map<String, String>): Single<MessageModel>

    /**
     * sendType is passed through unchanged. It is shared with verifyNoLoginCode,
     * changePasswordRequest and setEmailCode, which take the same field.
     */
    @POST("v1/user.send_email")
    @FormUrlEncoded
    fun sendNoLoginCode(@Field("email") email: String, @Field("send_type") sendType: String): Single<MessageModel>

    /**
     * The form body is URL-encoded by Retrofit, so callers pass the raw language value.
     */
    @POST("v1/user.setUserLang")
    @FormUrlEncoded
    fun setUserLang(@Field("lang") lang: String): Single<MessageModel>

    /**
     * The result is wrapped in PaginationModel, unlike the plain lists that other paged calls here
     * return.
     */
    @GET("v1/book/userFreeChapters")
    fun getReserveChapter(@Query("book_id") bookId: Int): Single<PaginationModel<ReserveChapterModel>>

    /**
     * This changes follow state through a GET, with the new state given as the status query value.
     */
    @GET("v1/user.follow_author")
    fun followAuthor(
        @Query("author_user_id") authorUserId: Int,
        @Query("status") status: Int
    ): Single<MessageModel>

    @GET("v1/notification.usercenterV3")
    fun getUserBadgeV3(): Single<UserBadgeModel>

    /**
     * offset is the only paging input. The response is a bare list with no cursor, so the caller
     * must advance offset itself.
     */
    @GET("v1/user.batch_detail")
    fun getBatchSubscribeDetail(
        @Query("book_id") bookId: Int,
        @Query("parent_id") parentId: Int,
        @Query("offset") offset: Int
    ): Single<List<BatchSubscribeDetailModel>>

    /**
     * Only the file part is sent raw. pageUrl, being a String, goes through the converter like the
     * named parts in postFeed.
     */
    @Multipart
    @POST("v1/report.error_submit")
    fun uploadReport(
        @Part("content") content: RequestBody,
        @Part("page_url") title: String,
        @Part screenshot: MultipartBody.Part?
    ): Single<MessageModel>

    /**
     * Claims a prize by its event id and prize id, which are sent as query values on a GET.
     */
    @GET("v1/event.getBookLastPageGetPremiumPrize")
    fun getDedicatedCouponPrize(
        @Query("event_id") eventId: Int,
        @Query("prize_id") prizeId: Int
    ): Single<MessageModel>

    /**
     * Looks up the last-page premium activity for one book.
     */
    @GET("v1/event.bookLastPageGetPremiumActivity")
    fun getBookLastPageGetPremiumActivity(@Query("book_id") bookId: Int): Single<DedicatedCouponInfoModel>

    /**
     * This call takes the same body type as getBatchSubscribeInfo, so one ChapterBatchModel can be
     * used for both the tip request and the subscription. The Any result leaves the response
     * untyped.
     */
    @POST("v1/chapter.batch2")
    fun subscribeChapters(@Body batchBody: ChapterBatchModel): Single<Any>

    @POST("v1/chapter.batch_tips")
    fun getBatchSubscribeInfo(@Body batchBody: ChapterBatchModel): Single<BatchSubscribeInfoModel>

    /**
     * When batch or firstChapterId is null, Retrofit leaves that field out of the form. For
     * example, batch = null and firstChapterId = 5 send book_id, chapter_num and
     * begin_chapter_id=5 with no batch key.
     */
    @POST("v1/chapter.batch3")
    @FormUrlEncoded
    fun batchSubscribeChapter3(
        @Field("book_id")
        bookId: Int,
        @Field("chapter_num")
        number: Int,
        @Field("batch")
        batch: Int?,
        @Field("begin_chapter_id")
        firstChapterId: Int?
    ): Single<Any>

    @GET("v1/book.getBookInfoByBookLastPage")
    fun getBookLastPageInfo(@Query("book_id") bookId: Int): Single<BaseDataModel<LastPageBookInfoModel>>

    @GET("v1/user.getUserPrizeListByPack")
    fun getGiftPackList(): Single<List<GiftPackItemModel>>

    /**
     * The leading slash makes the path resolve from the host root. With a base URL whose path is
     * /api/, the request goes to /v1/reward.reward_rank and the /api part is dropped.
     */
    @GET("/v1/reward.reward_rank")
    fun rewardTopThree(@Query("book_id") bookId: Int): Single<RewardTopThreeModel>

    /**
     * A null beginChapterId leaves begin_chapter_id out of the form, which asks for the list
     * without a starting chapter.
     */
    @POST("v1/chapter.download_batch_list")
    @FormUrlEncoded
    fun getListChapterDownload(
        @Field("book_id")
        bookId: Int,
        @Field("begin_chapter_id")
        beginChapterId: Int?
    ): Single<ChapterDownloadListModel>

    /**
     * A null limit is left out of the query, so the server applies its own default.
     */
    @GET("v1/book.hot_list")
    fun getBookHotList(
        @Query("book_id") bookId: Int,
        @Query("limit") limit: Int?,
    ): Single<RecommendModel>

    /**
     * This is a GET that records a check-in. Both flags are sent as integers.
     */
    @GET("v1/sign.continued2")
    fun checkIn(
        @Query("section")
        section: Int,
        @Query("ads")
        ads: Int
    ): Single<DialogRecommendModel>

    @GET("v1/version.update_tips")
    fun checkUpdateNew(): Single<AppVersionNewModel>

    @GET("v1/ads.config")
    fun getAdsConfig(): Single<AdsConfigModel>

    @GET("v1/feedback.detail")
    fun getFeedDetailList(@Query("feed_id") feedId: Int): Single<List<FeedDetailModel>>

    /**
     * Every map entry becomes a query parameter. A null key or value throws when the request is
     * built, and an empty map adds nothing.
     */
    @GET("v1/charge.info_by_product_id")
    fun getProductInfo(@QueryMap data: Map<String, String>): Single<PurchaseProductModel>

    @GET("v1/charge.toStayPopup")
    fun getPaymentRetain(): Single<RetainPaymentModel>

    /**
     * Takes its query the same way as getProductInfo, so the caller decides every parameter.
     */
    @GET("v1/charge.channel_pay_list")
    fun getPaymentChannel(@QueryMap data: Map<String, String>): Single<PaymentChannelsPayListModel>

    /**
     * Despite its name, this calls share.info and returns ShareInfoModel for the given share_type
     * and target_id.
     */
    @GET("v1/share.info")
    fun getRanking(
        @Query("share_type") type: Int,
        @Query("target_id") targetId: Int
    ): Single<ShareInfoModel>

    /**
     * bookId is substituted into the path segment. A null spreadShield omits spread_shield, and
     * otherwise the query gets "true" or "false".
     */
    @GET("v1/book/{book_id}/simple_chapters")
    fun getCatalog(
        @Path("book_id") bookId: Int,
        @Query("sort") sort: Int,
        @Query("spread_shield") spreadShield: Boolean?
    ): Single<SimpleBookCatalogModel>

    @GET("v1/user.surplus")
    fun fetchBalance(): Single<BalanceModel>

    /**
     * next_id is a String cursor and limit is taken from size. The caller passes the cursor from
     * the previous ActAllListModel to continue.
     */
    @GET("v1/charge.task_list")
    fun requestActOperationAll(
        @Query("next_id")
        nextId: String,
        @Query("limit")
        size: Int
    ): Single<ActAllListModel>

    @GET("v1/myvip.detail")
    fun getUserVipDetail(): Single<UserVipOwnerModel>

    @GET("v1/bookRank.list")
    fun listRankingTab(@Query("section") section: Int): Single<RankingTabListModel>

    /**
     * offset, limit and type are all required. type selects which message list is returned.
     */
    @GET("v1/siteMessage.getList")
    fun getDLMessageList(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("type") type: Int
    ): Single<DLMessageDataModel>

    /**
     * Marks only the ids in the body as read. batchDeleteDLMessages uses the same body type.
     */
    @POST("v1/siteMessage.batchRead")
    fun batchReadDLMessages(@Body ids: DLBatchMessageModel): Single<MessageModel>

    /**
     * This POST has no body, because type goes in the query string. Retrofit sends an empty body
     * in this case.
     */
    @POST("v1/siteMessage.allRead")
    fun allReadDLMessages(@Query("type") type: Int): Single<MessageModel>

    @POST("v1/siteMessage.batchDelete")
    fun batchDeleteDLMessages(@Body ids: DLBatchMessageModel): Single<MessageModel>

    @GET("v1/sign.continued_list")
    fun listSign(): Single<WelfareSignModel>

    /**
     * Takes the same four query values as getBooksByFilter but returns UpdateBookListModel instead
     * of a bare list.
     */
    @GET("v1/index.updateBookList")
    fun getFilteredPage(
        @Query("section") section: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("channel_id") channelId: String,
    ): Single<UpdateBookListModel>

    @GET("v1/index.channelList")
    fun getChannelList(@Query("section") section: Int): Single<DiscoverChannelListModel>

    @GET("v1/index.guessyoulike")
    fun getBooksByFilter(
        @Query("section") section: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("channel_id") channelId: String
    ): Single<List<BookModel>>

    @GET("v1/book.show")
    fun getBook(@Query("book_id") bookId: Int): Single<BookModel>

    /**
     * The ids go in a BookBatchModel body, which avoids putting long id lists in the URL. The
     * result is a flat list of books.
     */
    @POST("v1/book.batch")
    fun getBookBatch(@Body data: BookBatchModel): Single<List<BookModel>>

    /**
     * The reward is sent as form fields book_id and prize_id, and the response is left untyped as
     * Any.
     */
    @POST("v1/book.reward2")
    @FormUrlEncoded
    fun sendBookReward(
        @Field("book_id") bookId: Int,
        @Field("prize_id") prizeId: Int
    ): Single<Any>

    @GET("v1/month_ticket.user_balance")
    fun getUserTicketBalance(): Single<MonTicketModel>

    /**
     * spread_shield works as in getCatalog: it is left out when null.
     */
    @GET("v1/chapter.ordered")
    fun getSubscriptionChapterIds(
        @Query("book_id") bookId: Int,
        @Query("spread_shield") spreadShield: Boolean?
    ): Single<BookSubscriptionModel>

    /**
     * Both ids fill path segments, so neither can be null. The two flags are sent as integer query
     * values.
     */
    @GET("v1/chapter2/{book_id}/{chapter_id}")
    fun getChapterInfo(
        @Path("book_id") bookId: Int,
        @Path("chapter_id") chapterId: Int,
        @Query("auto_subscribe") batchSubscribe: Int,
        @Query("is_preview_content") isPreviewContent: Int
    ): Single<ChapterDetailNewModel>

    @GET("v1/recommend.index2")
    fun getIndexRecommendNewUser(
        @Query("section") section: Int,
        @Query("new_user") isNewUser: Int
    ): Single<List<StoreRecommendModel>>

    @GET("v1/recommend.tag_group_list")
    fun getNewGenre(@Query("section") section: Int): Single<NewGenreListModel>

    /**
     * The leading slash resolves this path from the host root. next_id here is an Int cursor, not
     * a String as in requestActOperationAll.
     */
    @GET("/v1/recommend.discoun_book")
    fun getBookCount(
        @Query("next_id") pageToken: Int,
        @Query("limit") pageSize: Int,
        @Query("id") id: Int
    ): Single<StoreRecommendModel>

    @GET("/v1/item_recommend.index")
    fun getCategoryBooks(
        @Query("id") id: Int,
        @Query("section") section: Int
    ): Single<SubRecommendModel>

    @GET("v1/channel.index")
    fun getChannelBooks(
        @Query("channel_id") channelId: String,
        @Query("section") section: Int
    ): Single<SubRecommendModel>

    /**
     * A null limit leaves num out of the query.
     */
    @GET("v1/recommend.get")
    fun getRecommendHistories(
        @Query("app_page") appPage: String,
        @Query("section") section: Int,
        @Query("num") limit: Int?,
    ): Single<RecommendModel>

    @GET("v1/recommend.get_more")
    fun getBooksByTag(
        @Query("tj_id") tjId: String,
        @Query("section") section: Int
    ): Single<StoreRecommendModel>

    /**
     * pageNum is sent as offset. When limit or chapter_limit is null, that parameter is omitted.
     */
    @GET("v1/recommend.get_with_content")
    fun getBookInfo(
        @Query("app_page") appPage: String,
        @Query("book_id") bookId: Int,
        @Query("offset") pageNum: Int,
        @Query("limit") pageSize: Int?,
        @Query("chapter_limit") chapterLimit: Int?,
    ): Single<EndPageBookModel>

    /**
     * A null rankTypeId omits rank_type_id. Paging here uses page, not offset.
     */
    @GET("v1/bookRank.book_list")
    fun getRankBooks(
        @Query("rank_type_id") rankTypeId: Int?,
        @Query("rank_id") rankId: String,
        @Query("section") section: Int,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Single<RankingBookListModel>

    /**
     * The SNS login data travels as query parameters built from the map. Null entries throw before
     * the request is sent.
     */
    @GET("v1/user.sns")
    fun loginWithSns(@QueryMap bindData: Map<String, String>): Single<AuthModel>

    @GET("/v1/user.snsdetail")
    fun getBindAccount(): Single<BindAccountModel>

    @GET("/v1/system.warn")
    fun systemWarn(): Single<ActOperationModel>

    @GET("v1/user.info")
    fun getUserInfo(): Single<UserModel>

    @GET("v1/report.adid")
    fun reportAdid(@Query("adid") adid: String): Single<MessageModel>

    /**
     * A Completable ignores the response body. It completes on any 2xx status and errors
     * otherwise.
     */
    @POST("/v1/report.ad_convert")
    fun reportAdConvert(@Body data: Map<String, String>): Completable

    /**
     * The nickname is sent as the form field nickname, and the response is untyped.
     */
    @POST("v1/user.nick")
    @FormUrlEncoded
    fun updateNick(@Field("nickname") userName: String): Single<Any>

    @GET("v1/popup.list")
    fun getPopupList(): Single<PopupActListModel>

    @GET("v1/popup.adsense")
    fun requestActOperation(
        @Query("pop_position") pos: Int
    ): Single<ActOperationListModel>

    @POST("v1/welfare.receive")
    fun requestBenefits(@Body data: WelfareReceiveModel): Single<MessageModel>

    @POST("v1/welfare.receive_reuse")
    fun requestReuseBenefits(@Body data: WelfareReceiveModel): Single<MessageModel>

    /**
     * With encoded = true, Retrofit treats section as already percent-encoded, so "a%2Cb" is sent
     * as is and does not become "a%252Cb". The raw ResponseBody must be read and closed by the
     * caller.
     */
    @GET("v1/bookshelf.pull")
    fun getBookCase(
        @Query("mode") mode: Int,
        @Query("section", encoded = true) section: String
    ): Single<ResponseBody>

    /**
     * This hits the same endpoint as syncBookshelf. Here the caller builds the RequestBody and its
     * content type, and gets the unconverted response back.
     */
    @POST("v1/bookshelf.sync")
    fun setBookCase(@Body body: RequestBody): Single<ResponseBody>

    /**
     * Posts an SnsModel to user.snscancel from the host root, because the path has a leading
     * slash.
     */
    @POST("/v1/user.snscancel")
    fun submitSns(@Body data: SnsModel): Single<Any>

    /**
     * The value named pageNum is sent as offset. The same mapping applies to the other cost,
     * premium and purchase listings below.
     */
    @GET("v1/feedback.my_feedback_list")
    fun getUserFeedList(
        @Query("offset") pageNum: Int,
        @Query("limit") pageSize: Int
    ): Single<List<UserFeedModel>>

    @GET("v1/welfare.daily_new_reuse")
    fun listBenefitsNewReuse(): Single<BenefitsModel>

    /**
     * Lists the cost entries for one book, paged with offset and limit like listCostBooks.
     */
    @GET("v1/user.cost_detail")
    fun listCostBookDetail(
        @Query("book_id") bookId: Int,
        @Query("offset") pageNum: Int,
        @Query("limit") pageSize: Int
    ): Single<List<CostDetailModel>>

    @GET("v1/user.premium")
    fun listPremiumLog(
        @Query("offset") pageNum: Int,
        @Query("limit") pageSize: Int
    ): Single<List<PremiumModel>>

    @GET("v1/user.cost_list")
    fun listCostBooks(
        @Query("offset") pageNum: Int,
        @Query("limit") pageSize: Int
    ): Single<List<CostBookModel>>

    @GET("v1/user.charge")
    fun listPurchaseDetail(
        @Query("offset") pageNum: Int,
        @Query("limit") pageSize: Int
    ): Single<List<PurchaseDetailModel>>

    @GET("v1/user.syncCostData")
    fun syncCostData(): Single<MessageModel>

    @GET("v1/index.quickentry")
    fun getQuickEntry(): Single<ActQuickMapModel>

    /**
     * The Float values go through toString. At 10^7 and above this gives scientific notation, so
     * 12345678f is sent as "1.2345678E7". A Float holds integers exactly only up to 16777216.
     */
    @GET("v1/bookshelf.save")
    fun uploadBookShelf(
        @Query("tid") id: Int,
        @Query("status") status: Int,
        @Query("top") top: Int,
        @Query("order") orderTime: Float,
        @Query("order_file") orderTimeFile: Float,
        @Query("parent_tid") parentId: String
    ): Single<MessageModel>

    /**
     * next_offset is an opaque String cursor. section is pre-encoded, as in getBookCase.
     */
    @GET("v1/readlog.pull")
    fun pullCloudHistory(
        @Query("next_offset") pageToken: String,
        @Query("limit") pageSize: Int,
        @Query("section", encoded = true) section: String
    ): Single<PaginationModel<ReadLogItemModel>>

    @GET("v1/readlog.get")
    fun getReadLog(@Query("book_id") bookId: Int): Single<ReadLogModel>

    /**
     * Deletes history entries with a HistoryCloudDelete body, and saveCloudHistory uploads a
     * HistoryCloudSave body. Both endpoints return only a message.
     */
    @POST("v1/readlog.delete")
    fun deleteCloudHistory(@Body body: HistoryCloudDelete): Single<MessageModel>

    @POST("v1/readlog.batchsave")
    fun saveCloudHistory(@Body body: HistoryCloudSave): Single<MessageModel>

    /**
     * The path resolves from the host root. The response is decoded straight into a map from
     * String keys to Int counts.
     */
    @GET("/v1/comment.whatParagraph")
    fun getParagraphComments(
        @Query("comment_target") commentTarget: Int,
        @Query("chapter_id") chapterId: Int
    ): Single<Map<String, Int>>

    /**
     * The three scores are sent as integer form fields.
     */
    @POST("v1/score.post")
    @FormUrlEncoded
    fun postBookScore(
        @Field("score_target") scoreTarget: Int,
        @Field("translation_quality") translationQuality: Int,
        @Field("story_development") storyDevelopment: Int
    ): Single<MessageModel>

    @GET("v1/report.tortBookUrl")
    fun getReportInfo(@Query("book_id") bookId: Int): Single<List<TortBookInfoModel>>

    /**
     * Huawei and Google order checks take the same kind of Map body and return the same
     * RechargeSuccessModel.
     */
    @POST("v1/charge.huawei")
    fun validateHuaweiOrder(@Body data: Map<String, String>): Single<RechargeSuccessModel>

    @POST("v1/charge.google")
    fun validateGoogleOrder(@Body data: Map<String, String>): Single<RechargeSuccessModel>

    /**
     * Registers the push id as a query value and discards the typed response.
     */
    @GET("v1/firebase.upload_id")
    fun registerPushToken(@Query("push_id") pushId: String): Single<Any>

    /**
     * The reading time is sent under the field name during, and a ReadingReportModel comes back.
     */
    @POST("v1/report.reading")
    @FormUrlEncoded
    fun submitReadingTime(@Field("during") time: Int): Single<ReadingReportModel>

    @GET("v1/book.similar_hot_unread")
    fun getSimilarHotUnreadBook(
        @Query("book_id") bookId: Int,
        @Query("limit") limit: Int
    ): Single<RecentCollectModel>

    /**
     * type is a free String, sent with the book and chapter ids to report content.
     */
    @POST("v1/report.book_content")
    @FormUrlEncoded
    fun reportBook(
        @Field("book_id") bookId: Int,
        @Field("chapter_id") chapterId: Int,
        @Field("type") type: String
    ): Single<MessageModel>

    @GET("v1/book.extention")
    fun isNewBook2(@Query("book_id") bookId: Int): Single<CheckNewBookModel>

    /**
     * The field key contains hyphens, and form encoding sends it as the literal new-device-uuid.
     */
    @POST("/v1/user.bind_device_number")
    @FormUrlEncoded
    fun bindPhoneNumber(@Field("new-device-uuid") uuid: String): Single<BindDeviceModel>

    /**
     * All four values are non-null Strings, so each is always present in the query.
     */
    @GET("v1/report.app_id")
    fun bindAppId(
        @Query("gaid") gaid: String,
        @Query("oaid") oaid: String,
        @Query("distinct_id") appId: String,
        @Query("from_channel") fromChannel: String
    ): Single<MessageModel>

    /**
     * Logs in with an email code and returns AuthModel, unlike verifyNoLoginCode, which returns
     * only a message.
     */
    @POST("v1/user.emailCodeLogin")
    @FormUrlEncoded
    fun verifyEmailCode(
        @Field("email") email: String,
        @Field("email_code") code: String
    ): Single<AuthModel>

    @POST("v1/user.check_emailcode")
    @FormUrlEncoded
    fun verifyNoLoginCode(
        @Field("email") email: String,
        @Field("send_type") sendType: String,
        @Field("email_code") code: String
    ): Single<MessageModel>

    /**
     * This returns AuthModel, so a successful password change also yields fresh auth data for the
     * caller to store.
     */
    @POST("v1/user.email_set_pass")
    @FormUrlEncoded
    fun changePasswordRequest(
        @Field("email") email: String,
        @Field("email_code") emailCode: String,
        @Field("password") newPass: String,
        @Field("send_type") sendType: String
    ): Single<AuthModel>

    /**
     * A GET with QueryMap carries the binding data in the URL, as in loginWithSns.
     */
    @GET("v1/user.bindsns")
    fun authorizeSns(@QueryMap data: Map<String, String>): Single<Any>

    /**
     * Same endpoint as setEmailCode, minus send_type. The server tells the two steps apart by
     * whether send_type is present.
     */
    @POST("v1/user.set_email")
    @FormUrlEncoded
    fun verifyChangeEmailCode(
        @Field("user_email") email: String,
        @Field("email_code") code: String
    ): Single<MessageModel>

    @POST("v1/user.set_email")
    @FormUrlEncoded
    fun setEmailCode(
        @Field("user_email") email: String,
        @Field("email_code") code: String,
        @Field("send_type") sendType: String
    ): Single<MessageModel>

    /**
     * The caller builds the single part, including its form name and filename.
     */
    @POST("v1/user.upload_avatar")
    @Multipart
    fun uploadAvatar(@Part params: MultipartBody.Part): Single<UploadAvatarModel>

    @GET("v1/user.userCenterMotionMenu")
    fun motionMenu(): Single<List<MotionMenuModel>>

    /**
     * Sends the task id as form field id. finishReuseBenefits and viewAds have the same shape and
     * differ only in the path.
     */
    @POST("v1/task.finish")
    @FormUrlEncoded
    fun finishBenefits(@Field("id") taskId: Int): Single<MessageModel>

    @POST("v1/task.finish_reuse")
    @FormUrlEncoded
    fun finishReuseBenefits(@Field("id") taskId: Int): Single<MessageModel>

    @GET("v1/complaint.user_shield_list")
    fun getUserShieldList(): Single<ShieldListModel>

    /**
     * Sends book_id, chapter_id and complaint_type as form fields to file a complaint about a
     * chapter.
     */
    @POST("v1/complaint.submit_save")
    @FormUrlEncoded
    fun complaintChapter(
        @Field("book_id") bookId: Int,
        @Field("chapter_id") chapterId: Int,
        @Field("complaint_type") type: Int
    ): Single<ComplaintChapterModel>

    /**
     * Despite its name, this posts a complaint about one comment and returns
     * ComplaintChapterModel.
     */
    @POST("v1/comment.complaint_save")
    @FormUrlEncoded
    fun getComments(
        @Field("comment_id") commentId: Int,
        @Field("complaint_type") type: Int
    ): Single<ComplaintChapterModel>

    /**
     * Shares bookshelf.sync with setBookCase, but the response goes through the converter to Any.
     */
    @POST("v1/bookshelf.sync")
    fun syncBookshelf(@Body payload: RequestBody): Single<Any>

    @GET("v1/charge.list")
    fun getProductList(@QueryMap data: Map<String, String>): Single<PurchaseWithBannerModel>

    @GET("v1/book.user_score")
    fun searchBookScore(@Query("book_id") bookId: Int): Single<ScoreModel>

    /**
     * A null bookId, opcId or stayRechargeId omits that form field. subChannel is sent as section.
     * For example, opcId = null with stayRechargeId = 3 sends to_stay_recharge_id=3 and no opc_id.
     */
    @POST("v1/order.create")
    @FormUrlEncoded
    fun createOrder(
        @Field("product_id")
        productId: String,
        @Field("channel_code")
        channelCode: String,
        @Field("order_type")
        orderType: Int,
        @Field("book_id")
        bookId: String?,
        @Field("section")
        subChannel: Int,
        @Field("payment_type")
        paymentType: String,
        @Field("country_code")
        countryCode: String,
        @Field("opc_id")
        opcId: Int?,
        @Field("to_stay_recharge_id")
        stayRechargeId: Int?
    ): Single<PaymentOrderModel>

    @GET("v1/book.free_info")
    fun getBookFreeInfo(@Query("book_id") bookId: Int): Single<BookFreeInfoModel>

    /**
     * Two separate daily-reward endpoints are used here, and each returns its own model type.
     */
    @GET("v1/vip.pick_daily_premium")
    fun getUserDailyRewards(): Single<DailyRewardsModel>

    @GET("v1/vip.pick_daily_premium2")
    fun getVipDailyRewards(): Single<VipDailyRewardsModel>

    /**
     * The path resolves from the host root. is_html is an integer flag, and limit and offset come
     * from pagesize and pagenum.
     */
    @GET("/v1/reward.history")
    fun getBookRewardList(
        @Query("book_id") bookId: Int,
        @Query("is_html") ishtml: Int,
        @Query("limit") pagesize: Int,
        @Query("offset") pagenum: Int
    ): Single<List<BookRewardModel>>

    /**
     * Takes only a limit and no offset, so it returns one ranking page.
     */
    @GET("/v1/reward.ranking")
    fun getBookRewardRanking(
        @Query("book_id") bookId: Int,
        @Query("limit") limit: Int,
    ): Single<FanRanksListModel>

    @POST("v1/chapter.reserve")
    @FormUrlEncoded
    fun reserveChapter(
        @Field("book_id") bookId: Int,
        @Field("chapter_id") chapterId: Int
    ): Single<MessageModel>

    @POST("v1/task.view_ads")
    @FormUrlEncoded
    fun viewAds(@Field("id") taskId: Int): Single<MessageModel>
    /**
     * is_get_current_book is an integer flag on whether the given book is included in the returned
     * list.
     */
    @GET("v1/book.same_author_books")
    fun getSameAuthorBooks(
        @Query("book_id") bookId: Int,
        @Query("is_get_current_book") isGetCurrentBook: Int
    ): Single<List<BookModel>>
}
