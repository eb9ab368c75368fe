/*
 * Outcomes of a payment action: success, or one reason it stopped.
 */
package group.deny.platform_api.payment.model

enum class ActionStatus {
    SUCCESS,
    USER_CANCEL,
    NOT_LOGIN,
    PRODUCT_OWNED,
    UNKNOWN_ERROR,
}
