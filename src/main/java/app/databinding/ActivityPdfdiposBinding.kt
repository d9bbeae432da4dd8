package app.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.LifecycleOwner
import com.github.barteksc.pdfviewer.PDFView
import cz.melterel.etd.evmerio.test.R

/**
 * The "Evmerio" PDF screen's binding (layout activity_pdfdipos), written by hand as the data-binding
 * generator would: the Compose header [content], the PDF under it and the error text.
 */
class ActivityPdfdiposBinding(
    val root: FrameLayout,
    val content: ComposeView,
    val pdfView: PDFView,
    val errorText: TextView,
) {
    var lifecycleOwner: LifecycleOwner? = null

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityPdfdiposBinding {
            val root = inflater.inflate(R.layout.activity_pdfdipos, null, false) as FrameLayout
            return ActivityPdfdiposBinding(root, root.findViewById(R.id.content), root.findViewById(R.id.pdf_view), root.findViewById(R.id.error_text))
        }
    }
}
