package cz.melterel.etd.pdfactivity.etcs

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import app.databinding.ActivityPdfEtcsBinding
import app.search.TaggedScreenCallback
import base.BaseActivity
import cz.melterel.etd.model.logger.Logger
import nightmode.NightModeState
import app.callbacks.FunctionObserver
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.pdf.etcs.PdfEtcsFabHandler
import cz.melterel.etd.evmerio.test.R

/**
 * Shows one stored ETCS document (extra "filename", the row's PDF button): loading panel, then the
 * PDF or its error text, drawn by TaggedScreenCallback from the view model's result; the shown document's night-mode
 * button switches the mode (stored; the screen is recreated in it).
 */
class PDFETCSActivity : BaseActivity() {

    val viewModel: PDFETCSActivityViewModel by viewModels()
    lateinit var binding: ActivityPdfEtcsBinding
    lateinit var nightMode: NightModeState

    override fun onCreate(savedInstanceState: Bundle?) {
        nightMode = NightModeState(this)
        AppCompatDelegate.setDefaultNightMode(nightMode.currentMode)
        super.onCreate(savedInstanceState)
        binding = ActivityPdfEtcsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val fileName = intent.getStringExtra("filename")
        Logger.i("PDFETCS", "Opening $fileName")
        viewModel.pdfResult.observe(this, FunctionObserver(TaggedScreenCallback(7, this)))
        viewModel.loadFile(fileName)
        binding.composeView.setContent {
            ScreenContent(nightMode.isNight(), viewModel.state.observeAsState(viewModel.state.value == true).value, { nightMode.setNight(!nightMode.isNight()) }, currentComposer, 0)
        }
    }

    /**
     * The screen's Compose content, in lowered form: while the document is shown (fabVisible), a button that offers
     * the other mode (the day icon at night, the night icon by day); restarts through PdfEtcsFabHandler.
     */
    fun ScreenContent(fabEnabled: Boolean, fabVisible: Boolean, onFabClick: () -> Unit, composer: Composer, changed: Int) {
        val restartComposer = composer.startRestartGroup(-1754116230)
        composableLambdaInstance(-1754116229, true, @Composable {
            if (fabVisible) FloatingActionButton(onClick = onFabClick, modifier = Modifier.padding(16.dp).testTag("nightModeFab")) {
                Icon(painterResource(if (fabEnabled) R.drawable.ic_day else R.drawable.ic_night), null, Modifier.size(24.dp))
            }
        }).invoke(restartComposer, 0)
        restartComposer.endRestartGroup()?.updateScope(PdfEtcsFabHandler(this, fabEnabled, fabVisible, onFabClick))
    }
}
