package app.callbacks

import android.widget.CompoundButton
import com.google.android.material.chip.Chip

/**
 * switchId decides how target is read: 0 means a SettingsFragment, any other id a Chip. A mismatch
 * throws ClassCastException.
 */
class SwitchCheckListener(private val switchId: Int,private val target: Any) : CompoundButton.OnCheckedChangeListener
{
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean)
    {
        when (switchId) {
            0 -> {
                val fragment = target as SettingsFragment
                fragment.viewModel.setDisplayHistory(isChecked)
                return
            }

            else -> {
                // Forwards the change to the listener stored on the chip
                val chip = target as Chip
                // x = the Chip's private onCheckedChangeListener (Chip forwards its own checks to it).
                val field = Chip::class.java.getDeclaredField("onCheckedChangeListener").apply { isAccessible = true }
                (field.get(chip) as CompoundButton.OnCheckedChangeListener?)?.onCheckedChanged(buttonView, isChecked)
                return
            }

        }
    }
}
