/*
 * Passes its fixed index to setIndexOfSelected each time it is invoked.
 */
package app.speedometer.dialogs

class SelectIndexAction(
    private val index: Int,
    private val setIndexOfSelected: (Int) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        setIndexOfSelected(index
        )
    }
}
