/*
 * Function object that hands a favorite-teacher-list failure exception straight to the callback it
 * wraps.
 */
package com.garnevan.nt.api.repositories

import com.garnevan.nt.api.core.HttpApiCallException

class FavoriteTeacherListOnFailed(private val onFailed: (ex: HttpApiCallException) -> Unit) :
    (HttpApiCallException) -> Unit {
    override operator fun invoke(it: HttpApiCallException) {
        this.onFailed(it)
    }
}
