/*
 * Converts book-store network models into app and domain models through extension functions.
 * Nested models are built by calling the simpler converters, such as toImage, toBook and toBanner,
 * on each child. Mapped lists keep their order and length, and a null cover stays null instead of
 * getting a default.
 */
package mapper

import app.model.Banner
import app.model.BookRewardItem
import app.model.SubscribeIds
import app.model.UnreadBook
import app.model.Book
import app.model.Channel
import app.model.DiscoverChannel
import app.model.DiscoverChannelList
import app.model.Image
import app.model.RankBook
import app.model.RankingBookList
import app.model.RankingTabList
import app.model.SearchBook
import app.model.Recommend
import app.model.StoreRecommend
import app.model.TagItem
import com.elritix.common.network.model.ImageModel
import com.elritix.data.network.model.BannerModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.BookRewardModel
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.RecentCollectModel
import com.elritix.data.network.model.ChannelModel
import com.elritix.data.network.model.DiscoverChannelListModel
import com.elritix.data.network.model.RankBookModel
import com.elritix.data.network.model.RankingBookListModel
import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.SearchBookModel
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.SubRecommendModel
import com.elritix.data.network.model.TagItemModel
import com.elritix.domain.model.ChapterDetail
import com.elritix.domain.model.RankingSelect
import com.elritix.domain.model.RankingTab
import domain.SubRecommend

/**
 * Each side falls back on its own: a null vert takes url, and a null horz takes thumbUrl. For
 * example, vert null with horz set gives Image(url, horz).
 */
fun ImageModel.toImage(): Image = Image(vert ?: url, horz ?: thumbUrl)

/**
 * cover and image each get their own toImage result from the same source, so they hold equal
 * values. subClassName fills both subClassName and categoryName.
 */
fun BookModel.toBook(): Book = Book(
    id = id,
    sectionId = sectionId,
    name = name,
    title = title,
    intro = intro,
    tags = tags,
    category = category,
    status = status,
    wordCount = wordCount,
    authorName = authorName,
    tag = tag,
    cover = cover?.toImage(),
    image = cover?.toImage(),
    score = score,
    subClassName = subClassName,
    categoryName = subClassName,
    lastChapterTitle = lastChapterTitle,
    chapterId = chapterId,
    chapterCount = chapterCount,
    ageClass = ageClass,
    publishTime = publishTime,
)

fun BannerModel.toBanner(): Banner = Banner(
    dataType = dataType,
    title = title,
    desc = desc,
    appLink = appLink,
    img = img,
    popPosition = popPosition,
    eventId = eventId,
    groupId = groupId,
)

fun ChannelModel.toChannel(): Channel = Channel(appLink, channelId, channelName, img)

fun TagItemModel.toTagItem(): TagItem = TagItem(name, id)

/**
 * Every nested list is converted item by item. type arrives as a string, so "3" becomes 3, while
 * "" or "2a" becomes 0. The model's nextId is stored as nextPage.
 */
fun StoreRecommendModel.toStoreRecommend(): StoreRecommend = StoreRecommend(
    id = id,
    title = title,
    subtitle = subtitle,
    books = books.map { it.toBook() },
    banners = banners.map { it.toBanner() },
    channels = channels.map { it.toChannel() },
    tags = tags.map { it.toTagItem() },
    limitTime = limitTime,
    limitText = limitText,
    discountTime = discountTime,
    discountText = discountText,
    name = name,
    type = type.toIntOrNull() ?: 0,
    nextPage = nextId,
)

/**
 * Each listed item goes through toStoreRecommend, so its books, banners, channels and tags are
 * converted as well.
 */
fun SubRecommendModel.toSubRecommend(): SubRecommend =
    SubRecommend(title, list.map { it.toStoreRecommend() }, banner.map { it.toBanner() })

fun DiscoverChannelListModel.toDiscoverChannelList(): DiscoverChannelList =
    DiscoverChannelList(list.map { DiscoverChannel(it.channelId, it.name) })

fun RecommendModel.toRecommend(): Recommend = Recommend(id = id, title = title, name = name, books = books.map { it.toBook() })

/**
 * The model's id is passed as both id and bookId, so the two are equal on every RankBook built
 * here.
 */
fun RankBookModel.toRankBook(): RankBook =
    RankBook(id = id, title = title, cover = cover?.toImage(), score = score, tags = tags, sort = sort, bookId = id)

fun RankingBookListModel.toRankingBookList(): RankingBookList = RankingBookList(list.map { it.toRankBook() })

/**
 * Each tab maps its rankList entries to RankingSelect in order. The RankingTab arguments are
 * positional, icon URLs first and group title last.
 */
fun RankingTabListModel.toRankingTabList(): RankingTabList = RankingTabList(tabs.map { tab ->
    RankingTab(
        tab.iconUrl,
        tab.iconUrlActive,
        tab.rankList.map { RankingSelect(it.rankId, it.rankTitle, it.dataType) },
        tab.rankTypeId,
        tab.rankTypeTitle,
        tab.rankGroupId,
        tab.rankGroupTitle,
    )
})

fun RecentCollectModel.toUnreadBook(): UnreadBook = UnreadBook(name, books.map { it.toBook() })

/**
 * nickname fills both nickname and userName.
 */
fun BookRewardModel.toBookRewardItem(): BookRewardItem = BookRewardItem(
    rank = rank,
    avatar = avatar,
    nickname = nickname,
    level = level,
    levelType = levelType,
    rewardDesc = rewardDesc,
    rewardTime = rewardTime,
    userName = nickname,
)

fun BookSubscriptionModel.toSubscribeIds(): SubscribeIds = SubscribeIds(ids, permanent, expireTime)

/**
 * A nonzero id wins, and only id 0 falls back to chapterId. For example, id 0 with chapterId 57
 * gives 57, while id 12 gives 12.
 */
fun ChapterDetailModel.toChapterDetail(): ChapterDetail = ChapterDetail(
    id = if (id != 0) id else chapterId,
    name = name,
    content = content,
    vip = vip,
    chapterCode = chapterCode,
)

/**
 * Arguments are positional in SearchBook's order, and cover goes through toImage or stays null.
 */
fun SearchBookModel.toSearchBook(): SearchBook =
    SearchBook(id, name, cover?.toImage(), intro, category, tags, status, wordCount, score, authorName)
