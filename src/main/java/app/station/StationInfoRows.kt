package app.station

import android.os.Parcelable
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import cz.melterel.etd.xmlttp.model.TTPTAB3a
import cz.melterel.etd.xmlttp.model.TTPTAB3b

/** The station-info dialog's rows of TTP table 3a and 3b, as they come in its arguments. */
typealias Tab3aParcelable = TTPTAB3a
typealias Tab3bParcelable = TTPTAB3b

/** A row of the station-info list that draws something of its own (the Tab 3b captions). */
interface StationProvider : StationItem

/** A Parcelable list from the fragment's arguments, or null. */
inline fun <reified T : Parcelable> Fragment.getParcelableArrayListX(key: String): ArrayList<T>? =
    arguments?.let { BundleCompat.getParcelableArrayList(it, key, T::class.java) }

/** A Parcelable from the fragment's arguments, or null. */
inline fun <reified T : Parcelable> Fragment.getParcelableX(key: String): T? =
    arguments?.let { BundleCompat.getParcelable(it, key, T::class.java) }
