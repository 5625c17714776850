/*
 * Holds one message template (id and text), passes it through Parcels, and supplies a DiffUtil
 * callback for list adapters. The parcel constructor reads id then message in the same order
 * writeToParcel writes them, and NEW_ITEM (0) is the default id for a template not yet stored.
 */
package lib.module.customkeyboardmodule.domain.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import androidx.recyclerview.widget.DiffUtil

@Keep
data class MessageTemplateModel(
    val id: Int = NEW_ITEM,
    var message: String
) : Parcelable {

    /**
     * A null message string in the parcel makes the !! throw, since message is non-nullable.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MessageTemplateModel> {
        const val NEW_ITEM = 0
        override fun createFromParcel(parcel: Parcel): MessageTemplateModel {
            return MessageTemplateModel(parcel)
        }

        override fun newArray(size: Int): Array<MessageTemplateModel?> {
            return arrayOfNulls(size)
        }

        /**
         * Rows match by id, so an edited template keeps its row position; contents match when
         * hashCode agrees, which for this data class is computed from id and message, so editing
         * the text normally changes the hash and the row is rebound.
         */
        val callback = object : DiffUtil.ItemCallback<MessageTemplateModel>() {
                override fun areItemsTheSame(
                    oldItem: MessageTemplateModel,
                    newItem: MessageTemplateModel
                ): Boolean = isSameItem(
                    oldItem,
                    newItem
                )

                override fun areContentsTheSame(
                    oldItem: MessageTemplateModel,
                    newItem: MessageTemplateModel
                ): Boolean =
                    isSameContent(oldItem, newItem)

                fun isSameItem(
                    oldItem: MessageTemplateModel,
                    newItem: MessageTemplateModel
                ) =
                    oldItem.id == newItem.id

                fun isSameContent(
                    oldItem: MessageTemplateModel,
                    newItem: MessageTemplateModel
                ) =
                    oldItem.hashCode() == newItem.hashCode()
            }
    }
}
