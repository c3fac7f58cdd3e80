/*
 * Maps a Long extension property on Intent onto one extra via getValue and setValue. The extra
 * name is the key argument or else the property name, and a null assignment is stored as
 * defaultValue.
 */
package com.telvilia.data.intent

import android.content.Intent
import androidx.core.os.bundleOf
import kotlin.reflect.KProperty

class IntentExtraLong(private val key: String? = null, private val defaultValue: Long, private val isAssignIntoExtras: Boolean = true) {

    private fun getExtraName(extraName: KProperty<*>): String {
        return key ?: extraName.name
    }

    operator fun getValue(intent: Intent, property: KProperty<*>): Long? {
        val bundle = intent.extras
        // The bundle and intent getters both return defaultValue for an absent key, so reads never
        // give null.
        return if (bundle != null) bundle.getLong(getExtraName(property), defaultValue) else intent.getLongExtra(getExtraName(property), defaultValue)
    }

    operator fun setValue(intent: Intent, property: KProperty<*>, value: Long?) {
        if (isAssignIntoExtras) {
            if (intent.extras == null) {
                intent.putExtras(bundleOf(getExtraName(property) to (value ?: defaultValue)))
            } else {
                // putExtras merges the bundle into the intent, so other extras already on it are
                // kept.
                intent.extras?.apply {
                    this.putLong(getExtraName(property), value ?: defaultValue)
                    // extras is a copy, so it has to be written back
                    intent.putExtras(this)
                }
            }
        } else {
            intent.putExtra(getExtraName(property), value ?: defaultValue)
        }
    }

}
