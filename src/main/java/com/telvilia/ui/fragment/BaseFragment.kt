/*
 * Base fragment that inflates its layout from the ContentView annotation on the concrete subclass
 * and binds views with ButterKnife. It stores the host Activity, reports page begin and end to
 * StatServicePlugin, and registers with EventBus when a subclass enables it. It also shows one
 * reused loading dialog driven by LoadState callbacks. onAttach must run first, because everything
 * else reads actContext.
 */
package com.telvilia.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import butterknife.ButterKnife
import com.telvilia.R
import com.telvilia.annotation.ContentView
import com.telvilia.ui.dialog.LoadingProgressDialog
import com.telvilia.utils.app.getStatusBarHeight
import com.telvilia.utils.network.LoadState
import com.telvilia.utils.network.OnLoadWithProgressStateChangedListener
import com.telvilia.utils.plugin.stat.StatServicePlugin
import com.telvilia.utils.view.dismissDialog
import com.telvilia.utils.view.showDialog
import org.greenrobot.eventbus.EventBus

@SuppressLint("PrivateResource")
open class BaseFragment : Fragment(), OnLoadWithProgressStateChangedListener {

    //是否需要EventBus
    protected open val eventBusEnabled = false

    /**
     * JvmName renames the generated getter so it does not clash with getActContext() below. The
     * value is only assigned in onAttach, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @get:JvmName("actContextOf")
    lateinit var actContext: Activity
        protected set

    /** Java-style accessor, as most fragments call it. */
    fun getActContext(): Activity = actContext


    /**
     * Lazy, so it is computed on first read, which must come after onAttach.
     */
    protected val statusBarHeight: Int by lazy { actContext.getStatusBarHeight() }
    /**
     * Reads an AppCompat library dimension, which is why the class suppresses PrivateResource.
     */
    protected val actionBarHeight: Int by lazy { resources.getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material) }

    /**
     * Created on the first showLoadingDialog call and reused after that.
     */
    private var loadingDialog: LoadingProgressDialog? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context is not an Activity.
        actContext = context as Activity
    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Looks up the annotation on the runtime subclass. A subclass without it fails here with
        // an Error.
        val c = javaClass.getAnnotation(ContentView::class.java)
                ?: throw Error("Fragment未能使用ContentView注解")
        // With a null parent, the layout_ attributes on the XML root are not applied.
        val rootView = View.inflate(context, c.value, null)
        ButterKnife.bind(this, rootView)
        return rootView
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //消费根布局上的所有触摸事件
        view.setOnTouchListener { _, _ -> true }

        // EventBus throws if an object registers twice. The check covers a view recreated while
        // the fragment instance lives on.
        if (eventBusEnabled && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }


    }


    override fun onStart() {
        super.onStart()
        // For example, HomeFragment inside MainActivity is reported as
        // "MainActivity/HomeFragment". onStop sends the same string, so the two events pair up.
        StatServicePlugin.onTrackBeginPage(actContext, "${actContext.javaClass.simpleName}/${javaClass.simpleName}")
    }

    override fun onStop() {
        super.onStop()
        StatServicePlugin.onTrackEndPage(actContext, "${actContext.javaClass.simpleName}/${javaClass.simpleName}")
    }


    override fun onDestroy() {

        dismissLoadingDialog()

        if (eventBusEnabled) {
            EventBus.getDefault().unregister(this)
        }

        super.onDestroy()
    }

    override fun onStateChanged(state: LoadState) {
        // LoadState values other than these three leave the dialog as it is.
        if (state == LoadState.Start) {
            showLoadingDialog()
        } else if (state == LoadState.Succeed || state == LoadState.Failed) {
            dismissLoadingDialog()
        }
    }

    /**
     * A null message keeps the reused dialog's previous text. The dismiss flag is reapplied on
     * every call.
     */
    protected fun showLoadingDialog(message: String? = null, isAllowDismissByUser: Boolean = true) {
        if (loadingDialog == null) {
            loadingDialog = LoadingProgressDialog(actContext)
        }

        if (message != null) {
            loadingDialog?.message = message
        }

        loadingDialog?.setIsAllowDismissByUser(isAllowDismissByUser)

        loadingDialog?.let { showDialog(it) }
    }


    protected fun dismissLoadingDialog() {
        // Does nothing if no dialog was ever created.
        loadingDialog?.let { dismissDialog(it) }
    }


}
