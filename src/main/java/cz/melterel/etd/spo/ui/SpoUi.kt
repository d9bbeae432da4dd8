package cz.melterel.etd.spo.ui

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.IntentCompat
import app.spo.data.PdfComposables
import app.spo.model.SpoRecord
import app.speedometer.dialogs.DetailScreenContent
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.spo.domain.SPOMetaData
import cz.melterel.etd.spo.ui.viewmodel.SPOPDFViewmodel

/** An SPO file the detail screens open (their intent's "meta_data_list"). */
typealias Track = SPOMetaData

/** Where the file is downloaded from: its id. */
val SPOMetaData.location: String get() = id

/** The SPO files the detail screen was opened with ("meta_data_list"); null when there are none. */
inline fun <reified T : Parcelable> getParcelableArrayListExtraExt(intent: Intent): ArrayList<T>? =
    IntentCompat.getParcelableArrayListExtra(intent, "meta_data_list", T::class.java)

/** The SPO screens' log. */
object logger {
    fun e(tag: String, message: String, ex: Throwable) = Logger.e(tag, "$message ($ex)")
}

fun showInfoDialog(context: Context, message: String) {
    AlertDialog.Builder(context).setMessage(message).setPositiveButton("OK", null).show()
}

fun showErrorDialog(context: Context, title: String, message: String, ex: Exception) {
    AlertDialog.Builder(context).setTitle(title).setMessage("$message\n${ex.localizedMessage}").setPositiveButton("OK", null).show()
}

/**
 * The SPO PDF detail: a tab per downloaded file plus "Vše", the PDF, and "Potvrdit seznámení".
 * A download refused with HTTP 401 offers to sign out (DetailScreenContent).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SPOPdfScreen(viewModel: SPOPDFViewmodel, onBackPress: () -> Unit, onSaveAsClick: () -> Unit) {
    val files by viewModel.pdfState.collectAsState()
    val activity = LocalContext.current as SPOPDFDetailActivity
    val records = remember { mutableStateOf(emptyList<SpoRecord>()) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("SPO") },
                navigationIcon = { IconButton(onClick = onBackPress) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Zpět") } },
                actions = { TextButton(onClick = onSaveAsClick) { Text("Uložit jako") } }
            )
        }
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            if (files.isEmpty()) Text("Stahování souborů SPO…")
            else PdfComposables.pdfActivityScreen(files, { false }, { viewModel.confirmAcquaintance(it) }, currentComposer, 0)
            // The first commit's body (DetailScreenContent 1): the view model's HTTP 401 opens the dialog whose
            // "Ano" signs out (ViewModelFlowCollector, ClearUserDataAction); back closes the screen; then the records.
            DetailScreenContent(activity, 1, records).invoke(currentComposer, 0)
        }
    }
}
