package app.collections

import java.util.ArrayList
import java.util.Arrays

// mode 1 backs an int stack, mode 2 an object stack, any other mode a list with size preset to 128
class GrowableStack(mode: Int) {
    var elements: Any?
    var size: Int = 0

    init {
        when (mode) {
            1 -> elements = IntArray(10)
            2 -> elements = arrayOfNulls<Any>(256)
            else -> {
                elements = ArrayList<Any>()
                size = 128
            }
        }
    }

    /**
     * Popping an empty stack throws IndexOutOfBoundsException and leaves size at -1. Only valid in
     * mode 1.
     */
    fun pop(): Int {
        return (elements as IntArray)[--size]
    }

    /**
     * Capacity doubles when full: 10, then 20, then 40.
     */
    fun pushInt(value: Int) {
        val current = elements as IntArray
        if (size >= current.size) {
            elements = Arrays.copyOf(current, current.size * 2)
        }
        (elements as IntArray)[size++] = value
    }

    fun pushObject(value: Any?) {
        val current = elements as Array<Any?>
        // After 256 items, further values are dropped without error.
        if (size < current.size) {
            current[size++] = value
        }
    }
}
