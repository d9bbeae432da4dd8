/*
 * Exposes an array of enum constants as a read-only list. Membership and position checks look up
 * the element's ordinal as an array index instead of scanning the array.
 */
package app.enums

import java.io.Serializable

/**
 * A read-only list wrapper around an [Array] of enum constants.
 */
class EnumEntriesList<E : Enum<E>>(private val entries: Array<E>) : AbstractList<E>(), Serializable {
    override val size: Int
        get() = entries.size

    override fun contains(element: @UnsafeVariance E): Boolean {
        val ordinal = element.ordinal
        // getOrNull returns null past the end of the array, so an out-of-range ordinal gives
        // false. The identity check also fails when a different constant sits at that slot.
        return entries.getOrNull(ordinal) === element
    }

    override operator fun get(index: Int): E {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    override fun indexOf(element: @UnsafeVariance E): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    override fun lastIndexOf(element: @UnsafeVariance E): Int = indexOf(element)
}
