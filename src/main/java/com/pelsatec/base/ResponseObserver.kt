/*
 * Turns results posted from any thread into callbacks on the main thread through a private
 * MutableLiveData. A GamResponse goes to onSuccessful, and a code-and-message pair goes to
 * onFailure. Subclasses implement onSuccessful and may override onFailure, while callers post with
 * either postValue overload. If the owner is a Fragment that is detached or not added, delivered
 * values are dropped. clear detaches the internal observer, so later posts reach neither callback.
 */
package com.pelsatec.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import com.zy.pelsatec.network.model.GamResponse

/**
 * 响应数据结果观察者
 * 维护一个响应数据观察实体[GamResponse]观察对象，简化使用
 * 在指定生命周期参与者有效时分发数据
 * 在联网场景时直接调用[postValue]即可完成请求回调
 * @param V 原始数据的类型
 */
abstract class ResponseObserver<V> {
    var owner: LifecycleOwner? = null
    private val mutableLiveData: MutableLiveData<Any> =
        MutableLiveData()
    private val observer = Observer<Any> { data ->
        if (owner is Fragment) {
            if ((owner as Fragment).isDetached || !(owner as Fragment).isAdded) return@Observer
        }
        if (data is GamResponse<*>) {
            @Suppress("UNCHECKED_CAST")
            onSuccessful(data as GamResponse<V>)
        } else {
            // Anything that is not a GamResponse is taken to be the Int-to-String pair from
            // postValue(code, msg).
            val pair: Pair<*, *> = data as Pair<Int, String>
            onFailure(pair.first as Int, pair.second as String)
        }
    }

    /**
     * 无参构造函数
     * 持续观察,直到[clear]
     */
    constructor() {
        owner?.let {
            mutableLiveData.observe(it, observer)
        } ?: let {
            mutableLiveData.observeForever(observer)
        }
    }

    /**
     * 指定观察者生命周期参与
     * 生命周期参与者为[Fragment]且已分离或未添加时不处理数据
     * @param owner 指定观察者生命周期参与者
     */
    constructor(owner: LifecycleOwner) : this() {
        this.owner = owner
    }


    /**
     * 响应失败
     * 通常只关心成功的结果，一般不需要处理失败的结果
     */
    open fun onFailure(code: Int, msg: String) {
        // do nothing
    }

    /**
     * 响应成功
     * 调用对应的子类处理
     * @param response 服务器返回的请求体
     */
    abstract fun onSuccessful(response: GamResponse<V>)

    /**
     * 移除所有观察者对象
     */
    fun clear() {
        owner?.let { mutableLiveData.removeObservers(it) }
        mutableLiveData.removeObserver(observer)
    }
    /**
     * 发布数据
     * 最终交由[onSuccessful]处理
     * 会切换到主线程执行
     * @param response 发布的源数据
     * @return 始终为`true`
     */
    fun postValue(response: GamResponse<V>) : Boolean{
        // LiveData.postValue keeps only the latest pending value, so two posts before the main
        // thread runs deliver just the second.
        mutableLiveData.postValue(response)
        return  true
    }

    /**
     * 同[postValue]，最终交由[onFailure]处理
     * @param code 错误码
     * @param msg 错误信息
     * @return 始终为`true`
     */
    fun postValue(code: Int, msg : String) : Boolean{
        mutableLiveData.postValue(code to msg)
        return  true
    }

    fun getLifecycleOwner(): LifecycleOwner {
        // Falls back to the process-wide owner when none was set.
        return owner ?: ProcessLifecycleOwner.get()
    }
}
