package app.map

import android.content.Context
import androidx.core.content.ContextCompat
import app.location.LocationUtils
import app.railway.OncomingTrainData
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import cz.melterel.etd.evmerio.test.R

/**
 * Draws the oncoming trains' routes on the map (MapController's polyline layer, built from the
 * context and the map): each call removes the lines it drew before and draws one per train.
 */
class PolylineDrawer(val context: Context, val map: GoogleMap) {
    val polylines = ArrayList<Polyline>()

    /** A null list only removes the lines. Alert trains are drawn in colorRed, others in textcolor. */
    fun displayPolyLines(trains: List<OncomingTrainData>?) {
        polylines.forEach { it.remove() }
        polylines.clear()
        trains?.forEach { train ->
            val color = ContextCompat.getColor(context, if (train.isAlert) R.color.colorRed else R.color.textcolor)
            val options = PolylineOptions().color(color).width(8f)
            train.locations.forEach { options.add(LocationUtils.toLatLng(it)) }
            polylines.add(map.addPolyline(options))
        }
    }
}
