/*
 * Holds six nullable text fields, filled from XML by its type adapter and passed between Android
 * components as a Parcelable.
 */
package cz.melterel.etd.xmlttp.model

import android.os.Parcel
import android.os.Parcelable
import app.station.StationItem

class TTPTAB3b() : Parcelable, StationItem {

    var bodNazevZST: String? = null

    var bodNazevZacatek: String? = null

    var bodNazevKonec: String? = null

    var telefonCislo: String? = null

    var mobilCislo: String? = null

    var gsmrCislo: String? = null


    /**
     * The reads mirror writeToParcel exactly: ZST, Zacatek, Konec, then the three phone numbers.
     * Any change to one list must be made to the other.
     */
    constructor(parcel: Parcel) : this() {
        bodNazevZST = parcel.readString()
        bodNazevZacatek = parcel.readString()
        bodNazevKonec = parcel.readString()
        telefonCislo = parcel.readString()
        mobilCislo = parcel.readString()
        gsmrCislo = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bodNazevZST)
        parcel.writeString(bodNazevZacatek)
        parcel.writeString(bodNazevKonec)
        parcel.writeString(telefonCislo)
        parcel.writeString(mobilCislo)
        parcel.writeString(gsmrCislo)
    }

    /**
     * Returns zero because the object carries only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TTPTAB3b> {
        override fun createFromParcel(parcel: Parcel): TTPTAB3b {
            return TTPTAB3b(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<TTPTAB3b?> {
            return arrayOfNulls(size)
        }
    }


}
