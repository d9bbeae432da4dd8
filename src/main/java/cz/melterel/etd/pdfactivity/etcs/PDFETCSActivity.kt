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

/**
 * Shows one stored ETCS document (extra "filename", the row's PDF button): loading panel, then the
 * PDF or its error text, drawn by TaggedScreenCallback from the view model's result.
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
    }
}
