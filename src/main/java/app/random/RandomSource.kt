package app.random

import java.util.Random

/** A source of random numbers backed by a [Random] that each subclass supplies. */
abstract class RandomSource {

    abstract val random: Random

    /** A number from 1 to 23. */
    open fun nextSmallInt(): Int = random.nextInt(23) + 1
}
