/*
 * Property delegate that binds a Boolean to an Intent extra. The extra is named by key, or by the
 * property name when key is null. A read first asks a copy of the extras bundle and falls back to
 * getBooleanExtra only when the intent has no extras. A write either merges a one-entry Bundle
 * into the extras or calls putExtra, depending on isAssignIntoExtras.
 */
package com.telvilia.data.intent

import android.content.Intent
import android.os.Bundle

import androidx.core.os.bundleOf

import kotlin.reflect.KProperty

/**
 * Delegate reading and writing a Boolean extra of an [Intent].
 */
class IntentExtraBoolean(

    private val key: String? = null,

    private val defaultValue: Boolean,

    private val isAssignIntoExtras: Boolean = true

) {

    /**
     * For example, with key null, a property named showTitle maps to the extra "showTitle".
     */
    private fun KProperty<*>.getExtraName(): String = key ?: name

    operator fun getValue(intent: Intent, property: KProperty<*>): Boolean = intent.extras?.getBoolean(property.getExtraName(), defaultValue) ?: intent.getBooleanExtra(property.getExtraName(), defaultValue)

    /**
     * A null value stores defaultValue, so the next read returns defaultValue rather than null.
     */
    operator fun setValue(intent: Intent, property: KProperty<*>, value: Boolean?) {
        if (isAssignIntoExtras) {
            if (intent.extras == null) {
                intent.putExtras(bundleOf(property.getExtraName() to (value ?: defaultValue)))
            }
            else {
                // getExtras() returns a copy, so the value has to be merged back
                intent.putExtras(Bundle().apply { putBoolean(property.getExtraName(), value ?: defaultValue) })
            }
        }
        else {
            intent.putExtra(property.getExtraName(), value ?: defaultValue)
        }
    }

}
