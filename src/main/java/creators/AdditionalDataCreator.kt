package creators

import android.os.Parcel
import android.os.Parcelable
import cz.melterel.etd.xmlttp.fragments.xml.AdditionalDataParcelable

/** Reads the two strings of an [AdditionalDataParcelable] in the order writeToParcel wrote them. */
class AdditionalDataCreator : Parcelable.Creator<AdditionalDataParcelable> {
    override fun createFromParcel(parcel: Parcel): AdditionalDataParcelable =
        AdditionalDataParcelable(Pair(parcel.readString()!!, parcel.readString()!!))

    override fun newArray(size: Int): Array<AdditionalDataParcelable?> = arrayOfNulls(size)
}
