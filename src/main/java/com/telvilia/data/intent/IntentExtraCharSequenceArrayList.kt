/*
 * Property delegate that binds a nullable ArrayList of CharSequence to an Intent extra named by
 * key, or by the property name when key is null. A read prefers a copy of the extras and falls
 * back to getCharSequenceArrayListExtra when the intent has none.
 */
package com.telvilia.data.intent

import android.content.Intent
import android.os.Bundle

import androidx.core.os.bundleOf

import java.util.ArrayList

import kotlin.reflect.KProperty

class IntentExtraCharSequenceArrayList(

    private val key: String? = null,

    private val isAssignIntoExtras: Boolean = true

) {

    private fun KProperty<*>.getExtraName(): String = key ?: name

    operator fun getValue(intent: Intent, property: KProperty<*>): ArrayList<CharSequence>? = intent.extras?.getCharSequenceArrayList(property.getExtraName()) ?: intent.getCharSequenceArrayListExtra(property.getExtraName())

    operator fun setValue(intent: Intent, property: KProperty<*>, value: ArrayList<CharSequence>?) {
        if (isAssignIntoExtras) {
            if (intent.extras == null) {
                intent.putExtras(bundleOf(property.getExtraName() to value))
            }
            else {
                intent.putExtras(Bundle().apply { putCharSequenceArrayList(property.getExtraName(), value) })
            }
        }
        else {
            // This branch uses the typed list setter, the counterpart of the
            // getCharSequenceArrayListExtra read; a null list is stored as null under the name.
            intent.putCharSequenceArrayListExtra(property.getExtraName(), value)
        }
    }

}
