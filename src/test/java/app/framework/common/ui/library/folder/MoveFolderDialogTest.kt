/*
 * Shows the move-to-folder dialog in a bare activity with three folders, Sci-fi being the selected
 * one. It then checks which folders are offered and which name is proposed for a new folder.
 */
package app.framework.common.ui.library.folder

import android.os.Parcel
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MoveFolderDialogTest {
    /**
     * Builds a FolderInfo through its Parcel constructor: the name is written, then the size, and
     * the position is rewound so that the constructor reads from the start; the parcel is recycled
     * afterwards.
     */
    private fun folder(name: String, size: Int): FolderInfo {
        val parcel = Parcel.obtain()
        parcel.writeString(name)
        parcel.writeInt(size)
        parcel.setDataPosition(0)
        return FolderInfo(parcel).also { parcel.recycle() }
    }

    @Test
    fun offersTheOtherFoldersAndTheFirstFreeNewName() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = MoveFolderDialog()
        dialog.arguments = bundleOf(
            "key_folder_infos" to arrayListOf(folder("New collection", 2), folder("New collection 1", 1), folder("Sci-fi", 3)),
            "key_selected_folder_name" to "Sci-fi"
        )
        dialog.show(activity.supportFragmentManager, "move")
        // Idling the main looper lets the dialog create its views and fill its adapter before the
        // checks.
        ShadowLooper.idleMainLooper()

        // The selected folder, Sci-fi, is left out of the list of targets.
        assertEquals(listOf("New collection", "New collection 1"), dialog.mAdapter.data.map { it.folderName })
        // New collection and New collection 1 are already taken, so the first free suffix is 2.
        assertEquals("New collection 2", dialog.newFolderName)
    }
}
