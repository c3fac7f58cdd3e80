/*
 * Shows one set meal's detail page in an embedded web view and lets the user order it. The id from
 * the launching intent goes both to the view model and into the page URL. Tapping the buy button
 * runs the view model's submit call, whose callbacks show and dismiss a loading dialog, toast
 * failures, and on success open the trade-confirmation screen with the returned data. When a
 * result for the order-pay request code comes back with RESULT_OK, the order history list is
 * opened.
 */
package com.garnevan.nt.ui.main.mine.set_meal

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.garnevan.nt.R
import com.garnevan.nt.data.app.AppReqCode
import com.garnevan.nt.umodel.main.mine.set_meal.CourseSetMealDetailViewModel
import com.garnevan.nt.utils.route.AppRouter
import com.telvilia.annotation.BackHandler
import com.telvilia.annotation.ContentView
import com.telvilia.ui.activity.BaseActivity
import com.telvilia.utils.view.setOnSingleTapListener
import com.telvilia.utils.view.showToastMessage
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import kotlinx.android.synthetic.main.activity_course_set_meal_detail.*

@ContentView(R.layout.activity_course_set_meal_detail)
@BackHandler
class CourseSetMealDetailActivity : BaseActivity(), View.OnClickListener {

    private val viewModel by lazy {
        ViewModelProvider(this).get(CourseSetMealDetailViewModel::class.java)
    }

    // When extras exist but lack the key, Bundle.getLong gives 0, so the -1 default applies only
    // when the intent has no extras; the value is nullable because intent itself may be null.
    private val setMealId by lazy {
        (intent?.extras?.getLong("set_meal_id")
            ?: intent?.getLongExtra("set_meal_id", -1))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        btnBuyNow.setOnSingleTapListener(this)

        // Must be set before any buy tap, because the submit call reads the id from the view
        // model.
        viewModel.setMealId = setMealId

        browser.run {
            settings.run {
                // No cache, so each visit fetches the page again; JavaScript and DOM storage are
                // turned on for the page's scripts.
                cacheMode = WebSettings.LOAD_NO_CACHE
                domStorageEnabled = true
                javaScriptEnabled = true
            }

            webChromeClient = MyWebChromeClient {
                cpb.progress = it
                // The bar hides at 0 and 100 and shows in between, e.g. progress 40 keeps it
                // visible.
                cpb.visibility =
                    if (cpb.progress in listOf(0, 100)) View.GONE else View.VISIBLE
            }

            // A null id would be formatted as the text "null".
            val url = String.format(
                "http://203.0.113.10:3001/detail?id=%s",
                setMealId
            )
            loadUrl(url)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Only the buy button registers this listener.
            R.id.btnBuyNow -> submitCreateOrderInfo()
        }
    }

    private fun submitCreateOrderInfo() {
        viewModel.submitBuyCourseSetMealInfo(
            onStart = {
                showLoadingDialog("正在提交信息...")
            },
            onCompleted = {
                dismissLoadingDialog()
            },
            onFailed = {
                showToastMessage(this, it.message)
            },
            onSucceed = { _, _, data ->
                AppRouter.startCourseSetMealTradeConfirmActivity(this, data)
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and RESULT_OK must match; other results are ignored.
        if (AppReqCode.StartSetMealOrderPay == requestCode && RESULT_OK == resultCode) {
            AppRouter.startMyHistoryOrderListActivity(this, true)
        }
    }

    class MyWebChromeClient(private val onProgressChanged: (progress: Int) -> Unit) :
        WebChromeClient() {
        /**
         * Calls super first, then passes the raw progress value to the callback.
         */
        override fun onProgressChanged(v: WebView?, progress: Int) {
            super.onProgressChanged(v, progress)
            onProgressChanged.invoke(progress)
        }
    }

    override fun showMessage(message: String?) {
        showToastMessage(this, message)
    }
}
