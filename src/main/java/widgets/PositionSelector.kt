package widgets

/** Told which row position the user picked in a panel. */
interface PositionSelector {
    fun selectPosition(position: Int)
}
