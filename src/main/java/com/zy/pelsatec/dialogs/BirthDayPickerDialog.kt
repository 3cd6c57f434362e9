/*
 * Bottom sheet for picking a birth date between minAge and maxAge years ago. onCreate binds the
 * layout, sets the prompt texts, builds a DatePicker limited to that range and wires the close and
 * save buttons. The initial date and each date the picker reports are stored in selectedDate and
 * shown as age and zodiac. Save formats the stored date as yyyy-MM-dd and passes it to the
 * listener from setListener.
 */
package com.zy.pelsatec.dialogs

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import com.blankj.utilcode.util.TimeUtils
import com.lxj.xpopup.core.BottomPopupView
import com.tencent.qcloud.tim.uikit.utils.AnimationUtils
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil
import com.zy.pelsatec.R
import com.zy.pelsatec.databinding.NewDialogDatePicker1Binding
import com.zy.pelsatec.pickerview.widget.PickerView
import com.zy.pelsatec.utils.AgeUtils
import androidx.lifecycle.LifecycleOwner
import com.zy.gamlib.base.ktx.launchOnMain
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import sj.DatePicker
import app.util.DateUtils

class BirthDayPickerDialog(context: Context) : BottomPopupView(context) {
    private lateinit var binding: NewDialogDatePicker1Binding
    /**
     * The three init values are read only once, in setupPicker during onCreate, so changing them
     * after the dialog is created has no effect.
     */
    var initYear = 0      // 初始选中 年（如 1995），0 表示使用默认值
    private var selectedDate: Date? = null
    /**
     * Must be set through setListener before save is tapped; it is lateinit and has no default.
     */
    private lateinit var listener: (String) -> Unit
    var initMonth = 1     // 初始选中 月（1~12）
    var initDay = 1       // 初始选中 日（1~31）
    /**
     * These ages bound the picker: the latest allowed birth date is minAge years ago and the
     * earliest is maxAge years ago.
     */
    private val maxAge = 80
    private val minAge = 18
    /**
     * Passed to setItemConfigurer; it sets seven visible rows on the PickerView it receives.
     */
    private fun configurePickerView(pickerView: PickerView, params: LinearLayout.LayoutParams) {
        pickerView.setVisibleItemCount(7)
        pickerView.tag as Int
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        binding = NewDialogDatePicker1Binding.bind(popupImplView)
        initTips()
        setupPicker()
        binding.ivClose.setOnClickListener {
            onCloseClicked(it)
        }
        binding.tvSave.setOnClickListener {
            onSaveClicked(it)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initTips() {
        binding.ivEditIcon.setImageResource(R.drawable.edit_birthday)
        binding.tvMainTips.text = "你的生日是？"
        binding.tvSubTips.text = "真实填写有助于精准匹配喔~"
        binding.ivQuestionIcon.visibility = View.VISIBLE
    }

    private fun setupPicker() {
        val calendar = GregorianCalendar.getInstance() as GregorianCalendar
        var currentYear = calendar.get(Calendar.YEAR)
        var currentMonth = calendar.get(Calendar.MONTH) + 1
        val currentDay = calendar.get(Calendar.DATE)
        val latestYear = currentYear - minAge
        val earliestYear = currentYear - maxAge
        if (initYear == 0) initYear = currentYear - 30  // 默认滚到 30 岁
        val maxDayOfInitMonth = DateUtils.getMonthDays(initYear, initMonth)
        // Clamps the day to the month's length so the parsed string is a real date: initMonth 2
        // with initDay 31 in a non-leap year becomes 28.
        if (initDay > maxDayOfInitMonth) initDay = maxDayOfInitMonth
        var selectDate = TimeUtils.string2Date(
            "${initYear}-${initMonth}-${initDay}", "yyyy-MM-dd"
        )
        // The earliest bound is today's month and day, maxAge years back, with the day clamped to
        // that month's length there; 29 February mapped to a non-leap year becomes the 28th.
        val maxCurrentMonthDay = DateUtils.getMonthDays(earliestYear, currentMonth)
        // 获取日期范围（18岁到80岁之间）
        val minDate = TimeUtils.string2Date(
            "${earliestYear}-${currentMonth}-${if (maxCurrentMonthDay > currentDay) currentDay else maxCurrentMonthDay}",
            "yyyy-MM-dd"
        )
        // The latest bound is the same day minAge years back, clamped the same way.
        val maxCurrentMonth = DateUtils.getMonthDays(latestYear, currentMonth)
        val maxDate = TimeUtils.string2Date(
            "${latestYear}-${currentMonth}-${if (maxCurrentMonth <= currentDay) maxCurrentMonth else currentDay}",
            "yyyy-MM-dd"
        )
        // 验证默认日期是否在范围内
        if (selectDate.time < minDate.time || selectDate.time > maxDate.time) {
            // A preset outside the range falls back to 1 January of the year 30 years back, which
            // lies inside it.
            selectDate = TimeUtils.string2Date("${currentYear - 30}-1-1", "yyyy-MM-dd")
        }
        // Seeding selectedDate lets save work even if the user never scrolls the picker.
        this.selectedDate = selectDate
        checkAgeAndZodiac(selectDate)
        // 创建 DatePicker
        val pickerBuilder = DatePicker.Builder(
            context, 7,  // 可见行数
            DatePicker.OnDateSelectListener { picker, date ->
                onDateSelected(picker, date)
            }
        ).apply {
            setFormatter(null)
            setDateRange(minDate.time, maxDate.time) // 年份范围
            setSelectedDate(selectDate.time) // 默认日期
            setItemConfigurer { pickerView, params ->
                configurePickerView(pickerView, params)
            }
        }

        // 获取日期选择器视图
        val datePickerView = pickerBuilder.build().createView()
        // 将日期选择器添加到布局中
        binding.llPickerView.addView(datePickerView)
    }

    @SuppressLint("SetTextI18n")
    private fun onDateSelected(picker: DatePicker, date: Date) {
        this.selectedDate = date
        checkAgeAndZodiac(date)
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onSaveClicked(view: View) {
        val date = selectedDate
        // selectedDate is assigned only non-null dates, so this branch runs only if none was
        // stored; it warns with a toast and shakes the age tip.
        if (date == null) {
            Toast.makeText(context, "请先选择出生日期~", Toast.LENGTH_SHORT).show()
            binding.tvAgeTips.visibility = View.VISIBLE
            binding.tvAgeTips.setTextColor(Color.parseColor("#F7406B"))
            AnimationUtils.shakeTextView(binding.tvAgeTips, 1)
            return
        }
        val dateFormat = AgeUtils.formatDate(date.time, "yyyy-MM-dd")
        listener.invoke(dateFormat)
        dismiss()
    }

    override fun getImplLayoutId() =
        R.layout.new_dialog_date_picker1

    fun setListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    /**
     * 根据日期刷新年龄与星座显示
     */
    fun checkAgeAndZodiac(date: Date?) {
        // The context is cast to LifecycleOwner for launchOnMain, so the dialog must be created
        // with such a context; otherwise the cast throws.
        launchOnMain(context as LifecycleOwner) {
            // A null date clears the age and zodiac, shows the question icon and age tip, and
            // hides the separator; a real date reverses each of these.
            date ?: run {
                binding.tvZodiac.text = ""
                binding.tvAge.text = ""
                binding.ivQuestionIcon.visibility = View.VISIBLE
                binding.tvAgeTips.visibility = View.VISIBLE
                binding.tvSeparator.visibility = View.GONE
                return@launchOnMain
            }
            val zodiac = TimeUtils.getZodiac(date.time)
            binding.tvZodiac.text = zodiac
            val age = DateTimeUtil.getAgeByBirthDay(date)
            binding.tvAge.text = "${age}岁"
            binding.ivQuestionIcon.visibility = View.GONE
            binding.tvAgeTips.visibility = View.GONE
            binding.tvSeparator.visibility = View.VISIBLE
        }

    }

}
