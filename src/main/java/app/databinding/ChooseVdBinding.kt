package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cz.melterel.etd.evmerio.test.R

/**
 * The choose-VD dialog's binding (layout choose_vd), written by hand as the data-binding generator
 * would: the header part ([content]) and the document list.
 */
class ChooseVdBinding(val root: LinearLayout) {

    /** The dialog's header: title, divider, progress, error text and the reload button. */
    class Content(val root: View) {
        val title: TextView = root.findViewById(R.id.vd_title)
        val divider: View = root.findViewById(R.id.vd_divider)
        val downloadingProgress: ProgressBar = root.findViewById(R.id.vd_downloading_progress)
        val errorHeader: TextView = root.findViewById(R.id.vd_error_header)
        val openButton: Button = root.findViewById(R.id.vd_open_button)
    }

    val content = Content(root.findViewById(R.id.vd_content))
    val vdRecycler: RecyclerView = root.findViewById(R.id.vd_recycler)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ChooseVdBinding {
            val root = inflater.inflate(R.layout.choose_vd, parent, false) as LinearLayout
            if (attachToParent) parent?.addView(root)
            return ChooseVdBinding(root)
        }
    }
}
