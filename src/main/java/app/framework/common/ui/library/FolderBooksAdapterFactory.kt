/*
 * Holds a private lambda that builds a new LibraryFolderBookAdapter on each call.
 */
package app.framework.common.ui.library

private val folderBooksAdapterFactory: () -> LibraryFolderBookAdapter = { LibraryFolderBookAdapter() }
