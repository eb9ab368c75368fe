/*
 * Builds an empty LinkedHashSet, which keeps folder names in insertion order.
 */
package app.framework.common.ui.library

private val folderNamesFactory:() -> Set<String> = { LinkedHashSet() }
