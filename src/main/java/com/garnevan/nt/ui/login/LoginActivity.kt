/*
 * Runs the login screen: phone-and-password login plus WeChat and QQ third-party login, then sends
 * the user to the next screen. onCreate binds the view model and click handler and may start an
 * auto-login. Password login goes through validLoginParams into the view model. WeChat results
 * arrive as a subscribed event, and QQ results arrive through a plugin callback fed by
 * onActivityResult; both funnel into loginBy3rd. Every successful login ends in handleLoginResult,
 * which reads intent extras and the shared UserAuthData flags to pick the next activity or return
 * RESULT_OK to the caller.
 */
package com.garnevan.nt.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.garnevan.nt.R
import com.garnevan.nt.core.plugin.tencent.CallbackState
import com.garnevan.nt.core.plugin.tencent.qq.QQLoginPlugin
import com.garnevan.nt.core.plugin.tencent.wechat.WechatDataReqEvent
import com.garnevan.nt.core.plugin.tencent.wechat.WechatPlugin
import com.garnevan.nt.data.app.AppReqCode
import com.garnevan.nt.data.app.UserAuthData
import com.garnevan.nt.umodel.login.LoginViewModel
import com.garnevan.nt.utils.route.AppRouter
import com.telvilia.annotation.BackHandler
import com.telvilia.annotation.ContentView
import com.telvilia.data.intent.IntentExtraBoolean
import com.telvilia.ui.activity.BaseBindingActivity
import com.telvilia.utils.common.isMobileNumber
import com.telvilia.utils.route.backward
import com.telvilia.utils.view.showToastMessage
import com.garnevan.nt.databinding.ActivityLoginBinding
import org.greenrobot.eventbus.Subscribe

@ContentView(value = R.layout.activity_login, isFullScreenMode = true)
@BackHandler
class LoginActivity : BaseBindingActivity<ActivityLoginBinding>(), View.OnClickListener {

    /**
     * controller
     */
    private val viewModel: LoginViewModel by lazy {
        // Scoped to this activity through ViewModelProvider, so the same instance outlives
        // configuration changes; lazy, so it is built on first access in onCreate.
        ViewModelProvider(this).get(LoginViewModel::class.java)
    }

    /**
     * properties define
     */

    private val qqLoginPlugin by lazy { QQLoginPlugin(this@LoginActivity) }

