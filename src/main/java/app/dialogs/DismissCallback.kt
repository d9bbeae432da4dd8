package app.dialogs

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * Observer of the view model's dismiss event: true closes every dialog the activity shows.
 * kind is the number the activity registers it under; every kind acts the same.
 */
class DismissCallback(val kind: Int, private val activity: FragmentActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (value != true) return
        for (fragment in activity.supportFragmentManager.fragments) {
            if (fragment is DialogFragment) {
                fragment.dismissAllowingStateLoss()
            }
        }
    }
}
