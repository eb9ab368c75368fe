/*
 * A purchase action's status with its product id, restored purchase or error details.
 */
package paymentmodel

import group.deny.platform_api.payment.model.ActionStatus

data class ActionResult(
    val status: ActionStatus,
    val skuId: String = "",
    val restoreSku: RestoreSku? = null,
    val errorCode: String? = null,
    val errorMessage: String? = null,
)
