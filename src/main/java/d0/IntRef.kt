/*
 * Boxes one mutable Int; toString shows it with the hash in hex.
 */
package d0

class IntRef(var element: Int) {
    override fun toString(): String {
        return "IntRef(element = $element)@" + hashCode().toString(16)
    }
}
