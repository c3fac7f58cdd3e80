/*
 * Empty class with no members, so only its type carries meaning.
 */
package com.telvilia.data.event

class ActivityFinishEvent
