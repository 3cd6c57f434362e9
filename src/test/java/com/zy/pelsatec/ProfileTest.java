/*
 * Runs the profile edit-info pickers under Robolectric against a local backend on port 18080.
 * Preferences are cleared before each test, and the screen state, the signed-in user and the
 * server are torn down after it. pick() shows one item in an EditInfoPickerDialog through XPopup
 * and taps "保存". It then returns the single "which=value" string that the dialog's callback
 * recorded, so each assertion compares one field key with the value saved when nothing is
 * scrolled.
 */
package com.zy.pelsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;
import com.lxj.xpopup.XPopup;
import com.tencent.liteav.login.UserInfo;
import com.zy.pelsatec.devtools.Screens;
import com.zy.pelsatec.ui.mine.editInfo.EditInfoItemFactory;
import com.zy.pelsatec.ui.mine.editInfo.EditInfoPagerAdapter;
import com.zy.pelsatec.ui.mine.editInfo.EditInfoPickerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;

/** The edit-info pickers: a one-page picker saves its default (no screen of the build opens them yet). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        // Cleared before the server starts, so saved values from an earlier test cannot change
        // what the mine tab or the pickers show.
        SPUtils.getInstance().clear();
        server = BackendServer.start(18080);
    }

    @After
    public void stopServer() {
        Screens.endTest();
        UserInfo.getInstance().resetUserInfo();
        server.stop();
    }

    private static String pick(Activity on, EditInfoPagerAdapter.EditItem item) {
        List<String> picked = new ArrayList<>();
        // The callback joins the field key and the chosen value with "=", giving strings such as
        // "highly=170cm".
        EditInfoPickerDialog dialog = new EditInfoPickerDialog(on, (which, value, tags) -> picked.add(which + "=" + value));
        dialog.setDataList(Collections.singletonList(item));
        new XPopup.Builder(on).asCustom(dialog).show();
        // Idling lets the popup finish showing, so its "保存" button is in the view tree before the
        // click looks for it.
        Screens.idle(1);
        assertTrue(Screens.click(on, "保存"));
        Screens.idle(1);
        // Exactly one save callback is expected; on failure the message prints everything that was
        // recorded.
        assertEquals(picked + "", 1, picked.size());
        return picked.get(0);
    }

    @Test
    public void pickersSaveTheirDefaults() throws Exception {
        Activity home = Screens.mineTab(server, "13900005301");
        // With an empty current value, the height picker saves its default of 170cm.
        assertEquals("highly=170cm", pick(home, EditInfoItemFactory.INSTANCE.createHeightItem(1, "")));
        assertEquals("job=其他-自由职业", pick(home, EditInfoItemFactory.INSTANCE.createJobItem("", "")));
    }
}
