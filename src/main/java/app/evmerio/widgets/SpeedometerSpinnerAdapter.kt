package app.evmerio.widgets

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.TextView
import cz.melterel.etd.evmerio.test.R

/**
 * Adapter for Speedometer Spinner with bold formatting.
 * Makes the prefix before the first space and the suffix after
 * the last space bold, while the middle part remains normal weight.
 * When collapsed: uses item_spinner_speedometer_with_image layout.
 * When dropdown is open: uses item_spinner_speedometer layout (text only).
 */
class SpeedometerSpinnerAdapter(
    context: Context,
    val items: List<String>
) : ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, items) {

    val inflater = LayoutInflater.from(context)

    /**
     * Each item needs at least one space. With none, indexOf returns -1, the first span would end
     * before it starts, and setSpan throws.
     */
    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: android.view.ViewGroup
    ): View {
        // Example: "Max 120 km/h" gives a first space at 3 and a last space at 7, so "Max" (0 to
        // 3) and "km/h" (8 to 12) are bold and "120" stays normal.
        val itemText = items[position]
        val spannableString = SpannableString(itemText)

        // Bold: start to first space
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            itemText.indexOf(" "),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Bold: after last space to end
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            itemText.lastIndexOf(" ") + 1,
            itemText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Dropdown item: text only
        val itemView = inflater.inflate(R.layout.item_spinner_speedometer, parent, false) as TextView
        // The root of item_spinner_speedometer must be a TextView, or the cast above throws.
        itemView.text = spannableString
        return itemView
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: android.view.ViewGroup
    ): View {
        // Builds the same bold spans as getDropDownView, so items need at least one space here as
        // well. With exactly one space, everything except the space is bold.
        val itemView = inflater.inflate(
            R.layout.item_spinner_speedometer_with_image,
            parent, false
        )
        val itemText = itemView.findViewById<TextView>(R.id.text_item_spinner_speedometer)

        val spannableString = SpannableString(items[position])

        // Bold: start to first space
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            items[position].indexOf(" "),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Bold: after last space to end
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            items[position].lastIndexOf(" ") + 1,
            items[position].length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        itemText.text = spannableString
        return itemView
    }
}
