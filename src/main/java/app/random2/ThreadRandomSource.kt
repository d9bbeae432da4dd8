/*
 * Serves each caller its own thread's ThreadLocalRandom.
 */
package app.random2

import app.random.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadRandomSource : RandomSource() {
    override val random: Random
        get() = ThreadLocalRandom.current()

    override fun nextSmallInt(): Int {
        // The upper bound is exclusive, so results run 1 to 23.
        return random.nextInt(1, 24)
    }
}
