/*
 * An open, empty base class that the widget data classes here extend.
 */
package app.evmerio.widgets

open class DisplayData
