/*
 * Shows the message-detail layout given by its ContentView annotation and carries the BackHandler
 * annotation; onCreate adds nothing to the base class.
 */
package com.garnevan.nt.ui.main.home.message

import android.os.Bundle
import com.garnevan.nt.R
import com.telvilia.annotation.BackHandler
import com.telvilia.annotation.ContentView
import com.telvilia.ui.activity.BaseActivity

@BackHandler
@ContentView(R.layout.activity_my_message_detail)
class MyMessageDetailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
