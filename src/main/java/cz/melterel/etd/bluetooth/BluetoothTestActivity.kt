/*
 * Test screen for Bluetooth that inflates a layout, binds its ComposeView and draws ScreenContent
 * into it, passing a lazily created state and this activity. Hilt injects the activity, and its
 * view model comes from viewModels().
 */
package cz.melterel.etd.bluetooth

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import base.BaseActivity
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.ActivityBluetoothTestBinding as MultiController
import cz.melterel.etd.bluetooth.presentation.BluetoothViewModel
import cz.melterel.etd.evmerio.test.R
import dagger.hilt.android.AndroidEntryPoint
import app.spo.ui2.ProviderLambda
import screens.ScreenContent

@AndroidEntryPoint
class BluetoothTestActivity : BaseActivity() {

    private val viewModel: BluetoothViewModel by viewModels()
    private lateinit var binding: MultiController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and not attached, so setContentView below supplies the root
        // layout params.
        val view: View = layoutInflater.inflate(R.layout.activity_bluetooth_test, null, false)
        val layout = view as ConstraintLayout
        // If the layout lacks compose_fab, onCreate fails at once with the view's resource name
        // instead of crashing later inside setContent.
        val composeFab = ViewBindings.findChildViewById<ComposeView>(view, R.id.compose_fab)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.compose_fab)
            )
        binding = MultiController(layout, composeFab)
        setContentView(layout)

        // ProviderLambda(2, this) runs only when ScreenContent first reads the value, and at most
        // once, since lazy caches the result with synchronized access by default.
        val screenState = lazy(ProviderLambda(2, this))

        binding.composeFab.setContent {
            ScreenContent(screenState, this)
        }
    }

    companion object {
        /** The request code of this screen's Bluetooth permission request. */
        const val requestCode = 1
    }
}
