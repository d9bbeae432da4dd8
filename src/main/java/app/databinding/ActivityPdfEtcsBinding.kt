/*
 * Finds the ETCS PDF screen's four views once, when constructed, from the root that inflate yields
 * or a caller supplies. Each one is non-null, so a missing id fails construction.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import com.github.barteksc.pdfviewer.PDFView
import cz.melterel.etd.evmerio.test.R

/**
 * Views of layout activity_pdf_etcs (the ETCS document screen), written by hand as the
 * view-binding generator would.
 */
class ActivityPdfEtcsBinding(val root: View) {
    val pdfView: PDFView = root.findViewById(R.id.pdf_view)
    val tvError: TextView = root.findViewById(R.id.tv_error)
    val layoutLoading = LoadingBinding(root.findViewById(R.id.layout_loading))
    val composeView: ComposeView = root.findViewById(R.id.compose_view)

    /**
     * Wraps only the root of the loading include; no child views are looked up in it.
     */
    class LoadingBinding(val root: View)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityPdfEtcsBinding =
            ActivityPdfEtcsBinding(inflater.inflate(R.layout.activity_pdf_etcs, null, false))
    }
}
