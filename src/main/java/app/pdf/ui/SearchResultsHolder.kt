package app.pdf.ui

import android.view.View

/** The PDF screen's search-results panel (PDFActivity): a tap on it hides it. */
class SearchResultsHolder : View.OnClickListener {
    override fun onClick(v: View) {
        v.visibility = View.GONE
    }
}
