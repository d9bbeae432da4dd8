/*
 * Works as a one-argument function. Id 0 looks up the element at a Number index and returns null;
 * any other id calls each element with the argument.
 */
package app.bluetooth.ui2

class ListActionLambda(private val id: Int, private val elements: List<Any?>) :
    (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        if (id == 0) {
            val index = value
            elements[(index as Number).toInt()]
            return null
        } else {
            val argument = value
            return elements.forEach { (it as (Any?) -> Any?)(argument) }
        }
    }
}
