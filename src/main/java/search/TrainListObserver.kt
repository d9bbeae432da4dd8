package search

import androidx.lifecycle.Observer
import app.filedownload.Train2
import cz.melterel.etd.main.MainActivity

/** Shows trains the main view model found in the visible train search screen. */
class TrainListObserver(val kind: Int, val activity: MainActivity) : Observer<List<Train2>?> {
    override fun onChanged(value: List<Train2>?) {
        val trains = value ?: return
        val fragment = activity.supportFragmentManager.findFragmentByTag("MAIN") as? SearchFragment ?: return
        fragment.searchViewModel.searchResults.setTrains(trains)
    }
}
