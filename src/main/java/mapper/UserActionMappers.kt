/*
 * Converts a user-action network model into ActionDetail, parsing its two area strings into float
 * arrays.
 */
package mapper

import com.elritix.data.useraction.network.model.UserActionModel
import model.ActionDetail

fun UserActionModel.toActionDetail(): ActionDetail = ActionDetail(
    id, dialogId, type, title, desc, imageUrl, confirmText, confirmArea.toArea(), cancelArea.toArea(), targetPage,
    reportType, reportSource, reportExtra, count, unit, startTime, endTime
)

/**
 * Splits on "|", so "10|20|30|40" gives four floats and a blank string gives an empty array. A
 * non-numeric part makes toFloat throw NumberFormatException.
 */
private fun String.toArea(): FloatArray =
    if (isBlank()) FloatArray(0) else split("|").map { it.toFloat() }.toFloatArray()
