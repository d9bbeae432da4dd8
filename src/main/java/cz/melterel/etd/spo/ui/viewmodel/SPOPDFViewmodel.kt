package cz.melterel.etd.spo.ui.viewmodel

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.repositories.UserRepo
import cz.melterel.etd.spo.model.SPOAcquaintedController
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import pdf.PdfDownloader
import pdfmodel.MetaHolder
import java.io.IOException

class SPOPDFViewmodel(
    context: Context,
    val downloader: PdfDownloader,
    private val spoAcquaintedController: SPOAcquaintedController,
    val userRepo: UserRepo,
) : ViewModel() {

    /**
     * Once true, later initialize calls are ignored, even with different ids.
     */
    private var initialized = false

    fun initialize(instructionIds: List<String>) {
        if (initialized) {
            return
        }
        // Set before the launch, so a second call during the download does not start another one.
        initialized = true
        var msg = "Initialization with tracknames to download: "
        msg += instructionIds.joinToString(transform = { it })
        log(msg)


        viewModelScope.launch {
            // The downloader's result replaces the whole list.
            _onError.value = downloader.download(instructionIds)
        }
    }

    private val _onError = MutableStateFlow<List<Any>>(listOf())

    val onError: StateFlow<List<Any>> = _onError

    private val onSent = Channel<Any?>()

    val onSentFlow = onSent.receiveAsFlow()


    fun log(msg: String) {
        Logger.i("SPOPDFViewmodel", msg)
    }

    fun logMessage(msg: String) = log(msg)

    val acquaintedController: SPOAcquaintedController get() = spoAcquaintedController

    /** The downloaded PDF files, one tab each. */
    val pdfState = MutableStateFlow<List<MetaHolder>>(listOf())

    /** true when a download was refused with HTTP 401; the screen then offers to sign out. */
    val eventChannel = Channel<Boolean>(Channel.CONFLATED)
    val eventFlow = eventChannel.receiveAsFlow()

    /** Writes the PDF files shown to Download/SPO. */
    fun createPdfAndSaveToDownloads(
        context: Context,
        postWriteOperation: (Uri, String) -> Unit,
        errorOperation: (Exception) -> Unit,
    ) {
        try {
            pdfState.value.forEach { holder ->
                val fileName = holder.metaData.name.ifEmpty { holder.metaData.id } + ".pdf"
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/SPO")
                }
                val uri = context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
                    ?: throw IOException("Nelze vytvořit $fileName")
                context.contentResolver.openOutputStream(uri)?.use { it.write(Base64.decode(holder.text ?: "", Base64.DEFAULT)) }
                postWriteOperation(uri, fileName)
            }
        } catch (e: Exception) {
            errorOperation(e)
        }
    }

}
