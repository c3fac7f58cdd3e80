/*
 * Navigation helpers that start an activity from a Context or a Fragment, with or without a
 * request code. They then apply a slide transition and can finish the current screen with a
 * result. backward closes an activity with a result and the reverse slide. The transition is set
 * right after the start or finish call, so it applies to that change.
 */
package com.telvilia.utils.route

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.AnimRes
import androidx.fragment.app.Fragment
import com.telvilia.R

fun Context.forward(jclass: Class<*>, finishCur: Boolean = false, params: Bundle? = null, requestCode: Int = 0, backData: Intent? = null,
                    resultCode: Int = 0, @AnimRes enterAnim: Int = R.anim.slide_in_right,
                    @AnimRes exitAnim: Int = R.anim.slide_out_left) {
    val intent = Intent(this, jclass)
    params?.apply {
        intent.putExtras(params)
    }
    // The cast throws ClassCastException when the receiver is not an Activity, for example an
    // application Context.
    val act = this as Activity
    when {
        // A requestCode of 0 means no result is wanted, so startActivity is used; any other value,
        // including a negative one, goes to startActivityForResult.
        requestCode != 0 -> act.startActivityForResult(intent, requestCode)
        else -> act.startActivity(intent)
    }
    act.overridePendingTransition(enterAnim, exitAnim)
    if (finishCur) {
        when {
            // setResult runs only for a nonzero resultCode, so passing 0 leaves any result set
            // earlier unchanged.
            resultCode != 0 -> when {
                backData == null -> act.setResult(resultCode)
                else -> act.setResult(resultCode, backData)
            }
        }
        act.finish()
    }
}

fun Fragment.forward(jclass: Class<*>, finishCur: Boolean = false, data: Bundle? = null, requestCode: Int = 0, backData: Intent? = null,
                     resultCode: Int = 0, @AnimRes enterAnimRes: Int = R.anim.slide_in_right,
                     @AnimRes exitAnimRes: Int = R.anim.slide_out_left) {
    val intent = Intent(this@forward.activity, jclass)
    data?.apply {
        intent.putExtras(data)
    }
    when {
        // Started through the Fragment, so the result is delivered to the fragment's
        // onActivityResult.
        requestCode != 0 -> this.startActivityForResult(intent, requestCode)
        else -> this.startActivity(intent)
    }

    // activity is null when the fragment is detached, and then the transition, result and finish
    // steps are all skipped.
    activity?.overridePendingTransition(enterAnimRes, exitAnimRes)
    if (finishCur) {
        when {
            // Unlike the Context version, the result is set even when resultCode is 0.
            backData == null -> activity?.setResult(resultCode)
            else -> activity?.setResult(resultCode, backData)
        }
        activity?.finish()
    }
}

fun Activity.backward(resultCode: Int = 0, data: Bundle? = null, @AnimRes enterAnimId: Int = R.anim.slide_in_left, @AnimRes exitAnimId: Int = R.anim.slide_out_right) {
    // With data, the bundle is wrapped in a new Intent for the result; otherwise only the code is
    // set.
    data?.apply {
        val datIntent = Intent()
        datIntent.putExtras(data)
        this@backward.setResult(resultCode, datIntent)
    } ?: this@backward.setResult(resultCode)
    this@backward.finish()
    // The transition is set after finish, so the closing uses the slide-left/slide-right pair.
    this@backward.overridePendingTransition(enterAnimId, exitAnimId)
}
