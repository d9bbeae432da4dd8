package app.callbacks

import cz.melterel.etd.main.viewmodel.MainActivityViewModel

/**
 * A callback taking one value; kind picks what it does with owner.
 */
class LambdaDispatcher(val kind: Int, val owner: Any) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // MainActivityViewModel: the volume level (percent) changed.
            2 -> (owner as MainActivityViewModel).driverIdState.intValue = value as Int
        }
    }
}
