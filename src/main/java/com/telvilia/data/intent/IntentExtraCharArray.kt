/*
 * Property delegate that binds a nullable CharArray to an Intent extra named by key, or by the
 * property name when key is null. Writes either merge a one-entry Bundle into the extras or call
 * putExtra, depending on isAssignIntoExtras.
 */
package com.telvilia.data.intent

import android.content.Intent
import android.os.Bundle

import androidx.core.os.bundleOf

import kotlin.reflect.KProperty

class IntentExtraCharArray(

    private val key: String? = null,

    private val isAssignIntoExtras: Boolean = true

) {

    private fun KProperty<*>.getExtraName(): String = key ?: name

    operator fun getValue(intent: Intent, property: KProperty<*>): CharArray? = intent.extras?.getCharArray(property.getExtraName()) ?: intent.getCharArrayExtra(property.getExtraName())

    operator fun setValue(intent: Intent, property: KProperty<*>, value: CharArray?) {
        if (isAssignIntoExtras) {
            if (intent.extras == null) {
                intent.putExtras(bundleOf(property.getExtraName() to value))
            }
            else {
                intent.putExtras(Bundle().apply { putCharArray(property.getExtraName(), value) })
            }
        }
        else {
            // This branch writes through the intent's putExtra instead of building a separate
            // Bundle to merge.
            intent.putExtra(property.getExtraName(), value)
        }
    }

}
