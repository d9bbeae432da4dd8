/*
 * Inflates one item_renve_za row and finds its texts and four floating buttons once, so callers
 * can fill and wire the row without further lookups.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import cz.melterel.etd.evmerio.test.R

/** Binding of item_renve_za (one PA ident's row with its open buttons), written by hand as the view-binding generator would. */
class ItemRenveZaBinding private constructor(val root: View) {
    val tvPaId: TextView = root.findViewById(R.id.tvPaId)
    val tvPaValidForDay: TextView = root.findViewById(R.id.tvPaValidForDay)
    val tvPaDestination: TextView = root.findViewById(R.id.tvPaDestination)
    /**
     * This is the only nullable view: a layout without tvPaFrom leaves it null, so callers must
     * check it before setting text.
     */
    val tvPaFrom: TextView? = root.findViewById(R.id.tvPaFrom)
    /**
     * Each of the four buttons needs its id in the layout; a missing one fails construction.
     */
    val btnXML: FloatingActionButton = root.findViewById(R.id.btnXML)
    val btnXMLIntegrated: FloatingActionButton = root.findViewById(R.id.btnXMLIntegrated)
    val btnXMLPanel: FloatingActionButton = root.findViewById(R.id.btnXMLPanel)
    val btnPDF: FloatingActionButton = root.findViewById(R.id.btnPDF)
    val tvTomorrowDateAlert: TextView = root.findViewById(R.id.tvTomorrowDateAlert)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemRenveZaBinding =
            ItemRenveZaBinding(inflater.inflate(R.layout.item_renve_za, parent, attachToParent))
    }
}
