package com.garnevan.nt.data.dtable

import io.objectbox.kotlin.query
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The app's ObjectBox model (shipped MyObjectBox / AppConfigInfo_ / AppConfigInfoCursor, ObjectBox 2.9.1)
 * keeps a config row across a new BoxStore on the same folder, the way AppConfigUtils stores its values.
 * ObjectBox's native library is served for Linux x86_64 only, so this runs on an x86_64 machine.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the manifest's MyApplication is not in the build yet
class AppConfigStoreTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun valueSurvivesNewBoxStore() {
        val dir = folder.newFolder("objectbox")
        MyObjectBox.builder().androidContext(RuntimeEnvironment.getApplication()).directory(dir).build().use { store ->
            store.boxFor(AppConfigInfo::class.java).put(AppConfigInfo(name = "is_first_running", bValue = false))
        }
        MyObjectBox.builder().directory(dir).build().use { store ->
            val row = store.boxFor(AppConfigInfo::class.java).query { equal(AppConfigInfo_.name, "is_first_running") }.findFirst()
            assertEquals(false, row?.bValue)
        }
    }
}
