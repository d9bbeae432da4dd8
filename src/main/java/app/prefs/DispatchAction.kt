package app.prefs

import actions.ActionSet
import android.content.Context
import cz.melterel.etd.bluetooth.presentation.BluetoothViewModel
import cz.melterel.etd.main.fragments.search.SearchFragmentViewModel
import cz.melterel.etd.norravex.NorraVexActivity
import app.bluetooth.ui2.BluetoothFragment
import androidx.fragment.app.DialogFragment as AppDialogFragment
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.compose.ui.focus.FocusRequester as v_2
import kotlin.reflect.KType
import kotlinx.serialization.descriptors.SerialDescriptor
import vdnav.VdPage

/**
 * Each kind casts target to its own type, so a mismatched target throws ClassCastException. Kinds
 * 0, 1, 5, 8 and 9 return a value; the rest return Unit.
 */
class DispatchAction(val kind: Int, val target: Any?) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> return TextSizeSettings(target as Context)
            1 -> return (target as Iterable<*>).iterator()
            2 -> {
                // n0.v_2 = compose.ui.focus.FocusRequester; b() = requestFocus().
                val r = target as v_2
                r.requestFocus()
            }
            3 -> {
                val m = target as SearchFragmentViewModel
                m.refresh()
            }
            4 -> {
                val b = target as BluetoothFragment
                b.viewModel.controller.restart()
            }
            5 -> return target
            6 -> {
                val m = target as NorraVexActivity
                val total = m.viewModel.navigation.stack as MutableStateFlow<List<VdPage>>

                val list = total.value
                // Stacks of zero or one page are left as they are. Longer stacks keep the first
                // page, then the rest in order except the last page.
                if (list.size > 1) {
                    val start = list[0]
                    total.value = listOf(start) + list.subList(1, list.size - 1).toList()
                }
            }
            7 -> {
                val b = target as AppDialogFragment
                // p(false, false) = DialogFragment.dismissInternal(false, false), i.e. dismiss().
                b.dismiss()
            }
            // Only the first element is used, so an empty list throws.
            // kotlinx.serialization's lambda { typeArguments[0].classifier } (xb.O_2 = KType).
            8 -> return ((target as List<*>)[0] as KType).classifier
            9 -> {
                // PluginGeneratedSerialDescriptor's _hashCode lazy: hashCodeImpl(typeParameterDescriptors),
                // which its hashCode() returns (the class is internal: reached as SerialDescriptor).
                val t = target as SerialDescriptor
                return t.hashCode()
            }
            else -> {
                val l = target as ActionSet
                l.callback()
            }
        }
        return Unit
    }
}
