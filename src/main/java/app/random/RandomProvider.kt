/*
 * Exposes the random property by casting whatever randomHolder's get() returns to
 * java.util.Random.
 */
package app.random

import java.util.Random

class RandomProvider : RandomSource() {

    val randomHolder = RandomThreadLocal(0)

    override val random: Random
        get() = this.randomHolder.get() as Random
}
