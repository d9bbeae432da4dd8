package app.search

import android.view.View
import app.databinding.SearchBarBinding
import cz.melterel.etd.model.logger.Logger

class SearchButtonClickListener(
    private val binding: SearchBarBinding,
    private val fragment: SearchFragment,
) : View.OnClickListener {
    override fun onClick(it: View) {
        val edit = binding.searchEditText
        Logger.userInput("User clicked on search button in edit text: ${edit.text}")
        // Submits the field text as shown, without trimming; an empty field submits an empty
        // string.
        fragment.onSearchSubmitted(edit.text.toString())
    }
}
