/*
 * Builds a status for each day of the current Monday-start week for display, and counts learned
 * times. Each day is compared with today's midnight and the install day's midnight. Past days
 * since install become Done or Missed, depending on whether the data source has learned words for
 * the current language pair. Future days carry the reminder time only if the reminder settings
 * schedule that weekday.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

@HiltViewModel
class WeekRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val localeProvider: Settings2,
    private val dataSource: ContentRepository
) : ViewModel() {
    /**
     * Both languages are looked up again on every call, so each past day queries with the current
     * settings.
     */
    private suspend fun hasEntriesBetween(start: Long, end: Long): Boolean {
        val targetLang = localeProvider.resolveTargetLanguage().language
        val nativeLang = localeProvider.resolveNativeLanguage().language
        return dataSource.getLearnedWordsBetween(targetLang, nativeLang, start, end).isNotEmpty()
    }

    /**
     * Cuts a time down to local midnight so that days can be compared with ==, e.g. 14:30 on a
     * Friday gives 00:00 that Friday.
     */
    private fun startOfDay(millis: Long): Long {
        return Calendar.getInstance().apply {
            timeInMillis = millis
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
    }

    fun getPreferences(): ReminderSettings = ReminderScheduler.INSTANCE.loadSettings(context)

    /**
     * Emits one list and then completes, and each collect rebuilds the list.
     */
    fun buildWeekFlow(w: ReminderSettings): Flow<List<WeekDay>> = flow {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val firstInstallDay = startOfDay(packageInfo.firstInstallTime)
        val todayStart = startOfDay(System.currentTimeMillis())

        val dayFormat = SimpleDateFormat("EEE", Locale.getDefault())
        val reminderTime = ReminderScheduler.INSTANCE.formatTimeOfDay(w)

        // Start at the Monday of the current week
        val calendar = Calendar.getInstance().apply {
            timeInMillis = todayStart
            // Set before DAY_OF_WEEK so the jump goes back to this week's Monday; with a
            // Sunday-first week, a Sunday would move forward to the next Monday.
            firstDayOfWeek = Calendar.MONDAY
            set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        }

        val list = mutableListOf<WeekDay>()

        // Each pass moves the calendar one day, so the i-th value from getDaysOfWeek is paired
        // with Monday plus i days.
        for (dayOfWeek in ReminderScheduler.INSTANCE.getDaysOfWeek()) {
            val dayStart = calendar.timeInMillis
            val dayEnd = run {
                // Adding a calendar day keeps the time at midnight across daylight-saving changes,
                // and it also leaves the calendar on the next day's start.
                calendar.add(Calendar.DAY_OF_YEAR, 1)
                calendar.timeInMillis
            }

            // Today and future days are checked first, so only past days reach the install check
            // and the data query. Example: installed Wednesday, today Friday gives Mon and Tue
            // Before, Wed and Thu Done or Missed, Fri Today, and later days Upcoming.
            val state = when {
                dayStart == todayStart -> DayState.Today
                dayStart > todayStart -> {
                    val isScheduled = w.days.contains(dayOfWeek)
                    DayState.Upcoming(if (isScheduled) reminderTime else null)
                }
                dayStart < firstInstallDay -> DayState.Before
                else -> {
                    val hasEntry = hasEntriesBetween(dayStart, dayEnd)
                    if (hasEntry) DayState.Done else DayState.Missed
                }
            }

            list.add(WeekDay(dayFormat.format(dayStart), state))
        }

        emit(list)
    }

    /**
     * Runs on the IO dispatcher and uses only the target language.
     */
    suspend fun loadWeekStats(): Int = withContext(Dispatchers.IO) {
        val targetLang = localeProvider.resolveTargetLanguage().language
        Progress.of(dataSource.getLearnedTimes(targetLang), 0).count()
    }
}
