package com.telvilia.data.intent

import android.content.Intent
import android.os.Parcelable
import androidx.core.os.bundleOf
import java.util.Arrays
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.jvmErasure

/**
 * Backs an Intent extension property holding a Parcelable array; there is no default, so a missing
 * extra reads as null.
 */
class IntentExtraParcelableArray<T : Parcelable>(private val key: String? = null, private val isAssignIntoExtras: Boolean = true) {

    private fun getExtraName(extraName: KProperty<*>): String {
        return key ?: extraName.name
    }

    operator fun getValue(intent: Intent, property: KProperty<*>): Array<T>? {
        val bundle = intent.extras
        // A null result falls back to the intent's own getter. An array that went through a parcel
        // comes back as Parcelable[], so it is copied into an array of the property's own type.
        return (if (bundle != null) bundle.getParcelableArray(getExtraName(property)) ?: intent.getParcelableArrayExtra(getExtraName(property)) else intent.getParcelableArrayExtra(getExtraName(property)))
            ?.let { Arrays.copyOf(it, it.size, property.returnType.jvmErasure.java as Class<out Array<T>>) }
    }

    operator fun setValue(intent: Intent, property: KProperty<*>, value: Array<T>?) {
        if (isAssignIntoExtras) {
            if (intent.extras == null) {
                // A null value stays an explicit null mapping; the key is not removed.
                intent.putExtras(bundleOf(getExtraName(property) to value))
            } else {
                intent.extras?.apply {
                    this.putParcelableArray(getExtraName(property), value)
                    // extras is a copy, so it has to be written back
                    intent.putExtras(this)
                }
            }
        } else {
            intent.putExtra(getExtraName(property), value)
        }
    }

}
