/*
 * Event carrying the changed user profile, which may be null.
 */
package com.garnevan.nt.data.event

import com.garnevan.nt.data.entities.user.UserProfileInfo

class OnUserProfileInfoChanged(val data: UserProfileInfo?)
