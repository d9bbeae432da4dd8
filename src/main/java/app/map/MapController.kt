/*
 * Draws and updates the map's station, train, label and user-position markers from MapViewModel
 * state, and controls the camera and gesture settings. Construction connects every layer to the
 * same GoogleMap, hooks the warning list adapter to the RecyclerView, then runs refresh and
 * updateUi once. refresh is the main entry: it places station markers, redraws trains, moves the
 * user arrow through setLocation and rebuilds the labels. setLocation and updateUi both read
 * cameraFollowEnabled from the view model, and updateUi is the only place that changes the map's
 * gesture settings.
 */
package app.map

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.location.Location
import android.util.Log
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.geo.rotate
import app.geo.toLocation
import app.location.toLatLng
import app.map.ui.Station as Station2
import app.railway.OncomingTrainData
import app.railway.TrainLayerData
import app.search.StationLayerData
import app.map.WarningPanel as AfmFontParser
import pdf.error.TextFormatter
import app.text2.MarkerHolder
import app.ui.layout.ThreadPoolHolder
import app.ui.station.StationType
import app.map.PolylineDrawer as PayloadHolder
import app.ui3.MapCameraController
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.model.network.response.PayloadTrain
import cz.melterel.etd.model.network.response.getLocation
import cz.melterel.etd.xmlttp.fragments.map.MapViewModel
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * cinema is only logged here and passed to the camera controller, while cinemaMode goes to
 * MapOverlay and picks the label text colour.
 */
