/*
 * Lets the user pick a place on a map and returns it to the caller. The screen hosts a map
 * fragment with a fixed centre marker, a list of nearby points of interest and a keyword search
 * panel. When the camera comes to rest, searchAround fills poiAdapter. Typing in the search field
 * is debounced through mainHandler and drives searchKeyword into searchAdapter. Picking an item
 * animates the camera and sets ignoreCameraFinish, so the idle event that follows does not replace
 * the list. The send button returns the selected poiAdapter entry as a LocationInfo extra. initMap
 * wires all of this and needs mapFragment from initView first.
 */
package com.zentetec.map.choose

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.zentetec.map.R
import com.zentetec.map.choose.model.LocationInfo
import com.zentetec.map.choose.model.Poi
import com.zentetec.map.choose.searcher.PoiAdapter
import com.zentetec.map.choose.searcher.PoiSearcher
import com.zentetec.map.choose.searcher.SearchListener
import com.zentetec.map.choose.searcher.TencentPoiSearcher
import com.zentetec.map.databinding.ZentetecMapsActivityLocationChooseBinding
import com.zy.gamlib.base.ktx.animateWidth
import com.zy.gamlib.base.ktx.dpToPx
import com.zy.gamlib.base.ktx.setGone
import com.zy.gamlib.base.ktx.setThrottledClickListener
import com.zy.gamlib.base.mvvm.v.BaseFrameActivity
import com.zy.gamlib.base.mvvm.vm.BaseViewModel

/*
 * 位置选择Activity
 */
