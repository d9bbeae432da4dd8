/*
 * Reacts to each scroll of the side panel list in three steps. If the view model has railway rows,
 * reaching the next-to-last row makes the loader load more. In that case the first main, rail or
 * crossing row after the last fully visible one is also requested as next. Next, the first visible
 * item's title goes to the panel's action bar. Last, the SPO records of all visible items, partly
 * visible ones included, are collected and passed to the manager's scrollCallback.
 */
package app.railway.ui

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.panelitems.CrossingItem
import app.panelitems.MainItem
import app.panelitems.RailItem
import app.panelitems.SidePanelItem
import app.spo.model.SpoRecord

class RailwayScrollListener(val manager:JalvoTroListManager) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager?
        // position of the last completely visible child
        val lastVisibleItem: Int = linearLayoutManager!!.findLastCompletelyVisibleItemPosition()

        Log.d("RailwayFragUI", "vertical1: ${recyclerView.computeVerticalScrollOffset()}")
        Log.d("RailwayFragUI", "vertical2: ${recyclerView.computeVerticalScrollRange()}")
        Log.d("RailwayFragUI", "vertical3: ${recyclerView.computeHorizontalScrollExtent()}")
        val listSynchronizer= manager.viewModel.railwayRows

        if(listSynchronizer!=null) {

            if (lastVisibleItem != RecyclerView.NO_POSITION) {
                // Example: with 20 rows, loading starts when row 18 is the last fully visible one.
                if (lastVisibleItem == listSynchronizer.getItems().size - 2) {
                    Log.d("ListSynchronizer", "is on end")
                    // indexOf returns the first element equal to the snapshot's last one, which is
                    // its final index unless an equal element comes earlier.
                    val i = listSynchronizer.getItemsSnapshot().indexOf(listSynchronizer.getItemsSnapshot().last())
                    val main = (listSynchronizer.listener as CanceledListener).loader
                    main.loadFrom(i)
                }
                Log.d("ListSynchronizer", "Last position: $lastVisibleItem")
                // Positions in the synchronizer's list are compared directly with adapter
                // positions; only the first matching row after the visible ones is requested, and
                // then the loop stops.
                for (index in listSynchronizer.getItems().indices) {
                    val item = listSynchronizer.getItems()[index]
                    if ((item is MainItem || item is RailItem || item is CrossingItem) && index > lastVisibleItem) {
                        when (item) {
                            is MainItem -> Log.d("ListSynchronizer", "NEXT: " + item.name)
                            is RailItem -> Log.d("ListSynchronizer", "NEXT: " + item.name)
                            is CrossingItem -> Log.d("ListSynchronizer", "NEXT: " + item.name)
                        }
                        listSynchronizer.requestNext(item)
                        break
                    }
                }
            }
        }

        val firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition()

        if (firstVisiblePosition >= 0) {
            // Reads the manager's side panel adapter at this list's positions, which line up
            // because setupSidePanel attaches this listener to that list.
            val firstVisibleItem: SidePanelItem =
                manager.sidePanelItemsAdapter.items[firstVisiblePosition]
            manager.trainSideItemPanel.setActionBarTitle(firstVisibleItem.title())
        }

        val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()

        // Check if there are visible items
        if (firstVisibleItemPosition != RecyclerView.NO_POSITION && lastVisibleItemPosition != RecyclerView.NO_POSITION) {
            val visibleSpoRecords = mutableListOf<SpoRecord>()

            // The range is inclusive. Items whose record list is null add nothing, and the
            // callback still runs when the collected list is empty.
            for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
                val holder = manager.sidePanelItemsAdapter.items[i]
                val items= holder.spoRecords() as List<SpoRecord>?
                if(items!=null) {
                    for(item in items) {
                        visibleSpoRecords.add(item)
                    }
                }
            }

            manager.scrollCallback(visibleSpoRecords)
            Log.d("VisibleItems", "$visibleSpoRecords"
            )
        }

    }
}
