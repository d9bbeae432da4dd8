package app.search

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentSearchBinding
import app.renveza.ui.FavoriteTrainAdapter
import app.renveza.ui.TrainAdapter
import cz.melterel.etd.model.network.DownloadStatus

/** The views of the train search screen: which are shown, the train lists, the download state. */
class SpoRecordManager(val context: Context, val binding: FragmentSearchBinding) {
    val views = this

    /** The favourite trains' card, sized to the number of trains (UiObserver). */
    val uiHelper = this
    val cardView: View get() = binding.rvFavTrains
    val visibilityController = ViewVisibilityController(
        ViewGroups(
            alwaysVisibleViews = listOf(binding.trainDisplayField, binding.vVSearchBtn),
            toggledViews = listOf(binding.searchActionPanel.root, binding.searchBar.root)
        ),
        DebugSettings(context)
    )
    val trainLists = TrainLists(context, binding)

    /** The result part is shown for a finished search, the progress while one runs. */
    fun setDownloadStatus(status: DownloadStatus) {
        binding.progressLayout.root.visibility = if (status == DownloadStatus.LOADING) View.VISIBLE else View.GONE
        if (status == DownloadStatus.NEW_SEARCH) {
            binding.layoutTrainInfo.root.visibility = View.GONE
            binding.layoutFileButtons.root.visibility = View.GONE
            binding.layoutRenveZa.root.visibility = View.GONE
            binding.tvMessage.text = ""
        }
    }
}

/** Views always shown and views shown only with the debug settings on. */
class ViewGroups(val alwaysVisibleViews: List<View>, val toggledViews: List<View>)

class ViewVisibilityController(val viewGroups: ViewGroups, val debugSettings: DebugSettings)

/** The debug views' switch, "debug_settings" in shared_pref_2 (off unless set). */
class DebugSettings(context: Context) {
    private val prefs = context.getSharedPreferences("shared_pref_2", Context.MODE_PRIVATE)

    fun isEnabled(): Boolean = prefs.getBoolean("debug_settings", false)
}

/** The favourite trains list and the found trains list of the search screen. */
class TrainLists(val context: Context, val binding: FragmentSearchBinding) {
    fun initFavTrains(adapter: FavoriteTrainAdapter) = setUp(binding.rvFavTrains, adapter)

    fun initRecentTrains(adapter: TrainAdapter) = setUp(binding.rvFoundTrains, adapter)

    private fun setUp(list: RecyclerView, adapter: RecyclerView.Adapter<*>) {
        list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        list.adapter = adapter
    }
}
