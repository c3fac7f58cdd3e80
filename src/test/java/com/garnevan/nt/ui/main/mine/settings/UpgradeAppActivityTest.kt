/*
 * Robolectric tests of the app-upgrade flow. In the first, the settings hub shows an upgrade
 * marker once the version check reports a newer version, its upgrade row opens UpgradeAppActivity,
 * and OK downloads the package and asks Android to install it. In the second, the upgrade intent
 * MainActivity starts on launch has its info marked forced, and cancelling ends both screens and
 * the process.
 */
package com.garnevan.nt.ui.main.mine.settings

import android.content.Intent
import android.net.Uri
import android.os.Process
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.garnevan.nt.AppTestSupport
import com.garnevan.nt.R
import com.garnevan.nt.data.entities.app.AppVersionUpgradeInfo
import com.garnevan.nt.ui.main.MainActivity
import com.garnevan.nt.utils.io.FileCacheUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess
import java.io.File
import java.util.zip.ZipFile

/** The server reports version 5 (this app is 4): the upgrade screen downloads and installs it. */
@RunWith(RobolectricTestRunner::class)
class UpgradeAppActivityTest {
    @Before
    fun setUp() {
        AppTestSupport.startServer()
        assertTrue(AppTestSupport.signIn())
    }

    @Test
    fun newerVersionIsDownloadedAndInstalled() {
        val hub = AppTestSupport.start<AppSettingsActivity>(Intent(RuntimeEnvironment.getApplication(), AppSettingsActivity::class.java))
        assertTrue(AppTestSupport.idleUntil { hub.findViewById<View>(R.id.vAppUpgradeIndicator).visibility == View.VISIBLE })
        AppTestSupport.tap(hub.findViewById(R.id.btnUpgradeApp))
        val upgrade = AppTestSupport.startNext<UpgradeAppActivity>()
        assertTrue(upgrade.findViewById<TextView>(R.id.txtMessage).text.startsWith("最新版本：v1.0.4+5"))

        val ok = upgrade.findViewById<Button>(R.id.btnOk)
        val seen = mutableSetOf<String>()
        // Every text the OK button passes through is recorded, because the progress label is
        // replaced before the button settles on its install-now label.
        ok.doAfterTextChanged { seen.add(it.toString()) }
        AppTestSupport.tap(ok)
        AppTestSupport.idleUntil { ok.text == "立即安装" }
        // At least one progress text beginning "Downloaded (" must have appeared during the
        // download.
        assertTrue(seen.any { it.startsWith("已下载(") })
        val install = shadowOf(upgrade).nextStartedActivityForResult
        assertEquals(8, install.requestCode)
        assertEquals("application/vnd.android.package-archive", install.intent.type)
        // The file name is the app name plus the version name 1.0.4+5 that the message showed.
        val apk = File(FileCacheUtils.apkCacheDirPath, upgrade.getString(R.string.app_name) + "_1.0.4+5.apk")
        // The file must open as a zip holding assets/version.txt, so a partial or empty download
        // fails here.
        assertTrue(ZipFile(apk).use { it.getEntry("assets/version.txt") != null })
        // The installer gets a FileProvider content URI under files_cache/apk; Uri.encode turns
        // the + in the name into %2B.
        assertEquals("content://com.garnevan.nt.fileprovider/files_cache/apk/" + Uri.encode(apk.name), install.intent.dataString)
    }

    @Test
    fun cancelledForcedUpdateExitsTheApp() {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup()
        // MainActivity starts the upgrade screen itself once its version check answers; this waits
        // for that start.
        assertTrue(AppTestSupport.idleUntil { shadowOf(main.get()).peekNextStartedActivity() != null })
        val opened = AppTestSupport.nextStarted()!!
        // the server's answer, this time marked forced
        val info = opened.getParcelableExtra<AppVersionUpgradeInfo>("upgrade_info")!!
        // copy changes only force and keeps the rest of the server's answer.
        opened.putExtra("upgrade_info", info.copy(force = true))
        val upgrade = AppTestSupport.start<UpgradeAppActivity>(opened)
        AppTestSupport.tap(upgrade.findViewById(R.id.btnCancel))
        // Cancelling a forced update finishes both the upgrade screen and MainActivity, and the
        // process is killed as well.
        assertTrue(upgrade.isFinishing && main.get().isFinishing)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }
}
