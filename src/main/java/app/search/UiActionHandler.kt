package app.search

import android.view.View

/** The search panel's clear button: the search starts again with an empty field. */
class UiActionHandler(val kind: Int, val fragment: SearchFragment) : View.OnClickListener {
    override fun onClick(v: View) = fragment.resetSearch()
}
