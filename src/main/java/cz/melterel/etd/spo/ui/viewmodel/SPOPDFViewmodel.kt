package cz.melterel.etd.spo.ui.viewmodel

import android.content.Context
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

class SPOPDFViewmodel(
    context: Context,
    private val downloader: PdfDownloader,
    private val spoAcquaintedController: SPOAcquaintedController,
    private val userRepo: UserRepo,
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

}
