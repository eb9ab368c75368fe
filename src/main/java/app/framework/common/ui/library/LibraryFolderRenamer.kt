/*
 * Rx Action that renames a folder in the bookshelf repository from originFolderName to folderName.
 */
package app.framework.common.ui.library

class LibraryFolderRenamer(
  val viewModel: LibraryViewModel,
  val folderName: String,
  val originFolderName: String,
) : io.reactivex.functions.Action {
  override fun run() {
    viewModel.bookShelfRepository.updateBookShelfName(originFolderName, folderName)
  }
}
