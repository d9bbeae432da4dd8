/*
 * Configures two vertical lists, the side panel and the next-items panel, which share one
 * reverseLayout flag, and keeps the side panel on the item nearest the train. scrollToClosestItem
 * picks an item by rail or straight-line distance and turns the distance into a pixel offset. It
 * checks a short SidePanelScrollData history so it does not scroll back to a position already
 * reached closer. Once lastRideData is set, onGpsLocation does nothing. Both setup methods must
 * run before the methods that read the lateinit adapters and layout managers; only onGpsLocation
 * and scrollToClosestItem check for that.
 */
package app.railway.ui

import android.content.Context
import android.location.Location
import android.util.Log
import android.util.TypedValue
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bluetooth.BluetoothUi
import java.util.Stack
import app.databinding.TrainSideItemPanelBinding
import app.geo.toLocation
import app.map.MapOverlay
import app.panelitems.DistanceItem
import app.panelitems.SidePanelItem
import ride.RideData
import app.sidepanel.SidePanelAdapter
import app.sidepanel.SidePanelSimpleAdapter
import app.spo.model.SpoRecord
import app.station.LocationSource
import app.ui.layout.ThreadPoolHolder
import app.ui.station.RailCrossStationItem
import app.ui.station.StationItemBase
import cz.melterel.etd.xmlttp.fragments.jalvotro.v2.JalvoTroViewModelV2

class JalvoTroListManager(val context: Context, val viewModel: JalvoTroViewModelV2, val reverseLayout : Boolean, val trainSideItemPanel : TrainSideItemPanelBinding, val scrollCallback : (List<SpoRecord>) -> Unit) {
    lateinit var layoutManagerNextItems: LinearLayoutManager
    lateinit var xmlItemsAdapterNextItems: SidePanelSimpleAdapter
    lateinit var layoutManager : LinearLayoutManager
    lateinit var sidePanelItemsAdapter: SidePanelAdapter

    /**
     * Set by each scrollToClosestItem call that finds a closest item; while it is non-null,
     * onGpsLocation returns at once.
     */
    var lastRideData: RideData? = null
    /**
     * Recent scroll targets with the newest on top; scrollToClosestItem trims it so it never holds
     * more than ten entries.
     */
    private val scrollHistory=Stack<SidePanelScrollData>()

