/*
 * A bottom popup for picking a price from JSON entries, each holding a "desc" label and an int
 * "cost". onCreate fills a number picker with the labels and preselects the entry whose cost
 * equals selectPrice. On confirm, it passes the chosen cost as a string to clickCallBack and
 * dismisses. Set list and selectPrice before onCreate.
 */
package com.zy.pelsatec.dialogs

import android.content.Context
import com.zy.pelsatec.R
import com.zy.pelsatec.databinding.DialogVideoPriceBinding
import org.json.JSONObject

class VideoPriceDialog(context: Context) :
    BaseBottomPopWindow<DialogVideoPriceBinding, String>(context) {

    /**
     * Every entry needs "desc" and "cost"; otherwise getString or getInt throws JSONException.
     */
    var list: List<JSONObject> = mutableListOf()

    var selectPrice = 0

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_video_price
    }

    override fun onCreate() {
        super.onCreate()
        val priceList = mutableListOf<String>()
        // Preselect the entry whose cost matches selectPrice
        var index = 0
        // If several costs match, the last one wins, since index is overwritten.
        list.forEachIndexed { i, jsonObject ->
            priceList.add(jsonObject.getString("desc"))
            if (selectPrice == jsonObject.getInt("cost")) {
                index = i
            }
        }
        dataBinding.singlePicker.displayedValues = priceList.toTypedArray()
        dataBinding.singlePicker.minValue = 0
        // Picker positions map one-to-one onto list indexes; for example, three entries give the
        // range 0..2.
        dataBinding.singlePicker.maxValue = list.size - 1
        dataBinding.singlePicker.value = index
        dataBinding.tvSure.setOnClickListener {
            // The picker value is used directly as an index into list.
            val jsonObject = list[dataBinding.singlePicker.value]
            clickCallBack?.onResult(jsonObject.getInt("cost").toString())
            dismiss()
        }
    }

}
