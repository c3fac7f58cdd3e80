/*
 * Base fragment that inflates the layout named by its ContentView annotation into a data binding
 * tied to the fragment's lifecycle. It reacts to load-state changes by showing or dismissing one
 * lazily created LoadingProgressDialog, and can register itself with the default EventBus.
 * onAttach must run before anything that reads actContext, including statusBarHeight, since both
 * rely on the attached Activity.
 */
package com.telvilia.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.telvilia.R
import com.telvilia.annotation.ContentView
import com.telvilia.ui.dialog.LoadingProgressDialog
import com.telvilia.utils.app.getStatusBarHeight
import com.telvilia.utils.network.LoadState
import com.telvilia.utils.network.OnLoadWithProgressStateChangedListener
import com.telvilia.utils.view.dismissDialog
import com.telvilia.utils.view.showDialog
import org.greenrobot.eventbus.EventBus

@SuppressLint("PrivateResource")
open class BaseBindingFragment<B : ViewDataBinding> : Fragment(), OnLoadWithProgressStateChangedListener {
    
    protected open val eventBusEnabled: Boolean = false
    
    protected lateinit var binder: B
    
    protected val statusBarHeight: Int by lazy {
        getStatusBarHeight(actContext)
    }
    protected val actionBarHeight: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material)
    }
    
    protected lateinit var actContext: Activity
    
    override fun onAttach(context: Context) {
        super.onAttach(context)
        
        // The cast throws ClassCastException if the host context is not an Activity.
        actContext = context as Activity
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val annotation = javaClass.getAnnotation(ContentView::class.java)
        if (annotation != null) {
            val view = View.inflate(context, annotation.value, null)
            binder = DataBindingUtil.bind(view)!!
            binder.lifecycleOwner = this
            return view
        } else {
            // A subclass without the annotation fails here with an Error instead of returning a
            // null view.
            throw Error("Fragment未能使用ContentView注解")
        }
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // 防穿透
        view.setOnTouchListener { _, _ -> true }
        
        // The isRegistered check avoids a second registration when the view is recreated while the
        // fragment instance lives on.
        if (eventBusEnabled && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }
    
    override fun onStart() {
        super.onStart()
    }
    
    override fun onStop() {
        super.onStop()
    }
    
    override fun onDestroy() {
        // Dismissed here so the dialog does not outlive its host.
        dismissLoadingDialog()
        if (eventBusEnabled) {
            EventBus.getDefault().unregister(this)
        }
        
        super.onDestroy()
    }
    
    private var loadingDialog: LoadingProgressDialog? = null
    
    override fun onStateChanged(state: LoadState) {
        when (state) {
            LoadState.Start -> {
                showLoadingDialog()
            }
            // Failure and success both end the loading phase; any other state leaves the dialog as
            // it is.
            LoadState.Failed,
            LoadState.Succeed -> {
                dismissLoadingDialog()
            }
            else -> {}
        }
    }
    
    protected fun showLoadingDialog(message: String? = null, isAllowDismissByUser: Boolean = true) {
        // One dialog per fragment is created on first use and reused; a null message keeps the
        // text from the previous call.
        if (loadingDialog == null) {
            loadingDialog = LoadingProgressDialog(actContext)
        }
        if (message != null) {
            loadingDialog?.message = message
        }
        loadingDialog?.setIsAllowDismissByUser(isAllowDismissByUser)
        loadingDialog?.showDialog()
    }
    
    protected fun dismissLoadingDialog() {
        loadingDialog?.dismissDialog()
    }
}
