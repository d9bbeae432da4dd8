package app.search.ui

import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

/** The admin search's fields and the criteria lines of its results. */
object ResultFormatter {
    /** Each search field is one line whose keyboard action is "search" (handled by ReverseCountdownState). */
    @JvmStatic
    fun bindSearchFields(vararg fields: EditText) {
        for (field in fields) {
            field.inputType = InputType.TYPE_CLASS_TEXT
            field.imeOptions = EditorInfo.IME_ACTION_SEARCH
            field.setSingleLine(true)
        }
    }

    /** Shows [text] after its [prefix] (e.g. "SAP ID: 12345") in [view]. */
    @JvmStatic
    fun showPrefixed(prefix: String, text: String?, view: TextView) {
        view.text = "$prefix ${text.orEmpty()}"
    }
}
