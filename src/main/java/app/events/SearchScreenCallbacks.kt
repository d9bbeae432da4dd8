package app.events

import android.view.View
import app.search.SearchFragment

/** The search screen's progress overlay while the search loads. */
class LoadingCallback(val kind: Int, val fragment: SearchFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        fragment.binding.progressLayout.root.visibility = if (value == true) View.VISIBLE else View.GONE
    }
}

/** An information message of the search in the message line. */
class MessageCallback(val kind: Int, val fragment: SearchFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val message = value as String?
        if (!message.isNullOrEmpty()) fragment.binding.tvMessage.text = message
    }
}
