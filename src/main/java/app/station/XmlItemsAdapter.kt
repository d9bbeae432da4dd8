/*
 * Shows a list of station rows in a RecyclerView, with two fixed positions ahead of them: a header
 * at position 0 and a sticky header at position 1. getItemViewType picks a view type from each
 * row's class, onCreateViewHolder turns that type plus isD3 and activityType into a layout and
 * holder, and onBindViewHolder fills the holder by its class. Every row binding calls
 * bindBrakeViews for the brake and speed columns and sets the layout's data-binding variables.
 * getItem maps adapter positions to list indexes through the current sort order, and redrawRow
 * uses each row's precomputed ascending or descending position to refresh one row.
 */
package app.station

import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import androidx.compose.ui.platform.ViewCompositionStrategy

import app.databinding.ItemElRailInXmlBinding
import app.databinding.ItemHeaderCargoD3Binding
import app.databinding.ItemHeaderCargoXmlBinding
import app.databinding.ItemHeaderStationInXmlBinding
import app.databinding.ItemHeaderStationInXmlD3Binding
import app.databinding.ItemHeaderStationInXmlD3WithoutKmBinding
import app.databinding.ItemHeaderStationInXmlWithouKmBinding
import app.databinding.ItemHeaderStationStickyCargoD3Binding
import app.databinding.ItemHeaderStationStickyInXmlBinding
import app.databinding.ItemHeaderStationStickyInXmlD3Binding
import app.databinding.ItemHeaderStationStickyInXmlD3WithoutKmBinding
import app.databinding.ItemHeaderStationStickyInXmlWithoutKmBinding
import app.databinding.ItemHeaderStickyCargoXmlBinding
import app.databinding.ItemSpoBinding
import app.databinding.ItemXmlBinding
import app.databinding.ItemXmlCargoBinding
import app.databinding.ItemXmlCargoD3Binding
import app.databinding.ItemXmlD3Binding
import app.databinding.ItemXmlD3KmBinding
import app.databinding.ItemXmlKmBinding
import app.databinding.ItemXmlTtpBinding
import app.databinding.ItemXmlTtpCrossingBinding
import app.databinding.ItemXmlTtpCrossingD3Binding
import app.databinding.ItemXmlTtpD3Binding
import app.locations.ui.CrossingD3LabelWidget
import app.main.compose.MainComposeContent
import app.railway.ActivityType
import app.railway.ui.TunnelRoute
import app.spo.ui2.CrossingLabelWidget
import app.ui.station.ElRailItem
import app.ui.station.KmItem
import app.ui.station.RailCrossStationItem
import app.ui.station.RailwayLabel
import app.ui.station.SortOrder
import app.ui.station.StationItem
import app.ui.station.StationItemBase
import app.ui.util.isSidePanelOrCargo
import app.ui2.StationHeaderViewHolder
import app.ui2.StationHeaderViewHolderD3
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.spo.ui.viewmodel.SPOXMLViewModel
import cz.melterel.etd.xmlttp.fragments.xml.XmlFragmentViewModel
import cz.melterel.etd.xmlttp.model.row.ColumnBrake

/**
 * Adapter over a fixed list of rows. spoxmlViewModel is passed to the Compose crossing widgets,
 * while spoOperation is set as the spoOperation variable of the layouts. _listSorting sets the
 * starting sort order, and every position calculation depends on it.
 */
