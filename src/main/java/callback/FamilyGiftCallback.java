package callback;

import com.tencent.qcloud.tim.uikit.modules.family.FamilyGiftModel;

/**
 * The animation of a family gift is downloaded into the gift cache (GiftAnimCache).
 */
public interface FamilyGiftCallback {

    void onDownloaded(FamilyGiftModel gift, String userId);
}
