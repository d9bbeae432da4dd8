/*
 * Looks up every view of the PDF screen once, in the constructor, from the root that inflate
 * produces or that a caller passes in. Each of the three included parts gets its own small
 * binding, so its ids are searched only inside that part. Properties with non-null types must find
 * a view of the declared class, while the nullable ones accept a missing id. The lifecycle owner
 * is only stored here for callers to read back.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.LifecycleOwner
import com.github.barteksc.pdfviewer.PDFView
import cz.melterel.etd.evmerio.test.R

/**
 * The PDF timetable screen's binding (layout activity_pdf with its included controls, progress panel
 * and message panel), written by hand as the data-binding generator would. The fragment container,
 * the Compose view and the optional overlay are null in a layout variant without them.
 */
class ActivityPdfBinding(val root: ConstraintLayout) {
    /**
     * Properties are initialised top to bottom when the object is built. A non-null property whose
     * id is absent makes construction fail, and a view of a class other than the declared one
     * throws ClassCastException.
     */
    val linearLayout3: ConstraintLayout = root.findViewById(R.id.linearLayout3)
    val xmlHeaderNewTjr: View = root.findViewById(R.id.xml_header_new_tjr)
    val guideline: Guideline = root.findViewById(R.id.guideline)
    val guidelineSpo: Guideline = root.findViewById(R.id.guideline_spo)
    val fragmentContainer: FragmentContainerView? = root.findViewById(R.id.fragment_container)
    val composeView: ComposeView? = root.findViewById(R.id.compose_view)
    val filterComposeView: ComposeView = root.findViewById(R.id.filter_compose_view)
    val fabComposeView: ComposeView = root.findViewById(R.id.fab_compose_view)
    val pdfView: PDFView = root.findViewById(R.id.pdf_view)
    val overlay: View = root.findViewById(R.id.overlay)
    val optionalOverlay: View? = root.findViewById(R.id.optional_overlay)
    val searchResultsView: FrameLayout = root.findViewById(R.id.search_results_view)
    /**
     * This lookup searches the whole tree, so it returns the first view with id message_text in
     * traversal order. The message panel's own text is looked up only inside message_panel.
     */
    val messageText: TextView = root.findViewById(R.id.message_text)
    val statusText: TextView = root.findViewById(R.id.status_text)
    val controls = ControlsBinding(root.findViewById(R.id.controls))
    val progressPanel = ProgressPanelBinding(root.findViewById(R.id.progress_panel))
    val messagePanel = MessagePanelBinding(root.findViewById(R.id.message_panel))

    /**
     * Held only for the getter below. Setting it does nothing else in this class, and null clears
     * it.
     */
    private var owner: LifecycleOwner? = null
    val lifecycleOwner: LifecycleOwner? get() = owner

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        owner = lifecycleOwner
    }

    /** layout pdf_controls */
    class ControlsBinding(val root: View) {
        val primaryButton: Button = root.findViewById(R.id.primary_button)
        val secondaryButton: Button = root.findViewById(R.id.secondary_button)
        val tertiaryButton: Button = root.findViewById(R.id.tertiary_button)
    }

    /** layout pdf_progress_panel */
    class ProgressPanelBinding(val root: View) {
        val progressText: TextView = root.findViewById(R.id.progress_text)
    }

    /** layout pdf_message_panel */
    class MessagePanelBinding(val root: View) {
        val messageText: TextView = root.findViewById(R.id.message_text)
        val buttonText: TextView = root.findViewById(R.id.button_text)
    }

    companion object {
        /**
         * Inflates with no parent, so the root gets no layout params from a container and is not
         * attached; the caller adds it. A layout root that is not a ConstraintLayout fails the
         * cast.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityPdfBinding =
            ActivityPdfBinding(inflater.inflate(R.layout.activity_pdf, null, false) as ConstraintLayout)
    }
}
