/*
 * Event with no fields; its type alone signals an unauthorized user.
 */
package com.garnevan.nt.data.event

class OnUserUnauthorized
