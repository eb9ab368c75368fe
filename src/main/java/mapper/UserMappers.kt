package mapper

import app.model.CommentReportResult
import app.model.VipInfo
import com.elritix.data.network.model.ComplaintChapterModel
import com.elritix.data.network.model.UserVipOwnerModel

fun UserVipOwnerModel.toVipInfo(): VipInfo = VipInfo(isVip, active, endTime)

fun ComplaintChapterModel.toCommentReportResult(): CommentReportResult = CommentReportResult(result.message)
