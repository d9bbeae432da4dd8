/*
 * Opens a timetable PDF described by the launching intent's extras and shows it through the shared
 * PDFActivityViewModel. onCreate applies night mode, inflates the binding, parses the extras, then
 * runs setupViews before loadFile. setupViews hands the data to the view model, builds the
 * MarkerHolder and links the view model's LiveData to the header and observers. loadFile then
 * starts the read, whose results come back through those observers. Any failure while opening
 * shows a toast and finishes the activity.
 */
package cz.melterel.etd.pdfactivity.evmerio

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.viewModels
import base.BaseActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.databinding.DataBindingUtil
import app.databinding.ActivityPdfdiposBinding
import app.search.ScreenSize
import app.spo.pdf.ColorResolver
import common.AppTheme
import common.parseIntentPdfData
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.network.DownloadStatus
import cz.melterel.etd.pdfactivity.PDFActivityViewModel
import cz.melterel.etd.xmlttp.model.IntentPDFData
import dagger.hilt.android.AndroidEntryPoint
import display.getScreenSizeClass
import exceptions.IntentIllegalDataException
import nightmode.NightModeState
import pdf.error.CanceledListener
import pdfview.ExpandableContent
import pdfview.FinishObserver
import pdfview.ReadyObserver
import pdfview.StatusObserver
import toast.ToastObserver
import ui.MarkerHolder

@AndroidEntryPoint
class PDFEvmerioActivity: BaseActivity(), CanceledListener {

    private companion object {
        private const val DEFAULT_VALUE = 0
    }

    val viewModel: PDFActivityViewModel by viewModels()
    lateinit var binding: ActivityPdfdiposBinding
    lateinit var uiHelper: MarkerHolder

    lateinit var nightMode: NightModeState
    private var nightModeEnabled = false

    private val tag = "PDFEvmerioActivity"

    /**
     * The night mode is set on AppCompatDelegate before super.onCreate, so the activity is created
     * in that mode from its first inflation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        nightMode = NightModeState(this)
        nightModeEnabled = nightMode.isEnabled()
        Logger.i(tag, "Setting AppCompatDeleget : ${nightMode.currentMode}")
        AppCompatDelegate.setDefaultNightMode(nightMode.currentMode)
        super.onCreate(savedInstanceState)
        // Inflate view and obtain an instance of the binding class.
        binding = ActivityPdfdiposBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.lifecycleOwner = this
        nightMode.applyNightMode()
        ColorResolver.applyColors(this)
        try {
            // Missing extras throw IntentIllegalDataException, which the first catch turns into a
            // toast and finish().
            val extras = intent.extras ?: throw IntentIllegalDataException("Intent is null")

            val data = parseIntentPdfData(extras)
            // setupViews must come first, because it initialises uiHelper, which loadFile's catch
            // block uses.
            setupViews(data)
            loadFile(data)

            // Only the NORMAL screen size class is forced into sensor landscape; larger classes
            // keep the default orientation.
            if(getScreenSizeClass(this) == ScreenSize.NORMAL) requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } catch (e: IntentIllegalDataException){
            Toast.makeText(this, "Chyba při otevírání PDF", Toast.LENGTH_LONG).show()
            Log.i(tag, "IntentIllegalDataException: $e ")
            finish()
        } catch (e: Exception){
            Log.i(tag, "Exception: $e ")
            Toast.makeText(this, "Chyba při otevírání PDF", Toast.LENGTH_LONG).show()
            finish()
        }

    }

    /**
     * The default night mode is set again after recreate(), so the recreated instance starts in
     * the current mode.
     */
    override fun recreateActivity() {
        Logger.i(tag, "recreating Activity")
        recreate()
        Logger.i(tag, "Setting AppCompatDeleget : ${nightMode.currentMode}")
        AppCompatDelegate.setDefaultNightMode(nightMode.currentMode)
    }

    /**
     * isExpanded and isBusy come from the view model's state, and onToggle calls
     * viewModel.toggle(), which does nothing while the screen is locked.
     */
    @Composable
    fun PdfHeader(isExpanded: Boolean, isBusy: Boolean, onToggle: () -> Unit) {
        AppTheme(0) {
            ExpandableContent(onToggle, isBusy, this@PDFEvmerioActivity, isExpanded)
        }
    }

    /**
     * downloadFile returns at once if downloadStatus already holds a value, so repeated calls load
     * the file only once.
     */
    private fun loadFile(data: IntentPDFData) {
        try {
            Log.i(tag, "intent data: $data ")
            val filename = data.filename
            val paIdent = data.paIdent
            Logger.i(tag, "Getting file from storage")
            viewModel.downloadFile(filename, paIdent)
        } catch (e: IntentIllegalDataException) {
            // The failure is shown through uiHelper, whose binding is cast back to this activity's
            // binding type to reach errorText.
            uiHelper.showDownloadStatus(DownloadStatus.NOT_FOUND)
            val uiBinding = uiHelper.binding as ActivityPdfdiposBinding
            uiBinding.errorText.visibility = View.VISIBLE
            uiBinding.errorText.text = "Nepodařilo se získat data k načtení souboru. Prosím opakujte vyhledání vlaku"
        }
    }

    /**
     * FLAG_KEEP_SCREEN_ON holds only while this window is shown; handleIntentData registers the
     * train only when the data is not offline.
     */
    private fun setupViews(data: IntentPDFData){
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        viewModel.handleIntentData(data)
        uiHelper = MarkerHolder(binding, viewModel)
        binding.content.setContent{
            // The defaults match the initial values of toggleState (true) and isBusy (false), so
            // the first frame agrees with the view model.
            val isExpanded by viewModel.toggleState.observeAsState(true)
            val isBusy by viewModel.isBusy.observeAsState(false)
            PdfHeader(isExpanded, isBusy) { viewModel.toggle() }
        }

        // These observers follow the activity's lifecycle, and LiveData delivers its latest value
        // on registration, so a result set before this point is not lost.
        viewModel.dataReady.observe(this, ReadyObserver(viewModel, this))
        viewModel.downloadStatus.observe(this, StatusObserver(this, 0))
        viewModel.toastMessage.observe(this, ToastObserver(1, this))
        viewModel.finishEvent.observe(this, FinishObserver(this))

    }

}
