package app.prefs

import actions.ActionSet
import android.content.Context
import cz.melterel.etd.bluetooth.presentation.BluetoothViewModel
import cz.melterel.etd.main.fragments.search.SearchFragmentViewModel
import cz.melterel.etd.norravex.NorraVexActivity
import app.bluetooth.ui2.BluetoothFragment
import dialogs.AppDialogFragment
import kotlinx.coroutines.flow.MutableStateFlow
import n0.v_2
import vb.p_2
import vdnav.VdPage
import xb.O_2
import xb.n0_2
import xb.o0_2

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
                val r = target as v_2
                r.b()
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
                // page, then the rest in order.
                if (list.size > 1) {
                    val start = list[0]
                    total.value = listOf(start) + list.subList(1, list.size).toList()
                }
            }
            7 -> {
                val b = target as AppDialogFragment
                b.p(false, false)
            }
            // Only the first element is used, so an empty list throws.
            8 -> return ((target as List<*>)[0] as O_2).b()
            9 -> {
                val t = target as o0_2
                return n0_2.e(t, t.j.value as Array<p_2>)
            }
            else -> {
                val l = target as ActionSet
                l.callback()
            }
        }
        return Unit
    }
}
