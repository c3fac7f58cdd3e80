/*
 * Binds a nullable ArrayList of Parcelable items on Intent to one extra. Reads check the extras
 * bundle and then the intent's getter, giving null when neither has the key, and writes go through
 * the extras bundle or the intent directly.
 */
package com.telvilia.data.intent

import android.content.Intent
import android.os.Parcelable
import androidx.core.os.bundleOf
import kotlin.reflect.KProperty

class IntentExtraParcelableArrayList<T : Parcelable>(private val key: String? = null, private val isAssignIntoExtras: Boolean = true) {

    private fun getExtraName(extraName: KProperty<*>): String {
        return key ?: extraName.name
    }

    operator fun getValue(intent: Intent, property: KProperty<*>): ArrayList<T>? {
        val bundle = intent.extras
        return if (bundle != null) bundle.getParcelableArrayList(getExtraName(property)) ?: intent.getParcelableArrayListExtra(getExtraName(property)) else intent.getParcelableArrayListExtra(getExtraName(property))
    }

    operator fun setValue(intent: Intent, property: KProperty<*>, value: ArrayList<T>?) {
        if (isAssignIntoExtras) {
            if (intent.extras == null) {
                intent.putExtras(bundleOf(getExtraName(property) to value))
            } else {
                intent.extras?.apply {
                    this.putParcelableArrayList(getExtraName(property), value)
                    // extras is a copy, so it has to be written back
                    intent.putExtras(this)
                }
            }
        } else {
            // putExtra would resolve to the Serializable overload for an ArrayList, whereas this
            // call stores it as a Parcelable list, the form the getter reads.
            intent.putParcelableArrayListExtra(getExtraName(property), value)
        }
    }

}
