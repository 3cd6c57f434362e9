/*
 * Calendar date helpers in the device's default time zone and locale. Same-day checks normalise
 * timestamps to midnight through toCalendar and getStartOfDay. getDaysBetween counts calendar-day
 * boundaries between two instants and is negative when the first is later. hasDayChanged and
 * saveToday share a yyyyMMdd string kept under one key in preferences scoped to the current user
 * id, so hasDayChanged keeps returning true until saveToday runs that day.
 */
package app.util

import com.blankj.utilcode.util.SPUtils
import com.tencent.liteav.login.UserInfo
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

object DateUtils {

    /**
     * 获取某年某月包含多少天
     */
    @JvmStatic
    fun getMonthDays(year: Int, month: Int): Int {
        val calendar = Calendar.getInstance()
        // Calendar months are 0-based, so passing a 1-based month of 2 and day 0 rolls back to the
        // last day of 0-based month 1, which is February, and yields 28 or 29.
        calendar[year, month] = 0 //设置为 0 可拿到上月的最后一天,month 不需要 - 1
        return calendar[Calendar.DAY_OF_MONTH]
    }

    /**
     * 获取当天起始时间，即 00:00:00 000
     */
    fun Long.getStartOfDay(): Long {
        return toCalendar().apply {
            this[Calendar.HOUR_OF_DAY] = 0
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
    }

    fun getDaysBetween(time1: Long, time2: Long): Int {
        val calendar1 = Calendar.getInstance().apply {
            timeInMillis = min(time1, time2)
        }

        val calendar2 = Calendar.getInstance().apply {
            timeInMillis = max(time1, time2)
        }

        // Within one year the answer is just the difference in day-of-year, negated when time1 is
        // the later instant.
        if (calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)) {
            return if (time1 > time2) {
                -(calendar2.get(Calendar.DAY_OF_YEAR) - calendar1.get(Calendar.DAY_OF_YEAR))
            } else {
                calendar2.get(Calendar.DAY_OF_YEAR) - calendar1.get(Calendar.DAY_OF_YEAR)
            }
        }

        var days = 0

        // 计算从 calendar1 到年末的天数
        val daysUntilEndOfYear = calendar1.getActualMaximum(Calendar.DAY_OF_YEAR) - calendar1.get(Calendar.DAY_OF_YEAR)
        // Across years the count is the days left in the first year, plus every full year in
        // between, plus the second date's day-of-year; the last day of one year to the first day
        // of the next gives 365 - 365 + 1 = 1.
        days += daysUntilEndOfYear

        // 计算从年初到 calendar2 的天数
        val daysFromStartOfYear = calendar2.get(Calendar.DAY_OF_YEAR)

        // 计算中间年份的天数
        for (year in calendar1.get(Calendar.YEAR) + 1 until calendar2.get(Calendar.YEAR)) {
            // Only YEAR is changed here, but the year's actual maximum day-of-year depends only on
            // the year, so leap years add 366.
            val yearCalendar = Calendar.getInstance().apply {
                set(Calendar.YEAR, year)
            }
            days += yearCalendar.getActualMaximum(Calendar.DAY_OF_YEAR)
        }

        // 加上 calendar2 的年初到当前日期的天数
        days += daysFromStartOfYear
        if (time1 > time2) {
            return -days
        }
        return days
    }

    /**
     * 根据日期判断是否第二天
     */
    fun hasDayChanged(): Boolean {
        // The empty default means a user with nothing saved always counts as a new day.
        return getTodayString() != SPUtils.getInstance(UserInfo.getInstance().userId).getString(
            "sp_is_next_day",
            ""
        )
    }

    /**
     * 保存时间 ,用于后面判断第二天
     */
    fun saveToday() {
        val today = getTodayString()
        SPUtils.getInstance(UserInfo.getInstance().userId)
            .put("sp_is_next_day", today)
    }


    @JvmStatic
    fun newDateFormat(format: String):SimpleDateFormat = SimpleDateFormat(format, Locale.getDefault())

    fun getTodayString(): String {
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        return sdf.format(Date())
    }

    // 判断两个时间戳是否是同一天
    fun isSameDay(time1: Long, time2: Long): Boolean {
        // Both timestamps are cut to local midnight, so any two instants on the same local
        // calendar day compare equal.
        return time1.getStartOfDay() == time2.getStartOfDay()
    }

    fun Long.toCalendar(): Calendar =
        Calendar.getInstance().apply {
            timeInMillis = this@toCalendar
        }
}
