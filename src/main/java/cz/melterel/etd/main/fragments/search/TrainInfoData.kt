/*
 * Immutable strings describing one train's number, kind, route, times and validity day, passable
 * between Android components as a Parcelable.
 */
package cz.melterel.etd.main.fragments.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel writing and reading code from the constructor properties.
 */
@Parcelize
data class TrainInfoData (
    val trainNumber: String,
    val kind: String,
    val paIdent: String,
    val departure: String,
    val arrival:String,
    val from: String,
    val to: String,
    val validForDay:String
    ):Parcelable
