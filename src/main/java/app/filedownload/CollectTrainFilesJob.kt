package app.filedownload

import android.util.Log
import cz.melterel.etd.main.fragments.search.SearchFragmentViewModel
import cz.melterel.etd.model.database.daos.FileEntityNoFile
import mapping.DateFormatter

class CollectTrainFilesJob(
    private val viewModel: SearchFragmentViewModel
) {
    suspend fun run() {
        // Собирает XML- и PDF-файлы в общий список поездов
        val filesXml = viewModel.fileXmlRepository.getAllFiles()
        val filesPdf: List<FileEntityNoFile> = viewModel.fileSjrRepository.getAllWithoutFile()

        // A null XML list counts as empty, so PDF trains are still collected when there are no XML
        // files.
        val grouped = DateFormatter.toTrains(filesXml ?: emptyList())

        val pdfTrains = filesPdf.map { file ->
            val info = file.trainIdent
            Train2(
                trainNumber = info.trainNumber,
                kindOfTrain = info.kindOfTrain,
                validSince = info.validFrom ?: 0L,
                validTill = info.validTo ?: 0L,
                departurePoint = info.fullDesc?.from,
                arrivalPoint = info.fullDesc?.to,
                timeOfDeparture = info.fullDesc?.departure,
                timeOfArrival = info.fullDesc?.arrival,
                railwayCompany = info.fullDesc?.railwayCompany,
                validForDate = info.validForDate,
                trainPas = TrainInfo(info.paident),
                numberOrder = info.trainNumber ?: 0,
                idFull = info.paident ?: "",
                fileType = FileType.PDF,
                fileName = file.name,

            )
        }
        // XML trains come first, then PDF trains, each in repository order.
        val combined = grouped + pdfTrains
        // The cache is filled before the observable value, so observers of trains never see a list
        // newer than the cache.
        viewModel.trainsHolder.trainsCache.i(combined.toList())
        viewModel.trainsHolder.trains.value = combined.toList()
        // The repository is queried again here only to decide whether to log.
        if (viewModel.fileXmlRepository.getAllFiles() != null) {
            Log.d("Collecting", ": ")
        }
    }
}
