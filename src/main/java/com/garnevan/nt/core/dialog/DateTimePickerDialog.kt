/*
 * Bottom-anchored dialog with three wheel pickers: one of seven consecutive days starting today, a
 * start hour and an end hour. The choice is handed to the onDateTimeSelected callback. The
 * companion functions build the data sources lazily, and onCreate attaches them to the wheels,
 * whose listeners store each selected position in the index fields. The OK handler reads those
 * positions and rejects a range whose start is not before its end; only then does it invoke the
 * callback and dismiss. Cancel just dismisses.
 */
package com.garnevan.nt.core.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import butterknife.OnClick
import com.aigestudio.wheelpicker.WheelPicker
import com.garnevan.nt.R
import com.telvilia.annotation.ContentView
import com.telvilia.ui.dialog.BaseDialog
import com.telvilia.utils.view.dismissDialog
import com.telvilia.utils.view.showToastMessage
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * 日期和时间选择器对话框
 */
@ContentView(R.layout.dialog_date_time_picker)
class DateTimePickerDialog(ctx: Context, private val startHour: Int = 7, private val endHour: Int = 24) :
    BaseDialog(ctx, willExecOnCreateWhenInit = false) {
    // 日期数据源
    private val dateDataSource: List<DateInfo> by lazy { createDateDataSource() }

    // 开始时间的数据源
    private val timeDataSource1: List<String> by lazy { createTimeDataSource(startHour, endHour) }

    // 结束时间的数据源
    private val timeDataSource2: List<String> by lazy { createTimeDataSource(startHour, endHour) }

    // 日期WheelPicker当前选择的index
    private var datePickerSelectedIndex: Int = 0

    // 时间WheelPicker当前选择的index
    private var timeStartPickerSelectedIndex: Int = 0

    // 时间WheelPicker当前选择的index
    private var timeEndPickerSelectedIndex: Int = 0

    /**
     * onCreate is run here, after the property initializers above, so the lazy sources and index
     * fields already exist when it wires up the wheels.
     */
    init {
        onCreate(ctx)
    }

    override fun onCreate(context: Context) {
        super.onCreate(context)
        // Each listener only records the position; the index fields start at 0 and change only
        // when a wheel reports a selection.
        findViewById<WheelPicker>(R.id.wpDate).apply {
            // 给WheelPicker设置选中事件监听
            setOnWheelChangeListener(object : WheelPicker.OnWheelChangeListener {
                override fun onWheelSelected(position: Int) {
                    datePickerSelectedIndex = position
                }

                override fun onWheelScrollStateChanged(state: Int) {
                }

                override fun onWheelScrolled(offset: Int) {
                }
            })
            // 给WheelPicker设置数据源
            setData(dateDataSource)
        }

        // The start and end wheels get two separate lists with the same content, each built by its
        // own createTimeDataSource call.
        findViewById<WheelPicker>(R.id.wpStartTime).apply {
            // 给WheelPicker设置选中事件监听
            setOnWheelChangeListener(object : WheelPicker.OnWheelChangeListener {
                override fun onWheelSelected(position: Int) {
                    timeStartPickerSelectedIndex = position
                }

                override fun onWheelScrollStateChanged(state: Int) {
                }

                override fun onWheelScrolled(offset: Int) {
                }
            })
            // 给WheelPicker设置数据源
            setData(timeDataSource1)
        }

        findViewById<WheelPicker>(R.id.wpEndTime).apply {
            // 给WheelPicker设置选中事件监听
            setOnWheelChangeListener(object : WheelPicker.OnWheelChangeListener {
                override fun onWheelSelected(position: Int) {
                    timeEndPickerSelectedIndex = position
                }

                override fun onWheelScrollStateChanged(state: Int) {
                }

                override fun onWheelScrolled(offset: Int) {
                }
            })
            // 给WheelPicker设置数据源
            setData(timeDataSource2)
        }
    }

    // 设置窗口动画
    override val windowAnimationId: Int = R.style.ActionSheetAnimation

    // 设置窗口位于底部
    override val windowGravity: Int = Gravity.BOTTOM

    // 外部回调接口: 日期和时间选择结束后的回调
    var onDateTimeSelected: ((date: DateInfo, start: String, end: String) -> Unit)? = null

    // 日期和时间选择的取消按钮,确定按钮事件
    @OnClick(R.id.tvCancel, R.id.tvOk)
    fun onClick(v: View?) {
        // A null view or any other id falls through and does nothing.
        when (v?.id) {
            // 取消
            R.id.tvCancel -> dismissDialog()

            // 确定
            R.id.tvOk -> this.handleOkClick()
        }
    }

    /**
     * 处理确定按钮点击事件
     */
    private fun handleOkClick() {
        // 从时间数据源中获取用户选择的开始和结束的时间
        val start = timeDataSource1[timeStartPickerSelectedIndex]
        val end = timeDataSource2[timeEndPickerSelectedIndex]

        // Times become comparable integers by stripping leading zeros and the colon, e.g. "07:00"
        // gives "7:00" then 700, and "10:00" gives 1000.
        val iStart = "^0*".toRegex().replace(start, "")
            .replace(":", "").toInt()
        val iEnd = "^0*".toRegex().replace(end, "")
            .replace(":", "").toInt()

        // 比较开始和结束的时间
        if (iStart >= iEnd) {
            // Equal times are rejected too, and the dialog stays open so the user can adjust the
            // wheels.
            context.showToastMessage("起始时间不能小于结束时间")
            return
        }

        // 调用外部回调
        onDateTimeSelected?.invoke(
            dateDataSource[findViewById<WheelPicker>(R.id.wpDate).selectedItemPosition],
            start, end
        )
        // Dismissal only follows a valid range, after the callback has run.
        dismissDialog()
    }

    /**
     * 日期数据类, 有年和日两个字段, 并重写toString()方法
     */
    data class DateInfo(
        /** 年  */
        val year: String,
        /** 月和日  */
        val date: String
    ) {

        /**
         * Joins year and month-day with a hyphen, giving a yyyy-MM-dd style string.
         */
        override fun toString(): String {
            return "$year-$date"
        }

    }

    companion object {

        /**
         * 创建日期数据源, 从当前系统时间开始，按日期递增，取后7天
         */
        fun createDateDataSource(): List<DateInfo> {
            // Starts from DateTime.now() and adds one day per pass, so the seven entries are today
            // and the next six days; the year is read per entry, so a span crossing a year end
            // carries both years.
            var dateTime = DateTime.now()
            val dataList = mutableListOf<DateInfo>()
            for (i in 0..6) {
                val year = dateTime.year.toString()
                val date = dateTime.toString(DateTimeFormat.forPattern("MM-dd"))
                dataList.add(DateInfo(year, date))
                dateTime = dateTime.plusDays(1)
            }
            return dataList
        }

        /**
         * 创建时间数据源
         */
        private fun createTimeDataSource(startHour: Int = 7, endHour: Int = 24): MutableList<String> {
            val dataList = mutableListOf<String>()
            // until excludes endHour, so 7 and 24 give 17 entries from "07:00" to "23:00"; hours
            // below 10 get a leading zero.
            for (i in startHour until endHour) {
                dataList.add("${if (i < 10) "0$i" else i}:00")
            }
            return dataList
        }
    }
}
