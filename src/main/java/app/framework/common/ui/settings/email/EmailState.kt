/*
 * Values are declared in step order, so ordinal 0 is INPUT_EMAIL.
 */
package app.framework.common.ui.settings.email

/**
 * Steps of the email screens: enter the address, enter the code sent to it, then set a password.
 */
enum class EmailState {
    INPUT_EMAIL,
    VERIFY_CODE,
    SET_PWD,
}
