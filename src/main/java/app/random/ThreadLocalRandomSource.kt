/*
 * Backs PlatformRandom with the calling thread's ThreadLocalRandom, fetched on each call so
 * threads never share a generator.
 */
package app.random

import app.platform.PlatformRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class ThreadLocalRandomSource : PlatformRandom() {
    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }
    override fun getImpl(): Random {
        return ThreadLocalRandom.current()
    }
}
