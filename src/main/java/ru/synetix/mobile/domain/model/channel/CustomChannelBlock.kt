/*
 * Holds a channel block with an optional title, image, link and text, and lets Android pass it
 * through a Parcel via CREATOR. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them.
 */
package ru.synetix.mobile.domain.model.channel

import android.os.Parcel
import android.os.Parcelable
import ru.synetix.mobile.domain.model.image.Image

data class CustomChannelBlock(
    override val id: Long,
    override val order: Int,
    val title: String?,
    val image: Image?,
    val link: String?,
    val text: String?
) : ChannelBlock(), Parcelable {

    /**
     * Reads id, order, title, image, link and text in sequence; reordering here or in
     * writeToParcel alone would shift every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readSerializable() as Image?,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(order)
        parcel.writeString(title)
        // Image is written as a Serializable, so the constructor casts readSerializable back to
        // Image?.
        parcel.writeSerializable(image)
        parcel.writeString(link)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomChannelBlock> {
        override fun createFromParcel(parcel: Parcel): CustomChannelBlock {
            return CustomChannelBlock(parcel)
        }

        override fun newArray(size: Int): Array<CustomChannelBlock?> {
            return arrayOfNulls(size)
        }
    }

}
