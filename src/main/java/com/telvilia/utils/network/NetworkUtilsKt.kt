/*
 * Reports whether the device has a network connection. Below Android M it asks the legacy active
 * network info; from M on it checks the active network's transports. The top-level wrapper gives
 * Java callers the same check under a separate JVM name.
 */
package com.telvilia.utils.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

fun Context.isNetworkAvailable(): Boolean {
    val cm = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) cm.activeNetworkInfo?.isAvailable ?: false
    else {
        val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)
                // Only cellular or Wi-Fi transports count, and null capabilities (no active
                // network) give false.
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ?: false
                ||
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
    }
}

@JvmName("isNetworkAvailableOf")
fun isNetworkAvailable(ctx: Context): Boolean = ctx.isNetworkAvailable()
