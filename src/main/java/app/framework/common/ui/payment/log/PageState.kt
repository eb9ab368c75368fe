/*
 * Four states a list page can show: loading, complete, empty or error.
 */
package app.framework.common.ui.payment.log

enum class PageState {
    LOADING,
    COMPLETE,
    EMPTY,
    ERROR,
}
