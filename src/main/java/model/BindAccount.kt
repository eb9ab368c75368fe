/*
 * Wraps a list of bound accounts that is empty by default.
 */
package model

data class BindAccount(
    val accounts: List<app.model.AccountList> = emptyList(),
)
