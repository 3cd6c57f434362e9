package com.pelsatec.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import dialog.LoadingDialog
import org.greenrobot.eventbus.EventBus
import java.lang.reflect.ParameterizedType

/**
 * MVP base fragment: the view is [getLayoutId], bound into [dataBinding] with VB's static
 * bind(View) (a fragment declared without type arguments gets no binding and finds its views
 * itself); then [bindPresenter] attaches the presenter.
 */
abstract class BaseFragment<VB : ViewBinding, P : BasePresenter<*>?> : Fragment(), MvpView,
    View.OnClickListener {

    lateinit var dataBinding: VB

    @JvmField
    var presenter: P? = null

    private var loadDialog: LoadingDialog? = null

    abstract fun getLayoutId(): Int

    /** Creates and attaches the presenter. */
    abstract fun bindPresenter()

    /** True registers the fragment with EventBus while it exists (it then needs a @Subscribe method). */
    open fun openEventBus(): Boolean = false

    /** The fragment is resumed and not hidden: on resume and when it is shown again. */
    open fun onFragmentResume() {}

    /** Clicks of the views a fragment sends here. */
    override fun onClick(view: View) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (openEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Layout id 0: the fragment inflates (and binds) its view itself in its own onCreateView.
        if (getLayoutId() == 0) {
            bindPresenter()
            return null
        }
        val root = inflater.inflate(getLayoutId(), container, false)
        val type = bindingClass()
        if (type != null) {
            dataBinding = type.getMethod("bind", View::class.java).invoke(null, root) as VB
        }
        bindPresenter()
        return root
    }

    /** True while no presenter is attached (bindPresenter creates one only then). */
    fun isPresenterEmpty(): Boolean = presenter == null

    /** The announcement popup this page shows, if any (none by default). */
    open fun getAnnouncementDialog(): com.lxj.xpopup.core.BasePopupView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fragment that builds its view without super.onCreateView gets its presenter here.
        if (presenter == null) bindPresenter()
    }

    private fun bindingClass(): Class<*>? {
        var type: Class<*> = javaClass
        while (type.superclass != BaseFragment::class.java) type = type.superclass
        val generic = type.genericSuperclass as? ParameterizedType ?: return null
        return generic.actualTypeArguments[0] as? Class<*>
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) onFragmentResume()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && isResumed) onFragmentResume()
    }

    override fun onDestroy() {
        hideLoading()
        presenter?.onDetach()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun showLoading(vararg text: String) {
        hideLoading()
        val context = context ?: return
        loadDialog = LoadingDialog(context)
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
        activity?.let { KeyboardUtils.showSoftInput(it) }
    }

    override fun hideKeyboard() {
        activity?.let { KeyboardUtils.hideSoftInput(it) }
    }
}
