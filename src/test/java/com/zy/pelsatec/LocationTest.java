/*
 * Checks the place picker under Robolectric. It grants location permission and sets a GPS fix
 * through the LocationManager shadow, then adds two places to TencentSearch near that fix. Finally
 * it opens LocationChooseActivity, picks one place and reads the LocationInfo returned in the
 * result intent.
 */
package com.zy.pelsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.tencent.lbssearch.TencentSearch;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.zentetec.map.choose.LocationChooseActivity;
import com.zentetec.map.choose.model.LocationInfo;
import com.zy.pelsatec.devtools.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The picker lists the places around the device's position; the one picked is sent back. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    /**
     * No backend server is started in this class, so only Screens.endTest runs after the test.
     */
    @After
    public void endTest() {
        Screens.endTest();
    }

    @Test
    public void aPickedPlaceIsSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The granted permission, the enabled provider and the last known location give the picker
        // a position near the two places added below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.6570);
        here.setLongitude(104.0660);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // Both places lie close to the fix set above; 春熙路 is the one the test picks.
        TencentSearch.addPlace("天府广场", "人民南路一段", new LatLng(30.6574, 104.0658));
        TencentSearch.addPlace("春熙路", "锦江区春熙路", new LatLng(30.6551, 104.0811));

        Activity picker = Screens.start(new Intent(app, LocationChooseActivity.class));
        Screens.idle(1);
        assertTrue(Screens.texts(picker).toString(), Screens.texts(picker).contains("春熙路"));
        assertTrue(Screens.click(picker, "春熙路"));
        // sendBtn finishes the picker with RESULT_OK and puts the chosen place under
        // EXTRA_LOCATION_INFO, which the activity's shadow exposes as the result intent.
        assertTrue(Screens.tap(picker, "sendBtn"));
        ShadowActivity shadow = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        LocationInfo sent = shadow.getResultIntent().getParcelableExtra(LocationChooseActivity.EXTRA_LOCATION_INFO);
        assertEquals("春熙路", sent.readName());
    }
}
