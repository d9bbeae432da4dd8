package renveza

import androidx.compose.runtime.State as f1
import cz.melterel.etd.spo.domain.SPOMetaData
import cz.melterel.etd.spo.ui.SPOXMLDetailActivity
import app.ui2.DetailRowData
import app.spo.download.FileResult
import app.filedownload.Train2
import app.ui.util.ComposeUtilsKt

/**
 * kind selects the branch. Any value other than 0 or 1 downloads the failed SPO files again.
 */
class DetailCallback(
    @JvmField val first: Any,
    @JvmField val kind: Int,
    @JvmField val second: Any,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val onTrainSelect = first as (Train2) -> Unit
                val train = second as Train2
                onTrainSelect(train)
            }

            1 -> {
                val openDetail = first as (Any?) -> Unit
                val item = second as DetailRowData
                // openDetail gets the converted row, not the DetailRowData itself.
                openDetail(ComposeUtilsKt.toDetail(item))
            }

            else -> {
                val activity = first as SPOXMLDetailActivity
                val errorFiles = second as f1<List<FileResult>>
                // One SPOMetaData is built per failed file from its id, track name and valid-from.
                // An empty list still calls setTracks.
                activity.viewModel.setTracks(
                    errorFiles.value.map { file -> SPOMetaData(file.fileId, file.trackName, file.validFrom.toString()) },
                    true
                )
            }
        }
    }
}
