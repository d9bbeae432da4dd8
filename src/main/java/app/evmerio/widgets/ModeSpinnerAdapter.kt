package app.evmerio.widgets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import app.glue.ModeItem
import cz.melterel.etd.evmerio.test.R
import androidx.core.content.ContextCompat as ColorLoader

/**
 * Адаптер для Spinner выбора режима.
 * getView: в свёрнутом виде показывает только иконку режима;
 * getDropDownView: в выпадающем списке показывает иконку и название режима.
 */
class ModeSpinnerAdapter(
    context: Context,
    val modes: Array<ModeItem>
) : ArrayAdapter<ModeItem>(context, R.layout.mode_dropdown_item, modes) {

    /**
     * Created once here so each getView and getDropDownView call does not look it up again.
     */
    val inflater: LayoutInflater = LayoutInflater.from(context)

    // ── Dropdown view (разворачивающийся список): иконка + белый текст ──
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A new row is inflated on every call and convertView is not reused. Indexing modes is in
        // range because the same array sets the adapter's count.
        val view = inflater.inflate(R.layout.mode_dropdown_item, parent, false)
        val icon = view.findViewById<ImageView>(R.id.iv_dropdown_item)
        val text = view.findViewById<TextView>(R.id.tv_dropdown_item)
        val mode = modes[position]
        text.text = mode.title
        text.setTextColor(ColorLoader.getColor(context, R.color.static_white))
        icon.setImageDrawable(ColorLoader.getDrawable(context, mode.iconId))
        return view
    }

    // ── Свёрнутый вид: показываем только иконку ──
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The collapsed spinner uses a separate layout that has no title, only the icon.
        val view = inflater.inflate(R.layout.item_spinner_track, parent, false)
        val icon = view.findViewById<ImageView>(R.id.iv_item_spinner_change_mode)
        val mode = modes[position]
        icon.setImageDrawable(ColorLoader.getDrawable(context, mode.iconId))
        return view
    }
}
