/*
 * Holds a row's view and its name, wording and category text views, each looked up once by id so
 * binding never searches the layout again.
 */
package app.station

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cz.melterel.etd.evmerio.test.R

class NameViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val rootView: View = view.rootView
    val nameText: TextView = view.findViewById(R.id.textViewName)
    val wordingText: TextView = view.findViewById(R.id.textViewWording)
    val categoryText: TextView = view.findViewById(R.id.textViewCategory)
}
