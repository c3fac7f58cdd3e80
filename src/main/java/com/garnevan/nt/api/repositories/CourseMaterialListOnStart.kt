/*
 * Default start hook for the course material list request; invoking it does nothing.
 */
package com.garnevan.nt.api.repositories

internal val onCourseMaterialListStart: () -> Unit = {

}
