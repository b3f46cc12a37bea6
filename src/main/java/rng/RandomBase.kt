package rng

import kotlin.random.Random

/**
 * A Kotlin Random drawing its bits from the java.util.Random that getRandom() returns.
 */
abstract class RandomBase : Random() {
    abstract fun getRandom(): java.util.Random

    // The upper bitCount bits of one nextInt(); 0 bits gives 0.
    override fun nextBits(bitCount: Int): Int =
        getRandom().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
}