class XmlItemsAdapter(
        private val mValues: List<StationItemBase>,
        private val spoxmlViewModel: SPOXMLViewModel,
        private val rowOperationCallback: XmlFragmentViewModel,
        private val spoOperation: SPOXMLViewModel,
        val isD3: Boolean,
        _listSorting: SortOrder,
        val activityType: ActivityType,
        showCenterLimits: Boolean = false
) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type codes for getItemViewType and onCreateViewHolder. The top header uses the literal
     * 0, so none of these codes may be 0, and they must all differ from each other.
     */
    private val stickyHeaderType = 1
    private val xmlItemType = 2
    private val defaultViewType = 3
    private val elRailViewType = 4
    private val crossingViewType = 5
    private val ttpViewType = 6
    private val spoViewType = 7

    /**
     * Receives the column6 view of each bound station row, keyed by the row's index, through
     * addReference in onBindViewHolder.
     */
    private val rowHighlighter = TunnelRoute()
    /**
     * Sort order read by getItem, redrawRow and the layouts' sorting variable. getItem and
     * redrawRow must see the same value, or a refreshed position would point at a different row.
     */
    private var sorting = _listSorting
    /** The rows the adapter shows, in the order they were built. */
    val rows: List<StationItemBase> get() = mValues
    /** The rows' callback (the layout's rowCallback variable). */
    val rowCallback: XmlFragmentViewModel get() = rowOperationCallback

    companion object {
        /**
         * Fills the brake and speed columns for any row type. A null brake, or a speedText of
         * exactly "0", clears all four views and leaves their text sizes unchanged. Otherwise the
         * speed is shown in bold followed by a slash. A single percentage goes into tvBrake, and
         * two percentages go into tvBrake1 and tvBrake2. All four views then get the same pixel
         * size from resources.
         */
        fun bindBrakeViews(
            tvBrake1: TextView,
            tvBrake2: TextView,
            tvBrake: TextView,
            tvTrainSpeed: TextView,
            brake: ColumnBrake?,
            isCompact: Boolean
        ) {
            // A recycled view may still show the previous row's values, so every view is cleared
            // explicitly and none is left as it was.
            if (brake == null) {
                tvBrake1.text = ""
                tvBrake2.text = ""
                tvBrake.text = ""
                tvTrainSpeed.text = ""
            } else {
                // This is a plain string comparison, so only the exact text "0" counts as zero
                // speed. Values such as "00" or "" fall through to the display branch below.
                if (brake.speedText == "0") {
                    tvBrake1.text = ""
                    tvBrake2.text = ""
                    tvBrake.text = ""
                    tvTrainSpeed.text = ""
                } else {
                    // speed is greater then 0
                    val speedHtml: String? = "<b>" + brake.speedText + "</b>/" // hodnota rychloti v <b>
                    val speedText: Spanned =
                        if (speedHtml == null) SpannableString("") else Html.fromHtml(speedHtml, Html.FROM_HTML_MODE_LEGACY)
                    // When there is no second percentage, the value goes into the single tvBrake
                    // view and the paired views are emptied. When both exist, tvBrake is emptied
                    // instead, so the two layouts never show at the same time.
                    if (brake.brakePercent2.isEmpty()) {
                        tvBrake1.text = ""
                        tvBrake2.text = ""
                        tvBrake.text = brake.brakePercent1
                    } else {
                        tvBrake.text = ""
                        tvBrake1.text = brake.brakePercent1
                        tvBrake2.text = brake.brakePercent2
                    }
                    tvTrainSpeed.text = speedText
                    // getDimension returns pixels, so the sizes below use COMPLEX_UNIT_PX to avoid
                    // scaling them a second time. All four views are sized from tvBrake's
                    // resources.
                    val resources = tvBrake.resources
                    // Compact rows use the text_size_station_text_view_in_xml dimension, and all
                    // other rows use the _smaller variant.
                    if (isCompact) {
                        tvBrake1.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            resources.getDimension(R.dimen.text_size_station_text_view_in_xml)
                        )
                        tvBrake2.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            resources.getDimension(R.dimen.text_size_station_text_view_in_xml)
                        )
                        tvBrake.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            resources.getDimension(R.dimen.text_size_station_text_view_in_xml)
                        )
                        tvTrainSpeed.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            resources.getDimension(R.dimen.text_size_station_text_view_in_xml)
                        )
                    } else {
                        tvBrake1.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            resources.getDimension(R.dimen.text_size_station_text_view_in_xml_smaller)
                        )
                        tvBrake2.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            resources.getDimension(R.dimen.text_size_station_text_view_in_xml_smaller)
                        )
                        tvBrake.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            resources.getDimension(R.dimen.text_size_station_text_view_in_xml_smaller)
                        )
                        tvTrainSpeed.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            resources.getDimension(R.dimen.text_size_station_text_view_in_xml_smaller)
                        )
                    }
                }
            }
        }
    }

    /**
     * Two extra positions hold the header and the sticky header. An empty list therefore still
     * gives a count of 2, and it shows only the headers.
     */
    override fun getItemCount(): Int = mValues.size + 2

    /**
     * Positions 0 and 1 always get the header types. Every later position is shifted by 2 and
     * resolved through getItem, so the sort order decides which row's class is tested.
     */
    override fun getItemViewType(position: Int) = when (position) {
        // first position - header
        0 -> 0

        // second position - sticky header
        1 -> stickyHeaderType

        else -> {
            val item = getItem(position - 2)
            // Logs the km position of every row each time RecyclerView asks for a view type.
            Log.d("getItemViewType", "km " + item.kmPosition)
            // The first check that matches wins. A RailwayLabel whose spoInfo says it should be
            // displayed gets the SPO type before the plain label check is reached. Any other class
            // gets defaultViewType, which onCreateViewHolder inflates as a TTP layout.
            when {
                getItem(position - 2) is ElRailItem -> elRailViewType // el rail
                getItem(position - 2) is StationItem -> xmlItemType // row
                getItem(position - 2) is RailCrossStationItem -> crossingViewType // crossing
                item is RailwayLabel && item.spoInfo.isSpoToDisplay() -> spoViewType // railway label - item (spo)
                getItem(position - 2) is RailwayLabel -> ttpViewType // railway label - item
                else -> defaultViewType
            }
        }
    }

    /**
     * The holder checks below are independent ifs, not else-ifs, so each holder class is tested in
     * turn. Each branch checks the row's class again, and if the row doesn't match, the holder is
     * left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // For positions 0 and 1 this index is negative. getItem is called only inside the
        // row-holder branches, so header holders must not match any of the tested classes.
        val _position = position - 2 // -2 because the first is a header and the second is a sticky header

        // Non-D3 km layout. It sets no spoOperation variable, unlike the XmlViewHolder branch.
        if (holder is XmlKmViewHolder) {
            val item = getItem(_position)
            if (item is StationItem) {
                val row = item
                bindBrakeViews(
                    holder.binding.content.tvBrake1,
                    holder.binding.content.tvBrake2,
                    holder.binding.content.tvBrake,
                    holder.binding.content.tvTrainSpeed,
                    row.brake,
                    row.displaySettings.isCompact
                )

                holder.binding.setSorting(sorting)
                holder.binding.setItem(row)
                holder.binding.setRowCallback(rowOperationCallback)

                // The tag holds the adapter position, including the +2 header offset, not the list
                // index.
                holder.binding.content.column6.tag = position
                // A reference is added on every bind, including binds of recycled views. It is
                // keyed by row.index, not by position, so the key stays the same when the sort
                // order changes.
                rowHighlighter.addReference(holder.binding.content.column6, row.index)
                val context = holder.binding.content.column6.context
                // Resetting the background on every bind clears any color a recycled column6 kept
                // from the row it showed before.
                if (context != null) {
                    holder.binding.content.column6.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            android.R.color.transparent
                        )
                    )
                }
            }
        }

        // D3 cargo layout. Unlike the non-D3 station branches, it does no column6 tagging,
        // highlighter registration or background reset.
        if (holder is XmlCargoD3ViewHolder) {
            val item = getItem(_position)
            if (item is StationItem) {
                val row = item
                bindBrakeViews(
                    holder.binding.content.tvBrake1,
                    holder.binding.content.tvBrake2,
                    holder.binding.content.tvBrake,
                    holder.binding.content.tvTrainSpeed,
                    row.brake,
                    row.displaySettings.isCompact
                )

                holder.binding.setSorting(sorting)
                holder.binding.setItem(row)
                holder.binding.setRowCallback(rowOperationCallback)
                holder.binding.setSpoOperation(spoOperation)
            }
        }

        // Non-km station layout. It sets the same variables as the km branch plus spoOperation,
        // and gives column6 the same tag, highlighter registration and background reset.
        if (holder is XmlViewHolder) {
            val item = getItem(_position)
            if (item is StationItem) {
                val row = item
                bindBrakeViews(
                    holder.binding.content.tvBrake1,
                    holder.binding.content.tvBrake2,
                    holder.binding.content.tvBrake,
                    holder.binding.content.tvTrainSpeed,
                    row.brake,
                    row.displaySettings.isCompact
                )

                holder.binding.setSorting(sorting)
                holder.binding.setItem(row)
                holder.binding.setRowCallback(rowOperationCallback)
                holder.binding.setSpoOperation(spoOperation)

                holder.binding.content.column6.tag = position
                rowHighlighter.addReference(holder.binding.content.column6, row.index)
                val context = holder.binding.content.column6.context
                if (context != null) {
                    holder.binding.content.column6.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            android.R.color.transparent
                        )
                    )
                }
            }
        }

        // Cargo layout. Its binding is the same as XmlViewHolder, including the column6 handling.
        if (holder is XmlCargoViewHolder) {
            val item = getItem(_position)
            if (item is StationItem) {
                val row = item
                bindBrakeViews(
                    holder.binding.content.tvBrake1,
                    holder.binding.content.tvBrake2,
                    holder.binding.content.tvBrake,
                    holder.binding.content.tvTrainSpeed,
                    row.brake,
                    row.displaySettings.isCompact
                )

                holder.binding.setSorting(sorting)
                holder.binding.setItem(row)
                holder.binding.setRowCallback(rowOperationCallback)
                holder.binding.setSpoOperation(spoOperation)

                holder.binding.content.column6.tag = position
                rowHighlighter.addReference(holder.binding.content.column6, row.index)
                val context = holder.binding.content.column6.context
                if (context != null) {
                    holder.binding.content.column6.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            android.R.color.transparent
                        )
                    )
                }
            }
        }

        // D3 km layout. It gets no spoOperation and no column6 handling.
        if (holder is XmlD3KmViewHolder) {
            val item = getItem(_position)
            if (item is StationItem) {
                val row = item
                bindBrakeViews(
                    holder.binding.content.tvBrake1,
                    holder.binding.content.tvBrake2,
                    holder.binding.content.tvBrake,
                    holder.binding.content.tvTrainSpeed,
                    row.brake,
                    row.displaySettings.isCompact
                )

                holder.binding.setSorting(sorting)
                holder.binding.setItem(row)
                holder.binding.setRowCallback(rowOperationCallback)
            }
        }

        // The electrified-rail layout has its brake views directly on the binding rather than in a
        // content include. It sets no sorting variable.
        if (holder is ElRailViewHolder) {
            val item = getItem(_position)
            if (item is ElRailItem) {
                val elRailItem = item
                bindBrakeViews(
                    holder.binding.tvBrake1,
                    holder.binding.tvBrake2,
                    holder.binding.tvBrake,
                    holder.binding.tvTrainSpeed,
                    elRailItem.brake,
                    elRailItem.displaySettings.isCompact
                )

                holder.binding.setItem(elRailItem)
                holder.binding.setRowCallback(rowOperationCallback)
            }
        }

        // Crossing rows bind the data-binding variables and then host a Compose widget in the
        // included content.
        if (holder is CrossingViewHolder) {
            val item = getItem(_position)
            if (item is RailCrossStationItem) {
                val row = item
                bindBrakeViews(
                    holder.binding.content.tvBrake1,
                    holder.binding.content.tvBrake2,
                    holder.binding.content.tvBrake,
                    holder.binding.content.tvTrainSpeed,
                    row.brake,
                    row.displaySettings.isCompact
                )

                holder.binding.setSorting(sorting)
                holder.binding.setSpoOperation(spoOperation)
                holder.binding.setItem(row)
                holder.binding.setRowCallback(rowOperationCallback)
                // DisposeOnViewTreeLifecycleDestroyed keeps the composition alive when the view is
                // detached for recycling and disposes it only when the view tree's lifecycle is
                // destroyed.
                holder.binding.content.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                // setContent runs on every bind and replaces the previous content with a widget
                // for the current row. The widget's callback forwards a string resource id to
                // rowOperationCallback.showDialogMessage.
                holder.binding.content.composeView.setContent {
                    CrossingLabelWidget(item = item, spoViewModel = spoxmlViewModel, lambda =  { stringResourceId ->  rowOperationCallback.showDialogMessage(stringResourceId)
                    })
                }
            }
        }

        // D3 crossing layout. It uses the same steps as the non-D3 crossing branch, with the D3
        // widget.
        if (holder is CrossingD3ViewHolder) {
            val item = getItem(_position)
            if (item is RailCrossStationItem) {
                val row = item
                bindBrakeViews(
                    holder.binding.content.tvBrake1,
                    holder.binding.content.tvBrake2,
                    holder.binding.content.tvBrake,
                    holder.binding.content.tvTrainSpeed,
                    row.brake,
                    row.displaySettings.isCompact
                )

                holder.binding.setSorting(sorting)
                holder.binding.setSpoOperation(spoOperation)
                holder.binding.setItem(row)
                holder.binding.setRowCallback(rowOperationCallback)
                holder.binding.content.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                holder.binding.content.composeView.setContent {
                    CrossingD3LabelWidget(item = item, spoViewModel = spoxmlViewModel, lambda = { stringResourceId ->  rowOperationCallback.showDialogMessage(stringResourceId)})
                }
            }
        }

        // D3 station layout for non-km activity types. It gets no column6 handling.
        if (holder is XmlD3ViewHolder) {
            val item = getItem(_position)
            if (item is StationItem) {
                val row = item
                bindBrakeViews(
                    holder.binding.content.tvBrake1,
                    holder.binding.content.tvBrake2,
                    holder.binding.content.tvBrake,
                    holder.binding.content.tvTrainSpeed,
                    row.brake,
                    row.displaySettings.isCompact
                )

                holder.binding.setSorting(sorting)
                holder.binding.setSorting(sorting)
                holder.binding.setItem(row)
                holder.binding.setRowCallback(rowOperationCallback)
                holder.binding.setSpoOperation(spoOperation)
            }
        }

        // Plain railway-label layout. This holder is also created for defaultViewType rows, but
        // this branch binds them only if the row is a RailwayLabel.
        if (holder is TtpViewHolder) {
            val item = getItem(_position)
            if (item is RailwayLabel) {
                val railItem = item
                bindBrakeViews(
                    holder.binding.content.tvBrake1,
                    holder.binding.content.tvBrake2,
                    holder.binding.content.tvBrake,
                    holder.binding.content.tvTrainSpeed,
                    railItem.brake,
                    railItem.displaySettings.isCompact
                )

                holder.binding.setSorting(sorting)
                holder.binding.setSpoOperation(spoOperation)
                holder.binding.setItem(railItem)
                holder.binding.setRowCallback(rowOperationCallback)
            }
        }

        if (holder is TtpD3ViewHolder) {
            val item = getItem(_position)
            if (item is RailwayLabel) {
                val railItem = item
                bindBrakeViews(
                    holder.binding.content.tvBrake1,
                    holder.binding.content.tvBrake2,
                    holder.binding.content.tvBrake,
                    holder.binding.content.tvTrainSpeed,
                    railItem.brake,
                    railItem.displaySettings.isCompact
                )

                // In the D3 TTP layout the sorting variable lives on the included content binding,
                // not on the outer binding.
                holder.binding.content.setSorting(sorting)
                holder.binding.setSpoOperation(spoOperation)
                holder.binding.setItem(railItem)
                holder.binding.setRowCallback(rowOperationCallback)
            }
        }

        // SPO labels host MainComposeContent and pass rowOperationCallback.onSpoClick as a
        // function reference. The composition strategy matches the crossing branches.
        if (holder is SpoViewHolder) {
            val item = getItem(_position)
            if (item is RailwayLabel) {
                val railItem = item
                bindBrakeViews(
                    holder.binding.content.tvBrake1,
                    holder.binding.content.tvBrake2,
                    holder.binding.content.tvBrake,
                    holder.binding.content.tvTrainSpeed,
                    railItem.brake,
                    railItem.displaySettings.isCompact
                )

                holder.binding.setSorting(sorting)
                holder.binding.setSpoOperation(spoOperation)
                holder.binding.setItem(railItem)
                holder.binding.setRowCallback(rowOperationCallback)
                holder.binding.content.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                holder.binding.content.composeView.setContent {
                    MainComposeContent(railItem, rowOperationCallback::onSpoClick)
                }
            }
        }
    }

    /**
     * Chooses a layout from the view type, then from isD3 and activityType. For example, viewType
     * 2 with isD3 true and activityType CARGO inflates ItemXmlCargoD3Binding into an
     * XmlCargoD3ViewHolder. The header holders are built from root views only, and
     * onBindViewHolder has no branch for them.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            // Side-panel and cargo activities use the header layouts without km, or the cargo
            // headers. Other activities use the km header layouts.
            if (activityType.isSidePanelOrCargo()) {
                if (isD3) {
                    if (activityType == ActivityType.CARGO) {
                        val d3CargoHeaderBinding = ItemHeaderCargoD3Binding.inflate(LayoutInflater.from(parent.context), parent, false)
                        CargoHeaderD3ViewHolder(d3CargoHeaderBinding.root)
                    } else {
                        val d3HeaderBinding =
                            ItemHeaderStationInXmlD3WithoutKmBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                        StationHeaderViewHolderD3(d3HeaderBinding.root)
                    }
                } else {
                    if (activityType == ActivityType.CARGO) {
                        val headerBinding =
                            ItemHeaderCargoXmlBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                        CargoHeaderViewHolder(headerBinding.root)
                    } else {
                        val headerBinding =
                            ItemHeaderStationInXmlWithouKmBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                        StationHeaderWithoutKmViewHolder(headerBinding.root)
                    }
                }
            } else {
                if (isD3) {
                    val d3HeaderBinding =
                        ItemHeaderStationInXmlD3Binding.inflate(LayoutInflater.from(parent.context), parent, false)
                    // The D3 km header uses StationHeaderViewHolder, while D3 side-panel headers
                    // use StationHeaderViewHolderD3.
                    StationHeaderViewHolder(d3HeaderBinding.root)
                } else {
                    val headerBinding =
                        ItemHeaderStationInXmlBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    XmlStationHeaderViewHolder(headerBinding.root)
                }
            }
        } else if (viewType == stickyHeaderType) {
            if (activityType.isSidePanelOrCargo()) {
                if (isD3) {
                    if (activityType == ActivityType.CARGO) {
                        val d3CargoStickyHeaderBinding = ItemHeaderStationStickyCargoD3Binding.inflate(LayoutInflater.from(parent.context), parent, false)
                        StickyCargoHeaderD3ViewHolder(d3CargoStickyHeaderBinding.root)
                    } else {
                        val d3StickyHeaderBinding =
                            ItemHeaderStationStickyInXmlD3WithoutKmBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                        StickyStationHeaderD3WithoutKmViewHolder(d3StickyHeaderBinding.root)
                    }
                } else {
                    if (activityType == ActivityType.CARGO) {
                        val headerBinding =
                            ItemHeaderStickyCargoXmlBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                        StickyCargoHeaderViewHolder(headerBinding.root)
                    } else {
                        val headerBinding =
                            ItemHeaderStationStickyInXmlWithoutKmBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                        StickyStationHeaderWithoutKmViewHolder(headerBinding.root)
                    }
                }
            } else {
                if (isD3) {
                    val d3StickyHeaderBinding =
                        ItemHeaderStationStickyInXmlD3Binding.inflate(LayoutInflater.from(parent.context), parent, false)
                    StickyStationHeaderD3ViewHolder(d3StickyHeaderBinding.root)
                } else {
                    val headerBinding =
                        ItemHeaderStationStickyInXmlBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    StickyStationHeaderViewHolder(headerBinding.root)
                }
            }
        } else if (viewType == xmlItemType) {
            // For rows, isD3 is checked first. Within each D3 branch, side-panel and cargo
            // activities get layouts without km, and other activities get the km layouts.
            if (isD3) {
                if (activityType.isSidePanelOrCargo()) {
                    if (activityType == ActivityType.CARGO) {
                        val d3CargoBinding =
                            ItemXmlCargoD3Binding.inflate(LayoutInflater.from(parent.context), parent, false)
                        XmlCargoD3ViewHolder(d3CargoBinding)
                    } else {
                        val d3Binding =
                            ItemXmlD3Binding.inflate(LayoutInflater.from(parent.context), parent, false)
                        XmlD3ViewHolder(d3Binding)
                    }
                } else {
                    val d3KmBinding =
                        ItemXmlD3KmBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    XmlD3KmViewHolder(d3KmBinding)
                }
            } else {
                if (activityType.isSidePanelOrCargo()) {
                    if (activityType == ActivityType.CARGO) {
                        val cargoBinding =
                            ItemXmlCargoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                        XmlCargoViewHolder(cargoBinding)
                    } else {
                        val binding =
                            ItemXmlBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                        XmlViewHolder(binding)
                    }
                } else {
                    val kmBinding =
                        ItemXmlKmBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    XmlKmViewHolder(kmBinding)
                }
            }
        } else if (viewType == elRailViewType) {
            // The electrified-rail and SPO types each have a single layout, whatever the value of
            // isD3.
            val elRailBinding = ItemElRailInXmlBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ElRailViewHolder(elRailBinding)
        } else if (viewType == spoViewType) {
            val spoBinding = ItemSpoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            SpoViewHolder(spoBinding)
        } else if (viewType == crossingViewType) {
            if (isD3) {
                val d3CrossingBinding =
                    ItemXmlTtpCrossingD3Binding.inflate(LayoutInflater.from(parent.context), parent, false)
                CrossingD3ViewHolder(d3CrossingBinding)
            } else {
                val crossingBinding =
                    ItemXmlTtpCrossingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CrossingViewHolder(crossingBinding)
            }
        } else if (viewType == ttpViewType) {
            if (isD3) {
                val d3TtpBinding =
                    ItemXmlTtpD3Binding.inflate(LayoutInflater.from(parent.context), parent, false)
                TtpD3ViewHolder(d3TtpBinding)
            } else {
                val ttpBinding = ItemXmlTtpBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TtpViewHolder(ttpBinding)
            }
        } else {
            val railwayLabelBinding =
                ItemXmlTtpBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            TtpViewHolder(railwayLabelBinding)
        }
    }

    /**
     * Maps a row position (adapter position minus 2) to a list index. ASC returns the row
     * directly. Any other order mirrors the list, so with 5 rows, position 1 reads index 5 - 1 - 1
     * = 3. A negative or too-large position fails with List's out-of-bounds exception.
     */
    fun getItem(position: Int): StationItemBase {
        return if (sorting == SortOrder.ASC) {
            mValues[position]
        } else {
            mValues[mValues.size - position - 1]
        }
    }

    /**
     * Refreshes one row without searching the list. It reads the row's stored ascending or
     * descending position, which must match getItem's mapping for the same order. For example, a
     * descPosition of 3 under a non-ASC order notifies adapter position 5.
     */
    fun redrawRow(rowXmlItem: StationItemBase) {
        var position: Int = if (sorting == SortOrder.ASC) {
            rowXmlItem.distanceUnit.ascPosition
        } else {
            rowXmlItem.distanceUnit.descPosition
        }
        position += 2 // first is a header, second is sticky header
        if (rowXmlItem is StationItem) {
            val row: StationItem = rowXmlItem
            // Logs the marked flag as it was before the reset below.
            val message: String = "Redrawing station: " + row.getName() + " - is highlight: " + rowXmlItem.timeFormat.isHighlighted + " is locked: " + row.timeFormat.marked.toString() + " position: " + position.toString()
            Logger.i("XmlItemsAdapter", message)
        }
        // This check is separate from the StationItem check, so a row that is both types is logged
        // twice.
        if (rowXmlItem is KmItem) {
            val message: String = "Redrawing item km: " + rowXmlItem.kmPosition + " is highlight: " + rowXmlItem.timeFormat.isHighlighted + " position: " + position.toString()
            Logger.i("XmlItemsAdapter", message)
        }
        // The marked flag is cleared for every row type before notifyItemChanged, so the rebind
        // that follows already sees it as false.
        rowXmlItem.timeFormat.marked = false
        notifyItemChanged(position)
    }
}
