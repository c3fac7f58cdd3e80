/*
 * Delegate that stores a Serializable extension property on Intent as one extra. Reads try the
 * extras bundle first and then the intent, casting with as? so that a missing key yields null, and
 * writes go through the extras or putExtra.
 */
package com.telvilia.data.intent

import android.content.Intent
import androidx.core.os.bundleOf
import java.io.Serializable
import kotlin.reflect.KProperty

class IntentExtraSerializable<T : Serializable>(private val key: String? = null, private val isAssignIntoExtras: Boolean = true) {

    private fun getExtraName(extraName: KProperty<*>): String {
        return key ?: extraName.name
    }

    operator fun getValue(intent: Intent, property: KProperty<*>): T? {
        val bundle = intent.extras

        // The fallback to getSerializableExtra runs only when the bundle read gives null.
        return if (bundle != null) bundle.getSerializable(getExtraName(property)) as? T
            ?: intent.getSerializableExtra(getExtraName(property)) as? T
        else intent.getSerializableExtra(getExtraName(property)) as? T
    }

    operator fun setValue(intent: Intent, property: KProperty<*>, value: T?) {
        if (isAssignIntoExtras) {
            if (intent.extras == null) {
                intent.putExtras(bundleOf(getExtraName(property) to value))
            } else {
                intent.extras?.apply {
                    // A null value is written as a null entry, so a later read returns null.
                    this.putSerializable(getExtraName(property), value)
                    // extras is a copy, so it has to be written back
                    intent.putExtras(this)
                }
            }
        } else {
            intent.putExtra(getExtraName(property), value)
        }
    }

}
