/*
 * Delegate binding a nullable String extension property on Intent to one extra, named by key or by
 * the property. Reads take the extras bundle value, falling back to getStringExtra, and give null
 * when the key is absent, while writes merge through the extras or use putExtra.
 */
package com.telvilia.data.intent

import android.content.Intent
import androidx.core.os.bundleOf
import kotlin.reflect.KProperty

class IntentExtraString(private val key: String? = null, private val isAssignIntoExtras: Boolean = true) {

    private fun getExtraName(extraName: KProperty<*>): String {
        return key ?: extraName.name
    }

    operator fun getValue(intent: Intent, property: KProperty<*>): String? {
        val bundle = intent.extras
        return if (bundle != null) bundle.getString(getExtraName(property)) ?: intent.getStringExtra(getExtraName(property)) else intent.getStringExtra(getExtraName(property))
    }

    operator fun setValue(intent: Intent, property: KProperty<*>, value: String?) {
        if (isAssignIntoExtras) {
            if (intent.extras == null) {
                intent.putExtras(bundleOf(getExtraName(property) to value))
            } else {
                intent.extras?.apply {
                    this.putString(getExtraName(property), value)
                    // extras is a copy, so it has to be written back
                    intent.putExtras(this)
                }
            }
        } else {
            // Assigning null keeps the key with a null value.
            intent.putExtra(getExtraName(property), value)
        }
    }

}
