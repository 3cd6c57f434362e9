package location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;

import java.util.List;

/**
 * The app's one locator. startLocation asks the system for a fresh fix (network provider first,
 * then GPS) once the location permission is granted; the fix is kept as the last location and
 * handed to the listener set with setLocationListener.
 */
public class LocationHelper implements LocationListener {

    private static volatile LocationHelper instance;
    private static volatile TencentLocation lastLocation;

    private final Context context;
    private TencentLocationListener locationListener;
    private LocationCallback locationCallback;
    private boolean locating;

    private LocationHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static LocationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    instance = new LocationHelper(context);
                }
            }
        }
        return instance;
    }

    /** The last fix, or null before the first one. */
    public static TencentLocation getLastLocation() {
        return lastLocation;
    }

    /** Same as getLastLocation. */
    public static TencentLocation getLocation() {
        return lastLocation;
    }

    /** Receives the coordinates of each fix; null stops the callbacks. */
    public void setLocationCallback(LocationCallback callback) {
        this.locationCallback = callback;
    }

    /** The city at these coordinates by the system geocoder, or "" when it knows none. */
    public static String getCityByLocation(double lat, double lng) {
        try {
            List<Address> found = new Geocoder(instance.context).getFromLocation(lat, lng, 1);
            if (found != null && !found.isEmpty() && found.get(0).getLocality() != null) {
                return found.get(0).getLocality();
            }
        } catch (Exception ignored) {
            // no geocoder service
        }
        return "";
    }

    /** Receives the fixes; null stops the callbacks. */
    public void setLocationListener(TencentLocationListener listener) {
        this.locationListener = listener;
    }

    /**
     * Requests one fresh fix. Without the location permission, or with no location provider
     * switched on, nothing is requested. The system's last known location serves as the last
     * location until the fresh fix comes.
     */
    @SuppressLint("MissingPermission")
    public void startLocation() {
        if (!hasPermission()) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        String provider = null;
        if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        }
        if (provider == null) {
            return;
        }
        if (lastLocation == null) {
            Location known = manager.getLastKnownLocation(provider);
            if (known != null) {
                lastLocation = new Fix(known);
            }
        }
        if (locating) {
            return;
        }
        locating = true;
        manager.requestLocationUpdates(provider, 0L, 0f, this, Looper.getMainLooper());
    }

    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onLocationChanged(Location location) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            manager.removeUpdates(this);
        }
        locating = false;
        Fix fix = new Fix(location);
        lastLocation = fix;
        TencentLocationListener listener = locationListener;
        if (listener != null) {
            listener.onLocationChanged(fix, TencentLocation.ERROR_OK, "");
        }
        LocationCallback callback = locationCallback;
        if (callback != null) {
            callback.onLocation(location.getLatitude(), location.getLongitude());
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    /** The provider went off while a fix was awaited: the request ends without one. */
    @Override
    public void onProviderDisabled(String provider) {
        if (!locating) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            manager.removeUpdates(this);
        }
        locating = false;
    }

    /** A system fix in the form the map code reads. */
    private static final class Fix implements TencentLocation {
        private final String provider;
        private final double latitude;
        private final double longitude;
        private final float accuracy;
        private final double direction;

        Fix(Location location) {
            this.provider = location.getProvider();
            this.latitude = location.getLatitude();
            this.longitude = location.getLongitude();
            this.accuracy = location.getAccuracy();
            this.direction = location.hasBearing() ? location.getBearing() : Double.NaN;
        }

        @Override
        public String getProvider() {
            return provider;
        }

        @Override
        public double getLatitude() {
            return latitude;
        }

        @Override
        public double getLongitude() {
            return longitude;
        }

        @Override
        public float getAccuracy() {
            return accuracy;
        }

        @Override
        public double getDirection() {
            return direction;
        }
    }
}
