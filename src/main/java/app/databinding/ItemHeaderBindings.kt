/*
 * Defines twelve bindings of the same shape: a private constructor that keeps the inflated root,
 * and a static inflate that is the only way to build one. Each inflate passes parent and
 * attachToParent straight to LayoutInflater. With false, the parent only supplies layout params;
 * with true, the returned root is the parent itself rather than the layout's top view. @JvmField
 * and @JvmStatic let Java callers read root as a field and call inflate on the class.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cz.melterel.etd.evmerio.test.R

/* Bindings of the timetable's header and sticky-header layouts, written by hand: only the root is used. */

class ItemHeaderCargoD3Binding private constructor(@JvmField val root: View) {
    /**
     * No view besides the root is looked up, so changing the layout's children cannot make inflate
     * fail here.
     */
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemHeaderCargoD3Binding =
            ItemHeaderCargoD3Binding(inflater.inflate(R.layout.item_header_cargo_d3, parent, attachToParent))
    }
}

/**
 * root is typed View and never cast, so the layout's top element may be of any view class.
 */
class ItemHeaderCargoXmlBinding private constructor(@JvmField val root: View) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemHeaderCargoXmlBinding =
            ItemHeaderCargoXmlBinding(inflater.inflate(R.layout.item_header_cargo_xml, parent, attachToParent))
    }
}

class ItemHeaderStationInXmlWithouKmBinding private constructor(@JvmField val root: View) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemHeaderStationInXmlWithouKmBinding =
            ItemHeaderStationInXmlWithouKmBinding(inflater.inflate(R.layout.item_header_station_in_xml_withou_km, parent, attachToParent))
    }
}

/**
 * Same shape as the others; only the layout resource passed to inflate differs from class to
 * class.
 */
class ItemHeaderStationInXmlBinding private constructor(@JvmField val root: View) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemHeaderStationInXmlBinding =
            ItemHeaderStationInXmlBinding(inflater.inflate(R.layout.item_header_station_in_xml, parent, attachToParent))
    }
}

/**
 * The sticky bindings are built exactly like the plain ones; any difference between them lies only
 * in their layouts.
 */
class ItemHeaderStationStickyCargoD3Binding private constructor(@JvmField val root: View) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemHeaderStationStickyCargoD3Binding =
            ItemHeaderStationStickyCargoD3Binding(inflater.inflate(R.layout.item_header_station_sticky_cargo_d3, parent, attachToParent))
    }
}

class ItemHeaderStationStickyInXmlD3WithoutKmBinding private constructor(@JvmField val root: View) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemHeaderStationStickyInXmlD3WithoutKmBinding =
            ItemHeaderStationStickyInXmlD3WithoutKmBinding(inflater.inflate(R.layout.item_header_station_sticky_in_xml_d3_without_km, parent, attachToParent))
    }
}

class ItemHeaderStickyCargoXmlBinding private constructor(@JvmField val root: View) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemHeaderStickyCargoXmlBinding =
            ItemHeaderStickyCargoXmlBinding(inflater.inflate(R.layout.item_header_sticky_cargo_xml, parent, attachToParent))
    }
}

class ItemHeaderStationStickyInXmlWithoutKmBinding private constructor(@JvmField val root: View) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemHeaderStationStickyInXmlWithoutKmBinding =
            ItemHeaderStationStickyInXmlWithoutKmBinding(inflater.inflate(R.layout.item_header_station_sticky_in_xml_without_km, parent, attachToParent))
    }
}

/**
 * Each inflate call builds a fresh view tree; nothing is cached between calls.
 */
class ItemHeaderStationStickyInXmlD3Binding private constructor(@JvmField val root: View) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemHeaderStationStickyInXmlD3Binding =
            ItemHeaderStationStickyInXmlD3Binding(inflater.inflate(R.layout.item_header_station_sticky_in_xml_d3, parent, attachToParent))
    }
}

class ItemHeaderStationStickyInXmlBinding private constructor(@JvmField val root: View) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemHeaderStationStickyInXmlBinding =
            ItemHeaderStationStickyInXmlBinding(inflater.inflate(R.layout.item_header_station_sticky_in_xml, parent, attachToParent))
    }
}

/**
 * parent may be null. The inflated root then gets no layout params from a parent, and
 * attachToParent true attaches nothing.
 */
class ItemHeaderStationInXmlD3Binding private constructor(@JvmField val root: View) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemHeaderStationInXmlD3Binding =
            ItemHeaderStationInXmlD3Binding(inflater.inflate(R.layout.item_header_station_in_xml_d3, parent, attachToParent))
    }
}

class ItemHeaderStationInXmlD3WithoutKmBinding private constructor(@JvmField val root: View) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemHeaderStationInXmlD3WithoutKmBinding =
            ItemHeaderStationInXmlD3WithoutKmBinding(inflater.inflate(R.layout.item_header_station_in_xml_d3_without_km, parent, attachToParent))
    }
}
