package cz.melterel.etd.spo.ui

import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.currentComposer
import app.spo.ui.ScreenLambda
import app.spo.data.showRecords
import app.spo.model.SPORecordAdditionalTexts
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.model.logger.Logger
import org.json.JSONObject
import renveza.DetailCallback
import java.io.File

/** The page the SPO document view shows a file in. */
const val VERO_FILE_URI = "file:///android_asset/spo/vero.html"

/**
 * The SPO XML detail's frame: the first commit's screen (app.spo.ui.ScreenLambda kind 6: in the app theme, the
 * HTTP 401 question and the scaffold whose content is SpoXmlDetailRecords); below it [content] shows the file of a
 * chosen record. Back closes the screen.
 */
@Composable
fun SPOBackHandler(performClear: Boolean, context: Context, content: @Composable (String?) -> Unit) {
    val activity = context as SPOXMLDetailActivity
    val rawFilePath by activity.viewModel.rawFilePath.collectAsState()
    BackHandler {
        if (performClear) activity.viewModel.rawFilePath.value = null
        activity.finish()
    }
    Column(Modifier.fillMaxSize()) {
        Box(Modifier.weight(1f)) { ScreenLambda(6, activity).invoke(currentComposer, 0) }
        if (rawFilePath != null) Box(Modifier.weight(1f)) { content(rawFilePath) }
    }
}

/**
 * The SPO XML detail's records (SpoDetailContentLambda kind 2): those of the downloaded files with a tab per
 * file plus "Vše", the failed and the empty files, and "Potvrdit seznámení".
 */
@Composable
fun SpoXmlDetailRecords(activity: SPOXMLDetailActivity) {
    val viewModel = activity.viewModel
    val records by viewModel.shownRecords.collectAsState()
    val failedFiles = viewModel.loadingState.collectAsState()
    val failed by failedFiles
    val empty by viewModel.emptyFileNames.collectAsState()
    val busy by viewModel.busyState.collectAsState()
    Column(Modifier.fillMaxSize()) {
        if (busy) LinearProgressIndicator(Modifier.fillMaxWidth())
        Box(Modifier.weight(1f)) {
            showRecords(
                records,
                failed.map { it.trackName },
                empty.map { SPORecordAdditionalTexts(it, null, null, null) },
                DetailCallback(activity, 2, failedFiles),
                { viewModel.acquaintTrack(it) },
                { track, id -> viewModel.selectRecord(track, id) }
            )
        }
    }
}

/** The document view's bar: the file's name and the search. */
@Composable
fun SPODetailedActivityTopBar(path: String, onSearchClick: () -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(File(path).name, color = colorResource(R.color.textcolor), fontSize = 18.sp, modifier = Modifier.weight(1f))
        IconButton(onClick = onSearchClick) { Icon(Icons.Filled.Search, "Hledat") }
    }
}

/** Shows [fileName]'s text in the SPO document page once the page has loaded. */
class MyWebViewClient(val context: Context, val webView: WebView, val fileName: String) : WebViewClient() {
    private var markup = ""

    fun initializeMarkup(view: WebView) {
        markup = runCatching { File(fileName).readText() }.getOrDefault("")
        view.tag = fileName
    }

    override fun onPageFinished(view: WebView, url: String?) {
        view.evaluateJavascript("showDocument(" + JSONObject.quote(markup) + ")", null)
    }
}

/** What the SPO document page calls back (CallInterface). */
class WebViewTest {
    @JavascriptInterface
    fun onDocumentShown(length: Int) {
        Logger.i("SPOXml", "document shown: $length characters")
    }
}
