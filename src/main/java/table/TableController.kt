package table

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.station.StickyHeaderDecoration
import app.station.XmlItemsAdapter
import app.ui.station.SortOrder
import app.ui.station.StationItemBase
import cz.melterel.etd.spo.ui.viewmodel.SPOXMLViewModel
import cz.melterel.etd.xmlttp.fragments.xml.XMLFragment
import cz.melterel.etd.xmlttp.fragments.xml.XmlFragmentViewModel

/** The rows the table shows, in the order they were built, with how the table shows them. */
class TableData(
    val rows: List<StationItemBase>,
    val sortOrder: SortOrder?,
    val autoScroll: Boolean,
    val integratedXml: Boolean,
)

/**
 * The timetable's row table (XMLFragment.uiController.controller, in the integrated and plain XML
 * screens): the rows of the train in the fragment's list, after the header and the sticky header,
 * in the chosen order. Each new row list replaces the adapter.
 */
class TableController(private val list: RecyclerView, private val fragment: XMLFragment) {
    private var adapter: XmlItemsAdapter? = null
    private var decoration: RecyclerView.ItemDecoration? = null
    private var data: TableData? = null
    private var sortOrder: SortOrder = SortOrder.ASC

    /** The rows' callback, once the table holds rows. */
    var listener: XmlFragmentViewModel? = null
        private set

    /** The state the table's rows follow: the fragment model's (its mode decides what a row tap does). */
    val trackingState get() = fragment.xmlViewModel.viewState

    init {
        list.layoutManager = LinearLayoutManager(list.context)
    }

    fun adapter(): XmlItemsAdapter = checkNotNull(adapter)

    fun setTableData(data: TableData, sortOrder: SortOrder?, spoViewModel: SPOXMLViewModel) {
        this.data = data
        val rows = data.rows
        // The positions redrawRow finds a row by, in either order.
        rows.forEachIndexed { index, row ->
            row.position.ascPosition = index
            row.position.descPosition = rows.size - index - 1
        }
        this.sortOrder = sortOrder ?: SortOrder.ASC
        val model = fragment.xmlViewModel
        val mainViewModel = fragment.mainViewModel
        val tableAdapter = XmlItemsAdapter(
            rows, spoViewModel, model, spoViewModel, mainViewModel.requireFile().isD3,
            this.sortOrder, mainViewModel.activityType, data.integratedXml
        )
        adapter = tableAdapter
        listener = model
        decoration?.let { list.removeItemDecoration(it) }
        decoration = StickyHeaderDecoration(tableAdapter).also { list.addItemDecoration(it) }
        list.adapter = tableAdapter
        if (data.autoScroll) scrollToCurrentRow()
    }

    /** The same rows again in [sortOrder] (the list's order changed). */
    fun setSortOrder(sortOrder: SortOrder?) {
        val current = data ?: return
        setTableData(current, sortOrder, fragment.spoViewModel)
    }

    /** Scrolls to the current row (after the two header positions). */
    private fun scrollToCurrentRow() {
        val row = fragment.xmlViewModel.highlightListener?.currentRow ?: return
        val index = if (sortOrder == SortOrder.ASC) row.position.ascPosition else row.position.descPosition
        list.scrollToPosition(index + 2)
    }
}
