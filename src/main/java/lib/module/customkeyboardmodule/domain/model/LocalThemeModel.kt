/*
 * Describes a user-built keyboard theme by colour strings, a key style and a preview URI, and
 * carries it between components as a Parcelable; the CREATOR companion rebuilds it by reading
 * fields in exactly the order writeToParcel writes them.
 */
package lib.module.customkeyboardmodule.domain.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class LocalThemeModel(
    override val id: Int = NEW_ITEM,
    var keyboardBackgroundColor: String = "#D34E4E",
    var keyTextColor: String = "#FFFFFF",
    var keyBackgroundColor: String = "#000000",
    var keyType: String = "KEY_1",
    var previewUri: String = "",
) : BaseThemeModel(id, previewUri), Parcelable {

    /**
     * An id equal to NEW_ITEM (0), which is also the default, marks a theme that has not yet been
     * given a stored id.
     */
    val isNew get() = id == NEW_ITEM

    /**
     * Reads one int then five strings; a null string in the parcel makes the !! throw here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(keyboardBackgroundColor)
        parcel.writeString(keyTextColor)
        parcel.writeString(keyBackgroundColor)
        parcel.writeString(keyType)
        parcel.writeString(previewUri)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocalThemeModel> {
        const val NEW_ITEM = 0
        override fun createFromParcel(parcel: Parcel): LocalThemeModel {
            return LocalThemeModel(parcel)
        }

        override fun newArray(size: Int): Array<LocalThemeModel?> {
            return arrayOfNulls(size)
        }

    }


}
