/*
 * Four actions, declared in order: back, refresh, forward, report.
 */
package app.framework.common.ui.web

enum class Action {
    BACK,
    REFRESH,
    FORWARD,
    REPORT
}
