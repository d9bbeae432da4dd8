/*
 * Submits the search field's current text to the fragment on click, logging it first; an empty
 * field is passed on as an empty string.
 */
package app.search

import android.view.View
import app.databinding.FragmentSearchBinding
import cz.melterel.etd.model.logger.Logger

class SearchButtonClickListener(
    private val binding: FragmentSearchBinding,
    private val fragment: SearchFragment,
) : View.OnClickListener {
    override fun onClick(it: View) {
        val edit = binding.trainDisplayField
        Logger.userInput("User clicked on search button in edit text: ${edit.text}")
        fragment.onSearchSubmitted(edit.text.toString())
    }
}
