/*
 * Loads the rows for the selected section through the view model, flushes widget state and shows
 * the rows. It then records the index, keeping loading true until these steps finish.
 */
package app.railway

class TrackRowsLoader(
    private val viewModel: RailwayDataModel,
    private val selectedIndex: Int
) {
    suspend fun load() {
        viewModel.screenState.loading.value = true
        val sections = viewModel.speedometerType
        val trackId = viewModel.versionTime
        viewModel.rows = viewModel.loadRows(selectedIndex, sections, trackId)
        viewModel.widgetStateFlushCallback()
        viewModel.screenState.showRows(viewModel.rows)
        viewModel.trackController.sectionIndex = selectedIndex
        viewModel.screenState.loading.value = false
    }
}
