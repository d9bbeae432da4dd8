/*
 * Test harness that parses an XML asset and shows the result once it is available. setContent is
 * registered first and observes uiState. Then all.xml is read from assets, and repository.init
 * runs on the IO dispatcher within the view model's scope, receiving the schema path, target, XML
 * and a start time.
 */
package cz.melterel.etd.spo.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.spo.data.TrainUiState
import app.bluetooth.ui2.BluetoothScreenLambda

class TestSPOActivity : ComponentActivity() {
    val viewModel by viewModels<TrainUiState>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The spinner until the file is parsed, then its tracks (BluetoothScreenLambda's test-screen body).
        setContent {
            // isNotEmpty is checked on each recomposition, so the spinner stays while the
            // collected value is empty.
            if (viewModel.uiState.collectAsState().value.isNotEmpty()) BluetoothScreenLambda(2, this).Content() else
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
        val xml = readXmlFromAssets(this, "all.xml")
        viewModel.apply {
            // startTime is taken before the coroutine is launched, so it also covers the dispatch
            // delay, not only the init work.
            val startTime = System.currentTimeMillis()
            viewModelScope.launch(Dispatchers.IO) {
                // If the asset could not be read, xml!! throws inside this IO coroutine.
                repository.init("$schemaDirectory/$OPERATIONAL_DATA_SCHEMA", OPERATIONAL_SCHEMA_TARGET, xml!!, startTime)
            }
        }
    }
}
