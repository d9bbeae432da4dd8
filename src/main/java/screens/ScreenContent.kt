package screens

import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import app.bluetooth.BluetoothState
import app.bluetooth.ui2.BluetoothFragment
import app.spo.ui.ActionLambda
import app.ui.scaffold.ScaffoldComposable
import cz.melterel.etd.bluetooth.presentation.BluetoothViewModel
import cz.melterel.etd.evmerio.test.R

/**
 * The Bluetooth test screen: with Bluetooth off only its view model's message, no devices; otherwise the device screen
 * (BluetoothFragment: found and paired devices, connecting, the connected device). Its bar is the first commit's
 * app.spo.ui.ActionLambda kind 1 (the menu, whose Bluetooth entry asks for the permissions while they are missing).
 */
@Composable
fun ScreenContent(state: Lazy<Any>, activity: FragmentActivity) {
    val bluetooth = state.value as BluetoothState
    val containerId = remember { View.generateViewId() }
    ScaffoldComposable(false, false) {
        Column(Modifier.fillMaxSize()) {
            ActionLambda(state, 1, activity).invoke(currentComposer, 0)
            Text(
                "Test Bluetooth GPS",
                modifier = Modifier.padding(16.dp),
                color = colorResource(R.color.color_cdt_blue_night_white),
                style = MaterialTheme.typography.titleLarge,
            )
            if (!bluetooth.isAvailable()) {
                // the activity's view model reports it: the controller asked again ("Bluetooth turned off")
                val viewModel = remember { ViewModelProvider(activity)[BluetoothViewModel::class.java] }
                LaunchedEffect(viewModel) { viewModel.controller.restart() }
                Text(
                    viewModel.message.observeAsState().value ?: "",
                    modifier = Modifier.padding(16.dp),
                    color = colorResource(R.color.textcolor),
                )
            } else AndroidView(
                modifier = Modifier.fillMaxWidth(),
                factory = { context -> FragmentContainerView(context).apply { id = containerId } },
                update = {
                    val fragments = activity.supportFragmentManager
                    if (fragments.findFragmentById(containerId) == null) {
                        fragments.beginTransaction().replace(containerId, BluetoothFragment()).commitNow()
                    }
                },
            )
        }
    }
}
