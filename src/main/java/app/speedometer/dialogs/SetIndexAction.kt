/*
 * Binds a fixed index to a setter so it can serve as a no-argument action.
 */
package app.speedometer.dialogs

class SetIndexAction(
    val index: Int,
    val setIndexOfSelected: (Int) -> Unit
): () -> Unit {
    override fun invoke() {
        setIndexOfSelected(index)
    }
}
