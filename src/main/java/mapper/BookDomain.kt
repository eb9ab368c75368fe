package mapper

import app.model.ApiError
import app.model.BatchSubscribeInfo
import app.model.BookExtension
import app.model.DownloadBook
import app.model.Image
import com.elritix.common.network.model.MessageModel
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.BookFreeInfoMapper
import com.elritix.data.BookRewardListMapper
import com.elritix.data.BookRewardRankingMapper
import com.elritix.data.ChapterDownloadListMapper
import com.elritix.data.DedicatedCouponInfoMapper
import com.elritix.data.LastPageBookInfoMapper
import com.elritix.data.ReadLogMapper
import com.elritix.data.ReportInfoMapper
import com.elritix.data.ReserveChapterMapper
import com.elritix.data.SimilarHotUnreadBookMapper
import com.elritix.data.SubscriptionChapterIdsMapper
import com.elritix.data.UserReadLogMapper
import com.elritix.data.isNewBook2
import com.elritix.data.reportReadingTime3
import com.elritix.data.rewardTopThree
import com.elritix.data.searchBookScore
import com.elritix.data.network.model.BatchSubscribeInfoModel
import com.elritix.data.network.model.BookFreeInfoModel
import com.elritix.data.network.model.BookRewardModel
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.model.ChapterDownloadListModel
import com.elritix.data.network.model.CheckNewBookModel
import com.elritix.data.network.model.DedicatedDataModel
import com.elritix.data.network.model.FanRanksListModel
import com.elritix.data.network.model.LastPageBookInfoModel
import com.elritix.data.network.model.ReadLogItemModel
import com.elritix.data.network.model.ReadLogModel
import com.elritix.data.network.model.ReadingReportModel
import com.elritix.data.network.model.RecentCollectModel
import com.elritix.data.network.model.ReserveChapterModel
import com.elritix.data.network.model.RewardTopThreeModel
import com.elritix.data.network.model.ScoreModel
import com.elritix.data.network.model.TortBookInfoModel
import entity.DownloadInfo
import entity.HistoryBookModel
import message.MessageTransformer

/*
 * The network and table models in the domain form the repositories hand out, one name for the
 * conversions BookDataRepository makes.
 */

fun BookFreeInfoModel.toDomain() = BookFreeInfoMapper(this)

/**
 * Wraps the model in its mapper class, with no conversion done here.
 */
fun ChapterDownloadListModel.toDomain() = ChapterDownloadListMapper(this)

fun ReadLogModel.toDomain() = ReadLogMapper(this)

/**
 * PaginationModel<ReserveChapterModel> and PaginationModel<ReadLogItemModel> erase to one JVM
 * type, so removing either JvmName would make the two functions clash.
 */
@JvmName("reserveChaptersToDomain")
fun PaginationModel<ReserveChapterModel>.toDomain() = ReserveChapterMapper(this)

@JvmName("readLogItemsToDomain")
fun PaginationModel<ReadLogItemModel>.toDomain() = UserReadLogMapper(this)

fun RecentCollectModel.toDomain() = SimilarHotUnreadBookMapper(this)

/**
 * Gives an ApiError carrying the model's code and message, the same as
 * MessageTransformer.toApiError.
 */
fun MessageModel.toDomain(): ApiError = MessageTransformer.transform(this)

/**
 * Returns whatever the imported searchBookScore() yields, and the return type is inferred from it.
 * The other lowercase-named conversions here follow the same pattern.
 */
fun ScoreModel.toDomain() = searchBookScore()

fun RewardTopThreeModel.toDomain() = rewardTopThree()

/**
 * The whole list goes to ReportInfoMapper at once, not item by item.
 */
fun List<TortBookInfoModel>.toDomain() = ReportInfoMapper(this)

fun CheckNewBookModel.toDomain() = isNewBook2()

fun BookSubscriptionModel.toDomain() = SubscriptionChapterIdsMapper(this)

fun FanRanksListModel.toDomain() = BookRewardRankingMapper(this)

/**
 * Needed because List<BookRewardModel>, List<TortBookInfoModel>, List<DownloadInfo> and
 * List<HistoryBookModel> all erase to List on the JVM.
 */
@JvmName("bookRewardsToDomain")
fun List<BookRewardModel>.toDomain() = BookRewardListMapper(this)

fun ReadingReportModel.toDomain() = reportReadingTime3()

fun LastPageBookInfoModel.toDomain() = LastPageBookInfoMapper(this)

fun DedicatedDataModel.toDomain() = DedicatedCouponInfoMapper(this)

/**
 * Arguments are positional and must follow BatchSubscribeInfo's constructor order.
 */
fun BatchSubscribeInfoModel.toDomain(): BatchSubscribeInfo = BatchSubscribeInfo(
    startChapterTitle, endChapterTitle, count, price, discountPrice, dedicatedPremium, discount, discountText
)

/**
 * A null cover stays null, and otherwise its vert and horz form the Image. downloadState,
 * downloadedChapterNum and downloadingChapterNum become status, downloadedCount and pendingCount.
 */
fun DownloadInfo.toDomain(): DownloadBook = DownloadBook(
    bookId = bookId,
    bookName = bookName,
    cover = cover?.let { Image(it.vert, it.horz) },
    subClassName = subClassName,
    status = downloadState,
    downloadedCount = downloadedChapterNum,
    pendingCount = downloadingChapterNum,
)

/**
 * Converts each item in order, so an empty list gives an empty list.
 */
@JvmName("downloadsToDomain")
fun List<DownloadInfo>.toDomain(): List<DownloadBook> = map { it.toDomain() }

/**
 * isGive becomes true only when it equals 1, so 0, 2 or any other value reads as false. The other
 * twelve arguments are positional.
 */
fun HistoryBookModel.toDomain(): BookExtension = BookExtension(
    bookId, chapterId, chapterPosition, indexPosition, chapterTitle, readTime, favorite, autoSubscribe,
    userId, isGive == 1, badgeText, badgeColor, firstChapterId
)

@JvmName("historyBooksToDomain")
fun List<HistoryBookModel>.toDomain(): List<BookExtension> = map { it.toDomain() }
