package callback;

import com.tencent.qcloud.tuicore.model.TUIGiftModel;

/**
 * Result of a gift animation download (GiftAnimCache): the file is in the cache once
 * onDownloaded is called.
 */
public interface DownloadListener {

    /** gift may be null and userId empty when the download was not made for a gift message. */
    void onDownloaded(TUIGiftModel gift, String userId);

    void onFailure();
}
