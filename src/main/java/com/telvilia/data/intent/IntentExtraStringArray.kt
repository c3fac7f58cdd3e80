/*
 * Kotlin property delegate for a string array Intent extra, keyed by the given key or else the
 * property name; reads try the extras Bundle first, then getStringArrayExtra.
 */
package com.telvilia.data.intent

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import kotlin.reflect.KProperty

class IntentExtraStringArray(private val key: String? = null, private val isAssignIntoExtras: Boolean = true) {

    private fun getExtraName(property: KProperty<*>): String = key ?: property.name

    operator fun getValue(intent: Intent, property: KProperty<*>): Array<String>? =
            intent.extras?.getStringArray(getExtraName(property)) ?: intent.getStringArrayExtra(getExtraName(property))

    operator fun setValue(intent: Intent, property: KProperty<*>, value: Array<String>?) {
        // When assigning into extras, both branches merge a one-entry Bundle through putExtras;
        // otherwise putExtra writes the array directly.
        if (isAssignIntoExtras) {
            if (intent.extras == null) {
                intent.putExtras(bundleOf((getExtraName(property) to value)))
            } else {
                intent.putExtras(Bundle().apply { putStringArray(getExtraName(property), value) })
            }
        } else {
            intent.putExtra(getExtraName(property), value)
        }
    }


}
