package app.map

/**
 * The map's warning panel (MapController.warningPanel): holds the adapter of the oncoming-train
 * warning list, which the map's flow collector fills with submitList.
 */
class WarningPanel {
    lateinit var adapter: WarningAdapter
}
