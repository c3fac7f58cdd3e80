/*
 * Shows the user's assistant teacher and lets them reload, call the teacher, or save a shareable
 * QR card to the photo gallery. Loading goes through the view model's three callbacks (started,
 * failed, finished with a success flag), which drive the loader container's state. On success a
 * background thread turns the teacher's wechatQr string into a bitmap and puts it in imgBarCode.
 * Saving reads whatever bitmaps the avatar and QR ImageViews hold at that moment, so the card only
 * includes a QR once that thread has finished. Drawing and writing to MediaStore run on another
 * thread, and the result is reported on the UI thread.
 */
package com.garnevan.nt.ui.main.mine

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.garnevan.nt.R
import com.garnevan.nt.databinding.ActivityMyAssistantTeacherBinding
import com.garnevan.nt.umodel.main.mine.MyAssistantTeacherViewModel
import com.garnevan.nt.utils.io.BarCodeUtils
import com.telvilia.annotation.BackHandler
import com.telvilia.annotation.ContentView
import com.telvilia.ui.activity.BaseBindingActivity
import com.telvilia.ui.widget.LoaderContainerView
import com.telvilia.ui.widget.LoaderState
import com.telvilia.utils.app.getDrawableById
import com.telvilia.utils.app.showCallDial
import com.telvilia.utils.view.getPaintTextDisplayMetrics
import com.telvilia.utils.view.setOnSingleTapListener
import com.telvilia.utils.view.showToastMessage
import java.io.File
import kotlin.math.abs
import kotlin.math.min
import org.joda.time.DateTime

@ContentView(R.layout.activity_my_assistant_teacher)
@BackHandler
class MyAssistantTeacherActivity : BaseBindingActivity<ActivityMyAssistantTeacherBinding>(), View.OnClickListener {

    /**
     * Obtained through ViewModelProvider with this activity as owner, so the same instance is
     * returned across configuration changes.
     */
    internal val viewModel: MyAssistantTeacherViewModel by lazy {
        ViewModelProvider(this).get(MyAssistantTeacherViewModel::class.java)
    }

    /**
     * Read from the view only on first access, which happens on the first save; later text changes
     * in txtTeacherName are not picked up by this value.
     */
    private val teacherName: String by lazy {
        binder.txtTeacherName.text.toString()
    }