class LocationChooseActivity :
    BaseFrameActivity<ZentetecMapsActivityLocationChooseBinding, BaseViewModel>() {

    /**
     * EXTRA_LOCATION_INFO is the key for both the incoming LocationInfo and the returned result;
     * DEFAULT_ZOOM is used for camera moves and stored in the returned LocationInfo.
     */
    companion object {
        const val TAG = "LocationActivity"
        const val EXTRA_LOCATION_INFO = "location_info"
        const val DEFAULT_ZOOM = 16f
    }

    /**
     * Created and attached in initView; any use before that throws, because the property is
     * lateinit.
     */
    private lateinit var mapFragment: LocationTencentMapFragment

    /**
     * The search debounce and onDestroy share this handler; removeCallbacksAndMessages(null) drops
     * every pending post, so either one cancels a queued keyword search.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    // POI搜索
    private var poiSearcher: PoiSearcher? = createSearcher()
    /**
     * Paging state for nearby searches; searchAround compares location with the requested point to
     * decide whether to restart at page 1.
     */
    data class SearchState(
        var page: Int = 0,      // 页码
        var keyword: String = "",// 搜索关键字
        var location: LatLng? = null, // 搜索位置
    ) {
        // Advances the page in place; the searcher reads it on the next searchAround call.
        fun nextPage() {
            page++
        }
        // Sets page to 1 rather than the constructor's 0, and clears location, so the next
        // searchAround treats any point as new.
        fun reset() {
            page = 1
            keyword = ""
            location = null
        }
    }
    // 是否忽略下一次相机移动完成事件
    var ignoreCameraFinish = false
    // 历史
    private val history = ArrayList<LocationInfo>()
    private var suppressed = false

    private val searchState = SearchState()
    /**
     * Holds the nearby results shown under the map; its selected entry is what the send button
     * returns.
     */
    private val poiAdapter = PoiAdapter()
    /**
     * Holds keyword results shown in the search panel.
     */
    private val searchAdapter = PoiAdapter()
    /**
     * Last camera position from onCameraChange or onCameraIdle; used as the centre for keyword
     * searches and to spot the result at that exact point.
     */
    private var searchLocation: LatLng? = null
    /**
     * Read from the launching intent on first access; on API 33 and above it uses the typed
     * overload, and the !! throws if the extra is missing.
     */
    private val locationInfo:LocationInfo by lazy {
         if (Build.VERSION.SDK_INT >= 33)
            intent.getParcelableExtra(EXTRA_LOCATION_INFO,LocationInfo::class.java)!!
        else intent.getParcelableExtra(EXTRA_LOCATION_INFO)!!
    }
    var searchDone = false
        private set

    private val _viewModel: BaseViewModel by viewModels()

    override fun getViewModel(): BaseViewModel = _viewModel

    /**
     * Builds the map fragment with this activity and puts it into mapLayout;
     * commitAllowingStateLoss lets the commit go through even after the state is saved.
     */
    override fun initView() {
        mapFragment = LocationTencentMapFragment.newInstance(this).also {
            supportFragmentManager.beginTransaction()
                .replace(R.id.mapLayout, it)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Called by the poiSearcher initializer and again by searchAround when poiSearcher is null;
     * each call builds a new searcher bound to this activity.
     */
    fun createSearcher(): PoiSearcher {
        return TencentPoiSearcher(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hands binding.navigationBar to ImmersionBar as the status bar view.
        ImmersionBar.with(this)
            .statusBarView(binding.navigationBar)
            .init()
        binding.backBtn.setThrottledClickListener {
            onBackPressed()
        }

    }

    /**
     * Pending debounced searches are removed first, so none runs against a destroyed screen, and
     * then the searcher is released.
     */
    override fun onDestroy() {
        super.onDestroy()
        mainHandler.removeCallbacksAndMessages(null)
        // 释放资源
        poiSearcher?.release()
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // A back release while the search field has focus only closes the panel and consumes the
        // event; otherwise the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.searchEdt.hasFocus()) {
            closeSearch()
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    @SuppressLint("NotifyDataSetChanged", "NewApi")
    fun initMap() {
        mapFragment.setMapGestureEnabled(true)
        mapFragment.release()
        // The send button starts dimmed and disabled; only emptyStateListener re-enables it.
        binding.sendBtn.setAlpha(0.6f)
        binding.sendBtn.isEnabled = false
        findViewById<View>(R.id.locationIv).setOnClickListener {
            moveToMyLocation(it)
        }
        centerMarker =
            ImageView(this).also { imageView ->
                imageView.setImageResource(R.drawable.zentetec_maps_map_marker)
                this@LocationChooseActivity.binding.mapLayout.addView(
                    imageView, FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER
                    ).apply {
                        // The marker is centred over the map, then shifted up by 15.5dp from the
                        // exact centre.
                        topMargin = -ConvertUtils.dp2px(15.5f)
                    })
            }
        binding.cancelSearch.setThrottledClickListener { closeSearch() }
        binding.searchEdt.setOnFocusChangeListener { v, hasFocus ->
            onSearchFocusChanged(v, hasFocus)
        }
        // An empty listener makes the panel clickable, so taps on it are consumed instead of
        // reaching the map below.
        binding.searchPanel.setThrottledClickListener { }
        poiAdapter.emptyStateListener = {
            if (it) {
                binding.sendBtn.setAlpha(1f)
                binding.sendBtn.isEnabled = true
            } else {
                binding.sendBtn.setAlpha(0.6f)
                binding.sendBtn.isEnabled = false
            }
        }
        binding.searchEdt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // Blank or whitespace-only input clears the results and cancels any queued search.
                // Otherwise each change reposts the search 300ms ahead; typing "caf" then "cafe"
                // within 300ms runs only searchKeyword("cafe").
                val keyword = editable.toString().trim()
                if (keyword.isEmpty()) {
                    // 输入为空时清空搜索结果
                    mainHandler.removeCallbacksAndMessages(null)
                    searchAdapter.setList(emptyList())
                    return
                }
                // 防抖处理：300ms后执行搜索
                mainHandler.removeCallbacksAndMessages(null)
                mainHandler.postDelayed({
                    searchKeyword(keyword)
                }, 300)
            }
        })

        binding.poiRecyclerView.run {
            addItemDecoration(PoiDividerDecoration(binding.poiRecyclerView))
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = poiAdapter
        }
        poiAdapter.setOnItemClickListener { adapter, view, position ->
            onPoiItemClick(adapter, view, position)
        }
        searchAdapter.setOnItemClickListener { adapter, view, position ->
            onSearchItemClick(adapter, view, position)
        }
        // 发送按钮点击事件
        binding.sendBtn.setThrottledClickListener {
            val data = Intent()
            // The first selected entry wins; if none is selected, the Intent has no location extra
            // but the result is still RESULT_OK.
            val poi = poiAdapter.data.firstOrNull { it.readSelect() }
            if (poi != null) {
                data.putExtra(
                    EXTRA_LOCATION_INFO, LocationInfo(
                        lat = poi.readLatitude(),
                        lng = poi.readLongitude(),
                        zoom = DEFAULT_ZOOM,
                        name = poi.readName(),
                        address = poi.readAddress()
                    )
                )
            }
            setResult(RESULT_OK, data)
            finish()
        }

        binding.searchRecyclerView.run {
            addItemDecoration(SearchDividerDecoration(binding.searchRecyclerView))
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = searchAdapter
        }
        mapFragment.setOnCameraChangeListener { cameraPosition, reason ->
        }
        mapFragment.setMapStateListener(object : MapChooser.MapStateListener {
            override fun onCameraStart() {
            }

            override fun onCameraChange(position: LatLng) {
                searchLocation = position
                LogUtils.d(TAG, "onCameraChange position=${position}")
                // Throwing and catching at once only prints the current call stack to the log; the
                // callback goes on normally.
                try {
                    throw Exception("onCameraChange")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onCameraIdle(position: LatLng) {
                try {
                    throw Exception("onCameraFinish")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The flag is consumed once. After a list pick, this idle neither updates
                // searchLocation nor replaces the list that was just set.
                if (ignoreCameraFinish) {
                    ignoreCameraFinish = false
                    return
                }
                searchLocation = position
                // Clearing location first makes searchAround start at page 1 for the new point.
                searchState.reset()
                searchAround(position)

            }
        })
    }



    /**
     * Installs the result listener only once per searcher and marks a result as selected when its
     * coordinates exactly equal searchLocation. No request is sent while searchLocation is null,
     * which means no camera event has arrived yet.
     */
    private fun searchKeyword(keyword: String) {
        poiSearcher!!.also {
           if (it.secondaryListener == null) {
                it.secondaryListener = object : SearchListener {
                    @SuppressLint("NewApi")
                    override fun onSearchResult(result: List<Poi>?, query: String?) {
                        if (!isFinishing && !isDestroyed) {
                            searchLocation?.let { latLng ->
                                result?.firstOrNull {
                                    it.readLatitude() == latLng.latitude && it.readLongitude() == latLng.longitude
                                }?.setSelect(true)
                            }
                            searchAdapter.setList(result ?: emptyList())
                        }
                    }

                    @SuppressLint("NewApi")
                    override fun onSearchFailed(query: String?) {
                        if (!isFinishing && !isDestroyed) {

                        }
                    }
                }
            }
        }

        searchAdapter.keyword = keyword
        // 执行搜索关键字
        searchLocation?.let { poiSearcher!!.searchKeyword(keyword, it, 1) }
    }

    /**
     * Copies the keyword results, marks the tapped one selected, moves it to the front and shows
     * the list under the map. For example, results [A, B, C] with B tapped become [B, A, C].
     * moveCamera's flag keeps that list when the camera settles.
     */
    private fun onSearchItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val poi = searchAdapter.getItem(position) as Poi
        moveCamera(poi.readLatitude(), poi.readLongitude(), DEFAULT_ZOOM, true)
        val list = searchAdapter.data.toMutableList()
        list[position].setSelect(true)
        list.removeAt(position)
        list.add(0, poi)
        poiAdapter.setList(list)
        KeyboardUtils.hideSoftInput(binding.searchEdt)
        binding.searchEdt.clearFocus()
        binding.searchEdt.setText("")
        closeSearch()
    }

    /**
     * Clears every selection flag, selects the tapped entry and redraws. The camera then moves
     * with the ignore flag, so the list and its order stay as they are.
     */
    private fun onPoiItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        closeSearch()
        val poi = poiAdapter.getItem(position) as Poi
        poiAdapter.data.forEach {
            it.setSelect(false)
        }
        poi.setSelect(true)
        poiAdapter.notifyDataSetChanged()
        moveCamera(poi.readLatitude(), poi.readLongitude(), DEFAULT_ZOOM, true)
        KeyboardUtils.hideSoftInput(binding.searchEdt)
        binding.searchEdt.clearFocus()
        binding.searchEdt.setText("")
    }

    /**
     * 搜索附近地点
     */
    private fun searchAround(latLng: LatLng) {
        // Any in-flight nearby search is stopped before a new one starts, and a searcher is
        // recreated if there is none.
        poiSearcher?.stop()
        if (poiSearcher == null) {
            poiSearcher = createSearcher()
        }
        poiSearcher!!.also {
            if (it.primaryListener == null) {
                it.primaryListener = object : SearchListener {
                    @SuppressLint("NewApi")
                    override fun onSearchResult(result: List<Poi>?, query: String?) {
                        if (!isFinishing && !isDestroyed) {
                            // Results are applied only while searchLocation is set; onCameraIdle
                            // sets it before calling here.
                            searchLocation?.let {
                                val selectedPoi = result?.firstOrNull { poi ->
                                    poi.readLatitude() == it.latitude && poi.readLongitude() == it.longitude
                                }
                                selectedPoi?.setSelect(true)
                                // Matching uses exact double equality. With centre P and results
                                // [A, B at P, C] the list becomes [B, A, C] with B selected. With
                                // no match the first result is selected in its original order. A
                                // null or empty result clears the list.
                                if (result != null && selectedPoi != null) {
                                    val list = result.toMutableList()
                                    list.remove(selectedPoi)
                                    list.add(0, selectedPoi)
                                    poiAdapter.setList(list)
                                } else {
                                    if (result == null || result.isEmpty()) {
                                        poiAdapter.setList(emptyList())
                                    } else {
                                        result.first().setSelect(true)
                                        poiAdapter.setList(result)
                                    }
                                }
                            }
                        }
                    }

                    @SuppressLint("NewApi")
                    override fun onSearchFailed(query: String?) {
                        if (!isFinishing && !isDestroyed) {
                        }
                    }
                }
            }
            // A new point resets to page 1. The same point keeps the current page, so a repeated
            // call asks for that page again.
            if (searchState.location == null || latLng != searchState.location) {
                searchState.location = latLng
                searchState.page = 1
            }
            // location is non-null here because the branch above assigns it whenever it was null.
            it.searchAround(searchState.location!!, searchState.page)
        }
    }

    private fun moveCamera(latitude: Double, longitude: Double, scale:Float? =null, cancelNextCameraFinish:Boolean = false) {
        // The flag is set before the animation starts, so the idle event at its end sees it;
        // passing false clears a leftover flag.
        ignoreCameraFinish = cancelNextCameraFinish
        mapFragment.animateCamera2(latitude, longitude, scale)

    }

    private lateinit var centerMarker: ImageView
    private var cancelAction: (() -> Unit)? = null

    /**
     * Clearing the text also runs the empty path of the text watcher, which cancels a queued
     * search and empties searchAdapter. The entrance then widens back to screen width minus 30dp,
     * the reverse of onSearchFocusChanged.
     */
    private fun closeSearch() {
        KeyboardUtils.hideSoftInput(binding.searchEdt)
        binding.searchEdt.clearFocus()
        binding.searchEdt.setText("")
        binding.searchPanel.setGone()
        binding.searchEntrancePanel.animateWidth(
            ScreenUtils.getScreenWidth() - 30.dpToPx()
        )
    }


    /**
     * 定位按钮点击事件处理
     */
    fun moveToMyLocation(view: View) {
        // Does nothing without a location fix. The move does not set ignoreCameraFinish, so the
        // idle event that follows searches around the user's position.
        val location = mapFragment.myLocation ?: return
        binding.searchEdt.setText("")
        poiAdapter.keyword = ""
        KeyboardUtils.hideSoftInput(binding.searchEdt)
        binding.searchEdt.clearFocus()
        mapFragment.animateCamera2(location.latitude, location.longitude, DEFAULT_ZOOM)
    }

    /**
     * 搜索框焦点变化监听
     */
    fun onSearchFocusChanged(v: View, hasFocus: Boolean) {
        // Only gaining focus is handled: the panel is shown and the entrance narrows to screen
        // width minus 80dp. closeSearch undoes both.
        if (hasFocus) {
            binding.searchPanel.visibility = View.VISIBLE
            binding.searchEntrancePanel.animateWidth(
                ScreenUtils.getScreenWidth() - 80.dpToPx()
            )
        }
    }
}
