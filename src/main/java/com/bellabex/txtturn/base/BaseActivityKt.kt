package com.bellabex.txtturn.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.bellabex.txtturn.R
import java.lang.reflect.ParameterizedType

/**
 * Base of every screen. The binding is made from the class's type argument VB (its static
 * inflate(LayoutInflater)) and becomes the content view; then the hooks run in this order:
 * readIntentData, initPlayer, initToolbar, initViews, initData, initListeners.
 */
abstract class BaseActivityKt<VB : ViewBinding> : AppCompatActivity() {

    lateinit var binding: VB

    /** The small loading dialog, made on first use. */
    private var loadingDialog: Dialog? = null
    private var loadingText: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding()
        setContentView(binding.root)
        readIntentData()
        initPlayer()
        initToolbar()
        initViews()
        initData()
        initListeners()
    }

    /** Reads the extras of the starting intent. */
    open fun readIntentData() {}

    /** Creates the media player(s) of the screen. */
    open fun initPlayer() {}

    /** Sets up the toolbar, usually through [setupToolbar]. */
    open fun initToolbar() {}

    /** Sets up the views. */
    open fun initViews() {}

    /** Loads the screen's data. */
    open fun initData() {}

    /** Sets the click and other listeners. */
    open fun initListeners() {}

    /**
     * Makes [toolbar] the action bar with [title] and a back arrow that closes the screen.
     */
    fun setupToolbar(toolbar: Toolbar, title: String) {
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setDisplayShowTitleEnabled(true)
            it.title = title
            it.setDisplayHomeAsUpEnabled(true)
        }
        toolbar.setNavigationIcon(R.drawable.toorbar_back)
        toolbar.setNavigationOnClickListener { finish() }
    }

    /**
     * Shows the loading dialog with [message]; while it is open only the text changes. Safe to
     * call from any thread.
     */
    fun showLoading(message: String) {
        runOnUiThread {
            if (isFinishing || isDestroyed) return@runOnUiThread
            val dialog = loadingDialog ?: Dialog(this, R.style.DialogTheme).also {
                it.setContentView(R.layout.dialog_load)
                it.setCancelable(false)
                it.setCanceledOnTouchOutside(false)
                loadingText = it.findViewById(R.id.tvMsg)
                loadingDialog = it
            }
            loadingText?.text = message
            if (!dialog.isShowing) dialog.show()
        }
    }

    /** Closes the loading dialog if it is open. Safe to call from any thread. */
    fun hideLoading() {
        runOnUiThread {
            loadingDialog?.let { if (it.isShowing) it.dismiss() }
        }
    }

    override fun onDestroy() {
        loadingDialog?.let { if (it.isShowing) it.dismiss() }
        loadingDialog = null
        super.onDestroy()
    }

    /**
     * Finds VB in the class hierarchy and calls its static inflate(LayoutInflater).
     */
    @Suppress("UNCHECKED_CAST")
    private fun inflateBinding(): VB {
        var type: Class<*>? = javaClass
        while (type != null) {
            val superType = type.genericSuperclass
            if (superType is ParameterizedType && superType.rawType == BaseActivityKt::class.java) {
                val bindingClass = superType.actualTypeArguments[0] as Class<*>
                val inflate = bindingClass.getMethod("inflate", LayoutInflater::class.java)
                return inflate.invoke(null, layoutInflater) as VB
            }
            type = type.superclass
        }
        throw IllegalStateException("${javaClass.name} names no ViewBinding type")
    }
}
