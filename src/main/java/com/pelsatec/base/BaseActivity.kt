package com.pelsatec.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.tencent.liteav.login.UserInfo
import com.zy.pelsatec.ui.login.NewLoginActivity
import java.lang.reflect.ParameterizedType
import dialog.LoadingDialog

/**
 * MVP base screen: sets the content from [createViewBinding] or, when that gives null, from
 * [getLayoutId] bound with VB's static bind(View) (a data-binding VB with its generated Impl);
 * then [createPresenter] attaches the presenter.
 */
abstract class BaseActivity<VB : ViewBinding, P : BasePresenter<*>?> : AppCompatActivity(), MvpView,
    View.OnClickListener {

    lateinit var binding: VB

    @JvmField
    var presenter: P? = null

    private var loadDialog: LoadingDialog? = null

    abstract fun getLayoutId(): Int

    /** A screen that builds its own binding returns it here; null means [getLayoutId] is used. */
    open fun createViewBinding(): ViewBinding? = null

    /** Creates and attaches the presenter when [needPresenter] says so. */
    open fun createPresenter() {}

    open fun needPresenter(): Boolean = true

    /** Runs once the content view and the presenter are in place. */
    open fun onBaseLayoutReady() {}

    /** True lets the status bar show with dark text over the page. */
    open fun isStatusBarEnabled(): Boolean = false

    /** Clicks of the views named in [setOnClickViews] arrive here. */
    override fun onClick(view: View) {}

    /** Sends the clicks of the views with these ids (those the page has) to [onClick]. */
    fun setOnClickViews(ids: IntArray) {
        for (id in ids) findViewById<View>(id)?.setOnClickListener(this)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val own = createViewBinding()
        if (own != null) {
            setContentView(own.root)
            binding = own as VB
        } else {
            setContentView(getLayoutId())
            val content = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
            val type = bindingClass()
            binding = if (ViewDataBinding::class.java.isAssignableFrom(type)) {
                // a data-binding layout: its generated *Impl binds the views directly
                Class.forName(type.name + "Impl")
                    .getConstructor(DataBindingComponent::class.java, View::class.java)
                    .newInstance(null, content) as VB
            } else {
                type.getMethod("bind", View::class.java).invoke(null, content) as VB
            }
        }
        if (isStatusBarEnabled()) {
            ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init()
        }
        createPresenter()
        onBaseLayoutReady()
    }

    private fun bindingClass(): Class<*> {
        var type: Class<*> = javaClass
        while (true) {
            val vb = (type.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.get(0)
            if (vb is Class<*>) return vb
            type = type.superclass
        }
    }

    /**
     * The account was closed (the server answered 1003, posted as event 52): the stored session
     * is cleared and the login screen opens in place of this one.
     */
    open fun handleBaseEvent() {
        UserInfo.getInstance().resetUserInfo()
        NewLoginActivity.start(this)
        finish()
    }

    override fun onDestroy() {
        hideLoading()
        presenter?.onDetach()
        super.onDestroy()
    }

    override fun showLoading(vararg text: String) {
        hideLoading()
        loadDialog = LoadingDialog(this)
        if (text.isNotEmpty() && text[0].isNotBlank()) loadDialog!!.setMessage(text[0])
        loadDialog!!.show()
    }

    override fun hideLoading() {
        loadDialog?.dismiss()
        loadDialog = null
    }

    override fun showMessage(message: String) {
        ToastUtils.showShort(message)
    }

    override fun showMessage(stringId: Int) {
        ToastUtils.showShort(stringId)
    }

    override fun onError(message: String) {
        ToastUtils.showShort(message)
    }

    override fun onError(resId: Int) {
        ToastUtils.showShort(resId)
    }

    override fun isNetworkConnected(): Boolean = NetworkUtils.isConnected()

    override fun showKeyBoard() {
        KeyboardUtils.showSoftInput(this)
    }

    override fun hideKeyboard() {
        KeyboardUtils.hideSoftInput(this)
    }
}
