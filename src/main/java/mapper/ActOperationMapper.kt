/*
 * Converts network models into app and domain models through static entry points that Java can
 * call. Most functions copy fields one to one. Several only forward to the extension converters in
 * this package, such as toBook and toVipInfo, so both call styles give the same results.
 */
package mapper

import app.model.Book
import app.model.MotionMenu
import app.model.SearchBook
import app.model.UserInfo
import app.model.StoreRecommend
import app.model.UserNotification
import app.model.VipInfo
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.MotionMenuModel
import com.elritix.data.network.model.SearchBookModel
import com.elritix.data.network.model.DialogRecommendModel
import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.UserBadgeModel
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.data.network.model.ActOperationModel
import com.elritix.data.network.model.UserModel
import com.elritix.domain.model.ActOperation
import com.elritix.domain.model.DialogRecommend
import com.elritix.domain.model.PurchaseProduct

object ActOperationMapper {

    /**
     * Copies an operation's fields, renaming snake_case network names such as group_id and
     * pop_type to camelCase. WelfareMappers calls it for each list item and for a dialog's event.
     */
    @JvmStatic
    fun map(model: ActOperationModel): ActOperation = ActOperation(
        id = model.id,
        title = model.title,
        desc = model.desc,
        url = model.url,
        groupId = model.group_id,
        startTime = model.start_time,
        endTime = model.end_time,
        updateTime = model.update_time,
        popPosition = model.pop_position,
        popType = model.pop_type,
        popRelationId = model.pop_relation_id,
        image = model.image,
        cancelRect = model.cancel_rect,
        confirmRect = model.confirm_rect,
        type = model.type,
    )

    /**
     * The model's nickname fills both nickname and nickName, so the two always match in results
     * from this mapper.
     */
    @JvmStatic
    fun toUserInfo(model: UserModel): UserInfo = UserInfo(
        id = model.id,
        nickname = model.nickname,
        avatar = model.avatar,
        coin = model.coin,
        premium = model.premium,
        gems = model.gems,
        voucher = model.voucher,
        userType = model.userType,
        vipStatus = model.vipStatus,
        email = model.email,
        hasEmailBound = model.hasEmailBound,
        nickName = model.nickname,
        earnRewardsEnabled = model.earnRewardsEnabled,
    )

    /**
     * Arguments are positional, so their order must match MotionMenu's constructor, from deepLink
     * first to showColor last.
     */
    @JvmStatic
    fun mapMotionMenu(model: MotionMenuModel): MotionMenu = MotionMenu(
        model.deepLink, model.icon, model.id, model.title, model.position, model.showType, model.showValue,
        model.showColor
    )

    /**
     * This function and the five after it only forward to extension converters. JvmStatic adds a
     * static method for Java callers, and the results are identical to calling the extension
     * directly.
     */
    @JvmStatic
    fun mapBook(model: BookModel): Book = model.toBook()

    @JvmStatic
    fun toSearchBook(model: SearchBookModel): SearchBook = model.toSearchBook()

    @JvmStatic
    fun toStoreRecommend(model: StoreRecommendModel): StoreRecommend = model.toStoreRecommend()

    @JvmStatic
    fun toPurchaseProduct(model: PurchaseProductModel): PurchaseProduct = model.toPurchaseProduct()

    @JvmStatic
    fun toDialogRecommend(model: DialogRecommendModel): DialogRecommend = model.toDialogRecommend()

    @JvmStatic
    fun mapVipInfo(model: UserVipOwnerModel): VipInfo = model.toVipInfo()

    /**
     * Unread messages, unfinished tasks or a check-in still open today all count as unread.
     */
    @JvmStatic
    fun mapUserBadge(model: UserBadgeModel): UserNotification =
        UserNotification(
            model.messageUnread > 0 || model.taskUnfinished > 0 || model.sign > 0,
            messageEvent = UserNotification.Event(model.messageUnread > 0, model.messageUnread),
            signInEvent = UserNotification.Event(model.taskUnfinished > 0 || model.sign > 0),
        )

    /**
     * Overloads map by parameter type. The list name is kept, and each event becomes a DialogEvent
     * in the same order; an empty eventList yields an empty list.
     */
    @JvmStatic
    fun map(model: com.elritix.data.network.model.DialogEventListModel): app.model.DialogEventList =
        app.model.DialogEventList(model.name, model.eventList.map {
            // The nine arguments are positional, prizeId first and img last, and must follow
            // DialogEvent's constructor order.
            app.model.DialogEvent(it.prizeId, it.prizeName, it.prizeCondition, it.rewardValue, it.validDay, it.prizeStatus, it.desc, it.eventId, it.img)
        })
}
