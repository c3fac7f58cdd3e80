/*
 * Robolectric tests drive the assistant-teacher screen and the feedback screen against the server
 * that AppTestSupport starts. Each test runs signed in. The assistant test waits for the QR image
 * to load and checks the dial intent from the call button. It then catches the saved card by
 * routing the content resolver's next image insert into an in-memory stream and decoding that
 * stream. The feedback test submits once with content that fails the length check, then again with
 * valid text, and expects the screen to finish.
 */
package com.garnevan.nt.ui.main.mine

import android.content.ContentUris
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.provider.MediaStore
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.garnevan.nt.AppTestSupport
import com.garnevan.nt.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream

/** My assistant teacher (call, WeChat QR code, saving the card) and sending feedback. */
@RunWith(RobolectricTestRunner::class)
class AssistantAndFeedbackTest {
    @Before
    fun setUp() {
        AppTestSupport.startServer()
        // The server must be up before signing in, because sign-in talks to it; assertTrue stops
        // the test at once if sign-in fails.
        assertTrue(AppTestSupport.signIn())
    }

    @Test
    fun assistantIsCalledAndTheCardSaved() {
        val screen = AppTestSupport.start<MyAssistantTeacherActivity>(Intent(RuntimeEnvironment.getApplication(), MyAssistantTeacherActivity::class.java))
        val qr = screen.findViewById<ImageView>(R.id.imgBarCode)
        // The QR image arrives asynchronously, so the looper is run until the ImageView holds a
        // bitmap before anything is read from the screen.
        assertTrue(AppTestSupport.idleUntil { qr.drawable is BitmapDrawable })
        assertEquals("Lily 老师", screen.findViewById<TextView>(R.id.txtTeacherName).text.toString())

        AppTestSupport.tap(screen.findViewById(R.id.btnPhoneCall))
        val dial = AppTestSupport.nextStarted()!!
        assertEquals(Intent.ACTION_DIAL to "tel:13800000000", dial.action to dial.dataString)

        val card = ByteArrayOutputStream()
        // The shadow resolver increments this counter before it hands out an id, so the next
        // insert gets id 1 and matches the URI registered on the next line.
        shadowOf(screen.contentResolver).setNextDatabaseIdForInserts(0)
        // Whatever the save writes to the image URI with id 1 lands in card, so the test can
        // decode it afterwards.
        shadowOf(screen.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), card)
        AppTestSupport.tap(screen.findViewById(R.id.btnSaveBarCode))
        assertTrue(AppTestSupport.idleUntil { AppTestSupport.lastToast() == "生成图片成功，已保存在相册" })
        // The last recorded insert carries the ContentValues the screen used, including where in
        // the gallery the image goes.
        val saved = shadowOf(screen.contentResolver).insertStatements.last()
        assertEquals("DCIM/Pictures", saved.contentValues.getAsString(MediaStore.Images.ImageColumns.RELATIVE_PATH))
        val image = BitmapFactory.decodeByteArray(card.toByteArray(), 0, card.size())
        // At 840 by 1008 pixels the image is the composed card, not just the QR bitmap on its own.
        assertEquals(840 to 1008, image.width to image.height)
    }

    @Test
    fun feedbackIsSent() {
        val screen = AppTestSupport.start<MyFeedbackActivity>(Intent(RuntimeEnvironment.getApplication(), MyFeedbackActivity::class.java))
        screen.findViewById<EditText>(R.id.etTitle).setText("Lessons")
        // "Too short" has 9 characters, one below the 10-character minimum that the following
        // toast states.
        screen.findViewById<EditText>(R.id.etContent).setText("Too short")
        AppTestSupport.tap(screen.findViewById(R.id.btn_feedback))
        assertEquals("请输入10-500个字符的反馈内容", AppTestSupport.lastToast())
        screen.findViewById<EditText>(R.id.etContent).setText("More evening lessons, please.")
        AppTestSupport.tap(screen.findViewById(R.id.btn_feedback))
        // The screen finishing is the sign that the server accepted the feedback.
        assertTrue(AppTestSupport.idleUntil { screen.isFinishing })
        assertEquals("提交成功", AppTestSupport.lastToast())
    }
}
