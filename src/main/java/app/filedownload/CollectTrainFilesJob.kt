/*
 * Builds the combined train list for the search screen from two repositories. Stored XML files are
 * grouped into trains by DateFormatter.toTrains, and PDF file records fetched without their
 * content are mapped one by one into Train2 entries marked FileType.PDF. The job is itself a
 * suspend function of a CoroutineScope, so it can be passed straight to a launch. The merged list
 * is then written to both trainsCache and trains of the view model's trainsHolder.
 */
package app.filedownload

import android.util.Log
import cz.melterel.etd.main.fragments.search.SearchFragmentViewModel
import cz.melterel.etd.model.database.daos.FileEntityNoFile
import kotlinx.coroutines.CoroutineScope
import mapping.DateFormatter
import kotlin.coroutines.Continuation

class CollectTrainFilesJob(
    private val viewModel: SearchFragmentViewModel
) : suspend (CoroutineScope) -> Unit {
    /** As the view model's launch hands it over: the lowered block's continuation is not kept. */
    constructor(viewModel: SearchFragmentViewModel, continuation: Continuation<*>?) : this(viewModel)

    /**
     * The scope is not used; all the work happens in run.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Собирает XML- и PDF-файлы в общий список поездов
        val filesXml = viewModel.fileXmlRepository.getAllFiles()
        // A null result from the repository becomes an empty list, which adds no PDF trains.
        val filesPdf: List<FileEntityNoFile> = viewModel.fileSjrRepository.getAllWithoutFile().orEmpty()

        // A null XML result is grouped as an empty list, so the combined list may hold only PDF
        // trains.
        val grouped = DateFormatter.toTrains(filesXml ?: emptyList())

        val pdfTrains = filesPdf.map { file ->
            val info = file.trainIdent
            // Missing validity bounds become 0L, a missing number orders as 0, and a missing
            // paident becomes an empty string. Only the TrainInfo argument receives paident as it
            // is.
            Train2(
                number = info.trainNumber,
                type = info.kindOfTrain,
                validSince = info.validFrom ?: 0L,
                validTill = info.validTo ?: 0L,
                via = info.fullDesc?.from,
                destination = info.fullDesc?.to,
                departTime = info.fullDesc?.departure,
                arrivTime = info.fullDesc?.arrival,
                comp = info.fullDesc?.railwayCompany,
                validForDate = info.validForDate,
                trainInfo = TrainInfo(info.paident),
                numberOrder = info.trainNumber ?: 0,
                paIdent = info.paident ?: "",
                source = FileType.PDF,
                fileName = file.name,

            )
        }
        // XML-derived trains come first, followed by the PDF trains in repository order.
        val combined = grouped + pdfTrains
        // Each holder gets its own list built by toList.
        viewModel.trainsHolder.trainsCache.value = combined.toList()
        viewModel.trainsHolder.trains.value = combined.toList()
        if (viewModel.fileXmlRepository.getAllFiles() != null) {
            Log.d("Collecting", ": ")
        }
    }
}
