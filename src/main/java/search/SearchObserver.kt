package search

import android.widget.Toast
import androidx.lifecycle.Observer
import cz.melterel.etd.main.MainActivity
import cz.melterel.etd.main.fragments.adminfragment.entity.SearchResult

/** Shows the failure of a search the main view model runs. */
class SearchObserver(val kind: Int, val activity: MainActivity) : Observer<SearchResult?> {
    override fun onChanged(value: SearchResult?) {
        if (value is SearchResult.Error) Toast.makeText(activity, value.msg, Toast.LENGTH_LONG).show()
    }
}
