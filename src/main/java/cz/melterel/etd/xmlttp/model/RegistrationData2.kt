/*
 * Carries a train registration's identifiers and two flags between Android components as a
 * Parcelable. Each flag is written as the int 1 or 0, and any nonzero int is read back as true.
 */
package cz.melterel.etd.xmlttp.model

import android.os.Parcel
import android.os.Parcelable

class RegistrationData2(
  var train_number: String,
  var pa_ident: String,
  var file_name: String,
  var company: String,
  var isD3: Boolean,
  var trIdent: String,
  var wasEnhanced: Boolean
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(train_number)
    dest.writeString(pa_ident)
    dest.writeString(file_name)
    dest.writeString(company)
    dest.writeInt(if (isD3) 1 else 0)
    dest.writeString(trIdent)
    dest.writeInt(if (wasEnhanced) 1 else 0)
  }

  companion object CREATOR : Parcelable.Creator<RegistrationData2> {
    /**
     * Reads the fields in exactly the order writeToParcel wrote them, so the two methods must be
     * changed together. The !! holds because the properties are non-null Kotlin Strings when
     * written.
     */
    override fun createFromParcel(parcel: Parcel): RegistrationData2 = RegistrationData2(
      train_number = parcel.readString()!!,
      pa_ident = parcel.readString()!!,
      file_name = parcel.readString()!!,
      company = parcel.readString()!!,
      isD3 = parcel.readInt() != 0,
      trIdent = parcel.readString()!!,
      wasEnhanced = parcel.readInt() != 0
    )

    override fun newArray(size: Int): Array<RegistrationData2?> = arrayOfNulls(size)
  }
}
