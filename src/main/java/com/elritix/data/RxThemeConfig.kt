/*
 * Supplies theme config items on invoke; it returns an empty list without reading the repository.
 */
package com.elritix.data

internal class RxThemeConfig(
    private val repo: ThemeDataRepository
) : () -> List<ThemeConfigItem> {
    override fun invoke(): List<ThemeConfigItem> {
        return emptyList()
    }
}
