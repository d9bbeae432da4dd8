/*
 * Holds direct references to one list row's views, taken from its view binding, so PaIdentAdapter
 * can set text, tags and listeners without lookups.
 */
package app.renveza.ui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemRenveZaBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton

class PaIdentViewHolder(binding: ItemRenveZaBinding) : RecyclerView.ViewHolder(binding.root) {
    val paIdText: TextView = binding.tvPaId
    val validForDayText: TextView = binding.tvPaValidForDay
    val destinationText: TextView = binding.tvPaDestination
    /**
     * Nullable because the binding exposes this view as optional; the adapter switches its text
     * layout on whether it is null.
     */
    val fromText: TextView? = binding.tvPaFrom
    val btnXml = binding.btnXML
    val btnXmlIntegrated: FloatingActionButton = binding.btnXMLIntegrated
    val btnXmlPanel: FloatingActionButton = binding.btnXMLPanel

    val btnPdf: FloatingActionButton = binding.btnPDF
    val tomorrowDateAlertText = binding.tvTomorrowDateAlert
}
