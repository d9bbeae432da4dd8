package pool

import androidx.core.util.Pools

/** A pool that keeps at most maxPoolSize released instances for reuse. */
class SizedPool(maxPoolSize: Int) : Pools.SimplePool<Any>(maxPoolSize)
