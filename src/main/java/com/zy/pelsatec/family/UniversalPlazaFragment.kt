/*
 * Lists the families the server returns for page 1 and lets the user open a family's details, join
 * one, search by keyword or create one by name. One recycler view switches between two adapters:
 * the fetched list and the search results. Join and create both give the view model the observer
 * from openMyFamily, which on success swaps this fragment for the user's own family page.
 */
package com.zy.pelsatec.family

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelsatec.base.ResponseObserver
import com.zy.pelsatec.R
import com.zy.pelsatec.databinding.FragmentUniversalPlazaBinding
import com.zy.pelsatec.network.model.GamResponse

/**
 * 家族广场 for a user in no family: the families the server holds, to join one, or create one.
 */
class UniversalPlazaFragment : BasePlazaFragment<FragmentUniversalPlazaBinding, FamilyViewModel>() {

    /**
     * Scoped to the host activity, so other fragments of that activity share this same instance.
     */
    private val familyViewModel: FamilyViewModel by activityViewModels()

    private val adapter = object : BaseQuickAdapter<Family, BaseViewHolder>(R.layout.item_family_plaza) {
        override fun convert(holder: BaseViewHolder, item: Family) {
            holder.setText(R.id.familyNameTv, item.familyName)
            holder.setText(R.id.memberNumTv, getString(R.string.family_member_num, item.memberNum))
        }
    }

    override fun getViewModel(): FamilyViewModel = familyViewModel

    override fun initView() {
        binding.familyRv.layoutManager = LinearLayoutManager(requireContext())
        binding.familyRv.adapter = adapter
        // The child click listener below only gets clicks from view ids registered here, so the
        // join button must be listed.
        adapter.addChildClickViewIds(R.id.joinBtn)
        // Position indexes the fetched list's data; search result rows have no join listener.
        adapter.setOnItemChildClickListener { _, _, position ->
            viewModel.joinFamily(adapter.data[position].id, openMyFamily())
        }
        adapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(requireContext(), FamilyDataActivity::class.java)
                .putExtra("extraCommon", adapter.data[position].id))
        }
        // A second adapter for search results, kept beside the fetched list so the recycler can
        // swap between them.
        val searchAdapter = SearchFamilyAdapter()
        searchAdapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(requireContext(), FamilyDataActivity::class.java)
                .putExtra("extraCommon", searchAdapter.data[position].id))
        }
        binding.root.findViewById<View>(R.id.searchBtn).setOnClickListener {
            val keyword = binding.root.findViewById<EditText>(R.id.searchEt).text.toString().trim()
            if (keyword.isEmpty()) {
                // An empty keyword sends no request and shows the list from initData again.
                binding.familyRv.adapter = adapter
                return@setOnClickListener
            }
            viewModel.searchFamily(keyword, object : ResponseObserver<Families>(this) {
                override fun onSuccessful(response: GamResponse<Families>) {
                    // The adapter is swapped only on success; on a failed search the recycler
                    // keeps what it showed.
                    binding.familyRv.adapter = searchAdapter
                    // Null families leave the list empty, which then shows the not-found toast.
                    searchAdapter.setList(response.data?.families)
                    if (searchAdapter.data.isEmpty()) ToastUtils.showShort("没有找到相关家族")
                }
            })
        }
        binding.createBtn.setOnClickListener {
            val name = binding.familyNameEt.text.toString().trim()
            if (name.isEmpty()) {
                ToastUtils.showShort(R.string.family_name_hint)
                return@setOnClickListener
            }
            viewModel.createFamily(name, "", openMyFamily())
        }
    }

    override fun initData() {
        // Only page 1 is requested; nothing here loads further pages.
        viewModel.fetchFamilies(1, object : ResponseObserver<Families>(this) {
            override fun onSuccessful(response: GamResponse<Families>) {
                adapter.setList(response.data?.families)
            }
        })
    }

    private fun openMyFamily() = object : ResponseObserver<MyFamilyWrap>(this) {
        override fun onSuccessful(response: GamResponse<MyFamilyWrap>) {
            // Without myFamily in the response, the user stays on this page with no message.
            val family = response.data?.myFamily ?: return
            // commitAllowingStateLoss keeps this from throwing when the response arrives after the
            // state was saved, at the cost of the swap possibly not being restored.
            parentFragmentManager.beginTransaction()
                .replace(R.id.container, MyPlazaFragmentV2.create(family), "MyPlazaFragment")
                .commitAllowingStateLoss()
        }

        // Join and create failures show the server's message; search and fetch define no failure
        // handling here.
        override fun onFailure(code: Int, msg: String) {
            ToastUtils.showShort(msg)
        }
    }

    companion object {
        fun create(): UniversalPlazaFragment = UniversalPlazaFragment()
    }
}
