/*
 * A bottom-anchored dialog that lists mini-games in a two-column grid and sends the chosen game to
 * a chat. Its arguments say whether the target is a group and give the target id. initView reads
 * them, observes the view model's game list and then asks it to load games. Each emitted list
 * builds a fresh adapter whose click calls sendGame and dismisses the dialog.
 */
package com.zy.pelsatec.ui.mine.web

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.faceunity.nama.dialog.BaseDialogFragment
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatSquareMemoryCache
import com.zy.pelsatec.databinding.FragmentWebGameListBinding
import com.zy.gamlib.base.ktx.getFragmentViewModel

class GameWebListDialogFragment : BaseDialogFragment<FragmentWebGameListBinding>() {
    val viewModel by lazy { getFragmentViewModel<GameWebViewModel>() }

    companion object {
        fun newInstance(isGroup: Boolean, toId: String): GameWebListDialogFragment {
            val fragment = GameWebListDialogFragment()
            fragment.arguments = Bundle().apply {
                putBoolean("isGroup", isGroup)
                putString("toId", toId)
            }
            return fragment
        }
    }

    private var isGroup = false
    private var toId = ""

    private val tabs = listOf("五子棋","桌球")

    override fun createDialogView(inflater: LayoutInflater?, container: ViewGroup?): View {
        // Requires a non-null inflater; initView and the observer both work through the myBinding
        // stored here.
        myBinding = FragmentWebGameListBinding.inflate(inflater!!, container, false)
        return myBinding.root
    }

    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getDialogGravity(): Int = Gravity.BOTTOM

    override fun initView(view: View?) {
        isGroup = arguments?.getBoolean("isGroup") ?: false
        toId = arguments?.getString("toId") ?: ""

        myBinding.rvGame.layoutManager = GridLayoutManager(requireContext(), 2)
        initObserve()
        initData()
    }

    fun initData() {
        viewModel.loadGames()
    }

    fun initObserve() {
        // Observed with viewLifecycleOwner, so updates stop arriving once the dialog's view is
        // destroyed.
        viewModel.gameList().observe(viewLifecycleOwner) {
            val adapter =
                GameWebListAdapter {
                    // For a group, toId goes through ChatSquareMemoryCache.extractTgsNumber into
                    // the fourth argument; for a private chat, toId goes unchanged into the fifth.
                    // In both cases a null game code becomes an empty string.
                    if (isGroup) {
                        viewModel.sendGame(
                            1,
                            it.code ?: "",
                            "",
                            ChatSquareMemoryCache.extractTgsNumber(toId).toString(),
                            ""
                        )
                    } else {
                        viewModel.sendGame(1, it.code ?: "", "", "", toId)
                    }
                    dismiss()
                }
            // A null gameList gives an empty grid instead of a failure.
            adapter.setList(it.gameList ?: mutableListOf())
            myBinding.rvGame.adapter = adapter
        }
    }
}
