package app.spo.download

import cz.melterel.etd.spo.domain.SPOMetaData
import cz.melterel.etd.spo.ui.viewmodel.SPOPDFViewmodel
import app.spo.ui2.MappingLambda
import pdfmodel.MetaHolder
import retrofit2.HttpException
import spofiles.SpoMetaHolder

suspend fun SPOPDFViewmodel.DownloadTracksCoroutine(metaList: List<SPOMetaData>) {
    val holders: List<SpoMetaHolder> = downloader.download(
        metaList
        )
        // Only holders with a name count as downloaded and reach pdfState.
        val list = holders.filter {
            it.name != null
        }
        // Failures are collected separately, so one holder can count as both downloaded and
        // failed.
        val list1 = holders.mapNotNull {
            it.exception
        }
        logMessage(
            ("Downloaded: " + list.joinToString(transform = MappingLambda(1) as (MetaHolder) -> CharSequence))
            )
        // An HTTP 401 on any download is signalled to the UI.
        if (list1.any {
            (it is HttpException && it.code() == 401)
        }) {
            eventChannel.trySend(true)
        }
        if (list1.isNotEmpty()) {
            logMessage("Failed to download some because ")
        }
        val list2 = list.map {
            MetaHolder(it.metaData, it.name ?: "", it.tracks)
        }
        pdfState.value = list2

}
