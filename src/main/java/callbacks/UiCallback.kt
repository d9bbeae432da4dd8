package callbacks

import jalvotro.JalvoTroReverseFragment
import ride.RideData

/** One-argument callbacks chosen by kind. 7: the ride's position gives the reversed side panel's speed info. */
class UiCallback(val kind: Int, val target: Any) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            7 -> (value as RideData?)?.let { (target as JalvoTroReverseFragment).trackOverlay?.showSpeedInfo(it) }
        }
    }
}
