/*
 * Shows one location on a map screen. It reads a LocationInfo from the launching intent, places
 * the map fragment in the layout, and fills in the name and address labels. initMap then centers
 * the fragment on that location, animates the camera to its scale, and sets the locate button to
 * jump to the fragment's own position. initView assigns the lateinit mapFragment, so initMap or a
 * locate click that comes before initView throws UninitializedPropertyAccessException.
 */
package com.zentetec.map.choose

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.zentetec.map.R
import com.zentetec.map.choose.model.LocationInfo
import com.zentetec.map.databinding.ZentetecMapsActivityLocationViewBinding
import com.zy.gamlib.base.ktx.setThrottledClickListener
import com.zy.gamlib.base.mvvm.v.BaseFrameActivity
import com.zy.gamlib.base.mvvm.vm.BaseViewModel

class LocationActivity : BaseFrameActivity<ZentetecMapsActivityLocationViewBinding, BaseViewModel>() {

    /**
     * Read once, on first access. The typed getParcelableExtra is used from API 33 (TIRAMISU) and
     * the older form below that. If the extra is absent, the !! throws NullPointerException.
     */
    private val _locationInfo by lazy {
        val bundledLocationInfo =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(KEY_LOCATION_INFO, LocationInfo::class.java)
            } else {
                intent.getParcelableExtra<LocationInfo>(KEY_LOCATION_INFO)
            }
        bundledLocationInfo!!
    }
    val isSelectMode = true
    private val _viewModel: BaseViewModel by viewModels()
    private lateinit var mapFragment: LocationTencentMapFragment

    override fun getViewModel(): BaseViewModel = _viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        mapFragment = LocationTencentMapFragment.newInstance(this)
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.mapLayout, mapFragment)
            .commitAllowingStateLoss()

        // 动态设置显示内容
        if (getLocationInfo().readName().isNullOrEmpty()) {
            binding.nameTv.setText(R.string.fin_mop_plugins_location2)
        } else {
            binding.nameTv.text = getLocationInfo().readName()
        }
        if (getLocationInfo().readAddress().isNullOrEmpty()) {
            binding.addressTv.visibility = View.GONE
        } else {
            binding.addressTv.text = getLocationInfo().readAddress()
        }

        binding.backBtn.setThrottledClickListener {
            finish()
        }
    }

    private fun getLocationInfo(): LocationInfo  = _locationInfo

    fun initMap() {
        val locationInfo = getLocationInfo()

        mapFragment.release()
        mapFragment.moveCenter(locationInfo.readLatitude(), locationInfo.readLongitude())
        mapFragment.setMapGestureEnabled(true)

        // If the intent carried no scale, the camera uses DEFAULT_ZOOM, which is 16f.
        val scale = getLocationInfo().readScale()
        mapFragment.animateCamera2(
            getLocationInfo().readLatitude(),
            getLocationInfo().readLongitude(),
            scale?: DEFAULT_ZOOM
        )

        binding.locationIv.setOnClickListener { onLocateClick(it) }
    }

    fun onLocateClick(view: View) {
        // Does nothing until the fragment reports a position. Otherwise it animates there at
        // DEFAULT_ZOOM rather than the intent's scale.
        val myLocation = mapFragment.myLocation ?: return
        mapFragment.animateCamera2(myLocation.latitude, myLocation.longitude, DEFAULT_ZOOM)
    }

    companion object {
        const val TAG = "LocationActivity"

        const val KEY_SELECT_MODE = "is_select_mode"
        /**
         * A [LocationInfo] object must be carried.
         */
        const val KEY_LOCATION_INFO = "location_info"

        const val DEFAULT_ZOOM = 16f
    }
}
