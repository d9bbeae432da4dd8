/*
 * Offers a mutable Map over the trie of a persistent map i_2. Reads and edits go to root and pass
 * this builder into each node call, and build wraps the edited root in a new i_2 only when root is
 * no longer the stored map's d. Writes clear previousValue first and return whatever it holds
 * after the node call. Lookups and removals take only t0_2 keys and containsValue only i1_2
 * values, and other arguments short-circuit.
 */
package d0

import V.i1_2
import V.t0_2
import a0.s_2

class PersistentHashMapBuilder(var persistentMap: i_2) : AbstractMutableMap<Any?, Any?>() {
    var ownership = c6.e_2(5)
    var root = persistentMap.d
    var modCount = 0
    /**
     * Each size assignment bumps modCount even when the value is unchanged, so putAll skips
     * assignments that would change nothing.
     */
    override var size = persistentMap.e
        set(value) {
            field = value
            modCount++
        }

    fun build(): i_2 {
        var map = persistentMap
        // This is an identity test, so a builder with no edits returns the same i_2 each time.
        if (root !== map.d) {
            ownership = c6.e_2(5)
            map = i_2(root, size)
        }
        persistentMap = map
        return map
    }

    override fun get(key: Any?): Any? {
        if (key !is t0_2) {
            return null
        }

        return getInTrie(key)
    }

    override fun containsKey(key: Any?): Boolean {
        if (key !is t0_2) {
            return false
        }

        return containsKeyInTrie(key)
    }

    fun containsKeyInTrie(key: Any?): Boolean {
        return root.d(key.hashCode(), 0, key)
    }

    fun getInTrie(key: Any?): Any? {
        return root.g(key.hashCode(), 0, key)
    }

    override fun put(key: Any?, value: Any?): Any? {
        previousValue = null
        // A null key hashes to 0 here, since put does not filter key types.
        root = root.l(key.hashCode(), key, value, 0, this)
        return previousValue
    }

    override fun putAll(from: Map<out Any?, Any?>) {
        val m = from as? a0.c_2<*, *>
            ?: (from as? PersistentHashMapBuilder)?.build()

        if (m != null) {
            val operator = c0.a_2()
            operator.a = 0
            val startSize = size
            root = root.m(m.d, 0, operator, this)
            // For example, size 3, an incoming size of 4 and operator.a ending at 1 give a new
            // size of 6.
            val newSize = startSize + m.e - operator.a
            if (startSize != newSize) {
                size = newSize
            }
        } else {
            super.putAll(from)
        }
    }

    override fun remove(key: Any?): Any? {
        if (key !is t0_2) {
            return null
        }

        return removeFromTrie(key)
    }

    fun removeFromTrie(key: Any?): Any? {
        previousValue = null
        val newRoot = root.n(key.hashCode(), key, 0, this)
        // A null result becomes the shared s_2.e, so root is not left null here.
        root = newRoot ?: s_2.e

        return previousValue
    }

    override fun containsValue(value: Any?): Boolean {
        return if (value !is i1_2) false else super.containsValue(value)
    }

    override fun clear() {
        root = s_2.e
        size = 0
    }

    override val entries: MutableSet<MutableMap.MutableEntry<Any?, Any?>>
        get() = a0.f_2(this)

    override val values: MutableCollection<Any?>
        get() = a0.j(this)

    override val keys: MutableSet<Any?>
        get() = a0.h_2(this)

    var previousValue: Any? = null
        internal set

    override fun remove(key: Any?, value: Any?): Boolean {
        val oldSize = size
        root = root.o(key.hashCode(), key, value, 0, this) ?: s_2.e

        // Success is judged only by whether the node call changed size.
        return oldSize != size
    }

    override fun getOrDefault(key: Any?, defaultValue: Any?): Any? {
        if (key !is t0_2) {
            return defaultValue
        }

        return super.getOrDefault(key, defaultValue)
    }
}
