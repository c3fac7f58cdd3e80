/*
 * Robolectric tests that run the app's login, registration, profile and teacher-list calls through
 * ApiRepositories and the view models against a local ApiServer. The server starts once for the
 * class and is reset before every test. Each request is started, then waited on by idling the main
 * looper until its failure or success callback fires. UserAuthData carries the signed-in token
 * from one step to the next.
 */
package com.garnevan.nt.api

import android.os.Looper
import androidx.lifecycle.ViewModel
import apiserver.ApiServer
import com.garnevan.nt.api.core.HttpApiCallException
import com.garnevan.nt.api.repositories.ApiRepositories
import com.garnevan.nt.data.app.UserAuthData
import com.garnevan.nt.data.event.OnUserUnauthorized
import com.garnevan.nt.umodel.login.LoginViewModel
import com.garnevan.nt.umodel.login.RegisterViewModel
import com.garnevan.nt.umodel.main.course.FragmentMainScheduledCourseListViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The network layer (ApiRepositories and the view models) against the server stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
class ApiRepositoriesTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            System.setProperty("garnevan.server.host", "127.0.0.1")
            ApiServer.ensureStarted()
        }
    }

    /**
     * Runs before each test, so every test starts from the state reset leaves, whatever earlier
     * tests did.
     */
    @Before
    fun reset() = ApiServer.reset()

    /** Starts a call and runs the main looper until it reports: a result or the HttpApiCallException. */
    private fun <T> call(start: (onFailed: (HttpApiCallException) -> Unit, onSucceed: (T) -> Unit) -> Unit): Any? {
        // A private sentinel tells "no callback yet" apart from a callback that delivered null,
        // which call<Any?> results may do.
        val none = Any()
        var result: Any? = none
        start({ result = it }, { result = it })
        val deadline = System.currentTimeMillis() + 10_000
        // The main looper is idled between checks so callbacks delivered there can run; after 10 s
        // the loop gives up and returns the sentinel, which no assertion below accepts.
        while (result === none && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return result
    }

    private fun login(name: String, password: String): Any? = LoginViewModel().run {
        accountName.set(name)
        this.password.set(password)
        // Success is reported as Unit, so a good login equals Unit, and a rejected one yields the
        // HttpApiCallException.
        call<Unit> { failed, succeed -> loginAndGetProfileInfo({}, {}, failed) { succeed(Unit) } }
    }

    @Test
    fun loginWithRightAndWrongPassword() {
        assertEquals(Unit, login("13900000001", "123456"))
        assertEquals("Tom", UserAuthData.profileInfo?.nameEn)
        assertTrue(!UserAuthData.userToken.isNullOrEmpty())
        // The same account with a wrong password must fail with code 1003 instead of signing in.
        assertEquals(1003, (login("13900000001", "wrong") as HttpApiCallException).code)
    }

    @Test
    fun registerWithSmsCodeThenSamePhoneAgain() {
        val phone = "13911112222"
        val vm = RegisterViewModel()
        call<Any?> { failed, succeed -> vm.sendSmsCode(phone, {}, {}, failed) { _, _, d -> succeed(d) } }
        fun register() = vm.run {
            userAccount.set(phone)
            // The code is read back from the server after sendSmsCode; "000000" is used only when
            // no code was recorded for the phone.
            verifyCode.set(ApiServer.lastSmsCode(phone) ?: "000000")
            password.set("secret12")
            call<Any?> { failed, succeed -> register(onFailed = failed) { _, _, d -> succeed(d) } }
        }
        assertTrue(register() !is HttpApiCallException)
        assertEquals(Unit, login(phone, "secret12"))
        assertEquals(1006, (register() as HttpApiCallException).code)
    }

    class UnauthorizedCounter {
        var count = 0
        @Subscribe
        fun on(e: OnUserUnauthorized) { count++ }
    }

    @Test
    fun unknownTokenPostsOnUserUnauthorized() {
        // The counter is registered just before the call and unregistered right after, so it
        // counts only this call's events and none from later tests.
        val counter = UnauthorizedCounter().also { EventBus.getDefault().register(it) }
        UserAuthData.userToken = "no-such-token"
        val ret = call<Any?> { failed, succeed ->
            ApiRepositories.getUserProfileInfo(object : ViewModel() {}, {}, {}, failed) { _, _, d -> succeed(d) }
        }
        EventBus.getDefault().unregister(counter)
        assertEquals(401, (ret as HttpApiCallException).code)
        assertEquals(1, counter.count)
    }

    @Test
    fun teacherListComesInPagesOf15() {
        assertEquals(Unit, login("13900000001", "123456"))
        val vm = FragmentMainScheduledCourseListViewModel()
        val first = call<Boolean> { failed, succeed -> vm.getTeacherList({}, {}, { _, e -> failed(e) }) { _, has -> succeed(has) } }
        assertEquals(true, first)
        assertEquals(4, vm.teacherList?.size) // the seed has 4 teachers: all on page 1
        assertEquals(1, vm.page)
        val second = call<Boolean> { failed, succeed -> vm.getTeacherList({}, {}, { _, e -> failed(e) }) { _, has -> succeed(has) } }
        // A second call reports false and leaves the list at 4 rows, so a further load does not
        // clear what was already loaded.
        assertEquals(false, second)
        assertEquals(4, vm.teacherList?.size)
        // The server pages by the limit the app sends: 3 rows a page gives 3, then 1.
        val sizes = (1..2).map { p ->
            (call<List<*>?> { failed, succeed ->
                ApiRepositories.getTeacherList(vm, null, null, null, null, null, p, 3, {}, failed) { _, _, d -> succeed(d) }
            } as List<*>).size
        }
        assertEquals(listOf(3, 1), sizes)
    }
}
