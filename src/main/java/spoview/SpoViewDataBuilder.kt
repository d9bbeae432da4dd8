package spoview

import cz.melterel.etd.spo.domain.SPOMetaData
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import pdfmodel.MetaHolder
import spov.SpoVRepository

/** Builds the SPO screens' data from the SPO track-list repository (DI id 33). */
class SpoViewDataBuilder(val repository: SpoVRepository) {

    /** Downloads the PDFs in parallel, in [metaList] order; a failed one carries its exception. */
    suspend fun download(metaList: List<SPOMetaData>): List<MetaHolder> = coroutineScope {
        metaList.map { meta ->
            async {
                try {
                    val file = repository.getSpoPDF(meta.id)
                    MetaHolder(meta, file.content, file.tracks.orEmpty())
                } catch (e: Exception) {
                    MetaHolder(meta, exception = e)
                }
            }
        }.awaitAll()
    }

    @JvmName("downloadIds")
    suspend fun download(ids: List<String>): List<MetaHolder> = download(ids.map { SPOMetaData(it) })
}
