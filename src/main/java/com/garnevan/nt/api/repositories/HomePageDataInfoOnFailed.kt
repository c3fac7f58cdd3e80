/*
 * Default failure hook for loadHomePageDataInfo; the exception it receives is ignored.
 */
package com.garnevan.nt.api.repositories

import com.garnevan.nt.api.core.HttpApiCallException

internal val onHomePageDataInfoFailed: (HttpApiCallException) -> Unit = {

}
