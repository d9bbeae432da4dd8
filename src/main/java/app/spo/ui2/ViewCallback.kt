package app.spo.ui2

import android.view.View
import jalvotro.JalvoTroReverseFragment

/** One-argument callbacks chosen by kind. 13: the reversed side panel shows only while a ride runs. */
class ViewCallback(val kind: Int, val target: Any) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            13 -> (value as Boolean?)?.let {
                (target as JalvoTroReverseFragment).binding.trainSidePanel.root.visibility = if (it) View.VISIBLE else View.GONE
            }
        }
    }
}
