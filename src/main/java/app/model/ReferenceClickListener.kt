/*
 * Opens the link at the clicked row in a browser view intent.
 */
package app.model

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.AdapterView

/**
 * Click listener for opening link from String pair list view
 */
class ReferenceClickListener(val fragment: ReferencesFragment) :
    AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The list is rebuilt, and the URL is looked up by row position, which relies on the same
        // order as the fragment's adapter.
        val url: String? = ReferencesFragment.buildReferences()[position].second
        fragment.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(url))
        )
    }
}
