/*
 * Performs the scroll on the RecyclerView's thread. It takes the ascending or descending index
 * from PositionInList by the controller's sort order and adds the row offset. It then scrolls
 * there with a pixel gap from the top of the list. Any exception, including a layout manager that
 * is not a LinearLayoutManager, is only logged.
 */
package app.station

import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.station.PositionInList
import app.ui.station.SortOrder
import cz.melterel.etd.model.logger.Logger

class ScrollToRowTask(
    private val controller: ScrollController,
    private val position: PositionInList,
    private val offset: Int
) : Runnable {
    override fun run() {
        try {
            val r = controller.recyclerView.layoutManager as LinearLayoutManager
            try {
                if (controller.listSorting == SortOrder.ASC) {
                    Logger.i(
                        "ScrollController",
                        "Scrolling to position: ${position.ascPosition + offset}"
                    )
                    // In ascending order the target row lands 150 pixels below the top of the
                    // list, while descending order uses two thirds of the height.
                    r.scrollToPositionWithOffset(position.ascPosition + offset, 150)
                } else {
                    Logger.i(
                        "ScrollController",
                        "Scrolling to position: ${position.descPosition + offset}"
                    )
                    // This is integer math: with a height of 900 the offset is 600.
                    r.scrollToPositionWithOffset(position.descPosition + offset, r.height * 2 / 3)
                }
            } catch (e: Exception) {
                Logger.i("scrollToCurrentRow", "Exception: ${e.message}")
            }
        } catch (e: Exception) {
            Logger.i("scrollToCurrentRow", "Exception: ${e.message}")
        }
    }
}
