/*
 * An immutable record of one changed property, holding its name, old value and new value as
 * strings. Parcelable lets it travel in an Intent or a Bundle.
 */
package cz.melterel.etd.zob

import android.os.Parcel
import android.os.Parcelable

data class BrakeItemDiff(val propertyName: String, val oldValue: String, val newValue: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BrakeItemDiff> = object : Parcelable.Creator<BrakeItemDiff> {
            override fun createFromParcel(parcel: android.os.Parcel): BrakeItemDiff {
                // The three strings are read back in the order writeToParcel writes them, and a
                // null read throws here.
                return BrakeItemDiff(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<BrakeItemDiff?> {
                return arrayOfNulls(size)
            }
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(propertyName)
        dest.writeString(oldValue)
        dest.writeString(newValue)
    }
}
