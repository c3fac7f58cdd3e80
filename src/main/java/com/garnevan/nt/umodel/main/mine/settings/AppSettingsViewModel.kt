/*
 * Declares a view model that adds no members to BaseViewModel.
 */
package com.garnevan.nt.umodel.main.mine.settings

import com.garnevan.nt.umodel.base.BaseViewModel

class AppSettingsViewModel : BaseViewModel()
