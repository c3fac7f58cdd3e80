/*
 * Property delegate that binds a Char to an Intent extra named by key, or by the property name
 * when key is null. Writes either merge a one-entry Bundle into the extras or call putExtra,
 * depending on isAssignIntoExtras.
 */
package com.telvilia.data.intent

import android.content.Intent
import android.os.Bundle

import androidx.core.os.bundleOf

import kotlin.reflect.KProperty

class IntentExtraChar(

    private val key: String? = null,

    private val defaultValue: Char,

    private val isAssignIntoExtras: Boolean = true

) {

    private fun KProperty<*>.getExtraName(): String = key ?: name

    /**
     * Both lookups return a Char, so a read never yields null despite the nullable type; a missing
     * extra yields defaultValue.
     */
    operator fun getValue(intent: Intent, property: KProperty<*>): Char? = intent.extras?.getChar(property.getExtraName(), defaultValue) ?: intent.getCharExtra(property.getExtraName(), defaultValue)

    /**
     * A null value writes defaultValue in its place.
     */
    operator fun setValue(intent: Intent, property: KProperty<*>, value: Char?) {
        if (isAssignIntoExtras) {
            if (intent.extras == null) {
                intent.putExtras(bundleOf(property.getExtraName() to (value ?: defaultValue)))
            }
            else {
                intent.putExtras(Bundle().apply { putChar(property.getExtraName(), value ?: defaultValue) })
            }
        }
        else {
            intent.putExtra(property.getExtraName(), value ?: defaultValue)
        }
    }

}
