package app.framework.common.ui.library

class LibraryFolderRenamer(
  val viewModel: LibraryViewModel,
  val folderName: String,
  val originFolderName: String,
) : pd.a_2 {
  override fun run() {
    // The new name is passed first and the original name second.
    viewModel.repository.renameFolder(folderName, originFolderName)
  }
}