class MapController(
	context: Context,
	mMapView: GoogleMap,
	val viewModel: MapViewModel,
	rv: RecyclerView,
	cinema: Boolean,
	val cinemaMode: Boolean
) {
    companion object {
        const val TAG = "Gmap"
        @JvmStatic
        fun logMessage(msg: String) { Log.d(TAG, msg) }
    }
    val googleMap = mMapView
    /**
     * Name labels added by updateLabels, kept so that each rebuild can remove the previous ones
     * first.
     */
    val labelMarkers = ArrayList<Marker>()
    val stationLayer = StationLayerData(mMapView)
    /**
     * The markers list is set to an ArrayList here because updateTrainMarkers casts it to one; map
     * and resources are also read there.
     */
    val trainLayer = TrainLayerData().apply { map = mMapView; resources = context.resources; markers = ArrayList<Marker>() }
    val polylineDrawer = PayloadHolder(context, mMapView)
    val userLocationLayer = PriveLorListener(context)
    val cameraController = MapCameraController(mMapView, cinema)

    init {
        // The instance is not stored, so anything it does to the map must happen in its
        // constructor.
        MapOverlay(context, mMapView, cinemaMode)
    }

    /**
     * The panel and the RecyclerView share one WarningAdapter instance.
     */
    val warningPanel: AfmFontParser = run {
        val panel = AfmFontParser()
        rv.layoutManager = LinearLayoutManager(context)
        val warningAdapter = WarningAdapter(WarningDiffCallback())
        panel.adapter = warningAdapter
        rv.adapter = warningAdapter
        // 1 is DividerItemDecoration's vertical orientation, which draws a line between rows.
        rv.addItemDecoration(DividerItemDecoration(context, 1))
        panel
    }

    /**
     * Kotlin runs initialisers and init blocks in declaration order, so every layer, the camera
     * controller and the warning panel already exist when refresh and updateUi run.
     */
    init {
        logMessage("Init Map controller ui with cinema mode: $cinema")
        refresh()
        updateUi()
    }

    /**
     * Replaces all train markers. Old markers are removed from the map and the list, then one
     * marker is added for each train whose train field is non-null.
     */
    fun updateTrainMarkers(fakeTrains: List<PayloadTrain>) {
        val f = trainLayer
        val markers = f.markers as ArrayList<Marker>
        markers.forEach { it.remove() }
        markers.clear()
        fakeTrains.forEach { train ->
            val resources = f.resources as Resources
            // With a rotation, old picks seda_sipka and otherwise zelana_sipka, and the bitmap is
            // turned by that many degrees. Without a rotation, old picks trainunknown and
            // otherwise train_normal, unrotated.
            var bitmap = BitmapFactory.decodeResource(resources, when(train.rotation){
                null -> if (train.old==true) R.drawable.trainunknown else R.drawable.train_normal
                else -> if (train.old==true) R.drawable.seda_sipka else R.drawable.zelana_sipka
            })
            train.rotation?.let { bitmap = bitmap.rotate(it.toFloat()) }
            train.train?.let { trainTail ->
                val trainLocation = LatLng(trainTail.lat, train.train!!.lng)
                // The snippet treats train.train.arrived as epoch milliseconds through Date and
                // formats it as 24-hour HH:mm:ss.
                val markerOptions = MarkerOptions()
                    .position(trainLocation)
                    .title(TextFormatter.join("č. vlaku: ", train.train!!.train_number))
                    .snippet("Aktualizace: ${SimpleDateFormat("HH:mm:ss", Locale.GERMANY).format(
                        Date(train.train!!.arrived))}")
                // A centre anchor keeps the rotated arrow on the position. Z-index 3 draws trains
                // above labels (2) and stations (1); with a null bitmap the default icon stays.
                bitmap?.let { markerOptions.icon(BitmapDescriptorFactory.fromBitmap(it)).anchor(0.5f, 0.5f).zIndex(3f) }
                (f.map as GoogleMap).addMarker(markerOptions)?.let { marker ->
                    markers.add(marker)
                }
            }
        }
    }

    /**
     * Station markers are created only while the station layer has none, so later calls keep them
     * even if selectedPoints changes. Trains, user position and labels are redone on every call.
     */
    fun refresh() {
        logMessage("refresh called")
        viewModel.let { b1 ->
            stationLayer.let { e1 ->
                val stationMarkers = e1.markers as ArrayList<Marker>
                if (stationMarkers.isEmpty()) {
                    (b1.selectedPoints as ArrayList<Station2>).forEach { f ->
                        val b2 = true
                        // Obligation wins whenever it is set, whatever isD3 holds. A null isD3
                        // without obligation falls through to else and still becomes STATION.
                        val stationType = when{
                            (f.isD3 == b2) and !f.isObligation-> StationType.D3_STATION
                            (f.isD3 == false) and !f.isObligation-> StationType.STATION
                            f.isObligation-> StationType.OBLIGATION_STATION
                            else->StationType.STATION
                        }
                        val anchor = PointF(0.5f, 0.5f)
                        (e1.map as GoogleMap).addMarker(MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(when (stationType.ordinal){
                                0->R.drawable.station
                                1->R.drawable.d3_station
                                2->R.drawable.tel
                                else->R.drawable.d3_station
                            }))
                            .zIndex(1f).anchor(anchor.x, anchor.y).position(f.location))?.let { stationMarkers.add(it) }
                    }
                }
            }
            updateTrainMarkers(b1.routePoints as ArrayList<PayloadTrain>)
            // distanceMeters is passed as the arrow's rotation. It only matters when the user
            // marker is first created, and setLocation stores its last bearing there.
            b1.currentLocation?.let { location ->
                setLocation(location, b1.distanceMeters ?: 0.0)
            }
            updateLabels(b1.selectedPoints as ArrayList<Station2>, b1.visible)
        }
    }

    /**
     * Moves the user arrow to location, turns it toward the direction of movement, and may pan the
     * camera.
     */
    fun setLocation(location: Location, rotation: Double) {
        logMessage("setLocation called")
        viewModel.let { b1 ->
            b1.currentLocation = location
            userLocationLayer.let { h ->
                if (h.marker == null) {
                    val a1 = googleMap
                    val bitmap = BitmapFactory.decodeResource(h.context.resources, R.drawable.modra_sipka)
                    h.marker = MarkerHolder(a1, location.toLatLng(), bitmap.rotate(rotation.toFloat()))
                }
                try {
                    val position = (h.marker?.marker as Marker?)!!.position
                    val locationX = position.toLocation()
                    // The stored bearing is kept unless the fix is at least 10 m from the marker's
                    // current spot, so small jumps leave the arrow pointing as before. For
                    // example, a 30 m move due east stores a bearing of about 90.
                    val c = if (location.distanceTo(locationX) < 10) h.bearing
                    else {
                        val newBearing = if (locationX.distanceTo(location) < 10f) (-1).toDouble()
                        else locationX.bearingTo(location).toDouble()
                        h.bearing = newBearing
                        newBearing
                    }
                    val resources = h.context.resources
                    val bitmap2 = BitmapFactory.decodeResource(resources, R.drawable.modra_sipka).rotate(c.toFloat())
                    h.marker?.update(location.toLatLng(), bitmap2)
                } catch (e: Exception) {
                    h.marker?.update(location.toLatLng(), null)
                }
                // The camera follows only when follow is on and tracking is off.
                if (b1.cameraFollowEnabled && !b1.tracking) {
                    val f = location.toLatLng()
                    logMessage("moveToLocation called")
                    if (b1.cameraFollowEnabled) {
                        val cVal = b1.previousLocation
                        // The camera pans when there is no previous spot, when the new spot equals
                        // it, or when it is 150 m or more away. For example, 80 m leaves the
                        // camera still, while 200 m pans and makes this spot the new reference.
                        if (cVal == null || cVal.distanceTo(f.toLocation()).let { distance -> distance == 0f || !(distance < 150f) }) {
                            b1.previousLocation = f.toLocation()
                            cameraController.moveCamera(f)
                            logMessage("moveToLocation done")
                        }
                    }
                }
                // The bearing is stored so that refresh passes it back as the rotation if the
                // marker has to be created again.
                b1.distanceMeters = h.bearing
            }
        }
    }

    /**
     * With showNames, every label is dropped and one is rebuilt for each named station; without
     * it, existing labels are removed. Stations with a null name get no label.
     */
    fun updateLabels(list: ArrayList<Station2>, showNames: Boolean) {
        labelMarkers.let { d3 ->
            if (showNames) {
                d3.forEach { c5 ->
                    c5.remove()
                }
                d3.clear()
                list.forEach { c4 ->
                    c4.location.let{ f -> LatLng(f.latitude, f.longitude) }.let { location ->
                        c4.stationName?.let{ s -> "      " + s }?.let { name ->
                            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                                textSize = 20f
                                color = if(cinemaMode) Color.WHITE else Color.BLACK
                                textAlign = Paint.Align.LEFT
                            }
                            // The bitmap is just big enough for the text: the width is the rounded
                            // measureText and the height is the rounded ascent plus descent. For
                            // example, ascent -19 and descent 5 give a 24 px height with the
                            // baseline at 19.
                            val baseline = -paint.ascent()
                            val bitmap = Bitmap.createBitmap((paint.measureText(name) + 0.5f).toInt(),
                                (paint.descent() + baseline + 0.5f).toInt(), Bitmap.Config.ARGB_8888)
                            Canvas(bitmap)
                                .drawText(name, 0f, baseline, paint)
                            // Anchor (0,1) pins the bitmap's bottom-left corner to the station, so
                            // the label sits up and to the right of it.
                            BitmapDescriptorFactory.fromBitmap(bitmap).let{ bitmapDescriptor ->
                                this.googleMap.addMarker(MarkerOptions().position(location)
                                    .icon(bitmapDescriptor).anchor(0f, 1f).zIndex(2.0f))?.let { marker ->
                                    d3.add(marker)
                                }
                            }
                        }
                    }
                }
            } else if (d3.isNotEmpty()) {
                d3.forEach { c5 ->
                    c5.remove()
                }
                d3.clear()
            }
        }
    }

    /**
     * Locks every map gesture while camera follow is on and unlocks them when it is off. With
     * follow on and a known location, it also fits the camera around the user and the trains.
     */
    fun updateUi() {
        viewModel.let{ b1 ->
            val h = b1.cameraFollowEnabled
            googleMap.let{ a -> a.uiSettings }.let { uiSettings2 ->
                uiSettings2.isTiltGesturesEnabled = !h
                uiSettings2.isScrollGesturesEnabledDuringRotateOrZoom = !h
                uiSettings2.isZoomGesturesEnabled = !h
                uiSettings2.isScrollGesturesEnabled = !h
                uiSettings2.isRotateGesturesEnabled = !h
            }
            if (!h) return
            val h0 = b1.currentLocation ?: return
            (b1.routePoints as ArrayList<PayloadTrain>).let{ collection ->
                ArrayList<Location>().let { h2 ->
                    collection.forEach { trainTail ->
                        trainTail.getLocation()?.let { h2.add(it) }
                    }
                    // When markers is non-null, its locations replace the train positions even if
                    // the list is empty; only a null markers falls back to the routePoints
                    // locations.
                    val h3 = (b1.markers as List<OncomingTrainData>?)?.let { collectionList ->
                        ArrayList<Location>().also { locations ->
                            collectionList.forEach { c4 ->
                                locations.addAll(c4.locations)
                            }
                        }
                    }
                    val location2 = h0.toLatLng()
                    cameraController.moveCameraToSeeAll(location2, h3 ?: h2)
                }
            }
        }
    }
}
