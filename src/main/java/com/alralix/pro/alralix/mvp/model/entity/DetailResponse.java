/*
 * Holds the parsed profile-detail response. Gson fills data with a DetailInfo, mapping JSON keys
 * to fields through @SerializedName, and DetailInfo nests a LockInfo under the lock key and a list
 * of Photo under imgAll. Most accessors pass values through unchanged. job, age and place get a 保密
 * fallback in both getter and setter; tall and bust get it only in the setter. Gson writes fields
 * directly and skips setters, so only a getter's check also applies to parsed data.
 */
package com.alralix.pro.alralix.mvp.model.entity;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Adds the data payload to what BaseResponse declares. getData returns null when the JSON has no
 * data key, so callers must check it before reading the profile.
 */
public class DetailResponse extends BaseResponse {
    @SerializedName("data")
    private DetailInfo data;

    public DetailInfo getData() {
        return data;
    }

    public void setData(DetailInfo data) {
        this.data = data;
    }

    /**
     * Profile payload read from the data key. Flags such as online, isFollow, isAuthed, isVIP and
     * checkDetailState keep the raw int the server sends, and isInBlackList is the only boolean
     * field, so each int flag has to be compared against the server's own values.
     */
    public class DetailInfo implements Serializable {
        @SerializedName("nickName")
        private String nick;
        @SerializedName("city")    // 地址
        private String place;
        @SerializedName("age")
        private String age;
        @SerializedName("professional")
        private String job;
        @SerializedName("height")
        private String tall;
        @SerializedName("weight")
        private String weight;
        @SerializedName("chest")
        private String bust;
        /**
         * Stays null when imgAll is missing, and an empty JSON array gives an empty list, so
         * callers iterating it must handle both.
         */
        @SerializedName("imgAll")
        private List<Photo> detailPhotos;
        @SerializedName("introduce")
        private String introduction;
        @SerializedName("mydata1") // 约会节目
        private String programmes;
        @SerializedName("mydata8")
        private String condition;
        @SerializedName("weixin")
        private String wechat;
        @SerializedName("mydata2")   //约会风格
        private String styles;
        @SerializedName("mydata3")
        private String language;
        @SerializedName("feelings") // 当前的情感状态
        private String emotion;
        /**
         * Like the other int counters, a missing key leaves the Java default of 0, so an absent
         * value cannot be told apart from a real zero.
         */
        @SerializedName("fsCount")
        private int fansNum;
        @SerializedName("focusCount")
        private int followNum;
        @SerializedName("online") //在线状态
        private int online;
        @SerializedName("myCollection") //是否收藏（关注）
        private int isFollow;
        @SerializedName("auth")
        private int isAuthed;
        @SerializedName("vip")
        private int isVIP; //是否会员用户
        @SerializedName("userOrders")
        private int maxEvaluationNum; //当前人所能打的最大评价数
        @SerializedName("dayMaxCount")
        private int dayMaxCount; //一天可以评价的最大数量
        @SerializedName("hasOrderCount")
        private int evaluationNum; //已评价数
        @SerializedName("dayCount")  // 今天第几次评价
        private int dayCount;
        /**
         * Kept as the server's string; nothing here parses it to a number, so any arithmetic on it
         * needs its own parsing.
         */
        @SerializedName("amountPrice")
        private String earnest; //保证金
        @SerializedName("ageHeight")
        private String briefInfo;//简介
        @SerializedName("authe_type")
        private int autheType;
        @SerializedName("avartar")
        private String avatar;
        @SerializedName("distance")
        private String distance;
        @SerializedName("scopes")
        private String dateRange;// 约会时长
        /**
         * Stays null when the lock key is absent, so a call such as getLockInfo().isLockFlag()
         * needs a null check first.
         */
        @SerializedName("lock")
        private LockInfo lockInfo;
        @SerializedName("publicEd")
        private int checkDetailState; //查看详情状态
        @SerializedName("browseMoney")
        private int albumMoney; // 查看相册需要的金额
        @SerializedName("myCount")
        private int leftCheckCount; //剩余可以购买次数
        @SerializedName("userId")
        private int id;
        @SerializedName("qq")
        private String qq; // QQ联系方式
        @SerializedName("canLookInfo")
        private int isRepeat; // 能否查看已联系过的人的信息
        /**
         * A missing blackFlag key leaves this false, the same value as an explicit false.
         */
        @SerializedName("blackFlag")
        private boolean isInBlackList; // 用户是否在黑名单中
        @SerializedName("onLineMsg")
        private String onlineMessage;

