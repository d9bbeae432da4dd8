package controller

import android.view.View
import android.view.ViewGroup
import app.station.SettingsStore
import app.ui.section.SplitRatio
import app.ui.station.SortOrder
import cz.melterel.etd.spo.ui.viewmodel.SPOXMLViewModel
import cz.melterel.etd.xmlttp.fragments.xml.XMLFragment
import cz.melterel.etd.xmlttp.fragments.xml.XmlFragmentViewModel
import cz.melterel.etd.xmlttp.viewmodel.XmlTrainState
import databinding.FragmentXmlBinding
import table.TableController

/**
 * The timetable fragment's view controller (XMLFragment.uiController): the size of the row list,
 * the position of the bottom buttons, the layout ratio and the table controller the rows go to.
 */
class MarkerHolder(
    val binding: FragmentXmlBinding,
    val xmlViewModel: XmlFragmentViewModel,
    val spoViewModel: SPOXMLViewModel,
    val sharedData: XmlTrainState,
    var sortOrder: SortOrder?,
    val fragment: XMLFragment,
) {
    /** The table controller the received rows are handed to. */
    var controller: Any? = TableController(binding.rowsList, fragment)

    /** The fragment observers' names for [controller]. */
    val value: Any? get() = controller
    val itemsAdapter: Any? get() = controller

    /** The row list of the three-row layout. */
    inner class ThreeRow {
        fun sizeOfList(): Int = binding.rowsList.adapter?.itemCount ?: 0
    }

    val threeRow = ThreeRow()

    private val defaultMargin: Int =
        (16 * binding.root.resources.displayMetrics.density).toInt()

    /**
     * Raised, the bottom buttons sit in the middle of the screen (above the list's lower half);
     * otherwise at their default place at the bottom.
     */
    fun setMargins(raised: Boolean) {
        val bottom = if (raised) binding.root.height / 2 else defaultMargin
        listOf<View>(binding.btnDisplayDialog, binding.fabToggleTunnel).forEach { view ->
            val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return@forEach
            if (params.bottomMargin != bottom) {
                params.bottomMargin = bottom
                view.layoutParams = params
            }
        }
    }

    /** Stores the chosen ratio (layout_ratio) and hands it to the screen's panel split. */
    fun applyLayoutRatio(ratio: SplitRatio) {
        SettingsStore(fragment.requireContext()).setSelectedRatio(ratio)
        fragment.mainViewModel.selectPanelRatio(ratio)
    }
}
