/*
 * Default completion hook for loadHomePageDataInfo; invoking it does nothing.
 */
package com.garnevan.nt.api.repositories

internal val onHomePageDataInfoCompleted: () -> Unit = {

}
