/*
 * Runs as a callback that adds one prefetch request for each item of the owner's line, at indices
 * startIndex through startIndex+itemCount-1. The work happens inside a snapshot from g0.s_2, which
 * the finally block always restores.
 */
package app.glue

import androidx.compose.foundation.lazy.layout.M_2
import androidx.compose.foundation.lazy.layout.P
import androidx.compose.foundation.lazy.layout.c0_2

class LazyItemsBuilder(
    owner: PrefetchInfo,
    @JvmField val startIndex: Int
) : Function1<M_2, Unit> {
    @JvmField
    val owner: PrefetchInfo

    init {
        this.owner = owner
    }

    override fun invoke(intervalContent: M_2) {
        val snapshot = g0.s_2.c()
        val readObserver = if (snapshot != null) snapshot.f() else null
        val newSnapshot = g0.s_2.d(snapshot)
        try {
            val items: LineInfo = owner.lineInfo
            for (i in 0 until items.itemCount) {
                val index: Int = startIndex + i
                val constraints = P.a
                val prefetchTarget = intervalContent.b
                val state = prefetchTarget.c
                // When the prefetch target's c is null, no request is added for any index.
                if (state != null) {
                    intervalContent.a.add(c0_2(state, index, constraints, prefetchTarget.b))
                }
            }
        } finally {
            g0.s_2.f(snapshot, newSnapshot, readObserver)
        }
    }
}
