/*
 * Summarises learning activity for the streak and for the home header's percentage. The factories
 * turn learn times into whole local day numbers once, and today is fixed at construction. count
 * can therefore walk back by simple decrements of the day number.
 */
package unnamed

import java.util.Calendar

/**
 * The learning streak over the times (epoch millis) at which words were learned; for the home
 * header also how many words are learned out of [total].
 */
class Progress private constructor(
    private val learnDays: Set<Long>,
    private val today: Long,
    val learned: Int,
    val total: Int,
) {
    /** Nothing learned yet (the home before its first load). */
    constructor() : this(emptySet(), 0, 0, 0)

    /**
     * Consecutive days with a learned word, ending today, or yesterday while today has none yet.
     * For example, words on Mon, Tue and Wed give 3 on Wed and on Thu, and 0 on Fri.
     */
    fun count(): Int {
        // Starting from yesterday when today has nothing keeps a running streak alive until the
        // day ends.
        var day = if (today in learnDays) today else today - 1
        var streak = 0
        while (day in learnDays) {
            streak++
            day--
        }
        return streak
    }

    /** Rounds down: 7 of 30 gives 23; no words gives 0. */
    val percent: Int get() = if (total > 0) learned * 100 / total else 0

    /**
     * of passes a total of 0, so its percent is always 0. In both factories, learned counts every
     * time given, duplicates included.
     */
    companion object {
        /** [dayOffset] moves "today" that many days back (0 = today). */
        @JvmStatic
        fun of(learnTimes: List<Long>, dayOffset: Int): Progress =
            Progress(learnTimes.map(::localDay).toSet(), localDay(System.currentTimeMillis()) - dayOffset, learnTimes.size, 0)

        /** The home header: the streak over the [learned] words' learn times, and their number of [total]. */
        @JvmStatic
        fun create(learned: List<Long>, total: Int): Progress =
            Progress(learned.map(::localDay).toSet(), localDay(System.currentTimeMillis()), learned.size, total)

        // Whole local days since the epoch, so a day runs from local midnight to midnight.
        private fun localDay(millis: Long): Long {
            val offset = Calendar.getInstance().apply { timeInMillis = millis }.let {
                it.get(Calendar.ZONE_OFFSET) + it.get(Calendar.DST_OFFSET)
            }
            // The offset is taken at that instant, so daylight-saving changes are honoured, and
            // floorDiv keeps times before the epoch on the earlier day. For example, at UTC+2,
            // 23:30 UTC is 01:30 local time and falls on the next day number.
            return Math.floorDiv(millis + offset, 86_400_000L)
        }
    }
}
