/*
 * Property delegate that binds a nullable BooleanArray to an Intent extra named by key, or by the
 * property name when key is null. It has no default value, so a missing extra reads as null.
 */
package com.telvilia.data.intent

import android.content.Intent
import android.os.Bundle

import androidx.core.os.bundleOf

import kotlin.reflect.KProperty

class IntentExtraBooleanArray(

    private val key: String? = null,

    private val isAssignIntoExtras: Boolean = true

) {

    private fun KProperty<*>.getExtraName(): String = key ?: name

    /**
     * When extras exist but lack the name, the bundle lookup returns null, and the
     * getBooleanArrayExtra fallback also returns null.
     */
    operator fun getValue(intent: Intent, property: KProperty<*>): BooleanArray? = intent.extras?.getBooleanArray(property.getExtraName()) ?: intent.getBooleanArrayExtra(property.getExtraName())

    operator fun setValue(intent: Intent, property: KProperty<*>, value: BooleanArray?) {
        if (isAssignIntoExtras) {
            if (intent.extras == null) {
                // A null value is stored as a null entry under the name, and that entry also reads
                // back as null.
                intent.putExtras(bundleOf(property.getExtraName() to value))
            }
            else {
                intent.putExtras(Bundle().apply { putBooleanArray(property.getExtraName(), value) })
            }
        }
        else {
            intent.putExtra(property.getExtraName(), value)
        }
    }

}