    private val locationHelper= MapOverlay()
    private val rideDataHelper= ThreadPoolHolder()
    /**
     * Converts km/h to m/s and uses half a dp per metre as the scale, then only logs the product:
     * 72 km/h on a density-2 screen gives 20 m/s times 1 px per metre, so 20 px/s.
     */
    fun  showSpeedInfo(rideData: RideData) {
        val speedInMetersPerSecond = rideData.speed / 3.6

        val pixelsPerMeter: Float = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 1f, context.resources.displayMetrics
        ) /2
        val pixelsPerSecond = (speedInMetersPerSecond * pixelsPerMeter)
        Log.d("SpeedPanel", "pixelsPerSecond: ${pixelsPerSecond.toInt()} speed in m/s: ${speedInMetersPerSecond.toInt()} pixelsPerMeter: $pixelsPerMeter")



    }

    /**
     * The shared scroll listener is attached here, so RailwayScrollListener reads this adapter's
     * items at the positions this list reports. The panel container is raised after the list, so
     * it ends up on top.
     */
    fun setupSidePanel(rvObjectsInDistance: RecyclerView, arrayList: ArrayList<SidePanelItem>) {
        val linearLayoutManager1 = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        layoutManager = linearLayoutManager1
        rvObjectsInDistance.layoutManager = linearLayoutManager1
        linearLayoutManager1.reverseLayout = reverseLayout

        sidePanelItemsAdapter= SidePanelAdapter(arrayList)
        rvObjectsInDistance.adapter =  sidePanelItemsAdapter
        rvObjectsInDistance.addOnScrollListener( scrollListener )
        rvObjectsInDistance.bringToFront()
        trainSideItemPanel.panelContainer.bringToFront()
    }

    val scrollListener=RailwayScrollListener(this)
    fun setupNextItems(context : Context, rvNextObjects: RecyclerView, items: ArrayList<SidePanelItem>) {
        val linearLayoutManager1 = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        layoutManagerNextItems= linearLayoutManager1
        rvNextObjects.layoutManager = linearLayoutManager1
        linearLayoutManager1.reverseLayout = reverseLayout

        xmlItemsAdapterNextItems = SidePanelSimpleAdapter(items)

        rvNextObjects.adapter =  xmlItemsAdapterNextItems
    }


    /**
     * Removes only the first item in each adapter whose km label equals the crossing's formatted
     * km; an adapter with no match is left as it is. Both adapters must already be set up.
     */
    fun removeCrossingItem(rowXmlItemCrossing: RailCrossStationItem) {
        val t = rowXmlItemCrossing.kmPositionFormatted
        val adapter= sidePanelItemsAdapter
        val index = adapter.items.indexOfFirst { it.kmLabel() == t }
        if (index >= 0) {
            adapter.removeItem(index)
        }
        val eitherAdapter= xmlItemsAdapterNextItems
        val index2 = eitherAdapter.items.indexOfFirst { it.kmLabel() == t }
        if (index2 >= 0) {
            eitherAdapter.removeItem(index2)
        }
    }

    /**
     * Marks the range as changed starting at its first value; for 3..7 that is start 3 with count
     * 5.
     */
    fun updateItemCount(itemsToCount: IntRange) {
        val adapter = sidePanelItemsAdapter
        val count = itemsToCount.count()
        adapter.notifyItemRangeChanged( itemsToCount.first,count)
    }

    /**
     * Acts only for the MANUAL location source. When no label matches, indexOf gives -1 and
     * nothing scrolls; a match is scrolled to with zero offset.
     */
    fun scrollToCurrentRow(currentRow: StationItemBase) {
        if(viewModel.locationSource!=LocationSource.MANUAL){
            return
        }
        val adapter =  sidePanelItemsAdapter
        val kmNo=currentRow.kmPositionFormatted
        Log.d("CanvasFragment", "searching for km: $kmNo")
        val itemsAdapter = adapter.items
        val searchForBaliseId=itemsAdapter.firstOrNull(){
            it.kmLabel()==kmNo
        }
        val position=itemsAdapter.indexOf(searchForBaliseId)
        Log.d("CanvasFragment", "founded index: $position")
        if(position>=0){
            Log.d("onCreateViewHolder", " scrolling to $position 0")
            val lm = layoutManager
            lm.scrollToPositionWithOffset(position, 0)
        }
    }

    /**
     * Works only after the side panel exists, before any ride data has been handled, and while the
     * location source is GPS.
     */
    fun onGpsLocation(location: Location){

        if(!::sidePanelItemsAdapter.isInitialized){
            return
        }
        val adapter = sidePanelItemsAdapter
        if(lastRideData!=null){
            return
        }
        if(viewModel.locationSource!=LocationSource.GPS){
            return
        }
        var closest: SidePanelItem? = null
        var closestDistance = Float.MAX_VALUE
        // The search walks a copy of the adapter's items, and strict less-than keeps the earlier
        // of two equally distant items.
        val copy: MutableList<SidePanelItem> = ArrayList(adapter.items )
        for (item in copy) {
            val location1 = Location("")
            location1.latitude = item.location().latitude
            location1.longitude = item.location().longitude

            val distance = location.distanceTo(location1)
            if (distance < closestDistance) {
                closestDistance = distance
                closest = item
            }
        }
        val closest1= closest

        if(closest1!=null){
            val itemsList1 = adapter.items
            val index = itemsList1.indexOf(closest)
            if (closest is DistanceItem) {
                val b = closest as DistanceItem
                val bDist = b.point.toLocation().distanceTo(location)

            }
        }else{
            // reached with an empty item list; there is nothing to compare.
            return
        }
    }
    fun scrollToClosestItem(rideData: RideData) {
        if (!::sidePanelItemsAdapter.isInitialized) {
            return
        }
        val adapter: SidePanelAdapter = sidePanelItemsAdapter

        var closestByLocation: SidePanelItem? = null
        var closestByDistance: SidePanelItem? = null

        var closestDistanceByLocation = Float.MAX_VALUE
        var closestDistanceByDistance = Float.MAX_VALUE

        val targetLocation = rideData.location

        val copy: MutableList<SidePanelItem> = ArrayList(adapter.items)
        for (item in copy) {
            if (item is DistanceItem) {
                continue
            }
            val location1 = Location("")
            location1.latitude = item.location().latitude
            location1.longitude = item.location().longitude

            val distance = targetLocation.distanceTo(location1)

            var current = item.distanceByRail(targetLocation)

            // Straight-line and rail distances are tracked separately; an item can win on
            // straight-line distance only when BluetoothUi.isFirstDistanceGreater returns false
            // for its location and this ride data.
            if (distance < closestDistanceByLocation && !BluetoothUi.isFirstDistanceGreater(
                    location1,
                    rideData
                )
            ) {
                closestDistanceByLocation = distance
                closestByLocation = item
            }
            if ((current) < closestDistanceByDistance) {
                closestDistanceByDistance = current
                closestByDistance = item
            }
        }

        // Below speed 12 the rail winner is used, or the straight-line winner if there is no rail
        // winner; at 12 or above only the rail winner is used and the straight-line one is only
        // logged.
        var closest: SidePanelItem? = if (rideData.speed < 12) {
            Log.d(
                "Speed_test",
                "speed is less than 10km per hours return closest item: ${closestByDistance?.label()}")
            closestByDistance ?: closestByLocation
        } else {
            Log.d(
                "Speed_test",
                "speed is higher then 10km return ${closestByLocation?.label()}"
            )
            Log.d("JalvoTroTest", "closest: ${closestByLocation?.label()}-${closestDistanceByLocation} by rail:  ${closestByDistance?.label()}-${closestDistanceByDistance}")
            closestByDistance
        }

        if(closest==null){
            return
        }
        val position= adapter.items.indexOf(closest)

        // Metres are treated as dp, converted to pixels and halved: 300 m on a density-2 screen
        // gives 600 px, so an offset of 300.
        val next= SidePanelScrollData(rideData,position, (TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, closest.location().distanceTo(targetLocation), context.resources.displayMetrics
        )  ).toInt()/2)

        // The new entry is pushed before the check, but its own distance is equal to itself, not
        // greater, so it never triggers the skip.
        scrollHistory.push(next)
        // The check starts at nine entries, so earlier calls always go on to scroll. When a push
        // makes eleven, the oldest entry is dropped.
        if (scrollHistory.size >= 9) {
            if (scrollHistory.size > 10) {
                scrollHistory.removeAt(0)
            }
            // skip scrolling when the same position was already seen closer
            for (item in scrollHistory) {
                val isIt = item.index==position
                val distance= targetLocation.distanceTo(item.rideData.location)
                if(isIt){
                    // Example: position 5 was stored with offset 120 and the new offset is 150, so
                    // the train is farther from it than before; the scroll is skipped but
                    // lastRideData is still recorded.
                    if(next.distance>item.distance){
                        lastRideData = rideData
                        return
                    }
                }
            }
        }
        Log.d(
            "CanvasFragment", "saveScrollPosition: " + position + " offset: " + next.distance
        )
        // Offsets of 2000 px or more skip the scroll; lastRideData is set in either case.
        if (next.distance < 2000) {
            val lm = layoutManager
           lm.scrollToPositionWithOffset(next.index, next.distance)
        }
        lastRideData =   rideData
    }

}
