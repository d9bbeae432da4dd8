/*
 * Gives each timetable row layout a binding class whose private constructor leaves the static
 * inflate as the only way to build it, so each row type is created by one factory call. All row
 * classes but RowBindingQ just inflate their layout and pass the root to XmlRowBinding, which
 * finds the shared content columns; RowBindingQ finds its columns on the root and keeps its own
 * item and callback. Here attachToParent goes straight to the inflater.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.station.StationItemBase
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.xmlttp.fragments.xml.XmlFragmentViewModel

/*
 * The row bindings that ItemBindingHolderA..Z keep, written by hand as the data-binding generator
 * would. XmlItemsAdapter knows them by their layouts' names (app.databinding.ItemXml*Binding).
 */

/** Binding of item_xml_cargo_d3. */
class RowBindingA private constructor(root: View) : XmlRowBinding(root) {
    /**
     * Every call inflates a new root, so each binding owns its own views and content lookup.
     */
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RowBindingA =
            RowBindingA(inflater.inflate(R.layout.item_xml_cargo_d3, parent, attachToParent))
    }
}

/** Binding of item_xml_d3. */
class RowBindingB private constructor(root: View) : XmlRowBinding(root) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RowBindingB =
            RowBindingB(inflater.inflate(R.layout.item_xml_d3, parent, attachToParent))
    }
}

/** Binding of item_xml_d3_km. */
class RowBindingC private constructor(root: View) : XmlRowBinding(root) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RowBindingC =
            RowBindingC(inflater.inflate(R.layout.item_xml_d3_km, parent, attachToParent))
    }
}

/** Binding of item_xml_cargo. */
class RowBindingD private constructor(root: View) : XmlRowBinding(root) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RowBindingD =
            RowBindingD(inflater.inflate(R.layout.item_xml_cargo, parent, attachToParent))
    }
}

/** Binding of item_xml. */
class RowBindingE private constructor(root: View) : XmlRowBinding(root) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RowBindingE =
            RowBindingE(inflater.inflate(R.layout.item_xml, parent, attachToParent))
    }
}

/** Binding of item_xml_km. */
class RowBindingF private constructor(root: View) : XmlRowBinding(root) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RowBindingF =
            RowBindingF(inflater.inflate(R.layout.item_xml_km, parent, attachToParent))
    }
}

/** Binding of item_el_rail_in_xml: the speed and brake columns at top level, the km and name of the el-rail row. */
class RowBindingQ private constructor(@JvmField val root: View) {
    /**
     * These columns sit on the row root rather than under a content view, so they are found there.
     */
    @JvmField val tvBrake: TextView = root.findViewById(R.id.tvBrake)
    @JvmField val tvBrake1: TextView = root.findViewById(R.id.tvBrake1)
    @JvmField val tvBrake2: TextView = root.findViewById(R.id.tvBrake2)
    @JvmField val tvTrainSpeed: TextView = root.findViewById(R.id.tvTrainSpeed)
    @JvmField val tvKm: TextView = root.findViewById(R.id.tvKm)
    @JvmField val tvName: TextView = root.findViewById(R.id.tvName)

    /**
     * The listener reads this at tap time, so after setItem rebinds a recycled row a tap reports
     * the current item.
     */
    private var item: StationItemBase? = null
    /**
     * Kept so the km listener calls whatever callback was set last.
     */
    private var rowCallback: XmlFragmentViewModel? = null

    fun setItem(item: StationItemBase?) {
        this.item = item
        // A null item clears both columns to empty text instead of leaving the previous row's
        // values.
        tvKm.text = item?.kmPositionFormatted ?: ""
        tvName.text = item?.getDisplayName() ?: ""
    }

    fun setRowCallback(rowCallback: XmlFragmentViewModel?) {
        this.rowCallback = rowCallback
        // Copying item to a local lets the smart cast work on the mutable property; with no item
        // the tap does nothing, and each call replaces the earlier listener.
        tvKm.setOnClickListener { val row = item; if (row != null) this.rowCallback?.onKilometerColumnClicked(row) }
    }

    companion object {
        /**
         * Unlike the XmlRowBinding rows, this binding offers no setSorting or setSpoOperation,
         * only setItem and setRowCallback.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RowBindingQ =
            RowBindingQ(inflater.inflate(R.layout.item_el_rail_in_xml, parent, attachToParent))
    }
}

/** Binding of item_spo. */
class RowBindingR private constructor(root: View) : XmlRowBinding(root) {
    /**
     * item_spo uses the same XmlRowBinding base, so its layout must also include a view with the
     * content id.
     */
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RowBindingR =
            RowBindingR(inflater.inflate(R.layout.item_spo, parent, attachToParent))
    }
}

/** Binding of item_xml_ttp_crossing_d3. */
class RowBindingS private constructor(root: View) : XmlRowBinding(root) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RowBindingS =
            RowBindingS(inflater.inflate(R.layout.item_xml_ttp_crossing_d3, parent, attachToParent))
    }
}

/** Binding of item_xml_ttp_crossing. */
class RowBindingT private constructor(root: View) : XmlRowBinding(root) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RowBindingT =
            RowBindingT(inflater.inflate(R.layout.item_xml_ttp_crossing, parent, attachToParent))
    }
}

/** Binding of item_xml_ttp_d3. */
class RowBindingU private constructor(root: View) : XmlRowBinding(root) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RowBindingU =
            RowBindingU(inflater.inflate(R.layout.item_xml_ttp_d3, parent, attachToParent))
    }
}

/** Binding of item_xml_ttp. */
class RowBindingZ private constructor(root: View) : XmlRowBinding(root) {
    companion object {
        /**
         * Like the other XmlRowBinding rows, the new binding's content lookup runs on the view the
         * inflater returns.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RowBindingZ =
            RowBindingZ(inflater.inflate(R.layout.item_xml_ttp, parent, attachToParent))
    }
}
