package app.filedownload

import app.search.SearchFragment
import app.search.ViewStateObserver

/** The search's error message in the message line (ViewStateObserver tag 0). */
class DownloadCallback(val kind: Int, val fragment: SearchFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) = ViewStateObserver(0, fragment).onChanged(value)
}
