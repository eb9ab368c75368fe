/*
 * Holds a private lambda that creates a new GridSpacingDecoration per call.
 */
package app.framework.common.ui.library

private val libraryItemDecorationFactory = { GridSpacingDecoration() }
