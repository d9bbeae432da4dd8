/*
 * Parcelable holder for a string pair that writes first then second, so AdditionalDataCreator has
 * to read them back in that order.
 */
package cz.melterel.etd.xmlttp.fragments.xml

import android.os.Parcel
import android.os.Parcelable
import creators.AdditionalDataCreator

data class AdditionalDataParcelable(
  val additionalData: Pair<String, String>
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(additionalData.first)
    parcel.writeString(additionalData.second)
  }

  companion object {
    @JvmField
    val CREATOR = AdditionalDataCreator()
  }
}
