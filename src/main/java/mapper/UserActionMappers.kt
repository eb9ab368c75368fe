package mapper

import com.elritix.data.useraction.network.model.UserActionModel
import model.ActionDetail

fun UserActionModel.toActionDetail(): ActionDetail = ActionDetail(
    id, dialogId, type, title, desc, imageUrl, confirmText, confirmArea, cancelArea, targetPage,
    reportType, reportSource, reportExtra, count, unit, startTime, endTime
)
