/*
 * Tests of the profile editing screen, run against the test server while signed in. open starts
 * the screen and waits until the English-name field shows the loaded value, so later edits are not
 * overwritten by a late load. serverProfile reads the profile back through a fresh
 * FragmentMainMineViewModel to check what was really saved. The avatar test replays
 * PictureSelector's result by hand, using a cropped JPEG placed in the cache directory. The second
 * test edits sex, birthday and English name through their dialogs, then checks both the validation
 * message and the saved values.
 */
package com.garnevan.nt.ui.main.mine

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.widget.EditText
import com.garnevan.nt.AppTestSupport
import com.garnevan.nt.R
import com.garnevan.nt.umodel.main.mine.FragmentMainMineViewModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.PictureSelectorActivity
import com.luck.picture.lib.config.PictureSelectionConfig
import com.telvilia.utils.image.config.GlideEngine
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Editing my profile: avatar, sex, birthday, English name, saved on the server. */
@RunWith(RobolectricTestRunner::class)
class MyProfileInfoActivityTest {
    @Before
    fun setUp() {
        AppTestSupport.startServer()
        assertTrue(AppTestSupport.signIn())
    }

    private fun open(): MyProfileInfoActivity {
        val screen = AppTestSupport.start<MyProfileInfoActivity>(Intent(RuntimeEnvironment.getApplication(), MyProfileInfoActivity::class.java))
        // Edits made before the load completes would be replaced by the server's values, so the
        // test waits until the loaded name is shown.
        assertTrue(AppTestSupport.idleUntil { screen.findViewById<EditText>(R.id.etEnglishName).text.toString() == "Tom" })
        return screen
    }

    /** The profile as the server now has it. */
    private fun serverProfile() = FragmentMainMineViewModel().run {
        var done = false
        // onCompleted sets done, and idleUntil runs the looper until that happens; the !! below
        // fails the test if no profile was loaded.
        getUserProfileInfo(onCompleted = { done = true })
        AppTestSupport.idleUntil { done }
        userProfileInfo.get()!!
    }

    @Test
    fun avatarIsCroppedUploadedAndSaved() {
        val screen = open()
        AppTestSupport.tap(screen.findViewById(R.id.imgUserAvatar))
        // The tap starts the picker for a result, and the recorded intent and request code are
        // used to answer it later.
        val picker = shadowOf(screen).nextStartedActivityForResult
        assertEquals(PictureConfig.CHOOSE_REQUEST, picker.requestCode)
        // the gallery opens, drawing its pictures with the app's Glide engine
        assertTrue(AppTestSupport.start<Activity>(picker.intent) is PictureSelectorActivity)
        assertTrue(PictureSelectionConfig.imageEngine is GlideEngine)
        // the picker answers with the cropped picture, as PictureSelector does
        val cropped = File(screen.cacheDir, "crop.jpg")
        // Writes a real 120 by 120 JPEG at quality 90 so the upload has a decodable image file.
        cropped.outputStream().use { Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // isCut and cutPath mark the media as already cropped, so the cropped file is the one
        // uploaded.
        val media = LocalMedia().apply { path = cropped.path; cutPath = cropped.path; isCut = true; mimeType = "image/jpeg" }
        // Delivers the picker's answer to the screen as if the picker had returned;
        // putIntentResult packs the media list into the result intent.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
        // Upload and save run asynchronously, so the server profile is polled until the head URL
        // points at an uploaded file.
        assertTrue(AppTestSupport.idleUntil { serverProfile().headUrl?.contains("/files/upload/") == true })
    }

    @Test
    fun sexBirthdayAndEnglishNameAreSaved() {
        val screen = open()
        AppTestSupport.tap(screen.findViewById(R.id.btnChooseSex))
        val sexDialog = ShadowDialog.getLatestDialog()
        AppTestSupport.tap(sexDialog.findViewById(R.id.gliFemale))
        AppTestSupport.tap(sexDialog.findViewById(R.id.btnOK))
        AppTestSupport.tap(screen.findViewById(R.id.btnChooseBirthday))
        val datePicker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months start at 0, so (2013, 2, 4) is 4 March 2013, which the server later
        // stores as "2013-03-04".
        datePicker.updateDate(2013, 2, 4)
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // A name written in non-Latin characters is refused by the screen with a toast, and
        // nothing is sent.
        screen.findViewById<EditText>(R.id.etEnglishName).setText("小明")
        AppTestSupport.tap(screen.findViewById(R.id.btnSubmitChange))
        assertEquals("请输入正确的英文名", AppTestSupport.lastToast())
        screen.findViewById<EditText>(R.id.etEnglishName).setText("Jack")
        AppTestSupport.tap(screen.findViewById(R.id.btnSubmitChange))
        assertTrue(AppTestSupport.idleUntil { screen.isFinishing })
        assertEquals("更新个人信息成功！", AppTestSupport.lastToast())
        val saved = serverProfile()
        // Sex "2" is what the female choice tapped above is saved as.
        assertEquals(listOf("Jack", "2", "2013-03-04"), listOf(saved.nameEn, saved.sex, saved.born))
    }
}
