/*
 * Builds the GIF search sheet from a view binding, a ChatViewModel and a grid adapter.
 * onViewCreated sets up the grid and creates the ResponseObserver that fills the adapter and
 * toggles the empty text. It then fills the search box and runs the first search. Each later text
 * change goes through search, which trims the text and sends it to the view model with that same
 * observer. A tap passes the GIF, converted by toEmoji, to the listener and dismisses the sheet.
 * onDestroyView clears the observer and drops the binding, so searches and results after that stop
 * at their null checks.
 */
package com.zy.pelsatec.ui.emoticon

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelsatec.base.ResponseObserver
import com.tencent.qcloud.tim.uikit.component.face.Emoji
import com.zy.pelsatec.GifEmojiSearchBinding
import com.zy.pelsatec.R
import com.zy.pelsatec.family.toEmoji
import com.zy.pelsatec.model.responseBean.GifEmojiResponse
import com.zy.pelsatec.network.model.GamResponse
import com.zy.pelsatec.pvp.ChatViewModel

/**
 * Bottom sheet that searches GIF emoticons by keyword (the hot ones while the keyword is empty)
 * and hands the one the user taps to [setOnEmojiSelected], then closes. Typing searches again;
 * ChatViewModel sends only the last search within its debounce time.
 */
class EmoticonSearchBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Set before show; it is called with the converted GIF just before the sheet dismisses itself.
     */
    private var onEmojiSelected: ((Emoji?) -> Unit)? = null
    /**
     * Holds the opening keyword until onViewCreated, then the trimmed text of the latest search.
     */
    private var keyword: String = ""
    private var binding: GifEmojiSearchBinding? = null
    private var observer: ResponseObserver<GifEmojiResponse>? = null
    private lateinit var viewModel: ChatViewModel
    private val adapter = GifEmojiAdapter()

    fun setOnEmojiSelected(listener: (Emoji?) -> Unit) {
        onEmojiSelected = listener
    }

    /** The keyword the sheet opens with. */
    fun setSearchKeyword(key: String) {
        keyword = key
    }

    /**
     * Shows the sheet over the activity on top; nothing is shown when that is not a
     * FragmentActivity.
     */
    fun show() {
        val activity = ActivityUtils.getTopActivity() as? FragmentActivity ?: return
        show(activity.supportFragmentManager, TAG)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val bind = GifEmojiSearchBinding.inflate(inflater, container, false)
        binding = bind
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bind = binding ?: return
        viewModel = ViewModelProvider(this).get(ChatViewModel::class.java)

        bind.rvEmoji.layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT)
        bind.rvEmoji.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            onEmojiSelected?.invoke(adapter.getItem(position).toEmoji())
            dismiss()
        }

        // This must be created before the first search, because search sends no request while
        // observer is null.
        observer = object : ResponseObserver<GifEmojiResponse>(viewLifecycleOwner) {
            override fun onSuccessful(response: GamResponse<GifEmojiResponse>) {
                val current = binding ?: return
                // A nonzero resultCode is treated as a refusal: its resultInfo is toasted when not
                // blank, and the grid keeps its previous list.
                if (response.resultCode != 0) {
                    response.resultInfo?.takeIf { it.isNotBlank() }?.let { ToastUtils.showShort(it) }
                    return
                }
                // A missing data or list counts as empty, which clears the grid and shows tvEmpty.
                val list = response.data?.list.orEmpty()
                adapter.setList(list)
                current.tvEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            }

            override fun onFailure(code: Int, msg: String) {
                if (msg.isNotBlank()) {
                    ToastUtils.showShort(msg)
                }
            }
        }

        // The text is set before the watcher is added, so filling the box does not trigger a
        // search of its own; the cursor then moves to the end.
        bind.etSearch.setText(keyword)
        bind.etSearch.setSelection(bind.etSearch.text.length)
        bind.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                search(s?.toString().orEmpty())
            }
        })
        // The first argument of queryEmoticonList is true only for an empty keyword: for example,
        // "  " trims to "" and asks for the hot list.
        search(keyword)
    }

    private fun search(text: String) {
        keyword = text.trim()
        val current = observer ?: return
        viewModel.queryEmoticonList(keyword.isEmpty(), keyword, current)
    }

    override fun onDestroyView() {
        // The observer is cleared and nulled before the binding, so a late text change no longer
        // sends a request.
        observer?.clear()
        observer = null
        binding = null
        super.onDestroyView()
    }

    /** Search results, one GIF per cell. */
    private class GifEmojiAdapter :
        BaseQuickAdapter<GifEmojiResponse.GifEmoji, BaseViewHolder>(R.layout.item_gif_emoji_search) {
        override fun convert(holder: BaseViewHolder, item: GifEmojiResponse.GifEmoji) {
            val image = holder.getView<ImageView>(R.id.iv_gif)
            Glide.with(image).load(item.gif).into(image)
        }
    }

    companion object {
        const val TAG = "EmoticonSearchBottomSheetFragment"
        private const val SPAN_COUNT = 4
    }
}
