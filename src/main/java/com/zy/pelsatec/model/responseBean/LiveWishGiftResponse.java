package com.zy.pelsatec.model.responseBean;

import com.zy.pelsatec.network.model.responseBean.BaseResponse;

import java.util.List;

/**
 * An anchor's wish gifts (live request 33: wishRecord, the published wishes, or initWishRecord,
 * a proposal; wishGiftSetFlag 1 once set) and the donors of one wish (request 34: userList).
 */
public class LiveWishGiftResponse extends BaseResponse<LiveWishGiftResponse> {
    public int wishGiftSetFlag;
    public WishRecord wishRecord;
    public WishRecord initWishRecord;
    public List<WishDonor> userList;

    public static class WishRecord {
        public List<LiveWishGiftRecordDto> liveWishGiftRecordList;
        /** Seconds until the wishes end. */
        public long distanceTime;
    }

    /** One wish: initNum of the gift asked, usedNum given so far by peopleCnt donors. */
    public static class LiveWishGiftRecordDto {
        public long id;
        public int giftId;
        public int giftDiamond;
        public String giftTitle;
        public String giftStaticImgUrl;
        public String userId;
        public int initNum;
        public int usedNum;
        public int peopleCnt;
        public String thankContent = "";
    }

    public static class WishDonor {
        public String userId;
        public String nickName;
        public String headImgUrl;
    }
}
