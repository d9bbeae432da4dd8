/*
 * Displays a track's file in a WebView hosted inside Compose. onCreate reads the Track list from
 * the intent and, when it is present, passes it to the view model through setTracks with false.
 * setContent then wraps the layout in SPOBackHandler, which supplies the file path used both by
 * the top bar and by MyWebViewClient. The WebView is configured once in the AndroidView factory,
 * while update calls loadUrl with VERO_FILE_URI each time it runs.
 */
package cz.melterel.etd.spo.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import base.BaseActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.spo.ui.viewmodel.SPODetailActivityViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SPOXMLDetailActivity : BaseActivity() {
    val viewModel by viewModels<SPODetailActivityViewModel>()

    @SuppressLint("NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val trackArray = getParcelableArrayListExtraExt<Track>(intent)
        Logger.i("SPOXml", "SPOXMLDetailActivity on create called received data from intent: ")
        Logger.i("SPOXml", " ${trackArray?.joinToString { it.location.toString() }}")
        // When the extra is absent, setTracks is not called at all.
        trackArray?.let {
            it.toList()
            viewModel.setTracks(it, false)
        }
        setContent {
            SPOBackHandler(
                performClear = true,
                context = this@SPOXMLDetailActivity,
                content = { rawFilePath ->
                    Column(
                        modifier =
                            Modifier
                                .fillMaxSize()
                                .padding(8.dp),
                    ) {
                        // rawFilePath is forced non-null here, so a null path from SPOBackHandler
                        // throws a NullPointerException during composition. The search action only
                        // forwards to the view model.
                        SPODetailedActivityTopBar(rawFilePath!!, onSearchClick = { viewModel.findRenderWindowIfAvailable() })

                        // weight(1f) gives the WebView all the height left below the top bar in
                        // the Column.
                        Box(modifier = Modifier.weight(1f)) {
                            // factory runs once when the view is created; update runs after it and
                            // again on later recompositions that reach it, each time reloading the
                            // URI.
                            AndroidView(
                                modifier = Modifier.fillMaxSize(),
                                factory = {
                                    WebView(it).apply {
                                        // Cache and history are cleared at creation so each new
                                        // WebView starts without content from earlier loads.
                                        clearCache(true)
                                        clearHistory()
                                        webChromeClient = WebChromeClient()
                                        settings.apply {
                                            useWideViewPort = true
                                            loadWithOverviewMode = true
                                            // JavaScript must be enabled for the object added as
                                            // CallInterface below to be reachable from page
                                            // scripts.
                                            javaScriptEnabled = true
                                            allowContentAccess = true
                                            layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
                                            mediaPlaybackRequiresUserGesture = false
                                            allowFileAccess = true
                                            setSupportZoom(true)
                                        }
                                        // The client receives this WebView and the path, and
                                        // initializeMarkup runs on it inside factory, which is
                                        // before update issues the first loadUrl.
                                        webViewClient = (MyWebViewClient(
                                            context = it,
                                            webView = this,
                                            fileName = rawFilePath,
                                        )).also { webViewClient -> webViewClient.initializeMarkup(this@apply) }

                                        // Exposes a WebViewTest instance to the page's JavaScript
                                        // under the name CallInterface.
                                        addJavascriptInterface(WebViewTest(), "CallInterface")
                                    }
                                },
                                update = {
                                    it.loadUrl(VERO_FILE_URI)
                                },
                            )
                        }
                    }
                },
            )
        }
    }

    companion object {
        private const val DEFAULT_CODE = 0
    }
}
