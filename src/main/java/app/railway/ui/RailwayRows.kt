package app.railway.ui

import androidx.lifecycle.MutableLiveData
import app.panelitems.SidePanelItem

/**
 * The side panel's rows as they are paged in (JalvoTroViewModelV2.railwayRows, read by
 * RailwayScrollListener): the rows loaded so far, a copy of them for the loader, who loads more
 * ([listener], a [CanceledListener]) and the next station, rail or crossing row below the view.
 */
class RailwayRows(val listener: Any) {
    private val items = ArrayList<SidePanelItem>()

    /** The row RailwayScrollListener asked for last: the first station-like row past the view. */
    val nextItem = MutableLiveData<SidePanelItem>()

    fun getItems(): List<SidePanelItem> = items

    fun getItemsSnapshot(): List<SidePanelItem> = ArrayList(items)

    /** A loaded page is appended to the rows. */
    fun addPage(page: List<SidePanelItem>) {
        items.addAll(page)
    }

    fun requestNext(item: SidePanelItem) {
        nextItem.value = item
    }
}

/** The listener of [RailwayRows] that loads rows: its [loader] fills the next page from an index. */
class CanceledListener(val loader: Loader) {
    fun interface Loader {
        fun loadFrom(index: Int)
    }
}
