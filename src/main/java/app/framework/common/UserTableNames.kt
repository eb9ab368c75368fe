/*
 * Maps four locale codes to user table names, iterated in insertion order.
 */
package app.framework.common

object UserTableNames {
    @JvmField
    val tableByLocale: Map<String, String> = linkedMapOf(
        "en" to "user_en",
        "es" to "user_es",
        "ru" to "user_ru",
        "fr" to "user_fr",
    )
}
