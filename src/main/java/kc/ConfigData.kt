package kc

import model.PageRule

/**
 * The action dialog set-up the worker fetches: the rule of each page, the time (epoch seconds)
 * until which it stays valid, and the user it was fetched for.
 */
data class ConfigData(
    val time: Long = 0L,
    var user: Int = 0,
    val showDialog: MutableMap<String, PageRule> = mutableMapOf(),
)
