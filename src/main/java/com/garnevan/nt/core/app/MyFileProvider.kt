/*
 * Empty FileProvider subclass, giving the app its own provider class.
 */
package com.garnevan.nt.core.app

import androidx.core.content.FileProvider

class MyFileProvider : FileProvider()
