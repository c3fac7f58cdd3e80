/*
 * Robolectric tests of the order-history screen. setUp signs in, creates an order for package 1
 * through CourseSetMealDetailViewModel and keeps its number in orderNo, so that order is the
 * newest row. open() starts the screen through AppRouter from a bare host activity, then builds it
 * from the intent AppTestSupport.nextStarted() returns. The row extension lays the RecyclerView
 * out so view holders exist before a test reads or taps them. Tests fix Joda's clock ahead with
 * DateTimeUtils to push the order past its expiry, and the @After method puts the system clock
 * back.
 */
package com.garnevan.nt.ui.main.mine.set_meal

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import com.garnevan.nt.AppTestSupport
import com.garnevan.nt.AppTestSupport.idleFor
import com.garnevan.nt.AppTestSupport.idleUntil
import com.garnevan.nt.AppTestSupport.lastToast
import com.garnevan.nt.R
import com.garnevan.nt.umodel.main.mine.set_meal.CourseSetMealDetailViewModel
import com.garnevan.nt.utils.route.AppRouter
import com.google.android.material.tabs.TabLayout
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** G4 and G5: order history, re-buy, expired orders, paying an unpaid order again. */
@RunWith(RobolectricTestRunner::class)
class MyHistoryOrderListActivityTest {

    /**
     * Set only from the submit callback in setUp; being lateinit lets setUp poll
     * ::orderNo.isInitialized until that callback has run.
     */
    private lateinit var orderNo: String

    @Before
    fun setUp() {
        AppTestSupport.startServer()
        assertTrue(AppTestSupport.signIn())
        AppTestSupport.installWechat()
        // An order the app creates (saveOrder for package 1); the billing side leaves it unpaid.
        CourseSetMealDetailViewModel().apply { setMealId = 1L }
            .submitBuyCourseSetMealInfo({}, {}, {}) { _, _, data -> orderNo = data!!.orderNo!! }
        idleUntil { ::orderNo.isInitialized }
    }

    /**
     * Restores the system clock after the tests that fix it with setCurrentMillisFixed; without
     * this, Joda's static clock would stay 31 minutes ahead for whatever runs later.
     */
    @After
    fun clock() = DateTimeUtils.setCurrentMillisSystem()

    private fun open(): ActivityController<MyHistoryOrderListActivity> {
        // AppRouter needs an activity to start from; a bare Activity is enough because only the
        // intent it starts is used.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppRouter.startMyHistoryOrderListActivity(host)
        // Building from the router's own intent hands the screen the same extras the app would
        // send.
        return Robolectric.buildActivity(MyHistoryOrderListActivity::class.java, AppTestSupport.nextStarted()).setup()
    }

    /** Row [i] of the "all orders" tab, once [i] + 1 rows are in. */
    private fun Activity.row(i: Int): View {
        val rv = findViewById<RecyclerView>(R.id.rvOrder)
        idleUntil { (rv.adapter?.itemCount ?: 0) > i }
        // measure(0, 0) passes UNSPECIFIED specs, and the 1080×4000 layout binds view holders for
        // the first rows; an unbound position gives null from findViewHolderForAdapterPosition and
        // the !! below throws.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 4000); idleFor(50)
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun fourTabsReloadOnResumeAndCopyTheOrderNumber() {
        val c = open()
        val tabs = c.get().findViewById<TabLayout>(R.id.tabHeader)
        // Tab titles in order: all, awaiting payment, paid, timed out.
        assertEquals(listOf("全部", "待支付", "已支付", "已超时"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val newest = c.get().row(0)
        // endsWith allows the label to carry text before the number.
        assertTrue(newest.text(R.id.txtOrderNo).endsWith(orderNo))
        assertEquals("待支付", newest.text(R.id.txtOrderState))
        // Rows 1 and 2 come from orders the server already has, not from setUp: a timed-out one,
        // then a paid one.
        assertEquals("已超时", c.get().row(1).text(R.id.txtOrderState))
        assertEquals("已支付", c.get().row(2).text(R.id.txtOrderState))
        // A long press on the number puts it on the clipboard; trim accepts surrounding whitespace
        // in the clip.
        newest.findViewById<View>(R.id.txtOrderNo).performLongClick()
        val clip = (c.get().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(orderNo, clip.getItemAt(0).text.toString().trim())
        // The payment provider confirms the order while the list is in the background.
        c.pause()
        assertTrue(ApiServer.markOrderPaid(orderNo))
        // Nothing else happens between marking the order paid and the check, so the row can only
        // turn to paid if resuming reloads the list.
        c.resume()
        assertTrue(idleUntil { c.get().row(0).text(R.id.txtOrderState) == "已支付" })
    }

    @Test
    fun reBuyOpensThePackageOfAnExpiredOrder() {
        val expired = open().get().row(1)
        idleFor(1300)
        expired.findViewById<View>(R.id.btnReBuy).performClick()
        val detail = AppTestSupport.awaitStarted()!!
        assertEquals(CourseSetMealDetailActivity::class.java.name, detail.component!!.className)
        // Row 1 is the timed-out order; its package id 2 differs from package 1 used in setUp, so
        // the extra shows the re-buy took that row's package.
        assertEquals(2L, detail.getLongExtra("set_meal_id", -1))
    }

    @Test
    fun anOrderPastItsExpiryCannotBePaid() {
        val a = open().get()
        val row = a.row(0)
        // 31 minutes past now; the test expects the order made in setUp to count as expired by
        // then.
        DateTimeUtils.setCurrentMillisFixed(System.currentTimeMillis() + 31 * 60_000)
        idleFor(1300)
        row.findViewById<View>(R.id.btnPayNow).performClick()
        assertEquals("订单已过期，无法继续支付", lastToast())
        // Tapping pay on an expired order turns the row to timed out and starts no repay screen.
        assertTrue(idleUntil { a.row(0).text(R.id.txtOrderState) == "已超时" })
        assertNull(AppTestSupport.nextStarted())
    }

    @Test
    fun repayAnUnpaidOrderWithWechat() {
        val list = open().get()
        idleFor(1300)
        list.row(0).findViewById<View>(R.id.btnPayNow).performClick()
        val repay = AppTestSupport.startNext<OrderRepayActivity>()
        // The repay screen receives the tapped row's order number.
        assertEquals(orderNo, repay.viewModel.orderNo.get())
        idleFor(1300)
        repay.findViewById<View>(R.id.btnPayNow).performClick()
        // Paying before choosing a method only shows a prompt asking for one.
        assertEquals("请选择你要支付的方式", lastToast())
        repay.findViewById<View>(R.id.btnChooseWechatPay).performClick()
        // Choosing WeChat sets payTag to 1.
        assertTrue(idleUntil { repay.viewModel.payTag.get() == 1 })
        idleFor(1300)
        repay.findViewById<View>(R.id.btnPayNow).performClick()
        val toWechat = AppTestSupport.nextStarted()!!
        // The pay request goes to WeChat's package and carries the prepay id the view model holds
        // for this order.
        assertEquals("com.tencent.mm", toWechat.component!!.packageName)
        assertEquals(repay.viewModel.wechatPayParamsInfo.get()!!.prepayId, toWechat.extras!!.getString("_wxapi_payreq_prepayid"))
        // Past its expiry the same screen refuses and closes.
        DateTimeUtils.setCurrentMillisFixed(System.currentTimeMillis() + 31 * 60_000)
        idleFor(1300)
        repay.findViewById<View>(R.id.btnPayNow).performClick()
        assertEquals("订单已过期，无法继续支付", lastToast())
        assertTrue(repay.isFinishing)
    }
}
