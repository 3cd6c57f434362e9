/*
 * Drives the voice room managers directly, without a room screen, for two users in one room id.
 * The user id and the engine login are process-wide, so the current identity is whichever enter or
 * login ran last. The first test follows a seat through being taken, locked, refused, requested
 * and approved. The second feeds unreadable room metadata and then recreates a screen that has
 * three sheets open.
 */
package com.zy.pelsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.tencent.cloud.tuikit.engine.room.TUIRoomEngine;
import com.tencent.liteav.login.UserInfo;
import com.zentetec.trtc.talk.room.common.CommonDefine;
import com.zentetec.trtc.talk.room.common.RoomDefine;
import com.zentetec.trtc.talk.room.dialog.ApplyTakeSeatBottomSheetDialogFragment;
import com.zentetec.trtc.talk.room.dialog.SeatOptListBottomSheetFragement;
import com.zentetec.trtc.talk.room.manager.VoiceRoomManager;
import com.zentetec.trtc.talk.room.state.SeatState;
import com.zy.pelsatec.devtools.Screens;
import com.zy.pelsatec.family.ShareUserListsBottomSheetDialogFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The voice room core (room manager, seat state, room engine stand-in): one user takes a seat and locks
 * another, a second user sees the taken seat, is refused the locked one, applies for a seat and is let on.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomTest {
    /**
     * Both users enter this one room id, which is how the second user sees the first user's seat.
     */
    private static final String ROOM = "VOICE_401";

    @After
    public void signOut() {
        Screens.endTest();
        // Clears the user id that enter set, so the next test starts with none.
        UserInfo.getInstance().resetUserInfo();
    }

    /**
     * The user id and the engine login are set before the manager is built. A 0.2 s idle then lets
     * the room entry run on the main looper.
     */
    private static VoiceRoomManager enter(String userId) {
        UserInfo.getInstance().setUserId(userId);
        TUIRoomEngine.login(RuntimeEnvironment.getApplication(), 0, userId, "", null);
        VoiceRoomManager manager = new VoiceRoomManager(0);
        manager.enterRoom(ROOM, null);
        Screens.idle(0.2);
        return manager;
    }

    /**
     * Gives "" while the seat list is unset or too short, for example index 3 with two seats, so
     * assertEquals reports a mismatch instead of throwing.
     */
    private static String seatUser(VoiceRoomManager manager, int index) {
        List<SeatState.SeatInfo> seats = manager.getSeatState().seatList.getValue();
        return seats == null || seats.size() <= index ? "" : seats.get(index).getUserId();
    }

    /** Takes a seat and returns what came back: "accepted", an error name, or "pending". */
    private static RoomDefine.Request takeSeat(VoiceRoomManager manager, int index, List<String> outcome) {
        // Each callback appends one word to outcome, so the list holds the callbacks in order; an
        // error adds its enum name, such as SEAT_LOCKED.
        return manager.getVoiceRoom().takeSeat(index, 0, new RoomDefine.RequestCallback() {
            public void onAccepted(String requestId, String userId) { outcome.add("accepted"); }
            public void onRejected(String requestId, String userId, String message) { outcome.add("rejected"); }
            public void onCancelled(String requestId, String userId) { outcome.add("cancelled"); }
            public void onTimeout(String requestId, String userId) { outcome.add("timeout"); }
            public void onError(String requestId, String userId, CommonDefine.Error error, String message) { outcome.add(error.name()); }
        });
    }

    @Test
    public void seatsAreSharedLockedSeatRefusesAndApplicationIsApproved() {
        VoiceRoomManager a = enter("30401");
        List<String> outcome = new ArrayList<>();
        takeSeat(a, 1, outcome);
        // Refreshes the seat list, and the idle after it lets the answer arrive before the checks.
        a.getSeatManager().getSeatListV2();
        Screens.idle(0.2);
        // "[accepted]" means exactly one callback came.
        assertEquals("[accepted]", outcome.toString());
        assertEquals("30401", seatUser(a, 1));
        RoomDefine.SeatLockParams lock = new RoomDefine.SeatLockParams();
        lock.lockSeat = true;
        a.getVoiceRoom().lockSeatByAdmin(2, lock, new RoomDefine.ActionCallback() {
            public void onSuccess() { outcome.add("locked"); }
            public void onError(CommonDefine.Error error, String message) { outcome.add(error.name()); }
        });
        // Seat taking now asks for approval, and the request for seat 3 below goes through it.
        a.getVoiceRoom().updateRoomSeatModeByAdmin(RoomDefine.SeatMode.APPLY_TO_TAKE, null);

        VoiceRoomManager b = enter("30402");
        b.getSeatManager().getSeatListV2();
        Screens.idle(0.2);
        // Read from b's manager, so seat 1 shows the same state to both users.
        assertEquals("30401", seatUser(b, 1));
        outcome.clear();
        takeSeat(b, 2, outcome);
        // Checked with no idle in between, so the refusal was reported during the call itself.
        assertEquals("[SEAT_LOCKED]", outcome.toString());
        RoomDefine.Request request = takeSeat(b, 3, outcome);
        // A returned request means it is waiting, and its requestId is answered below.
        assertNotNull(request);

        // The identity goes back to 30401, so the response below is made as the owner.
        UserInfo.getInstance().setUserId("30401");
        TUIRoomEngine.login(RuntimeEnvironment.getApplication(), 0, "30401", "", null);
        a.getVoiceRoom().responseRemoteRequest(request.requestId, true, null);
        a.getSeatManager().getSeatListV2();
        Screens.idle(0.2);
        // The accepted callback arrives in the list that b's request wrote to.
        assertTrue(outcome.toString(), outcome.contains("accepted"));
        assertEquals("30402", seatUser(a, 3));
    }

    @Test
    public void unreadableMetadataIsDroppedAndSheetsCloseWhenTheRoomScreenIsRecreated() {
        VoiceRoomManager a = enter("30403");
        // Truncated JSON for two keys must neither throw nor set the online-users value.
        a.getRoomManager().onRoomMetadataChanged("onlineUsers", "{\"onlineUsers\":");
        a.getRoomManager().onRoomMetadataChanged("micUserScoreList", "[1,");
        assertNull(a.getRoomState().getOnLineUsersMeta().getValue());
        // A readable "{}" does set it, which shows the earlier null came from dropping the bad
        // value.
        a.getRoomManager().onRoomMetadataChanged("onlineUsers", "{}");
        assertNotNull(a.getRoomState().getOnLineUsersMeta().getValue());

        // The system re-creates the screen with the sheets open: they come back and close.
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // The sheets sit on a plain AppCompatActivity, not on the room screen.
        ApplyTakeSeatBottomSheetDialogFragment applications = new ApplyTakeSeatBottomSheetDialogFragment(screen.get());
        applications.setVoiceRoomManager(a);
        applications.show();
        SeatOptListBottomSheetFragement options = new SeatOptListBottomSheetFragement(screen.get());
        options.setVoiceRoomManager(a);
        options.show();
        new ShareUserListsBottomSheetDialogFragment(screen.get()).show();
        Screens.idle(0.5);
        // One fragment for each of the three sheets shown.
        assertEquals(3, screen.get().getSupportFragmentManager().getFragments().size());
        // Rebuilds the activity, and its fragments are restored from the saved state.
        screen.recreate();
        Screens.idle(0.5);
        List<String> open = new ArrayList<>();
        for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) open.add(f.getClass().getSimpleName());
        // Only the share sheet remains, and the two sheets that were given a manager are gone.
        assertEquals("[ShareUserListsBottomSheetDialogFragment]", open.toString());
        // This controller was built here and not through Screens, so endTest does not close it.
        screen.close();
    }
}
