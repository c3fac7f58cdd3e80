/*
 * Default completion hook for the banner list request; it runs no code.
 */
package com.garnevan.nt.api.repositories

internal val onBannerListCompleted: () -> Unit = {

}
