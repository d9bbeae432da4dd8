package app.callbacks

import android.widget.Toast
import jalvotro.JalvoTroReverseFragment

/** One-argument callbacks chosen by kind. 5: an error text of the ride, shown by the reversed side panel. */
class UiObserver(val kind: Int, val target: Any) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            5 -> (value as String?)?.let {
                Toast.makeText((target as JalvoTroReverseFragment).requireContext(), it, Toast.LENGTH_LONG).show()
            }
        }
    }
}
