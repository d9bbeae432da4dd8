package cz.melterel.etd.spo.ui

import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import cz.melterel.etd.spo.ui.viewmodel.SPOPDFViewmodel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SPOPDFDetailActivity : ComponentActivity() {
    private val viewModel: SPOPDFViewmodel by viewModels()

    fun getViewModel(): SPOPDFViewmodel = viewModel

    /**
     * Lint treats this whole body as running only on API 33 and above.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("SPODetailActivity", "onCreate: ${intent.getStringArrayListExtra("tracks")}")
        // A missing extra yields null, which is turned into an empty list below.
        val trackArray = getParcelableArrayListExtraExt<Track>(intent)

        // Runs on every onCreate, recreation included, while the view model outlives configuration
        // changes. With no extra it receives an empty list.
        viewModel.initialize(trackArray?.toList() ?: emptyList())

        setContent {
            SPOPdfScreen(
                viewModel = viewModel,
                onBackPress = {
                    finish()
                },
                onSaveAsClick = {
                    viewModel.createPdfAndSaveToDownloads(
                        context = this,
                        postWriteOperation = { _, _ ->
                            showInfoDialog(context = this, "Saved to Download/SPO")
                        },
                        errorOperation = { ex ->
                            logger.e("SPO_PDF", "saveDocumentToDownloads: ${ex.localizedMessage}", ex)
                            showErrorDialog(
                                context = this,
                                title = "Error",
                                message = "Failed to save document",
                                ex = ex,
                            )
                        },
                    )
                },
            )
        }
        
    }
}