    /**
     * override entry methods
     */
    //----------------------------override entry methods------------------------------//

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning true consumes every editor action, so any IME action on the password field
        // submits the form.
        findViewById<EditText>(R.id.etPassword).setOnEditorActionListener { _, _, _ ->
            submitLogin()
            true
        }
        binder.setOnClickEvent(this@LoginActivity)
        binder.setViewModel(viewModel)
        // Runs after the view model is bound, so an auto-login shows its dialog against the bound
        // screen.
        autoLogin()
    }

    private fun autoLogin() {
        if (UserAuthData.isUserAutoLogin) {
            // All three conditions must hold: the auto-login flag, the launcher extra (false when
            // absent) and stored account info; the stored data still has to pass the same
            // validation as a manual login.
            if (intent.isFromLauncher && viewModel.hasUserAccountInfo) {
                submitLogin(true)
            }
        }
    }

    /**
     * override handler methods
     */
    //----------------------------override handler methods------------------------------//

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnLogin -> submitLogin()
            R.id.btnWechatLogin -> {
                //调用微信
                WechatPlugin.getInstance()?.login(this@LoginActivity)
            }
            R.id.btnQQLogin -> {
                loginByQQ()
            }
            R.id.btnForgotPassword -> AppRouter.startForgotPasswordActivity(this@LoginActivity)
            R.id.btnRegister -> AppRouter.startRegisterActivity(this@LoginActivity)
        }
    }

    /**
     * Receives the WeChat code, exchanges it through handleWechatLoginData, and continues only on
     * SUCCEED; any other status is dropped without a message.
     */
    @Subscribe
    @Throws(InterruptedException::class)
    fun onReceivedWechatDataReqEvent(event: WechatDataReqEvent) {
        //执行wxLogin的http登陆
        WechatPlugin.handleWechatLoginData(this@LoginActivity, event.wxCode) { ret ->
            //登录成功
            if (CallbackState.SUCCEED == ret.status) {
                // If wxUserInfo is null, all three values reach loginBy3rd as null.
                loginBy3rd("Wechat",
                        ret.wxUserInfo?.unionid,
                        ret.wxUserInfo?.nickname,
                        ret.wxUserInfo?.headimgurl)
            }
        }
    }

    /**
     * Wraps the view-model call with the loading dialog and a failure toast; on success it passes
     * unionId on so handleLoginResult can hand it to the third-party setup screen.
     */
    private fun loginBy3rd(platType: String, unionId: String?, nickName: String?,
                           userAvatar: String?) =
            viewModel.loginBy3rdAndGetProfileInfo(
                            platType,
                            unionId,
                            nickName,
                            userAvatar,
                            onStart = {
                                showLoadingDialog(message = "登录中...")
                            },
                            onCompleted = {
                                dismissLoadingDialog()
                            },
                            onFailed = {
                                showToastMessage(it.message)
                            },
                            onSucceed = {
                                handleLoginResult(unionId)
                            })

    private fun loginByQQ() =
            qqLoginPlugin.loginAndGetUserInfo { isSuccessful, message, unionId,
                                                userInfo ->
                if (isSuccessful) {
                    // QQ's figureurl serves as the avatar URL.
                    loginBy3rd("QQ", unionId, userInfo?.nickname, userInfo?.figureurl)
                } else {
                    showToastMessage(message)
                }
            }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded before the when for every request code, so the QQ SDK receives its result even
        // though no branch below matches its code.
        qqLoginPlugin.onActivityResultData(requestCode, resultCode, data)
        when (requestCode) {
            AppReqCode.StartRegister -> {
                if (Activity.RESULT_OK == resultCode) {
                    finish()
                }
            }
            AppReqCode.StartInitLogin3rd -> {
                // A non-OK result from third-party setup clears authGranted, the profile and the
                // token, so no half-finished session remains.
                if (resultCode != Activity.RESULT_OK) {
                    UserAuthData.authGranted = false
                    UserAuthData.profileInfo = null
                    UserAuthData.userToken = null
                    showToastMessage(R.string.activity_login_profile_not_completed)
                } else {
                    //判断该用户是否是第一次登录
                    if (UserAuthData.isFirstLogin) {
                        AppRouter.startUserProfileGatherActivity(this@LoginActivity)
                    } else {
                        AppRouter.startMainActivity(this@LoginActivity, true)
                    }
                }
            }
            // Any result for this request code closes the screen, whatever the resultCode.
            11 -> {
                finish()
            }
        }
    }

    /**
     * class methods
     */
    //----------------------------class methods------------------------------//

    private fun validLoginParams(): Boolean {
        // Trimmed only for the emptiness check; a value of spaces only counts as missing.
        val accountName = viewModel.accountName.get()?.trim()
        if (accountName.isNullOrEmpty()) {
            showToastMessage(R.string.activity_login_phone_no_input)
            return false
        }
        // The mobile check reads the untrimmed value, and the != true treats a null value as
        // invalid.
        if (viewModel.accountName.get()?.isMobileNumber() != true) {
            showToastMessage(R.string.activity_login_phone_incorrect)
            return false
        }
        val passWord = viewModel.password.get()
        // Not trimmed, so a password of spaces only passes this check.
        if (passWord.isNullOrEmpty()) {
            showToastMessage(R.string.activity_login_password_incorrect)
            return false
        }
        return true
    }

    /**
     * @param isAutoLogin 是否自动登录，决定加载框提示文字
     */
    private fun submitLogin(isAutoLogin: Boolean = false) {
        if (!validLoginParams()) {
            return
        }
        // The four lambdas run, by what they do, as start, completion, failure and success.
        viewModel.loginAndGetProfileInfo({
            showLoadingDialog(
                getString(
                    if (!isAutoLogin) {
                        R.string.activity_login_login_inprogress
                    } else {
                        R.string.activity_login_auto_login_inprogress
                    }
                ), false
            )
        }, {
            dismissLoadingDialog()
        }, { httpApiCallException ->
            showToastMessage(httpApiCallException.message)
        }, {
            handleLoginResult(null)
        })
    }

    /**
     * For password login unionId is null, so a user whose phone number is not enabled reaches the
     * third-party setup screen with no union id.
     */
    private fun handleLoginResult(unionId: String?) {
        //判断从哪个activity跳转过来
        if (intent.isNeedGotoMainActivity) {
            //判断该用户是否是第一次登录
            if (UserAuthData.isPhoneNumberEnabled) {
                if (UserAuthData.isFirstLogin) {
                    AppRouter.startUserProfileGatherActivity(this)
                } else {
                    AppRouter.startMainActivity(this, true)
                }
            } else {
                AppRouter.startLogin3rdInitActivity(this, unionId)
            }
        } else {
            backward(Activity.RESULT_OK)
        }
    }

    /**
     * other class
     */
    //----------------------------other class-------------------------------//

    companion object {
        /**
         * Reads boolean intent extras through a delegate; a plain launch without the extra
         * defaults to routing onward to the main flow.
         */
        private val Intent.isNeedGotoMainActivity by IntentExtraBoolean(defaultValue = true)

        // 来自启动器的启动
        private val Intent.isFromLauncher by IntentExtraBoolean(defaultValue = false)
    }
}
