package unnamed

internal class BitIndexCollector(private val source: BitSource) {
    // Yields the extra values first, then base + bit index for the set bits of the low and high words.
    fun collect(): Sequence<Long> = sequence {
        val highBits = source.highBits
        val base = source.base
        val lowBits = source.lowBits
        val belowValues = source.belowValues
        // Extra values come first, unordered. Example: base 100, lowBits 0b101, highBits 1 yields
        // 100, 102, 164.
        belowValues?.forEach { yield(it) }
        if (lowBits != 0L) {
            for (i in 0 until 64) {
                if ((lowBits and (1L shl i)) != 0L) yield(base + i)
            }
        }
        if (highBits != 0L) {
            for (i in 0 until 64) {
                if ((highBits and (1L shl i)) != 0L) yield(base + 64 + i)
            }
        }
    }
}
