/*
 * Builds an AndroidObjectBrowser for the store through its BoxStore constructor, calls start with
 * this context and logs the returned value. Class.forName throws ClassNotFoundException if the
 * class is absent.
 */
package com.garnevan.nt.core.plugin.objectbox

import android.content.Context
import android.util.Log
import io.objectbox.BoxStore

fun Context.startObjectBoxBrowser(store: BoxStore) {
    // The browser class is looked up by reflection
    val clazz = Class.forName("io.objectbox.android.AndroidObjectBrowser")
    val obBrowser = clazz.getConstructor(BoxStore::class.java).newInstance(store)
    val isStarted = obBrowser.javaClass.getMethod("start", Context::class.java).invoke(obBrowser, this)
    Log.i("ObjectBrowser", "Started: $isStarted")
}
