/*
 * A home-list user card with profile, presence, party, voice signature and guide data, and setters
 * only for the few fields that are changed after parsing. Identity is the numeric userId alone:
 * equals and hashCode read nothing else, so set and map lookups match cards by id whatever their
 * other fields hold. The two transient fields, play and appBannerList, are skipped by Java
 * serialization and exist only in the object in memory.
 */
package com.zy.pelsatec.model.responseBean;

import java.io.Serializable;
import java.util.List;

/**
 * A user card of the home lists. Two cards are the same user when their userId is equal (the
 * lists drop duplicates and find a row by it).
 */
public class UserBasesBean implements Serializable {
    /**
     * This is a primitive long, so a card whose reply has no userId keeps 0 and then equals every
     * other such card.
     */
    private long userId;
    private String nickName;
    private String headImgUrl;
    private List<String> userAlbum;
    private String videoCoverUrl;
    private String declaration;
    private int activeLevel;
    private int online;
    private boolean living;
    private boolean parting;
    private long partyId;
    /**
     * age, height and distance are kept as the text the reply sends; nothing here turns them into
     * numbers.
     */
    private String age;
    private String birthday;
    private String job;
    private String height;
    private String distance;
    private String city;
    private int realityAuth;
    private int firstSendMsg;
    private boolean vipChecked;
    private UserGuideBean userGuide;
    /**
     * Because this field and appBannerList are transient, a card passed on as Serializable arrives
     * with play false and appBannerList null.
     */
    private transient boolean play;
    private int voiceDuration;
    private String voiceSignUrl;
    private transient List<BannerBean> appBannerList;

    public long getUserId() {
        return userId;
    }

    /**
     * If a card is already in a HashSet or used as a HashMap key, changing its id leaves it in the
     * bucket of its old hash, where lookups no longer find it.
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public List<String> getUserAlbum() {
        return userAlbum;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    public String getDeclaration() {
        return declaration;
    }

    public int getActiveLevel() {
        return activeLevel;
    }

    public int getOnline() {
        return online;
    }

    public boolean isLiving() {
        return living;
    }

    public boolean isParting() {
        return parting;
    }

    public long getPartyId() {
        return partyId;
    }

    public String getAge() {
        return age;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getJob() {
        return job;
    }

    public String getHeight() {
        return height;
    }

    public String getDistance() {
        return distance;
    }

    public String getCity() {
        return city;
    }

    public int getRealityAuth() {
        return realityAuth;
    }

    public int getFirstSendMsg() {
        return firstSendMsg;
    }

    public void setFirstSendMsg(int firstSendMsg) {
        this.firstSendMsg = firstSendMsg;
    }

    public boolean isVipChecked() {
        return vipChecked;
    }

    public void setUserGuide(UserGuideBean userGuide) {
        this.userGuide = userGuide;
    }

    /** The banners of a BANNER row (userGuide scene "BANNER") the home list inserts itself. */
    public List<BannerBean> getAppBannerList() {
        return appBannerList;
    }

    public void setAppBannerList(List<BannerBean> appBannerList) {
        this.appBannerList = appBannerList;
    }

    public UserGuideBean getUserGuide() {
        return userGuide;
    }

    public int getVoiceDuration() {
        return voiceDuration;
    }

    public String getVoiceSignUrl() {
        return voiceSignUrl;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also accepts subclasses, and the ids are compared as primitives with ==.
        if (!(o instanceof UserBasesBean)) return false;
        return userId == ((UserBasesBean) o).userId;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the high 32 bits into the low ones, so equal ids give equal hashes;
        // for example, userId 4294967297 gives (2^32+1) ^ 1 = 2^32, whose low 32 bits make hash 0.
        return Long.hashCode(userId);
    }
}
