/*
 * Helpers that fill TextViews from InfoItem values, pick a drawable by index and report the screen
 * shape from inside Compose. The text setters share one pattern: they choose the text and a color,
 * then, as the last step, a highlighted item replaces that color with svetleModraZob. Highlighting
 * therefore wins over both the normal color and the red dash color. A null InfoItem is accepted
 * everywhere and treated as missing text.
 */
package privelor

import android.content.res.Configuration
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.core.content.ContextCompat as ColorLoader
import cz.melterel.etd.evmerio.test.R
import zobinfo.InfoItem

/**
 * A null item sets the text to null and uses textcolor.
 */
fun setStatusText(view: TextView, info: InfoItem?) {
    view.text = info?.text
    if (info?.highlighted == true)
        view.setTextColor(ColorLoader.getColor(view.context, R.color.svetleModraZob))
    else
        view.setTextColor(ColorLoader.getColor(view.context, R.color.textcolor))
}

/**
 * Indexes 1 to 24 map to id_01 to id_24; any other value, including 0 and negatives, gives
 * drawer_item.
 */
fun getDrawableResource(index: Int): Int = when (index) {
    1 -> R.drawable.id_01
    2 -> R.drawable.id_02
    3 -> R.drawable.id_03
    4 -> R.drawable.id_04
    5 -> R.drawable.id_05
    6 -> R.drawable.id_06
    7 -> R.drawable.id_07
    8 -> R.drawable.id_08
    9 -> R.drawable.id_09
    10 -> R.drawable.id_10
    11 -> R.drawable.id_11
    12 -> R.drawable.id_12
    13 -> R.drawable.id_13
    14 -> R.drawable.id_14
    15 -> R.drawable.id_15
    16 -> R.drawable.id_16
    17 -> R.drawable.id_17
    18 -> R.drawable.id_18
    19 -> R.drawable.id_19
    20 -> R.drawable.id_20
    21 -> R.drawable.id_21
    22 -> R.drawable.id_22
    23 -> R.drawable.id_23
    24 -> R.drawable.id_24
    else -> R.drawable.drawer_item
}

/**
 * This reads LocalConfiguration, so it can only be read inside a composable.
 */
@get:Composable
val isLandscape: Boolean
    get() = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

/**
 * Widths of 600 dp and above count as wide, in either orientation.
 */
@get:Composable
val isWideScreen: Boolean
  get() = LocalConfiguration.current.screenWidthDp >= 600

/**
 * Null, empty or whitespace-only text shows "-----" in colorRedStatic; any other text is shown as
 * it is, in textcolor.
 */
fun setValueOrDash(view: TextView, info: InfoItem?) {
    if (!info?.text.isNullOrBlank()) {
        if (info?.text.isNullOrEmpty()) {
            view.text = "-----"
            view.setTextColor(ColorLoader.getColor(view.context, R.color.colorRedStatic))
        } else {
            view.text = info?.text
            view.setTextColor(ColorLoader.getColor(view.context, R.color.textcolor))
        }
    } else {
        view.text = "-----"
        view.setTextColor(ColorLoader.getColor(view.context, R.color.colorRedStatic))
    }
    if (info?.highlighted == true)
        view.setTextColor(ColorLoader.getColor(view.context, R.color.svetleModraZob))
}

/**
 * Same rules as setValueOrDash, but the text is formatted into the active weight string. Text
 * that is not a whole number, such as "12.5", shows "-----" in red.
 */
fun setActiveWeightText(view: TextView, info: InfoItem?) {
    if (!info?.text.isNullOrBlank()) {
        // toIntOrNull does not trim, so " 12" or "12.5" fails here and shows the dash, while "-3"
        // passes.
        if (info?.text?.toIntOrNull() == null) {
            view.text = "-----"
            view.setTextColor(ColorLoader.getColor(view.context, R.color.colorRedStatic))
        } else {
            // Only whole numbers reach this branch, so toIntOrNull gives a value for the
            // format.
            view.text = view.context.getString(R.string.active_weight_placeholder, info?.text?.toIntOrNull())
            view.setTextColor(ColorLoader.getColor(view.context, R.color.textcolor))
        }
    } else {
        view.text = "-----"
        view.setTextColor(ColorLoader.getColor(view.context, R.color.colorRedStatic))
    }
    if (info?.highlighted == true)
        view.setTextColor(ColorLoader.getColor(view.context, R.color.svetleModraZob))
}

/**
 * Same checks as setActiveWeightText: whole-number text such as "450" is formatted into
 * transport_weight_placeholder in textcolor, while other or blank text shows "-----" in
 * colorRedStatic. Highlighting sets the color last.
 */
fun setTransportWeightText(view: TextView, info: InfoItem?) {
    if (!info?.text.isNullOrBlank()) {
        if (info?.text?.toIntOrNull() == null) {
            view.text = "-----"
            view.setTextColor(ColorLoader.getColor(view.context, R.color.colorRedStatic))
        } else {
            view.text = view.context.getString(R.string.transport_weight_placeholder, info?.text?.toIntOrNull())
            view.setTextColor(ColorLoader.getColor(view.context, R.color.textcolor))
        }
    } else {
        view.text = "-----"
        view.setTextColor(ColorLoader.getColor(view.context, R.color.colorRedStatic))
    }
    if (info?.highlighted == true)
        view.setTextColor(ColorLoader.getColor(view.context, R.color.svetleModraZob))
}

/**
 * Same checks again, this time formatting a whole number into train_weight_placeholder.
 */
fun setTrainWeightText(view: TextView, info: InfoItem?) {
    if (!info?.text.isNullOrBlank()) {
        if (info?.text?.toIntOrNull() == null) {
            view.text = "-----"
            view.setTextColor(ColorLoader.getColor(view.context, R.color.colorRedStatic))
        } else {
            view.text = view.context.getString(R.string.train_weight_placeholder, info?.text?.toIntOrNull())
            view.setTextColor(ColorLoader.getColor(view.context, R.color.textcolor))
        }
    } else {
        view.text = "-----"
        view.setTextColor(ColorLoader.getColor(view.context, R.color.colorRedStatic))
    }
    if (info?.highlighted == true)
        view.setTextColor(ColorLoader.getColor(view.context, R.color.svetleModraZob))
}
