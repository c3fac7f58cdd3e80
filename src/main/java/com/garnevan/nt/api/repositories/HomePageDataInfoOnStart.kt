/*
 * Default start hook for loadHomePageDataInfo; invoking it has no effect.
 */
package com.garnevan.nt.api.repositories

internal val onHomePageDataInfoStart: () -> Unit = {

}
