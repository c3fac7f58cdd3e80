/*
 * Delegate binding a nullable Parcelable extension property on Intent to one extra. Reads try the
 * extras bundle and then the intent's own getter, returning null when both miss, and writes store
 * the value, null included, through the extras or putExtra.
 */
package com.telvilia.data.intent

import android.content.Intent
import android.os.Parcelable
import androidx.core.os.bundleOf
import kotlin.reflect.KProperty

class IntentExtraParcelable<T : Parcelable>(private val key: String? = null, private val isAssignIntoExtras: Boolean = true) {

    private fun getExtraName(extraName: KProperty<*>): String {
        return key ?: extraName.name
    }

    operator fun getValue(intent: Intent, property: KProperty<*>): T? {
        val bundle = intent.extras
        // Absent keys give null, because this type has no default value.
        return if (bundle != null) bundle.getParcelable(getExtraName(property)) ?: intent.getParcelableExtra(getExtraName(property)) else intent.getParcelableExtra(getExtraName(property))
    }

    operator fun setValue(intent: Intent, property: KProperty<*>, value: T?) {
        if (isAssignIntoExtras) {
            if (intent.extras == null) {
                // Null is passed through, so assigning null stores a null entry under the name
                // rather than removing it.
                intent.putExtras(bundleOf(getExtraName(property) to value))
            } else {
                intent.extras?.apply {
                    this.putParcelable(getExtraName(property), value)
                    // extras is a copy, so it has to be written back
                    intent.putExtras(this)
                }
            }
        } else {
            intent.putExtra(getExtraName(property), value)
        }
    }

}
