package helpers

import android.os.Bundle
import androidx.compose.animation.animateContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.Dialog
import app.bluetooth.BluetoothUi
import app.compose.util.restartGroup
import app.spo.ui2.BinaryActionLambda
import app.spo.ui2.DateActionLambda
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import android.content.Context
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.remember
import app.settings.logs.LogFilesLazyListBuilder
import app.settings.logs.ScreenContentLambda
import app.transport.BackendRegistry
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel
import renveza.SettingsInvoker
import app.settings.logs.SendButton
import app.settings.logs.ShareOrMoveAction
import java.io.File
import androidx.core.os.BundleCompat
import cz.melterel.etd.model.network2.requests.TTPRequestFilePart
import cz.melterel.etd.xmlttp.model.IntentPDFData
import errors.PdfDataException

/**
 * Helpers of the PDF screen (PDFActivity): the extras PdfOpenObserver sends, read back.
 */
object LayoutHelpers {

    /**
     * The PDF intent's extras (via, destination, id, paIdent, isMidnight, train_number,
     * connectivity, filename, trainTransportID, ttp_request) as IntentPDFData. A missing
     * file name or paIdent throws PdfDataException.
     */
    @JvmStatic
    fun parseIntentPdfData(extras: Bundle): IntentPDFData {
        val filename = extras.getString("filename") ?: throw PdfDataException("filename is null")
        val paIdent = extras.getString("paIdent") ?: throw PdfDataException("paIdent is null")
        val connectivity = extras.getSerializable("connectivity")?.toString()
        return IntentPDFData(
            extras.getString("via"),
            extras.getString("destination"),
            extras.get("id")?.toString()?.toIntOrNull() ?: 0,
            paIdent,
            extras.getBoolean("isMidnight"),
            extras.getInt("train_number"),
            connectivity == "OFFLINE",
            filename,
            extras.getString("trainTransportID"),
            BundleCompat.getParcelable(extras, "ttp_request", TTPRequestFilePart::class.java)
        )
    }

    /** The mark over a selected screenshot tile. */
    @JvmStatic
    fun selectedIcon(): ImageVector = Icons.Filled.CheckCircle

    /**
     * A section of the PDF screen (the filter bar) whose height follows its content with an
     * animation as parts appear or go. [flags] are the caller's changed flags, not read here.
     */
    @Composable
    fun ExpandableSection(flags: Int, content: @Composable () -> Unit) {
        Box(modifier = Modifier.fillMaxWidth().animateContentSize()) {
            content()
        }
    }

    /**
     * A log file's row in the settings list (lowered; restarts through app.settings.logs.ScreenContentLambda kind 0):
     * its name, and the send button (app.settings.logs.SendButton) that shares it (ShareOrMoveAction kind 0).
     */
    @JvmStatic
    fun LogFileCard(logFile: File, composer: Composer, changed: Int) {
        val restarted = composer.startRestartGroup(-1737624585)
        composableLambdaInstance(-1737624586, true, @Composable { LogFileRow(logFile) }).invoke(restarted, 0)
        restarted.endRestartGroup()?.updateScope(ScreenContentLambda(changed, 0, logFile))
    }

    /**
     * The settings route's list (lowered; restarts through renveza.SettingsInvoker kind 1): LogFilesLazyListBuilder's
     * sections and the log files under files/logs, newest first.
     */
    @JvmStatic
    fun LogFilesList(viewModel: SettingsFragmentViewModel, callbacks: BackendRegistry, context: Context, composer: Composer, changed: Int) {
        val restarted = composer.startRestartGroup(1118271056)
        composableLambdaInstance(1118271057, true, @Composable {
            val logFiles = remember { File(context.filesDir, "logs").listFiles()?.sortedDescending().orEmpty() }
            LazyColumn(modifier = Modifier.padding(horizontal = 16.dp), content = LogFilesLazyListBuilder(logFiles, viewModel, context, callbacks))
        }).invoke(restarted, 0)
        restarted.endRestartGroup()?.updateScope(SettingsInvoker(viewModel, callbacks, context, changed, 1))
    }

    @Composable
    private fun LogFileRow(logFile: File) {
        val context = LocalContext.current
        Card(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
            Row(modifier = Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(logFile.name, modifier = Modifier.weight(1f))
                Button(onClick = ShareOrMoveAction(logFile, 0, context)) { SendButton(this, currentComposer, 0) }
            }
        }
    }

    /**
     * The connection test's button (lowered; restarts through app.spo.ui2.BinaryActionLambda kind 1): a tap runs
     * [onConnect] with a 5 s progress dialog (app.spo.ui2.DateActionLambda's connect form), after which it reads
     * "Zkusit znovu".
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun ConnectButton(onConnect: () -> Unit, composer: Composer, changed: Int) =
        restartGroup(composer, 1826270148, BinaryActionLambda(changed, 1, onConnect)) {
            val buttonText = remember { mutableStateOf<String?>(null) }
            val testing = remember { mutableStateOf(false) }
            val scope = rememberCoroutineScope()
            BluetoothUi.GradientButton(buttonText.value ?: "Otestovat připojení", !testing.value) {
                if (!testing.value) DateActionLambda(scope, testing as MutableState<Any?>, onConnect, buttonText as MutableState<Any?>).invoke()
            }
            if (testing.value) {
                Dialog(onDismissRequest = {}) {
                    Row(Modifier.padding(24.dp), verticalAlignment = Alignment.CenterVertically) {
                        CircularProgressIndicator(Modifier.size(32.dp))
                        Spacer(Modifier.width(16.dp))
                        Text("Připojuji…", color = Color.White)
                    }
                }
            }
        }

    /** A progress indicator in the middle of the whole screen, while the screen's data loads. */
    @Composable
    @JvmStatic
    fun FullScreenLoader() {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }
}