    /**
     * Same first-access capture as teacherName, taken from txtTeacherPhone.
     */
    private val teacherPhoneNumber: String by lazy {
        binder.txtTeacherPhone.text.toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both reload buttons route to onClick, which simply repeats the fetch.
        findViewById<Button>(R.id.btnEmptyReload).setOnSingleTapListener(this)
        findViewById<Button>(R.id.btnErrorReload).setOnSingleTapListener(this)

        binder.setDefaultTeacherAvatar(getDrawableById(this, R.mipmap.ic_default_teacher_avatar))
        binder.setOnClickEvent(this)
        // The binding gets the view model so the layout can read teacherInfo, which the click
        // guards below also consult.
        binder.viewModel = viewModel

        // The fetch runs on every onCreate, including after recreation.
        getMyAssistantTeacherInfo()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnEmptyReload, R.id.btnErrorReload -> {
                getMyAssistantTeacherInfo()
            }
            R.id.btnPhoneCall, R.id.btnReservation -> {
                // The guard checks the model's phoneNumber, but the number actually dialed is the
                // text currently displayed in txtTeacherPhone.
                if (viewModel.teacherInfo.get()?.phoneNumber.isNullOrEmpty()) {
                    showToastMessage(this, "助教电话不可用，请联系客户电话")
                    return
                }
                showCallDial(this, findViewById<TextView>(R.id.txtTeacherPhone).text.toString())
            }
            R.id.btnSaveBarCode -> {
                saveBarCodeToLocal()
            }
        }
    }

    /**
     * Maps the view model's callbacks onto LoaderState: Loading when the request starts, Error
     * with a toast on exception, then Succeed or Empty from the boolean.
     */
    private fun getMyAssistantTeacherInfo() {
        viewModel.getMyAssistantTeacherInfo({
            findViewById<LoaderContainerView>(R.id.loaderContainer).setLoaderState(LoaderState.Loading)
        }, { exception ->
            showToastMessage(
                this@MyAssistantTeacherActivity,
                exception.message
            )
            findViewById<LoaderContainerView>(R.id.loaderContainer).setLoaderState(LoaderState.Error)
        }, { succeed ->
            if (!succeed) {
                // A false result means no teacher data; the loader is switched to Empty below.
                showToastMessage(this@MyAssistantTeacherActivity, "暂无助教信息")
            } else {
                //生成二维码图片
                Thread {
                    // syncGenerateBarcode is synchronous, so it runs off the main thread; a
                    // missing URL and a null bitmap are both turned into exceptions so one catch
                    // shows their message as a toast on the UI thread.
                    try {
                        val barcodeUrl = viewModel.teacherInfo.get()?.wechatQr
                        if (barcodeUrl.isNullOrEmpty()) throw Exception("没有二维码信息")
                        // Generated at 200x200 pixels; the save routine later scales it up to
                        // 700x700.
                        BarCodeUtils.syncGenerateBarcode(barcodeUrl, 200, 200)
                            ?.let { b ->
                                runOnUiThread {
                                    findViewById<ImageView>(R.id.imgBarCode).setImageBitmap(b)
                                }
                            }
                            ?: throw Exception("二维码信息生成失败")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        runOnUiThread {
                            showToastMessage(this@MyAssistantTeacherActivity, e.message)
                        }
                    }
                }.start()
            }
            // Set right away, before the QR thread finishes, so the content shows first and the QR
            // image appears once it is ready.
            findViewById<LoaderContainerView>(R.id.loaderContainer).setLoaderState(if (succeed) LoaderState.Succeed else LoaderState.Empty)
        })
    }

    private fun saveBarCodeToLocal() {
        Environment.getExternalStorageState(File(Environment.DIRECTORY_PICTURES))
        // The name joins the app name, the displayed teacher name and a 14-digit timestamp with
        // seconds, so two saves within the same second produce the same display name.
        val picName = "${getString(R.string.app_name)}_助教${findViewById<TextView>(R.id.txtTeacherName).text}_微信二维码_${
            DateTime.now().toString("yyyyMMddHHmmss")
        }.jpg"

        // The dialog is dismissed in the callback, which runs on the UI thread for both success
        // and failure.
        showLoadingDialog("正在生成图片...")
        createAndSaveBarCodeImage(
            picName,
            teacherName,
            teacherPhoneNumber
        ) { success ->
            dismissLoadingDialog()
            showToastMessage(this@MyAssistantTeacherActivity,if (success) "生成图片成功，已保存在相册" else "生成图片失败，请稍后重试")
        }
    }

    private fun createAndSaveBarCodeImage(
        picName: String,
        teacherName: String,
        teacherPhoneNumber: String,
        onDoResult: (success: Boolean) -> Unit
    ) {
        Thread {
            val screenshotWidth = 840F
            // toInt truncates this to 1008, so the bitmap is 840x1008 pixels.
            val screenshotHeight = 1008.00006F
            val teacherAvatarSize = 120
            val barCodeSize = 700
            try {
                val paint = Paint().apply {
                    isAntiAlias = true
                }

                //创建绘图文件
                val bitmap = Bitmap.createBitmap(
                    screenshotWidth.toInt(),
                    screenshotHeight.toInt(),
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)

                //背景白色底图
                paint.style = Paint.Style.FILL
                paint.color = Color.WHITE
                // Fills the whole bitmap with a white rounded rectangle whose corner radius is 50
                // pixels.
                canvas.drawRoundRect(
                    RectF(
                        0F,
                        0F,
                        screenshotWidth,
                        screenshotHeight
                    ), 50F, 50F, paint
                )

                //头像、姓名、电话
                canvas.save()
                // The header is drawn relative to (76, 76); the save above lets the restore before
                // the QR step undo this and the next translation.
                canvas.translate(76F, 76F)
                //创建头像图
                findViewById<ImageView>(R.id.imgAvatar).drawable.run {
                    if (this is BitmapDrawable) {
                        this.bitmap?.run {
                            // Center-crops to a square of the shorter side, e.g. a 300x200 bitmap
                            // gives the source rect (50, 0, 250, 200), which is then scaled into
                            // the 120x120 destination. A drawable that is not a BitmapDrawable
                            // leaves this area white.
                            val size = min(width, height)
                            Rect(
                                abs(width - size) / 2,
                                abs(height - size) / 2,
                                abs(width - size) / 2 + size,
                                abs(height - size) / 2 + size
                            ).let {
                                canvas.drawBitmap(
                                    this, it, Rect(
                                        0, 0, teacherAvatarSize,
                                        teacherAvatarSize
                                    ), paint
                                )
                            }
                        }
                    }
                }

                //创建文字-姓名、电话
                paint.apply {
                    textSize = 40F
                    color = Color.BLACK
                }
                // Only the measured text height is used, to position both lines vertically beside
                // the avatar.
                val textMetrics = paint.getPaintTextDisplayMetrics(teacherName)
                // Moves right by 150 (avatar 120 plus a 30 gap) and down by a quarter of the space
                // left beside the avatar; for a text height of 40 that is (120 - 40) / 4 = 20.
                canvas.translate(
                    teacherAvatarSize + 30F,
                    (teacherAvatarSize - textMetrics.height) / 4
                )
                // With a text height of 40, the name's baseline lands at 76 + 20 + 15 = 111 pixels
                // from the top.
                canvas.drawText(teacherName, 0F, 15F, paint)
                canvas.drawText(
                    teacherPhoneNumber, 0F, (teacherAvatarSize - textMetrics.height) * 2 / 4
                            - textMetrics.height / 2 - 15, paint
                )

                //创建二维码图片
                canvas.restore()
                canvas.save()
                // Centers the 700-pixel QR horizontally at x = (840 - 700) / 2 = 70 and at y =
                // 1008 - 840 + 70 = 238, so it spans 70..770 by 238..938.
                canvas.translate(
                    (screenshotWidth - barCodeSize) / 2,
                    screenshotHeight - screenshotWidth + (screenshotWidth - barCodeSize) / 2
                )
                // Uses the 200x200 bitmap set by the load step; if it has not arrived yet, this
                // area stays white.
                findViewById<ImageView>(R.id.imgBarCode).drawable.run {
                    if (this is BitmapDrawable) {
                        this.bitmap?.run {
                            val size = min(width, height)
                            Rect(
                                abs(width - size) / 2,
                                abs(height - size) / 2,
                                abs(width - size) / 2 + size,
                                abs(height - size) / 2 + size
                            ).let {
                                canvas.drawBitmap(
                                    this, it, Rect(
                                        0, 0, barCodeSize,
                                        barCodeSize
                                    ), paint
                                )
                            }
                        }
                    }
                }
                // Pairs with the save above, leaving the canvas untransformed.
                canvas.restore()

                //保存图片
                contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                        // From Android Q, MediaStore places the file by relative path. Older
                        // versions take an absolute path in the DATA column, built here from the
                        // external storage root and the file name.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            put(
                                MediaStore.Images.ImageColumns.RELATIVE_PATH,
                                "DCIM/Pictures"
                            )
                        } else {
                            @Suppress("DEPRECATION")
                            put(
                                MediaStore.Images.ImageColumns.DATA,
                                File(
                                    "${Environment.getExternalStorageDirectory().absolutePath}/DCIM/Pictures",
                                    picName
                                ).absolutePath
                            )
                        }

                        // DISPLAY_NAME is the file name shown in the gallery; DESCRIPTION reuses
                        // the same text.
                        put(MediaStore.Images.ImageColumns.DISPLAY_NAME, picName)
                        put(MediaStore.Images.ImageColumns.DESCRIPTION, picName)
                        put(
                            MediaStore.Images.ImageColumns.MIME_TYPE,
                            "image/jpeg"
                        )
                    }
                )!!.run {
                    // Reached only when insert returned a Uri; a null Uri makes the !! throw, and
                    // the outer catch reports false.
                    val outputStream = contentResolver.openOutputStream(this)
                    try {
                        // Writes a JPEG at quality 100 straight into the MediaStore entry.
                        bitmap.compress(
                            Bitmap.CompressFormat.JPEG,
                            100,
                            outputStream
                        )
                        outputStream?.flush()
                        outputStream?.close()
                    } catch (e: Exception) {
                        runCatching { outputStream?.close() }
                        // On a write failure the just-inserted entry is deleted, so no empty image
                        // remains. The exception is then rethrown so the outer catch reports
                        // failure.
                        contentResolver.delete(this, null, null)
                        throw e
                    }
                }

                // The callback is posted before the bitmap is recycled; it only receives the
                // boolean, not the bitmap.
                runOnUiThread {
                    onDoResult(true)
                }
                bitmap.recycle()
            } catch (e: Exception) {
                e.printStackTrace()
                runOnUiThread {
                    onDoResult(false)
                }
            }
        }.start()
    }
}
