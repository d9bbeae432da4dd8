/*
 * Runs one of several click actions chosen by kind, casting target and payload to the types that
 * kind expects, so a mismatched pair throws ClassCastException. The kinds cover toggling an item,
 * opening a PDF, passing a menu item to a handler, a debounced click, deleting selected
 * screenshots, and otherwise calling a list callback with false.
 */
package app.garmin.ui

import android.os.SystemClock
import android.util.Log
import app.spo.items.SpoItemsActions
import app.spo.model.SpoItem
import app.station.SpoAltMenuItem
import app.filedownload.Train2 as SearchResultTrain
import renveza.RenveZaActions
import app.bugreport.screenshot.ScreenshotsFragment
import attachments.AttachmentPicker as ScreenshotSelection
import app.station.MenuItem2
import cz.melterel.etd.model.logger.Logger
import kotlin.jvm.internal.Ref.LongRef

class DispatchAction(
    private val target: Any,
    private val kind: Int,
    private val payload: Any?,
) : Function0<Unit> {

    /**
     * Builds a kind 2 action whose payload is SpoAltMenuItem.SPO_ALT, which invoke then casts to
     * MenuItem2.
     */
    constructor(target: (Any) -> Unit) : this(target, 2, SpoAltMenuItem.SPO_ALT)

    override fun invoke() {
        when (kind) {
            0 -> {
                val action = target as SpoItemsActions
                val item = payload as SpoItem
                // Passes the inverse of the item's current selected flag, so each call flips it.
                action.onToggle(!item.selected, item)
            }
            1 -> (target as SearchResultTrain)
                .also { (payload as RenveZaActions).onOpenPDFClick(it) }
            2 -> {
                val handler = target as (Any) -> Unit
                handler.invoke(payload as MenuItem2)
            }
            3 -> {
                val ref = target as LongRef
                val block = payload as () -> Unit
                // The LongRef is shared between calls and holds the last accepted time. With it at
                // 5000 ms, a click at 5800 is dropped, and one at 6001 runs and stores 6001.
                val now = SystemClock.elapsedRealtime()
                // ignores a click within a second of the previous accepted one
                if (now - ref.element > 1000L) {
                    ref.element = now
                    block()
                } else {
                    Log.d("clickTest", "second click - ignore")
                }
            }
            4 -> {
                val fragment = target as ScreenshotsFragment
                val selectedImages = payload as ScreenshotSelection
                // Stays true when a file is already missing; only a failed delete sets it to
                // false.
                var allDeleted = true

                selectedImages.toList().forEach { file ->
                    if (file.file.exists()) {
                        if (file.file.delete()) {
                            Logger.log("DeleteImages", "Deleted: " + file.file.absolutePath)
                        } else {
                            Logger.log("DeleteImages", "Failed to delete: " + file.file.absolutePath)
                            allDeleted = false
                        }
                    }
                }

                val viewModel = fragment.viewModel
                val selectedList = selectedImages.toList()

                // The attachments lose every selected file even if its deletion failed, because
                // the list value is replaced with a filtered copy.
                viewModel.mutableAttachments.run {
                    val current = value.toMutableList()
                    current.removeAll(selectedList)
                    value = current
                }

                fragment.viewModel.selectedFiles?.removeAll(selectedImages.toList())
                // The selection is kept when any delete failed.
                if (allDeleted) selectedImages.clear()
            }
            else -> {
                val cb = target as (List<Any>, Boolean) -> Unit
                val list = payload as List<Any>
                cb(list, false)
            }
        }
    }
}
