/*
 * Exercises the moments feed end to end against a local BackendServer. One test publishes through
 * the UI and UploadWorker, then a second user likes and comments. The other test seeds 22 moments
 * and a like straight through Screens.post, then checks paging and a per-user reload sorted by
 * likes. @Before starts a fresh server and clears preferences; @After resets the cached UserInfo
 * and stops the server.
 */
package com.zy.pelsatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.modules.bean.MomentData;
import com.zy.pelsatec.devtools.Screens;
import com.zy.pelsatec.service.UploadWorker;
import com.zy.pelsatec.ui.dynamic.dynamic.FindChildFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;

/** Moments: A's empty moment is refused, A posts text with a photo; B sees it, likes and comments it. */
@RunWith(RobolectricTestRunner.class)
public class MomentTest {
    private BackendServer server;

    @Before
    public void freshInstall() {
        server = BackendServer.start(18080);
        SPUtils.getInstance().clear();
    }

    @After
    public void signOut() {
        Screens.endTest();
        UserInfo.getInstance().resetUserInfo();
        server.stop();
    }

    @Test
    public void postSeeLikeAndComment() throws Exception {
        Activity home = Screens.signUpToHome(server, "13900000611");
        assertTrue(Screens.click(home, "动态"));
        Screens.idle(1);
        assertTrue(Screens.click(home, "发布动态"));
        Activity publish = Screens.next(home);
        assertTrue(Screens.click(publish, "发布"));
        // Publishing with neither text nor photo must be refused with the empty-content toast.
        assertEquals("动态内容不能为空", Screens.latestToast());

        assertTrue(Screens.tap(publish, "addPhotoIv"));
        Screens.next(publish);
        assertTrue(Screens.pickImage(publish));
        assertTrue(Screens.type(publish, "contentEt", "今天天气不错"));
        assertTrue(Screens.click(publish, "发布"));
        // UploadWorker: upload, then post; its work ends only once the post is answered
        List<WorkInfo> work = null;
        // Polls up to 60 times at 0.1 s, about 6 s, for the first UploadWorker job tagged with the
        // worker's class name to finish. If it never does, the loop just ends and the SUCCEEDED
        // assert below fails with the last state seen.
        for (int i = 0; i < 60; i++) {
            Screens.idle(0.1);
            work = WorkManager.getInstance(publish).getWorkInfosByTag(UploadWorker.class.getName()).get();
            if (work.get(0).getState().isFinished()) break;
        }
        assertEquals(WorkInfo.State.SUCCEEDED, work.get(0).getState());
        assertEquals("发布成功", Screens.latestToast());
        Screens.idle(6);
        // Exactly one file must have reached the server: the single photo picked above.
        assertEquals(1, server.uploadedUrls().size());
        // the server holds the photo's own bytes: a picture that decodes
        assertTrue(javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(
                server.uploadedBytes(server.uploadedUrls().get(0)))) != null);

        // Resetting UserInfo and clearing preferences drops A's local session, so the next sign-up
        // creates B on the same server.
        UserInfo.getInstance().resetUserInfo();
        SPUtils.getInstance().clear();
        Activity homeB = Screens.signUpToHome(server, "13900000612");
        assertTrue(Screens.click(homeB, "动态"));
        Screens.idle(1.5);
        assertTrue(Screens.texts(homeB) + "", Screens.texts(homeB).contains("今天天气不错"));
        // Likes from the feed row; after the server answers, the label must turn from "赞 0" to "已赞
        // 1".
        assertTrue(Screens.click(homeB, "赞 0"));
        Screens.idle(1.5);
        assertTrue(Screens.texts(homeB) + "", Screens.texts(homeB).contains("已赞 1"));

        assertTrue(Screens.click(homeB, "今天天气不错"));
        Activity detail = Screens.next(homeB);
        Screens.idle(1);
        assertTrue(Screens.type(detail, "commentEt", "真好看"));
        assertTrue(Screens.click(detail, "发送"));
        Screens.idle(1.5);
        List<String> texts = Screens.texts(detail);
        // Only the ending "：真好看" is matched, since whatever precedes the full-width colon on the
        // comment row is not checked.
        assertTrue(texts + "", texts.stream().anyMatch(t -> t.endsWith("：真好看")));
    }

    /**
     * The feed shows 20 moments a page: the 21st (the oldest) comes when the list is scrolled to its end.
     * Narrowed to one user and sorted by likes, it holds only her moments, the liked one first.
     */
    @Test
    public void feedPagesOn() throws Exception {
        // Seeds 21 moments, 第1条 to 第21条, for the first user through Screens.post, without touching
        // the UI.
        String token = Screens.registerWoman("13900000613", "小雪");
        for (int i = 1; i <= 21; i++) {
            com.google.gson.JsonObject p = new com.google.gson.JsonObject();
            p.addProperty("description", "第" + i + "条");
            Screens.post(11, "userMoment", p, token);
        }
        String other = Screens.registerWoman("13900000615", "小红");
        com.google.gson.JsonObject p = new com.google.gson.JsonObject();
        p.addProperty("description", "别人的动态");
        Screens.post(11, "userMoment", p, other);
        com.google.gson.JsonObject like = new com.google.gson.JsonObject();
        like.addProperty("momentId", "1");
        // This request with only momentId "1" makes 第1条, the oldest seeded moment, the liked one
        // that the likes-sorted reload below must put first.
        Screens.post(40, "userMoment", like, other);
        Activity home = Screens.signUpToHome(server, "13900000614");
        assertTrue(Screens.click(home, "动态"));
        Screens.idle(1.5);
        androidx.recyclerview.widget.RecyclerView list = home.findViewById(R.id.dynamicRv);
        // 第21条, among the newest, must be on the first page, while 第1条, the oldest seeded, only
        // arrives with a later page.
        assertTrue(Screens.texts(home) + "", Screens.texts(home).contains("第21条"));
        // Scrolls to the last row twice, idling 1.5 s each time, so the end-of-list load has time
        // to fetch and append the next page.
        for (int i = 0; i < 2; i++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            Screens.idle(1.5);
        }
        assertTrue(Screens.texts(home) + "", Screens.texts(home).contains("第1条"));

        FindChildFragment feed = FragmentManager.findFragment(list);
        // Points the presenter's targetUserId at the first user's id and reloads through
        // getHotDynamicData directly rather than through the UI, narrowing the feed to her
        // moments.
        feed.getPresenter().targetUserId = String.valueOf(server.userByPhone("13900000613").getUserId());
        feed.getPresenter().getHotDynamicData(feed.getViewLifecycleOwner(), true, "", true);
        Screens.idle(1.5);
        @SuppressWarnings("unchecked")
        List<MomentData> shown = ((BaseQuickAdapter<MomentData, ?>) list.getAdapter()).getData();
        // 第1条 at index 0 shows the liked moment leads the sorted list, and no entry from the other
        // user may remain.
        assertEquals("第1条", shown.get(0).getDescription());
        assertTrue(shown.stream().noneMatch(m -> "别人的动态".equals(m.getDescription())));
    }
}
