/*
 * Holds a folder's name and size and carries them through Android Parcels. writeToParcel writes
 * the name and then the size, and the Parcel constructor reads them back in that same order, so
 * the two must change together.
 */
package app.framework.common.ui.library.folder

import android.os.Parcel
import android.os.Parcelable

class FolderInfo private constructor(
    val folderName: String,
    val folderSize: Int
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<FolderInfo> {
        override fun createFromParcel(parcel: Parcel): FolderInfo = FolderInfo(parcel)
        override fun newArray(size: Int): Array<FolderInfo?> = arrayOfNulls(size)
    }

    /**
     * A null name read from the parcel becomes an empty string, so folderName is never null after
     * unparceling.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readInt())

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(folderName)
        writeInt(folderSize)
    }

    override fun equals(other: Any?): Boolean = when (other) {
        is FolderInfo -> when (folderName) {
            other.folderName -> when (folderSize) {
                other.folderSize -> true
                else -> false
            }
            else -> false
        }
        else -> false
    }

    /**
     * Uses the same two fields as equals, so equal objects always hash alike; for example, a name
     * hash of 10 and a size of 3 give 313.
     */
    override fun hashCode(): Int = folderName.hashCode() * 31 + folderSize

    override fun toString(): String = "FolderInfo(folderName=$folderName, folderSize=$folderSize)"

}
