package speedometer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import app.settings.SettingsStore
import app.speedometer.dialogs.SpeedometerDialog
import cz.melterel.etd.main.MainActivity
import app.devices2.CombinedActionLambda
import app.ui.station.SpeedometerType
import cz.melterel.etd.xmlttp.model.RegistrationData2

/**
 * Asks which speedometer the train runs with before it is registered: the Compose speedometer
 * card, preset to the stored choice; each pick is stored, and confirming goes on with the
 * registration ("registrationData" argument).
 */
class ChooseSpeedometerDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val settings = SettingsStore(requireContext())
        val stored = settings.getSpeedometerType().ordinal.takeIf { it in 0..3 } ?: 0
        val registrationData = BundleCompat.getParcelable(requireArguments(), "registrationData", RegistrationData2::class.java)
        // The speed shown on the card, in km/h, when the caller gives one.
        val speed = requireArguments().getInt("speed")
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val selectedIndex = remember { mutableIntStateOf(stored) }
                // Each pick is marked and stored at once (CombinedActionLambda kind 2).
                @Suppress("UNCHECKED_CAST")
                val pick = CombinedActionLambda({ type: Any? -> settings.setSpeedometerType(type as SpeedometerType) }, 2, selectedIndex) as (Int) -> Unit
                SpeedometerDialog(
                    speed = speed,
                    items = pick,
                    showMessage = true,
                    onDone = {
                        dismiss()
                        registrationData?.let { (activity as? MainActivity)?.handleTrainRegistration(it) }
                    },
                    selectedIndex = selectedIndex,
                ).invoke()
            }
        }
    }
}
