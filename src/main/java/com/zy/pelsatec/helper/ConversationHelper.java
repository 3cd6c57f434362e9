/*
 * Runs a paged cleanup of one-to-one chat conversations and restores saved pinned conversations.
 * syncConversations fetches a page from the IM SDK. collectStaleConversations picks, on a worker
 * thread, non-group conversations idle for more than a day. queryNoReplyUsersAndLog asks the
 * server which of those users to act on, and deleteUserConversations removes them; each finished
 * page calls syncConversations again. pageIndex counts pages fetched and syncCount counts pages
 * fully handled, and the run completes only when the SDK reports the list finished and both counts
 * match. All steps share one retryCount, and loadTopConversations re-pins the conversations listed
 * in per-login preferences.
 */
package com.zy.pelsatec.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.ArrayMap;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationOperationResult;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.config.ChatConfigProvider;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.SetList;
import com.tencent.qcloud.tim.uikit.utils.SharedPreferenceUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.pelsatec.App;
import com.zy.pelsatec.model.responseBean.ConversationResponse;
import com.zy.pelsatec.network.ApiClient;
import com.zy.pelsatec.network.ResponseCallback;
import com.zy.pelsatec.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConversationHelper {
    /**
     * Created lazily by getInstance; the paging fields below live on this one object, so only one
     * cleanup run should be active at a time.
     */
    public static ConversationHelper instance;
    /**
     * Cursor passed to getConversationList and replaced by each page's getNextSeq; zero starts
     * from the first page.
     */
    public long nextSeq = 0L;
    /**
     * Copied from the last fetched page's isFinished; once true, syncConversations stops fetching
     * and only checks for completion.
     */
    public boolean finished;
    /**
     * Shared by the server query, SDK fetch, mark and delete steps; each allows two retries
     * (values 0 and 1 pass the check) before that step gives up.
     */
    public int retryCount = 0;
    public final int pageSize = 100;
    /**
     * Pages whose processing has ended, through empty results, finished deletion or counted
     * marking; it is compared with pageIndex to detect the end of a run.
     */
    public int syncCount = 0;
    /**
     * Conversations read from the "top_list" preference; pinConversation compares successful pins
     * against its size.
     */
    public SetList<ConversationInfo> topList;
    public SharedPreferences prefs;
    /**
     * Successful pins of saved conversations since the last loadTopConversations.
     */
    public int pinnedCount = 0;
    /**
     * Incremented once per successful page fetch, before that page is processed.
     */
    public int pageIndex = 0;
    /**
     * Set once, when the singleton is created; elapsedTime measures from here for log prefixes.
     */
    public static long startTime;

    public ConversationHelper() {
    }

    /**
     * Double-checked creation under the class lock, so startTime is recorded only by the call that
     * builds the instance.
     */
    public static ConversationHelper getInstance() {
        if (instance == null) {
            synchronized (ConversationHelper.class) {
                if (instance == null) {
                    instance = new ConversationHelper();
                    startTime = System.currentTimeMillis();
                }
            }
        }
        return instance;
    }

    /**
     * nextSeq is reset here too, so a new run pages from the start.
     */
    public void resetState() {
        nextSeq = 0L;
        // Both counters go back to zero together so the completion check in syncConversations
        // compares counts from this run only.
        pageIndex = 0;
        syncCount = 0;
        finished = false;
    }

    /**
     * 通过服务器进行操作
     *
     * @param userIdList 用户列表
     */
    public void queryNoReplyUsers(List<String> userIdList) {
        // The server receives the candidate user IDs under "userIdList" and returns the subset to
        // act on.
        ArrayMap<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("userIdList", userIdList);
        ApiClient.request(ProcessLifecycleOwner.get(), 98, "noReplyMsgUser", paramsMap, ConversationResponse.class, new ResponseCallback<ConversationResponse>() {
            @Override
            public void onSuccess(ConversationResponse data) {
                // A successful reply clears retries so the next step starts with its full two
                // attempts.
                retryCount = 0;
                // Returned users have their conversations marked with counting on, and that step
                // advances the paging itself; an empty or missing list means nothing to do for
                // this page.
                if (data.getResponseBean() != null && data.getResponseBean().getUserIdList() != null && data.getResponseBean().getUserIdList().size() > 0) {
                    LogUtils.e("ConversationHelper==后台返回集合大小=" + data.getResponseBean().getUserIdList().size());
                    markUserConversations(data.getResponseBean().getUserIdList(), true);
                } else if (data.getResponseBean() == null || data.getResponseBean().getUserIdList() == null || data.getResponseBean().getUserIdList().size() == 0) {
                    // syncCount advances here, and the next page is requested.
                    syncCount++;
                    syncConversations(false);
                }
            }

            @Override
            public void onServerFailure(int serverCode, String message) {
                super.onServerFailure(serverCode, message);
                // Server errors re-send the same list at most twice: retryCount 0 and 1 retry, and
                // at 2 this page is abandoned and the run does not continue.
                if (retryCount < 2) {
                    retryCount++;
                    queryNoReplyUsers(userIdList);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A transport failure only clears the counter; no further page is requested from
                // here.
                retryCount = 0;
            }
        });
    }

    /**
     * 通过服务器进行操作
     *
     * @param userIdList 用户列表
     */
    public void queryNoReplyUsersAndLog(List<String> userIdList) {
        // Same flow as queryNoReplyUsers, but returned users' conversations are deleted rather
        // than marked, and the steps are logged with elapsed time.
        LogUtils.e("ConversationHelper==" + UserInfo.getInstance().getUserId() + "==传入集合=" + userIdList.toString());
        ArrayMap<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("userIdList", userIdList);
        ApiClient.request(ProcessLifecycleOwner.get(), 106, "noReplyMsgUser", paramsMap, ConversationResponse.class, new ResponseCallback<ConversationResponse>() {
            @Override
            public void onSuccess(ConversationResponse data) {
                retryCount = 0;
                if (data.getResponseBean() != null && data.getResponseBean().getUserIdList() != null && data.getResponseBean().getUserIdList().size() > 0) {
                    LogUtils.e(elapsedTime() + "|ConversationHelper==" + UserInfo.getInstance().getUserId() + "==后台返回集合=" + data.getResponseBean().getUserIdList().toString());
                    // Deletion success increments syncCount and requests the next page, so paging
                    // continues from deleteUserConversations.
                    deleteUserConversations(data.getResponseBean().getUserIdList());
                } else if (data.getResponseBean() == null || data.getResponseBean().getUserIdList() == null || data.getResponseBean().getUserIdList().size() == 0) {
                    syncCount++;
                    LogUtils.e(elapsedTime() + "|ConversationHelper==" + UserInfo.getInstance().getUserId() + "后台返回集合大小=0");
                    syncConversations(false);
                }
            }

            @Override
            public void onServerFailure(int serverCode, String message) {
                super.onServerFailure(serverCode, message);
                if (retryCount < 2) {
                    retryCount++;
                    queryNoReplyUsersAndLog(userIdList);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                retryCount = 0;
            }
        });
    }

    /**
     * Passing true starts a fresh run; the callbacks call this with false to move to the next page
     * or to finish.
     */
    public void syncConversations(boolean isFirst) {
        if (isFirst) resetState();

        // The last completion time is stored in preferences named after the current user ID, so
        // each account is cleaned at most once per day.
        long longTime = SPUtils.getInstance(UserInfo.getInstance().getUserId()).getLong("sp_delete_conversation_time", 0L);
        if (TimeUtils.isToday(longTime)) {
            LogUtils.e(elapsedTime() + "|ConversationHelper==" + UserInfo.getInstance().getUserId() + "今天清理过了");
            return;
        }
        // With finished set, a call that arrives before the last page has been handled returns
        // without effect, and completion is left to the final page's call.
        if (finished) {
            // Example: three pages fetched gives pageIndex 3; after the third page is handled
            // syncCount is 3, so the event is posted and today's time is saved.
            if (pageIndex == syncCount) {
                LogUtils.e(elapsedTime() + "|ConversationHelper==" + UserInfo.getInstance().getUserId() + "会话删除同步完成");
                EventBus.getDefault().post(new MessageEvent(87));
                SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_delete_conversation_time", System.currentTimeMillis());
            }
            return;
        }
        // Fetches up to pageSize (100) conversations starting at nextSeq.
        V2TIMManager.getConversationManager().getConversationList(nextSeq, pageSize, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                // pageIndex rises before processing, so it stays ahead of syncCount until this
                // page's chain ends.
                pageIndex++;
                retryCount = 0;
                nextSeq = result.getNextSeq();
                finished = result.isFinished();
                // The page is processed asynchronously; the chain from here increments syncCount
                // and calls syncConversations again.
                collectStaleConversations(result.getConversationList());
                LogUtils.e(elapsedTime() + "|ConversationHelper==success, mNextSeq = " + nextSeq + ", isFinished = " + finished + ", size = " + result.getConversationList().size());
            }

            @Override
            public void onError(int code, String desc) {
                // A failed fetch retries with the same nextSeq; after two retries the error is
                // only logged and the run stops.
                if (retryCount < 2) {
                    retryCount++;
                    syncConversations(false);
                }
                LogUtils.e(elapsedTime() + "|ConversationHelper==error, code = " + code + ", desc = " + desc);
            }
        });
    }

    public final void loadTopConversations() {
        // Preferences file name combines the SDK app ID and the logged-in user, so saved pins are
        // kept per account.
        prefs = TUIKit.getAppContext()
                .getSharedPreferences(TUIKitConfigs.getConfigs().getGeneralConfig().getSDKAppId() + "-" + V2TIMManager.getInstance().getLoginUser() + "_top_conversion_list", Context.MODE_PRIVATE);
        pinnedCount = 0;
        // pinnedCount is cleared first so the completion check in pinConversation counts only this
        // load's successes.
        topList = SharedPreferenceUtils.getListData(prefs, "top_list", ConversationInfo.class);
        if (topList != null && topList.size() > 0) {
            for (ConversationInfo topInfo : topList) {
                // isTip false suppresses the toast shown on a pin failure while restoring.
                pinConversation(topInfo.getConversationId(), true, false);
            }
        }
    }

    /**
     * 筛选超过一天未聊天且可清理的单聊会话
     *
     * @param conversationList 会话列表
     */
    public void collectStaleConversations(List<V2TIMConversation> conversationList) {
        ThreadUtils.execute(new ThreadUtils.TaskCallback<List<String>>() {
            @Override
            public List<String> doInBackground() throws Throwable {
                // The first page is always scanned; later pages are scanned only when they hold at
                // least five conversations, otherwise null is returned and the page counts as
                // handled.
                if (syncCount == 0 || conversationList.size() >= 5) {
                    List<String> userIdList = new ArrayList<>();
                    for (V2TIMConversation conversation : conversationList) {
                        if (conversation.getType() != V2TIMConversation.V2TIM_GROUP) {
                            // Timestamp is in seconds; example: last message at 1,000 s means
                            // 1,000,000 ms, so it counts as stale once now exceeds 87,400,000 ms;
                            // no last message counts as stale too.
                            if (conversation.getLastMessage() == null || TimeUtils.getNowMills() > (conversation.getLastMessage().getTimestamp() * 1000L) + (24 * 60 * 60 * 1000)) {
                                // Users matched by either ChatConfigProvider check, and pinned
                                // conversations, are kept.
                                if (!ChatConfigProvider.isWhoSeeMessage(conversation.getUserID()) && !ChatConfigProvider.isSystemMessage(conversation.getUserID()) && !conversation.isPinned()) {
                                    userIdList.add(conversation.getUserID());
                                }
                            }
                        }
                    }
                    return userIdList;
                }
                return null;
            }

            @Override
            public void onSuccess(List<String> userIdList) {
                // An empty candidate list skips the server call and closes this page directly.
                if (userIdList != null && userIdList.size() > 0) {
                    queryNoReplyUsersAndLog(userIdList);
                } else {
                    syncCount++;
                    syncConversations(false);
                }
            }
        });
    }

    /**
     * isCount controls whether marking also advances the paging; with false, only the mark is
     * applied.
     */
    public void markUserConversations(List<String> userIdList, boolean isCount) {
        ThreadUtils.execute(new ThreadUtils.TaskCallback<List<String>>() {
            @Override
            public List<String> doInBackground() throws Throwable {
                List<String> conversationIds = new ArrayList<>();
                for (String userId : userIdList) {
                    // User IDs are turned into one-to-one conversation IDs by prefixing "c2c_".
                    conversationIds.add("c2c_" + userId);
                }
                return conversationIds;
            }

            @Override
            public void onSuccess(List<String> conversationIds) {
                markConversations(conversationIds, isCount);
            }
        });
    }

    /**
     * 删除用户对应的会话
     *
     * @param userIdList 用户列表
     */
    public void deleteUserConversations(List<String> userIdList) {
        ThreadUtils.execute(new ThreadUtils.TaskCallback<List<String>>() {
            @Override
            public List<String> doInBackground() throws Throwable {
                List<String> conversationIds = new ArrayList<>();
                for (String userId : userIdList) {
                    conversationIds.add("c2c_" + userId);
                }
                return conversationIds;
            }

            @Override
            public void onSuccess(List<String> conversationIds) {
                LogUtils.e(elapsedTime() + "|ConversationHelper==准备删除==" + UserInfo.getInstance().getUserId() + "===" + conversationIds.size() + conversationIds.toString());
                // The deletion call is made from the UI thread after the IDs are built in the
                // background.
                ThreadUtils.runOnUiThread(() -> deleteConversations(conversationIds));
            }

            private void deleteConversations(List<String> conversationIds) {
                ConversationManagerKit.getInstance().deleteConversationList(conversationIds, new ConversationManagerKit.DeleteConversationCallBack() {
                    @Override
                    public void success() {
                        // Counting the page only after deletion succeeds keeps syncCount behind
                        // pageIndex until the work is done.
                        syncCount++;
                        LogUtils.e(elapsedTime() + "|ConversationHelper==会话管理----删除成功" + UserInfo.getInstance().getUserId() + "===" + conversationIds.size() + conversationIds.toString());
                        syncConversations(false);
                    }

                    @Override
                    public void fail(int code) {
                        LogUtils.e(elapsedTime() + "|ConversationHelper==会话管理----删除失败==" + code);
                        // Retries resend the same ID list, sharing retryCount with the other
                        // steps; once exhausted the page is never counted and the run does not
                        // complete.
                        if (retryCount < 2) {
                            retryCount++;
                            deleteConversations(conversationIds);
                        }
                    }
                });
            }
        });
    }

    /**
     * Milliseconds since the singleton was created.
     */
    public long elapsedTime() {
        return System.currentTimeMillis() - startTime;
    }

    /**
     * Linear scan of topList by conversation ID; false when no list was loaded.
     */
    private boolean isSavedPin(String conversationId) {
        if (topList == null) return false;
        for (ConversationInfo info : topList) {
            if (conversationId.equals(info.getConversationId())) return true;
        }
        return false;
    }

    public void markConversations(List<String> conversationIds, boolean isCount) {
        // Sets the given mark flag to true on every listed conversation.
        V2TIMManager.getConversationManager().markConversation(conversationIds, 0x100000000L, true, new V2TIMValueCallback<List<V2TIMConversationOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMConversationOperationResult> result) {
                LogUtils.e("ConversationHelper==标记会话成功：" + conversationIds.toString());
                // Only counted calls advance paging, also resetting retries for the next page.
                if (isCount) {
                    syncCount++;
                    retryCount = 0;
                    syncConversations(false);
                }
            }

            @Override
            public void onError(int code, String desc) {
                LogUtils.e("ConversationHelper==" + conversationIds.toString() + "标记会话失败：" + code + desc);
                if (retryCount < 2) {
                    retryCount++;
                    markConversations(conversationIds, isCount);
                }
            }
        });
    }

    //置顶 会话
    public void pinConversation(final String conversationId, boolean isPinned, boolean isTip) {
        // isTip selects whether a failure with code 51012 shows a toast; other failures are only
        // logged.
        V2TIMManager.getConversationManager().pinConversation(conversationId, isPinned, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.e("ConversationHelper==置顶" + conversationId + "失败");
                if (code == 51012 && isTip) {
                    ToastUtil.toastShortMessage("置顶失败，置顶数量已达上限");
                }
            }

            @Override
            public void onSuccess() {
                LogUtils.e("ConversationHelper==置顶" + conversationId + "success");
                // Only pins that appear in the saved list are counted, so manual pins do not
                // trigger the clearing below.
                if (isPinned && isSavedPin(conversationId)) {
                    pinnedCount++;
                }
                // Once every saved pin has succeeded, the stored list is emptied so it is not
                // restored again. pinnedCount is reset whenever the saved pins are loaded.
                if (topList != null && prefs != null && topList.size() == pinnedCount) {
                    LogUtils.e("ConversationHelper==完成全部置顶");
                    SharedPreferenceUtils.putListData(prefs, "top_list", new SetList<ConversationInfo>());
                }
            }
        });
    }
}
