/*
 * Tests of the package list, the package detail page and buying with WeChat Pay, run against the
 * test server with WeChat installed through AppTestSupport. page selects a ViewPager tab and
 * returns that tab's fragment view. row waits for a RecyclerView row and lays it out. The purchase
 * goes from the detail page's buy button to the trade confirm screen, which checks the pay method
 * and the agreement box before handing a prepay order to the WeChat SDK. The last test replays
 * WeChat's answer through WXPayEntryActivity and follows the results back to the order list.
 */
package com.garnevan.nt.ui.main.mine.set_meal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.garnevan.nt.AppTestSupport
import com.garnevan.nt.AppTestSupport.idleFor
import com.garnevan.nt.AppTestSupport.idleUntil
import com.garnevan.nt.AppTestSupport.lastToast
import com.garnevan.nt.R
import com.garnevan.nt.utils.route.AppRouter
import com.garnevan.nt.wxapi.WXPayEntryActivity
import com.google.android.material.tabs.TabLayout
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** G1 to G3: packages, buying one, paying with WeChat. */
@RunWith(RobolectricTestRunner::class)
class CourseSetMealTest {

    private lateinit var host: Activity

    @Before
    fun setUp() {
        AppTestSupport.startServer()
        assertTrue(AppTestSupport.signIn())
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // With WeChat installed, the confirm screen can take the WeChat pay path.
        AppTestSupport.installWechat()
    }

    private fun RecyclerView.row(i: Int): View {
        idleUntil { (adapter?.itemCount ?: 0) > i }
        measure(0, 0); layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun FragmentActivity.page(i: Int): View {
        // Selecting the page and letting the looper run creates its fragment. Indexing the
        // fragments by i relies on them being added in page order.
        findViewById<ViewPager>(R.id.vpContainer).currentItem = i
        idleFor(100)
        return supportFragmentManager.fragments[i].requireView()
    }

    @Test
    fun packagesByCardTypeOpenTheirDetail() {
        AppRouter.startCourseSetMealListActivity(host)
        val a = AppTestSupport.startNext<CourseSetMealListActivity>()
        val tabs = a.findViewById<TabLayout>(R.id.tabHeader)
        // The list has two tabs, one for each card type.
        assertEquals(listOf("次卡", "月卡"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val timesCards = a.page(0).findViewById<RecyclerView>(R.id.rvCourseSetMeal)
        assertEquals("30次卡", timesCards.row(1).text(R.id.txtSetMealName))
        val monthCards = a.page(1).findViewById<RecyclerView>(R.id.rvCourseSetMeal)
        val row = monthCards.row(0)
        assertEquals("月卡", row.text(R.id.txtSetMealName))
        // The month-card tab holds exactly one package.
        assertEquals(1, monthCards.adapter!!.itemCount)
        idleFor(1300)
        row.performClick()
        val detail = AppTestSupport.startNext<CourseSetMealDetailActivity>()
        // The detail page's WebView loads the server's detail page for the clicked package's id.
        assertEquals("http://203.0.113.10:3001/detail?id=3",
            shadowOf(detail.findViewById<android.webkit.WebView>(R.id.browser)).lastLoadedUrl)
    }

    /** The price that the package list shows for package 1, the first times card. */
    private fun listedPrice(): String {
        AppRouter.startCourseSetMealListActivity(host)
        val a = AppTestSupport.startNext<CourseSetMealListActivity>()
        // The list is finished after reading row 0's price, so it does not stay open under the
        // purchase screens.
        return a.page(0).findViewById<RecyclerView>(R.id.rvCourseSetMeal).row(0).text(R.id.txtPrice).also { a.finish() }
    }

    /** Package 1's page, "buy now", and the confirm screen the order opens. */
    private fun buyNow(): Pair<CourseSetMealDetailActivity, Intent> {
        AppRouter.startCourseSetMealDetailActivity(host, 1L)
        val detail = AppTestSupport.startNext<CourseSetMealDetailActivity>()
        idleFor(1300)
        detail.findViewById<View>(R.id.btnBuyNow).performClick()
        // The confirm screen starts only after the order request returns, so its intent is
        // awaited. The detail page is returned too, because it receives the confirm screen's
        // result.
        return detail to AppTestSupport.awaitStarted()!!
    }

    @Test
    fun buyNowAndPayWithWechat() {
        val listed = listedPrice()
        val confirm = AppTestSupport.start<CourseSetMealTradeConfirmActivity>(buyNow().second)
        assertEquals("10次卡", confirm.window.decorView.text(R.id.txtSetMealName))
        // The confirm screen must charge the same price the package list shows.
        assertEquals(listed, confirm.window.decorView.text(R.id.txtPayPrice))
        idleFor(1300)
        confirm.findViewById<View>(R.id.btnChooseAliPay).performClick()
        // Alipay is refused with a toast.
        assertEquals("支付宝支付暂未开放", lastToast())
        confirm.findViewById<View>(R.id.btnChooseWechatPay).performClick()
        // payTag 1 means the WeChat pay method is selected.
        assertTrue(idleUntil { confirm.viewModel.payTag.get() == 1 })
        idleFor(1300)
        confirm.findViewById<View>(R.id.btnPayNow).performClick()
        // Paying is refused until the service agreement box is checked.
        assertEquals("请勾选课程服务协议", lastToast())
        confirm.findViewById<CheckBox>(R.id.cbBuyAgreement).isChecked = true
        idleFor(1300)
        confirm.findViewById<View>(R.id.btnPayNow).performClick()
        // WeChat is asked to pay: the SDK starts WeChat with the prepay order from wxpay.
        val toWechat = AppTestSupport.nextStarted()!!
        // The SDK starts WeChat itself, so the launch targets WeChat's package.
        assertEquals("com.tencent.mm", toWechat.component!!.packageName)
        // The prepay id handed to WeChat must be the one the server returned to the view model.
        assertEquals(confirm.viewModel.wechatPayParamsInfo.get()!!.prepayId,
            toWechat.extras!!.getString("_wxapi_payreq_prepayid"))
        // The confirm screen stays open while it waits for WeChat's answer.
        assertTrue(!confirm.isFinishing)
    }

    @Test
    fun wechatReportsSuccessAndTheOrderListOpens() {
        val (detail, request) = buyNow()
        val confirm = AppTestSupport.start<CourseSetMealTradeConfirmActivity>(request)
        // WeChat answers the app's pay entry with a successful PayResp, in the SDK's message format.
        val resp = PayResp().apply { errCode = BaseResp.ErrCode.ERR_OK; prepayId = "wx1" }
        // The message is addressed to the app's WXPayEntryActivity and carries the response packed
        // into a bundle.
        val args = MMessageActV2.Args().apply {
            targetPkgName = RuntimeEnvironment.getApplication().packageName
            targetClassName = WXPayEntryActivity::class.java.name
            content = "weixin://sendresp"
            bundle = Bundle().also { resp.toBundle(it) }
        }
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args)
        // Adds the token extra to WeChat's message intent before the entry activity is built from
        // it.
        val fromWechat = AppTestSupport.nextStarted()!!.putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        Robolectric.buildActivity(WXPayEntryActivity::class.java, fromWechat).setup()
        // A successful payment finishes the confirm screen with RESULT_OK.
        idleUntil { confirm.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).resultCode)
        // Handing that result to the detail page makes it open the order history list, which is
        // checked next.
        shadowOf(detail).receiveResult(request, Activity.RESULT_OK, shadowOf(confirm).resultIntent)
        assertEquals(MyHistoryOrderListActivity::class.java.name, AppTestSupport.nextStarted()!!.component!!.className)
    }
}
