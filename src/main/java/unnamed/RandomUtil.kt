package unnamed

import kotlin.random.Random

/** Random picks within ranges. */
object RandomUtil {
    /** The indices from [first] up to [last], [last] left out (a list's indices: range(0, size)). */
    @JvmStatic
    fun range(first: Int, last: Int): IndexRange = first until last

    @JvmStatic
    fun nextInt(range: IndexRange, random: Random): Int = range.random(random)

    /** A number from 0 to [last]. */
    @JvmStatic
    fun nextInt(last: Int, random: Random): Int = nextInt(0..last, random)

    @JvmStatic
    fun randomInRange(range: IndexRange, random: Random): Int = nextInt(range, random)

    @JvmStatic
    fun randomIn(range: IndexRange, random: Random): Int = nextInt(range, random)

    @JvmStatic
    fun clamp(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)
}
