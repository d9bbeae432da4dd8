/*
 * Holds four nullable text fields, filled from XML by its type adapter and carried across Android
 * Parcels.
 */
package cz.melterel.etd.xmlttp.model

import android.os.Parcel
import android.os.Parcelable
import app.station.StationItem

class TTPTAB3a() : Parcelable, StationItem {

    var tab3aSequence: String? = null

    var tab3aName: String? = null

    var tab3aWording: String? = null

    var tab3aCategory: String? = null

    /**
     * Must read fields in the same order writeToParcel writes them: sequence, name, wording,
     * category. Swapping two lines would put one field's text into another.
     */
    constructor(parcel: Parcel) : this() {
        tab3aSequence = parcel.readString()
        tab3aName = parcel.readString()
        tab3aWording = parcel.readString()
        tab3aCategory = parcel.readString()
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tab3aSequence)
        parcel.writeString(tab3aName)
        parcel.writeString(tab3aWording)
        parcel.writeString(tab3aCategory)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field Android looks up when
     * unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<TTPTAB3a> {
        override fun createFromParcel(parcel: Parcel): TTPTAB3a {
            return TTPTAB3a(parcel)
        }

        override fun newArray(size: Int): Array<TTPTAB3a?> {
            return arrayOfNulls(size)
        }
    }


}
