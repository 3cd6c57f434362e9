package com.zentetec.map.choose

import android.content.Context
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.LocationSource
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer
import com.tencent.tencentmap.mapsdk.maps.TencentMapOptions
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener
import com.zentetec.map.R
import com.zy.gamlib.base.BaseApplication
import com.zy.gamlib.base.ktx.dpToPx
import location.LocationHelper
import java.util.LinkedList

internal class LocationTencentMapFragment : SupportMapFragment(), MapChooser<Marker>, LocationSource,
    TencentLocationListener {

    companion object {
        /**
         * Each privacy flag comes from PrivacyChecker, but if either is false both are replaced by
         * the single stored "agree" boolean, so that stored value decides both. For example, map
         * agreed and location not agreed with a stored true gives true and true. Each SDK privacy
         * call has its own Throwable catch, so a failure in one still lets the other run and the
         * fragment still gets created.
         */
        fun newInstance(context: Context): LocationTencentMapFragment {
            var keyUseful = PrivacyChecker.isMapPrivacyAgreed(BaseApplication.appContext)
            var locationAgree = PrivacyChecker.isLocationPrivacyAgreed(BaseApplication.appContext)

            if (!keyUseful || !locationAgree) {
                keyUseful = SPUtils.getInstance().getBoolean("agree")
                locationAgree = keyUseful
            }

            try {
                TencentMapInitializer.setAgreePrivacy(keyUseful)
            } catch (ignore: Throwable) {
            }
            try {
                TencentLocationManager.setUserAgreePrivacy(locationAgree)
            } catch (ignore: Throwable) {
            }

            // The warning depends on the final flags, and a fragment is returned either way.
            if (!keyUseful || !locationAgree) {
                LogUtils.e(LocationTencentMapFragment.TAG, "newInstance: please agree tencent map and location privacy first!")
                ToastUtils.showShort("请先同意腾讯地图和定位隐私协议")
            }

            TencentMapOptions()
                .setMapKey("YOUR_TENCENT_MAP_KEY")
            LogUtils.d(TAG, "newInstance: mapAgree=$keyUseful, locationAgree=$locationAgree")
            return LocationTencentMapFragment()
        }

        const val TAG = "LocationTencentMapFragment"
    }

    /**
     * Despite the name, this only switches the map's my-location layer. It does nothing while map
     * is null, and onDestroyView calls it with false.
     */
    override fun setMapGestureEnabled(enabled: Boolean) {
        map?.apply {
            isMyLocationEnabled = enabled
        }
    }

    /**
     * Returns whatever setTag last stored, or null if setTag was never called.
     */
    override fun awaitLocation() = tag

    /**
     * Fires on every my-location update from the map, not just once.
     */
    override fun setOnMapLoadListener(listener: (Double, Double) -> Unit) {
        map?.apply {
            setOnMyLocationChangeListener {
                listener.invoke(it.latitude, it.longitude)
            }
        }
    }

    override fun setOnCenterChangeListener(listener: (Double, Double) -> Unit) {
        map?.apply {
            setOnMapClickListener {
                listener.invoke(it.latitude, it.longitude)
            }
        }
    }

    /**
     * The marker click reports whether the clicked marker sits exactly on the center marker or on
     * any history marker, using exact double equality. Both sides of the non-short-circuit `or`
     * are evaluated. Returning true consumes the click.
     */
    override fun setOnCameraChangeListener(listener: (LatLng, Boolean) -> Unit) {
        map?.setOnMarkerClickListener {
            val latLng = it.position
            val visible = (centerMarker.let {
                marker ->
                marker != null && marker.position.latitude == latLng.latitude && marker.position.longitude == latLng.longitude
            }) or (
                    historyMarkers.any {
                        it.position.latitude == latLng.latitude && it.position.longitude == latLng.longitude
                    }
                    )
            listener.invoke(LatLng(latLng.latitude, latLng.longitude), visible)
            true
        }
    }

    /**
     * Holds previously selected points drawn with the history icon. selectMarker adds to it and
     * removeMarker and stopLocating remove from it.
     */
    private val historyMarkers = LinkedList<Marker>()

    /**
     * Re-selecting the current point only redraws the center marker with the new drawable and
     * returns early. Otherwise the old center is turned into a history marker at its position. Any
     * history marker at the new point is then removed so the point is not drawn twice. For
     * example, with center A, selecting B moves A to history. Selecting A again removes A's
     * history marker, makes A the center and moves B to history.
     */
    override fun selectMarker(lat: Double, lng: Double, drawableRes: Int) {
        map?.apply {
            centerMarker?.let {
                val markerLatLng = it.position
                if (markerLatLng.latitude == lat && markerLatLng.longitude == lng) {
                    centerMarker?.remove()
                    centerMarker = addMarker(buildMarkerOptions(LatLng(lat, lng), drawableRes))
                    return
                } else {
                    it.remove()
                    historyMarkers.add(
                        addMarker(buildHistoryMarkerOptions(markerLatLng))
                    )
                }
            }
            removeMarker(lat, lng)
            val options = buildMarkerOptions(LatLng(lat, lng), drawableRes)
            centerMarker = addMarker(options)
        }
    }

    /**
     * Removes only the first history marker whose coordinates exactly match.
     */
    private fun removeMarker(lat: Double, lng: Double) {
        if (historyMarkers.isEmpty()) return
        historyMarkers.firstOrNull {
            it.position.latitude == lat && it.position.longitude == lng
        }?.let {
            it.remove()
            historyMarkers.remove(it)
        }
    }

    /**
     * The `as` cast throws when the fragment has no activity or the host is another type.
     */
    override fun getHostActivity(): LocationActivity {
        return activity as LocationActivity
    }

    /**
     * isMoving belongs to this listener object, so onCameraStart fires once per movement and is
     * re-armed only after onCameraChangeFinished. Callbacks with a null position are ignored.
     */
    override fun setMapStateListener(listener: MapChooser.MapStateListener) {
        map?.setOnCameraChangeListener(
            object : TencentMap.OnCameraChangeListener {
                private var isMoving = false

                override fun onCameraChange(position: CameraPosition?) {
                    if (position == null) return
                    if (!isMoving) {
                        listener.onCameraStart()
                        isMoving = true
                    }
                    val target = position.target
                    listener.onCameraChange(LatLng(target.latitude, target.longitude))
                }

                override fun onCameraChangeFinished(position: CameraPosition?) {
                    if (position == null) return
                    isMoving = false
                    val target = position.target
                    listener.onCameraIdle(LatLng(target.latitude, target.longitude))
                }
            }
        )
    }

    override fun requestInputTips(
        keyword: String,
        city: String?,
        referLatLng: LatLng?,
        listener: (List<String>) -> Unit
    ) {
    }

    /**
     * Installing this listener replaces any earlier gesture listener. The callback runs on every
     * touch-down, not once when the map is ready. Every handler returns false so the map still
     * handles the gesture itself.
     */
    override fun runWhenMapReady(listener: () -> Unit) {
        map?.apply {
            setTencentMapGestureListener(
                object : TencentMapGestureListener {
                    override fun onUp(p0: Float, p1: Float): Boolean {
                        return false
                    }

                    override fun onDown(p0: Float, p1: Float): Boolean {
                        listener.invoke()
                        return false
                    }

                    override fun onDoubleTap(p0: Float, p1: Float): Boolean {
                        return false
                    }

                    override fun onSingleTap(p0: Float, p1: Float): Boolean {
                        return false
                    }

                    override fun onLongPress(p0: Float, p1: Float): Boolean {
                        return false
                    }

                    override fun onFling(p0: Float, p1: Float): Boolean {
                        return false
                    }

                    override fun onScroll(p0: Float, p1: Float): Boolean {
                        return false
                    }

                    override fun onMapStable() {
                    }
                }
            )
        }
    }

    /**
     * Positions the map logo, not the zoom. The horizontal offset is padding plus 3dp and the
     * vertical offset is 6dp. For example, padding 20 on a 2x screen gives offsets 26 and 12.
     */
    override fun setZoomLevel(padding: Int) {
        map?.uiSettings?.setLogoPosition(
            1,
            intArrayOf(padding + dpToPx(3f), dpToPx(6f)),
        )
    }

    /**
     * Private backing for setTag and awaitLocation.
     */
    private var tag: Any? = null

    /**
     * The marker for the current selection. It is null until selectMarker runs and is reset by
     * stopLocating.
     */
    var centerMarker: Marker? = null
    /**
     * Set by activate and cleared by deactivate. onLocationChanged forwards valid fixes to it.
     */
    var locationListener: LocationSource.OnLocationChangedListener? = null
    var locationManager: LocationHelper? = null
    var locationRequest: TencentLocationRequest? = null

    /**
     * Pins added by moveCenter. getItems exposes this live list, so callers can change it.
     */
    private val markers by lazy {
        mutableListOf<Marker>()
    }

    override fun getItems() = markers

    /**
     * Removes the center marker and all history markers. The moveCenter pins are left in place.
     */
    override fun stopLocating() {
        historyMarkers.forEach {
            it.remove()
        }
        historyMarkers.clear()
        centerMarker?.remove()
        centerMarker = null
    }

    /**
     * Clears only the moveCenter pins, removing each from the map before emptying the list.
     */
    override fun startLocating() {
        getItems().forEach {
            it.remove()
        }
        getItems().clear()
    }

    /**
     * Adds a new pin rather than moving the camera, so pins pile up until startLocating clears
     * them. zIndex 200 draws the pin above the markers built without a z-index. The (0.5, 1)
     * anchor puts the icon's bottom-center on the coordinate.
     */
    override fun moveCenter(lat: Double, lng: Double) {
        if (map == null) return
        val options = MarkerOptions(LatLng(lat, lng))
            .icon(
                BitmapDescriptorFactory.fromBitmap(
                    BitmapFactory.decodeResource(
                        resources,
                        R.drawable.zentetec_maps_map_marker
                    )
                )
            ).anchor(0.5f, 1f)
        options.zIndex(200f)
        val marker = map.addMarker(options)
        getItems().add(marker)
    }

    /**
     * The history icon is anchored at its center (0.5, 0.5). Every other drawable is anchored at
     * its bottom-center (0.5, 1), so a pin's tip marks the point.
     */
    private fun buildMarkerOptions(lng: LatLng, drawableRes: Int): MarkerOptions {
        return MarkerOptions(lng)
            .icon(
                BitmapDescriptorFactory.fromBitmap(
                    BitmapFactory.decodeResource(
                        resources,
                        drawableRes
                    )
                )
            )
            .anchor(0.5f, if (drawableRes == R.drawable.zentetec_maps_map_poi_history_item) 0.5f else 1f)
    }

    private fun buildHistoryMarkerOptions(lng: LatLng): MarkerOptions {
        return MarkerOptions(lng)
            .icon(
                BitmapDescriptorFactory.fromBitmap(
                    BitmapFactory.decodeResource(
                        resources,
                        R.drawable.zentetec_maps_map_poi_history_item
                    )
                )
            )
            .anchor(0.5f, 0.5f)
    }

    /**
     * Switches between two fixed map type values.
     */
    override fun setDarkMode(enabled: Boolean) {
        if (enabled)
            map?.apply {
                mapType = 1013
            }
        else
            map?.apply {
                mapType = 1000
            }
    }

    /**
     * Only the exact value set by setDarkMode(true) counts as dark. Any other type reads as false.
     */
    override fun isDarkMode(): Boolean {
        return map?.mapType == 1013
    }

    override fun isMapReady(): Boolean {
        return true
    }

    /**
     * Any null argument keeps the current camera value, and tilt and bearing are always kept. For
     * example, (null, 116.0, null) keeps the current latitude and zoom. The camera is read before
     * posting, so the fallbacks reflect the moment of the call. Nothing animates if the view is
     * null.
     */
    override fun animateCamera2(lat: Double?, lng: Double?, zoom: Float?) {
        if (map == null) return
        try {
            throw Exception("animateCamera")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val currentCamera = map.cameraPosition
        view?.post {
            map.animateCamera(
                CameraUpdateFactory.newCameraPosition(
                    CameraPosition(
                        LatLng(lat ?: currentCamera.target.latitude, lng ?: currentCamera.target.longitude),
                        zoom ?: currentCamera.zoom,
                        currentCamera.tilt,
                        currentCamera.bearing,
                    ),
                )
            )
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * Registering this fragment as the LocationSource lets the map call activate and deactivate.
     * The host's initMap runs only for the two listed activity types, and the first branch that
     * matches wins.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        map?.apply {
            uiSettings.isRotateGesturesEnabled = false
            setLocationSource(this@LocationTencentMapFragment)
            when (requireActivity()) {
                is LocationChooseActivity -> {
                    (requireActivity() as LocationChooseActivity).initMap()
                }

                is LocationActivity -> {
                    (requireActivity() as LocationActivity).initMap()
                }
            }
        }
    }

    /**
     * Sets this fragment as the listener on the LocationHelper singleton and starts it. Any cached
     * last location is then replayed through onLocationChanged, so a position can appear before a
     * fresh fix arrives.
     */
    fun startLocate() {
        LogUtils.d(TAG, "startLocate")
        locationManager = LocationHelper.getInstance(BaseApplication.appContext)
        locationManager?.apply {
            setLocationListener(this@LocationTencentMapFragment)
        }
        locationManager?.startLocation()
        // 取最后一次定位
        if (LocationHelper.getLastLocation() != null) {
            onLocationChanged(LocationHelper.getLastLocation(), 0, "")
        }
    }

    /**
     * Keeps the map's listener so that later fixes can be forwarded to it, then starts locating.
     */
    override fun activate(listener: LocationSource.OnLocationChangedListener) {
        LogUtils.d(TAG, "activate")
        locationListener = listener
        startLocate()
    }

    /**
     * Detaches from the helper and drops all references, so later fixes reach no map listener.
     */
    override fun deactivate() {
        locationListener = null
        locationManager?.setLocationListener(null)
        locationManager = null
        locationRequest = null
    }

    fun setTag(value: Any?) {
        tag = value
    }

    override fun onStatusUpdate(name: String?, status: Int, desc: String?) {
        LogUtils.e(TAG, "onStatusUpdate: name=$name, status=$status, desc=$desc")
    }

    /**
     * A fix is forwarded only when there is no error, the location is non-null and neither
     * coordinate is exactly 0.0. It is copied into an android Location, and bearing is copied only
     * when direction is not NaN. The camera animates to DEFAULT_ZOOM on the first valid fix only
     * for a LocationChooseActivity host, but firstLocate is cleared for every host. Every error
     * callback shows a toast. requireActivity throws if the fragment is detached.
     */
    override fun onLocationChanged(location: TencentLocation?, error: Int, reason: String?) {
        if (error == com.tencent.map.geolocation.TencentLocation.ERROR_OK && location != null) {
            if (location.latitude != 0.0 && location.longitude != 0.0) {
                val loc = Location(location.provider).apply {
                    latitude = location.latitude
                    longitude = location.longitude
                    accuracy = location.accuracy.toFloat()
                    location.direction.takeIf { !it.isNaN() }?.let {
                        bearing = it.toFloat()
                    }
                }
                locationListener?.onLocationChanged(loc)

                if (firstLocate) {
                    when (requireActivity()) {
                        is LocationChooseActivity -> {
                            animateCamera2(location.latitude, location.longitude, LocationChooseActivity.DEFAULT_ZOOM)
                        }
                    }
                    firstLocate = false
                }
            }
        }

        if (error != com.tencent.map.geolocation.TencentLocation.ERROR_OK) {
            ToastUtils.showShort("定位失败，请检查系统定位服务或应用定位权限是否已开启")
        }

        LogUtils.e(TAG, "onLocationChanged: error=$error, reason=$reason ,locationChangedListener:$locationListener")
    }

    /**
     * Returns null when the map is null, when there is no location, or when either coordinate is
     * exactly 0.0.
     */
    override fun getMyLocation(): LatLng? {
        map?.let {
            it.myLocation?.let {
                return if (it.latitude == 0.0 || it.longitude == 0.0) {
                    null
                } else {
                    LatLng(it.latitude, it.longitude)
                }
            }
        }
        return null
    }

    /**
     * Stays true until the first valid fix, which is the only point where onLocationChanged sets
     * it to false.
     */
    var firstLocate = true
    override fun onDestroyView() {
        super.onDestroyView()
        setMapGestureEnabled(false)
    }

    /**
     * Styles the my-location dot with a custom icon, a zero-width transparent stroke and an
     * accuracy-circle fill from a color resource. It does nothing if the map is null, and
     * requireActivity throws when the fragment is detached.
     */
    override fun release() {
        map?.apply {
            val locationStyle = MyLocationStyle()
            locationStyle.icon(
                BitmapDescriptorFactory.fromBitmap(
                    BitmapFactory.decodeResource(
                        resources,
                        R.mipmap.zentetec_map_map_base2
                    )
                )
            )
            locationStyle.myLocationType(1)
            locationStyle.strokeWidth(0F)
            locationStyle.strokeColor(Color.TRANSPARENT)
            // circleFillColor
            locationStyle.fillColor(
                ContextCompat.getColor(requireActivity(), R.color.x_mop_plugins_color_location_radius_fill)
            )
            myLocationStyle = locationStyle
        }
    }
}
