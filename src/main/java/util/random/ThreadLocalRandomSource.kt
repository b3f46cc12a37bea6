/*
 * Gives RandomBase the current thread's ThreadLocalRandom, so threads never share a generator.
 */
package util.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import rng.RandomBase

internal class ThreadLocalRandomSource : RandomBase() {
    override fun getRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