        public int getAutheType() {
            return autheType;
        }

        public void setAutheType(int autheType) {
            this.autheType = autheType;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getDateRange() {
            return dateRange;
        }

        public void setDateRange(String dateRange) {
            this.dateRange = dateRange;
        }

        public int getCheckDetailState() {
            return checkDetailState;
        }

        public void setCheckDetailState(int checkDetailState) {
            this.checkDetailState = checkDetailState;
        }

        public int getAlbumMoney() {
            return albumMoney;
        }

        public void setAlbumMoney(int albumMoney) {
            this.albumMoney = albumMoney;
        }

        public int getLeftCheckCount() {
            return leftCheckCount;
        }

        public void setLeftCheckCount(int leftCheckCount) {
            this.leftCheckCount = leftCheckCount;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public String getJob() {
            // Falls back to 保密 whenever ObjectUtils.isEmpty(job) is true. This also covers values Gson wrote
            // without passing through setJob.
            return ObjectUtils.isEmpty(job) ? "保密" : job;
        }

        /**
         * Applies the same fallback at write time, so null and a zero-length string both become 保密
         * here, and getJob then returns the stored value unchanged.
         */
        public void setJob(String job) {
            this.job = ObjectUtils.isEmpty(job) ? "保密" : job;
        }

        public String getAge() {
            // Appends 岁 only when it is not already there, so "25" and "25岁" both read back as
            // "25岁". When ObjectUtils.isEmpty(age) is true the result is 保密 with no suffix.
            return ObjectUtils.isEmpty(age) ? "保密" : age.contains("岁") ? age : age + "岁";
        }

        /**
         * Appends 岁 to any non-empty input, so setAge("25") stores "25岁". getAge returns that
         * unchanged because the value already contains 岁, while a raw "25" from Gson gets its
         * suffix only on read.
         */
        public void setAge(String age) {
            this.age = ObjectUtils.isEmpty(age) ? "保密" : age + "岁";
        }

        /**
         * Repeats setPlace's check on read, so a city value Gson left null or empty also comes
         * back as 保密.
         */
        public String getPlace() {
            return ObjectUtils.isEmpty(place) ? "保密" : this.place;
        }

        public void setPlace(String place) {
            this.place = ObjectUtils.isEmpty(place) ? "保密" : place;
        }

        /**
         * Returns the raw field, because the 保密 fallback lives only in setTall. A value Gson
         * parsed straight from height therefore comes back as sent, null or empty included.
         */
        public String getTall() {
            return tall;
        }

        public void setTall(String tall) {
            this.tall = ObjectUtils.isEmpty(tall) ? "保密" : tall;
        }

        /**
         * Has no fallback in either accessor, so null or an empty weight reaches the caller as is.
         */
        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        /**
         * Like getTall, returns the raw field: only setBust substitutes 保密, so a parsed empty
         * chest value is returned empty.
         */
        public String getBust() {
            return bust;
        }

        public void setBust(String bust) {
            this.bust = ObjectUtils.isEmpty(bust) ? "保密" : bust;
        }

        public List<Photo> getDetailPhotos() {
            return detailPhotos;
        }

        public void setDetailPhotos(List<Photo> detailPhotos) {
            this.detailPhotos = detailPhotos;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getProgrammes() {
            return programmes;
        }

        public void setProgrammes(String programmes) {
            this.programmes = programmes;
        }

        public String getCondition() {
            return condition;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public String getStyles() {
            return styles;
        }

        public void setStyles(String styles) {
            this.styles = styles;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public String getEmotion() {
            return emotion;
        }

        public void setEmotion(String emotion) {
            this.emotion = emotion;
        }

        public int getFansNum() {
            return fansNum;
        }

        public void setFansNum(int fansNum) {
            this.fansNum = fansNum;
        }

        public int getFollowNum() {
            return followNum;
        }

        public void setFollowNum(int followNum) {
            this.followNum = followNum;
        }

        public int getOnline() {
            return online;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public int getIsAuthed() {
            return isAuthed;
        }

        public void setIsAuthed(int isAuthed) {
            this.isAuthed = isAuthed;
        }

        public int getIsVIP() {
            return isVIP;
        }

        public void setIsVIP(int isVIP) {
            this.isVIP = isVIP;
        }

        public int getDayCount() {
            return dayCount;
        }

        public void setDayCount(int dayCount) {
            this.dayCount = dayCount;
        }

        public int getDayMaxCount() {
            return dayMaxCount;
        }

        public void setDayMaxCount(int dayMaxCount) {
            this.dayMaxCount = dayMaxCount;
        }

        public boolean isInBlackList() {
            return isInBlackList;
        }

        public void setInBlackList(boolean inBlackList) {
            isInBlackList = inBlackList;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public int getIsRepeat() {
            return isRepeat;
        }

        public void setIsRepeat(int repeat) {
            isRepeat = repeat;
        }

        /**
         * Returns the nested object itself, so changes made through it are visible to every holder
         * of this DetailInfo.
         */
        public LockInfo getLockInfo() {
            return lockInfo;
        }

        public void setLockInfo(LockInfo lockInfo) {
            this.lockInfo = lockInfo;
        }

        public int getEvaluationNum() {
            return evaluationNum;
        }

        public void setEvaluationNum(int evaluationNum) {
            this.evaluationNum = evaluationNum;
        }

        public int getMaxEvaluationNum() {
            return maxEvaluationNum;
        }

        public void setMaxEvaluationNum(int maxEvaluationNum) {
            this.maxEvaluationNum = maxEvaluationNum;
        }

        public String getEarnest() {
            return earnest;
        }

        public void setEarnest(String earnest) {
            this.earnest = earnest;
        }

        public String getBriefInfo() {
            return briefInfo;
        }

        public void setBriefInfo(String briefInfo) {
            this.briefInfo = briefInfo;
        }

        public String getOnlineMessage() {
            return onlineMessage;
        }

        public void setOnlineMessage(String onlineMessage) {
            this.onlineMessage = onlineMessage;
        }
    }

    /**
     * Unlock state nested under the lock key. Its vip key is parsed independently of DetailInfo's
     * own vip key, so LockInfo.getIsVip and DetailInfo.getIsVIP hold whatever the server sent in
     * each place. The boolean flags default to false and the counts to 0 when their keys are
     * missing.
     */
    public class LockInfo implements Serializable {
        @SerializedName("lockFlag")
        private boolean lockFlag; //判断是否已经解锁
        @SerializedName("vipUnlockCount")
        private int vipFreeCount; // VIP用户可免费解锁次数
        @SerializedName("readCount")
        private int unlockedCount; // 用户已解锁数
        @SerializedName("unvipUnlockCount")
        private int nomalMaxUnlockCount; //普通用户解锁最大数
        @SerializedName("vip")
        private int isVip;// 是否为VIP
        @SerializedName("canRead")
        private boolean canUnlock; //是否可以解锁（查看）
        @SerializedName("lockImageFlag")
        private boolean imageLockFlag; // 是否有照片被锁

        public boolean isLockFlag() {
            return lockFlag;
        }

        public void setLockFlag(boolean lockFlag) {
            this.lockFlag = lockFlag;
        }

        public int getVipFreeCount() {
            return vipFreeCount;
        }

        public void setVipFreeCount(int vipFreeCount) {
            this.vipFreeCount = vipFreeCount;
        }

        public int getUnlockedCount() {
            return unlockedCount;
        }

        public void setUnlockedCount(int unlockedCount) {
            this.unlockedCount = unlockedCount;
        }

        public int getNomalMaxUnlockCount() {
            return nomalMaxUnlockCount;
        }

        public void setNomalMaxUnlockCount(int nomalMaxUnlockCount) {
            this.nomalMaxUnlockCount = nomalMaxUnlockCount;
        }

        public int getIsVip() {
            return isVip;
        }

        public void setIsVip(int vip) {
            isVip = vip;
        }

        public boolean isCanUnlock() {
            return canUnlock;
        }

        public void setCanUnlock(boolean canUnlock) {
            this.canUnlock = canUnlock;
        }

        public boolean isImageLockFlag() {
            return imageLockFlag;
        }

        public void setImageLockFlag(boolean imageLockFlag) {
            this.imageLockFlag = imageLockFlag;
        }
    }
}
