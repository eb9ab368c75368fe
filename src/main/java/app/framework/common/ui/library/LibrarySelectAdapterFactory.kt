package app.framework.common.ui.library

/**
 * 书架
 */
private val librarySelectAdapterFactory: () -> LibrarySelectAdapter = { LibrarySelectAdapter() }
