/*
 * Holds one week of sessions and the minutes for each day of that week for a weekly chart, along
 * with totals, a lazily computed axis maximum and a date label. The companion function sorts a
 * full session history and splits it into consecutive Monday-to-Sunday weeks. These run from the
 * week of the earliest session through the current week, with one adapter built per week.
 */
package com.tortevex.core.ui.profile

import android.content.Context
import android.text.format.DateUtils
import com.tortevex.core.R
import com.tortevex.core.util.getWeekOfWeekBasedYear
import com.tortevex.core.util.toLocalDate
import com.tortevex.fitify.data.entity.Session
import com.tortevex.fitify.util.orZero
import kotlin.math.ceil
import kotlin.math.max
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.temporal.TemporalAdjusters

class WeeklyProgressAdapter(
    ctx: Context,
    val dateFrom: LocalDate,
    val dateTo: LocalDate,
    val sessions: List<Session>,
    val items: List<Pair<LocalDate, Int>>
) {
    val sessionCount = sessions.size
    /**
     * Each session's seconds are divided into whole minutes before summing, so two 90-second
     * sessions give 1 + 1 = 2 minutes.
     */
    val duration = sessions.map { it.duration / 60 }.sum() // minutes
    val calories = sessions.map { it.calories.orZero() }.sum()

    val maxVal: Float by lazy {
        val weekMax = items.map { it.second }.maxOrNull() ?: 0
        // The largest daily value, but at least 10, is rounded up to a multiple of 10. So 37 gives
        // 40, 5 gives 10, and no items gives 10.
        ceil(max(weekMax, 10) / 10f) * 10
    }

    val formattedDateRange: String by lazy {
        // The label shows "this week" when dateFrom falls in today's year and week number.
        // Otherwise it formats the range from midnight of dateFrom to 23:59 of dateTo in the
        // system time zone.
        if (LocalDate.now().year == dateFrom.year &&
            LocalDate.now().getWeekOfWeekBasedYear() == dateFrom.getWeekOfWeekBasedYear()
        ) {
            ctx.getString(R.string.profile_this_week)
        } else {
            val startMillis = dateFrom.atTime(0, 0)
                .atZone(ZoneId.systemDefault())
                .toInstant().toEpochMilli()

            val endMillis = dateTo.atTime(23, 59)
                .atZone(ZoneId.systemDefault())
                .toInstant().toEpochMilli()

            DateUtils.formatDateRange(ctx, startMillis, endMillis, 0)
        }
    }

    var rowCount: Int = 5
    var hideOddAxisValues = true

    companion object {
        fun createWeeklyProgressAdapters(
            context: Context,
            allSessions: List<Session>
        ): List<WeeklyProgressAdapter> {
            // This sorted copy is consumed from the front as weeks are filled, and the input list
            // is left unchanged.
            val sessions = allSessions.sortedBy { it.timestamp }.toMutableList()

            val today = LocalDate.now()
            // With no sessions, the range starts at today's week, which yields a single empty
            // week.
            val firstSession = sessions.firstOrNull()?.timestamp?.toLocalDate() ?: today
            var startDate = firstSession.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))

            val result = mutableListOf<WeeklyProgressAdapter>()
            // Weeks are produced until the start date passes today, so the last adapter is the
            // week that contains today.
            while (!startDate.isAfter(today)) {
                val endDate = startDate.plusDays(6)
                val weekSessions = mutableListOf<Session>()
                // Because the list is sorted and the first week starts at the earliest session,
                // taking items from the front up to endDate collects exactly this week's sessions.
                while (sessions.firstOrNull()?.timestamp?.toLocalDate()?.let { !it.isAfter(endDate) } == true) {
                    weekSessions += sessions.removeAt(0)
                }
                // total minutes for each day of the week
                val data = (0..6).map { i ->
                    val date = startDate.plusDays(i.toLong())
                    // Sessions are matched to a day by calendar date, and each one is truncated to
                    // whole minutes before summing.
                    val sessionsByDate = weekSessions.filter { it.timestamp.toLocalDate() == date }
                    val duration: Int = sessionsByDate.sumBy { it.duration / 60 }
                    date to duration
                }
                result += WeeklyProgressAdapter(context, startDate, endDate, weekSessions, data)
                startDate = startDate.plusWeeks(1)
            }

            return result
        }
    }
}
