package unnamed

import java.util.Calendar

/**
 * Learning progress from the learn times of the learned words: how many there are out of [total],
 * and the streak, the run of consecutive days with a learned word that ends today or yesterday.
 */
class Progress(private val learnTimes: List<Long> = emptyList(), val total: Int = 0) {

    val learned: Int get() = learnTimes.size

    /** 7 of 30 gives 23; no words gives 0. */
    val percent: Int get() = if (total > 0) learned * 100 / total else 0

    val streakDays: Int by lazy {
        val days = learnTimes.map(::dayIndex).toSet()
        var day = dayIndex(System.currentTimeMillis())
        // A streak not yet continued today still counts until the day is over.
        if (day !in days) day--
        var count = 0
        while (day in days) {
            count++
            day--
        }
        count
    }

    companion object {
        fun create(learned: List<Long>, total: Int) = Progress(learned, total)

        /** Days since the epoch in the device's time zone. */
        private fun dayIndex(time: Long): Long {
            val calendar = Calendar.getInstance().apply { timeInMillis = time }
            return (time + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)) / 86_400_000L
        }
    }
}
