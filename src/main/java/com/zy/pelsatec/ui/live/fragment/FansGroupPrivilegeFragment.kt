/*
 * Loads the anchor's privileges with request 61 each time the view is created, shows them in a
 * vertical list, and then passes the same list to the listener. The anchor id is read from the
 * arguments that newInstance writes.
 */
package com.zy.pelsatec.ui.live.fragment

import android.os.Bundle
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zy.pelsatec.model.responseBean.FansGroupPrivilegeResponse
import com.zy.pelsatec.network.ApiClient
import com.zy.pelsatec.network.ResponseCallback
import com.zy.pelsatec.ui.live.adapter.FansGroupPrivilegeAdapter

/** The 权益 page of the fans-group dialog: the group's privileges by level, also handed to the listener. */
class FansGroupPrivilegeFragment : Fragment() {

    /**
     * Created with the fragment, so it survives view recreation, and each onViewCreated reloads
     * into the same instance.
     */
    private val adapter = FansGroupPrivilegeAdapter()
    private var privilegeListener: ((List<FansGroupPrivilegeResponse.PrivilegeBean>) -> Unit)? = null

    fun setOnPrivilegeListener(listener: (List<FansGroupPrivilegeResponse.PrivilegeBean>) -> Unit) {
        // Must be set before the reply arrives. Otherwise the list is shown but not handed on.
        privilegeListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@FansGroupPrivilegeFragment.adapter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val params = ArrayMap<String, Any?>()
        // arguments?. yields null when the fragment has no arguments, and the request still goes
        // out with a null anchorUserId.
        params["anchorUserId"] = arguments?.getString("anchorUserId")
        ApiClient.request(viewLifecycleOwner, 61, "requestParam", params, FansGroupPrivilegeResponse::class.java,
            object : ResponseCallback<FansGroupPrivilegeResponse>() {
                override fun onSuccess(data: FansGroupPrivilegeResponse) {
                    // A missing responseBean or list becomes emptyList(), so the adapter and the
                    // listener both receive a non-null list.
                    val list = data.responseBean?.list ?: emptyList()
                    adapter.setList(list)
                    privilegeListener?.invoke(list)
                }
            })
    }

    companion object {
        fun newInstance(anchorUserId: String?): FansGroupPrivilegeFragment {
            return FansGroupPrivilegeFragment().apply {
                arguments = Bundle().apply { putString("anchorUserId", anchorUserId) }
            }
        }
    }
}
