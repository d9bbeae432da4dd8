package cz.melterel.etd.spo.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One SPO file handed to the detail screens under "meta_data_list": its id, name and version.
 */
@Parcelize
data class SPOMetaData(
    val id: String,
    val name: String = "",
    val version: String = ""
) : Parcelable {
    val key: String get() = id
    /** The file's name under the name the SPO lists show it by (ConverterLambda kind 8). */
    val title: String get() = name
}
