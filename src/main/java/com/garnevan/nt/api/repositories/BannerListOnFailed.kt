/*
 * Default failure hook for the banner list request; the exception it receives is dropped.
 */
package com.garnevan.nt.api.repositories

import com.garnevan.nt.api.core.HttpApiCallException

internal val onBannerListFailed: (HttpApiCallException) -> Unit = {

}
