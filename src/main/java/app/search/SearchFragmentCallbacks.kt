package app.search

import android.widget.Toast
import app.filedownload.OpenVVIntentData
import app.filedownload.OpenZobIntentData

/** The search screen's progress overlay (kind 0) or its download status (other kinds): SearchDownloadObserver. */
fun SearchStateCallback(fragment: SearchFragment, kind: Int): (Any?) -> Unit = SearchDownloadObserver(kind, fragment)

/** Shows the chosen train (TaggedScreenCallback tag 0). */
typealias TrainResultCallback = TaggedScreenCallback

/** Shows a report of the search (a train saved or removed, a failed download) as a toast. */
class SearchEventCallback(val kind: Int, val fragment: SearchFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val message = value as String?
        if (!message.isNullOrEmpty()) Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_LONG).show()
    }
}

/** A train's VV document found for the shown train opens (fragment.openVv). */
class SearchListObserver(val kind: Int, val fragment: SearchFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val data = value as OpenVVIntentData? ?: return
        fragment.openVv(data.zobId, data.trIdent, data.vvId, data.invalidated)
    }
}

/** A train's ZOB document found for the shown train opens (fragment.openZob). */
class SearchDetailObserver(val kind: Int, val fragment: SearchFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val data = value as OpenZobIntentData? ?: return
        fragment.openZob(data.zobId, data.vvId, data.invalidated, data.replaced, data.trIdent)
    }
}

/** The delete button of the search panel: asks to delete the search history (ClickDispatchListener 0). */
class ViewCallback(val fragment: SearchFragment, val kind: Int) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View) = ClickDispatchListener(fragment, kind).onClick(v)
}
