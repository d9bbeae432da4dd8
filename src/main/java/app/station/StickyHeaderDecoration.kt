/*
 * Draws a pinned header over the station list. onDrawOver inflates the header on each draw,
 * choosing the layout by the adapter's activity type and isD3 flag, or empty_layout while the
 * first item is visible. It measures the header to the list width. It then looks through the
 * visible children for the one crossing the header's bottom edge. When that child is adapter
 * position 1, the header is drawn shifted up so it slides away with that row; otherwise it is
 * drawn at the top.
 */
package app.station

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.railway.ActivityType
import app.ui.util.isSidePanelOrCargo
import cz.melterel.etd.evmerio.test.R

internal class StickyHeaderDecoration(
    val adapter: XmlItemsAdapter
) : RecyclerView.ItemDecoration() {

    private var stickyHeaderHeight = 0

    override fun onDrawOver(canvas: Canvas, recyclerView: RecyclerView, state: RecyclerView.State) {
        val view = recyclerView.getChildAt(0) ?: return
        val position = recyclerView.getChildAdapterPosition(view)
        if (position == -1) return

        // A layout manager that is not linear falls back to 0, which selects empty_layout.
        val topChildPosition = try {
            (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        } catch (_: Exception) { 0 }

        val showSticky = topChildPosition != 0
        // the header row sits at adapter position 1; 0 means no sticky header
        val headerPosition = if (showSticky) 1 else 0
        val layout = if (!showSticky) {
            R.layout.empty_layout
        } else if (adapter.activityType.isSidePanelOrCargo()) {
            if (adapter.isD3) {
                if (adapter.activityType == ActivityType.CARGO)
                    R.layout.item_header_station_sticky_cargo_d3
                else
                    R.layout.item_header_station_sticky_in_xml_d3_without_km
            } else {
                if (adapter.activityType == ActivityType.CARGO)
                    R.layout.item_header_sticky_cargo_xml
                else
                    R.layout.item_header_station_sticky_in_xml_without_km
            }
        } else {
            if (adapter.isD3)
                R.layout.item_header_station_sticky_in_xml_d3
            else
                R.layout.item_header_station_sticky_in_xml
        }

        val stickyView = LayoutInflater.from(recyclerView.context).inflate(layout, recyclerView, false)

        // Width is fitted to the list width minus horizontal padding, while height follows the
        // layout's own params, so measuredHeight is the header's natural height.
        stickyView.measure(
            ViewGroup.getChildMeasureSpec(
                View.MeasureSpec.makeMeasureSpec(recyclerView.width, View.MeasureSpec.EXACTLY),
                recyclerView.paddingLeft + recyclerView.paddingRight,
                stickyView.layoutParams.width
            ),
            ViewGroup.getChildMeasureSpec(
                View.MeasureSpec.makeMeasureSpec(recyclerView.height, View.MeasureSpec.UNSPECIFIED),
                recyclerView.paddingTop + recyclerView.paddingBottom,
                stickyView.layoutParams.height
            )
        )
        stickyHeaderHeight = stickyView.measuredHeight
        stickyView.layout(0, 0, stickyView.measuredWidth, stickyHeaderHeight)

        val childTop = stickyView.bottom
        var nextChild: View? = null
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            // Adapter position 1 is extended by stickyHeaderHeight - child.height, which only
            // counts when its top is below 0. For example, a 120 px header and an 80 px row give
            // 40, so the crossing test treats that row as tall as the header.
            val extraOffset = if (i != headerPosition) {
                val pos = recyclerView.getChildAdapterPosition(child)
                if (pos == 1) stickyHeaderHeight - child.height else 0
            } else 0
            val bottomOfNext = if (child.top > 0) child.bottom + extraOffset else child.bottom
            if (bottomOfNext > childTop && child.top <= childTop) {
                nextChild = child
                break
            }
        }

        val nextPos = nextChild?.let { recyclerView.getChildAdapterPosition(it) } ?: -1
        if (nextChild != null && nextPos == 1) {
            canvas.save()
            // Puts the header's bottom on that row's top; a row top of 90 with a 120 px header
            // draws it at -30.
            canvas.translate(0f, nextChild.top - stickyView.height.toFloat())
            stickyView.draw(canvas)
            canvas.restore()
        } else {
            canvas.save()
            canvas.translate(0f, 0f)
            stickyView.draw(canvas)
            canvas.restore()
        }
    }
}
