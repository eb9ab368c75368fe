/*
 * Converts user network models into app models by copying fields. VIP ownership, complaint results
 * and premium records each get one extension.
 */
package mapper

import app.model.CommentReportResult
import app.model.PremiumDetail
import app.model.VipInfo
import com.elritix.data.network.model.ComplaintChapterModel
import com.elritix.data.network.model.PremiumModel
import com.elritix.data.network.model.UserVipOwnerModel

fun UserVipOwnerModel.toVipInfo(): VipInfo = VipInfo(isVip, active, endTime)

/**
 * Only the nested result's message is kept.
 */
fun ComplaintChapterModel.toCommentReportResult(): CommentReportResult = CommentReportResult(result.message)

fun PremiumModel.toPremiumDetail(): PremiumDetail =
    PremiumDetail(id, coin, remain, createTime, endTime, type, status, desc, buttonText, action, bookName)
