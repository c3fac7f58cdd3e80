/*
 * Delegates an ArrayList<String> Intent extra to a Kotlin property, keyed by the given key or else
 * the property name; getValue prefers the extras Bundle and falls back to getStringArrayListExtra.
 */
package com.telvilia.data.intent

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import java.util.ArrayList
import kotlin.reflect.KProperty

class IntentExtraStringArrayList(private val key: String? = null, private val isAssignIntoExtras: Boolean = true) {

    private fun getExtraName(property: KProperty<*>): String = key ?: property.name

    operator fun getValue(intent: Intent, property: KProperty<*>): ArrayList<String>? =
            intent.extras?.getStringArrayList(getExtraName(property)) ?: intent.getStringArrayListExtra(getExtraName(property))


    operator fun setValue(intent: Intent, property: KProperty<*>, value: ArrayList<String>?) {
        // Either extras branch merges a single-entry Bundle via putExtras, and a null value is
        // stored as a null entry under the key.
        if (isAssignIntoExtras) {
            if (intent.extras == null) {
                intent.putExtras(bundleOf(getExtraName(property) to value))
            } else {
                intent.putExtras(Bundle().apply { putStringArrayList(getExtraName(property), value) })
            }
        } else {
            intent.putStringArrayListExtra(getExtraName(property), value)
        }
    }


}
