// Part of the replacement for the app's HTTP backend (stubs/backend, see BackendServer).
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend replacement (see BackendServer): its data, kept in memory for as long as the
 * server runs. Tests reach it through server.store: addUser(...), smsCodes, markPaid(orderId),
 * disabledDevices, latestVersion, invitationCodeState / invitationCodes.
 */
public final class Store {
    /** Machine ids the backend lists as disabled: super/queryDevice answers them with code 500. */
    public final Set<String> disabledDevices = new HashSet<>();

    /** An account. gender is "G" (girl, the app's sex 1) or "B" (boy, sex 0). */
    public static final class User {
        public int id;
        public String phone;
        public String password;
        public final Set<String> openIds = new HashSet<>();
        public String gender = "B";
        public String nickName;
        public String avatar = "";
        public String city = "广州市";
        public int cityId = 190;
        public String age;
        public String height;
        public String weight;
        public String chest;
        public String professional;
        public String introduce;
        public String scopes;
        public String amountPrice;
        public String qq;
        public String wechat;
        public String performance;   // mydata1 / myShow
        public String style;         // mydata2 / dress
        public String language;      // mydata3
        public String feelings;      // mydata7
        public String condition;     // mydata8
        public String personalPublicRight = "0";
        public String inviteCode;
        public String machineId;
        public int vip;
        public long vipUntil;        // ms; days left are counted from it
        public int auth;
        public int autheType;
        public int onLine = 1;
        public int publicEd;         // who may see the profile (3: on request only)
        public int browseMoney;
        public double longitude;
        public double latitude;
        public String ipAddr;
        public String accessToken;
        public String rongToken;
        public long createdAt;
        public final List<Photo> photos = new ArrayList<>();
        public final Set<Integer> collections = new LinkedHashSet<>();   // users this one follows
        public final Set<Integer> blacklist = new LinkedHashSet<>();
        /** personId -> unlocked contact types (user/open/lock typeId). */
        public final Map<Integer, Set<Integer>> unlocked = new HashMap<>();

        public int vipDays() {
            long left = vipUntil - System.currentTimeMillis();
            return left <= 0 ? 0 : (int) ((left + 86_399_999L) / 86_400_000L);
        }

        public boolean isVip() {
            return vip == 1 && (vipUntil == 0 || vipDays() > 0);
        }

        /** Number of people whose contacts this user has unlocked. */
        public int unlockedCount() {
            return unlocked.size();
        }
    }

    /** A photo of a user; imgType bits as the app reads them: 1 red package, 2 destroy after viewing. */
    public static final class Photo {
        public int id;
        public int ownerId;
        public String imgAddress;
        public int imgType;
        public int imageMoney;
        public boolean destroyed;                                    // destroyed for everyone
        public final Set<Integer> destroyedFor = new HashSet<>();   // viewers who have seen a type-2 photo
        public final Set<Integer> paidBy = new HashSet<>();         // viewers who paid a type-1 photo
    }

    /** One row of super/data/myDatas (typeId 1..11). */
    public static final class Tag {
        public int id;
        public int typeId;
        public String title;
    }

    /** An evaluation tag given by rater to target (user/postEvaluation). */
    public static final class Evaluation {
        public int raterId;
        public int targetId;
        public int tagId;
    }

    /** A photo sent to ask for a look at someone's profile (super/uploadBodyImage). */
    public static final class PhotoRequest {
        public int id;
        public int userId;
        public int personId;
        public String url;
        public int status;
        public int agreed;                      // 0 open, 1 accepted, 2 denied (user/browseImage/agree)
        public long createdAt = System.currentTimeMillis();
    }

    /** A payment order; stays unpaid until markPaid. */
    public static final class Order {
        public String orderId;
        public final Map<String, String> params = new LinkedHashMap<>();
        public boolean paid;
        public long createdAt;
    }

    /** The latest app version, as super/selectVesion answers it. */
    public static final class Version {
        public String title = "版本更新";
        public String contant = "";
        public String version = "1.0";
        public int versionCode;
        public String path = "";
        public int isCompulsoryUpdate;
        public byte[] apk;                      // the file path points at (download/{name}); null: a generated archive
    }

    // ---- circle posts, notices, wallets, deposit orders, reports, feedback (see CircleEndpoints, MeEndpoints) ----

    /** A circle post (user/myRelease/post1): typeId 1 plain date, 2 date with sign-up. */
    public static final class Release {
        public int id;
        public int userId;
        public int typeId = 1;
        public String context;
        public String cityId;
        public String cityName;
        public String releaseDay;
        public String releaseTimeId;
        public String releaseTimeName;
        public final List<String> images = new ArrayList<>();
        public long createdAt = System.currentTimeMillis();
        public boolean deleted;
        public final Set<Integer> praisedBy = new LinkedHashSet<>();
        public final List<Comment> comments = new ArrayList<>();
        public final Map<Integer, String> signUps = new LinkedHashMap<>();   // user id -> photo sent with the sign-up
    }

    /** A comment on a post (targetId = poster) or a reply to a comment (targetId = its author). */
    public static final class Comment {
        public int id;
        public int authorId;
        public int targetId;
        public boolean reply;
        public String context;
    }

    /** A notice of user/system/notice: typeId 1 system, 2 earnest, 3 evaluation. */
    public static final class Notice {
        public int userId;
        public int typeId;
        public String title;
        public String content;
        public long createdAt = System.currentTimeMillis();
    }

    /** A row of super/consumption/recordPage1: income (+) or expense (-). */
    public static final class Record {
        public int userId;
        public double price;
        public String remark;
        public boolean income;
        public long addTime = System.currentTimeMillis();
    }

    /** The wallet of a user (user/myMoneys). */
    public static final class Wallet {
        public double money;
        public double applyMoneys;   // asked to withdraw, not yet paid out
        public String payWay = "";
        public String payWayName = "";
    }

    /**
     * A date deposit: a paid earnest order. status 1 not dated, 2 dated, 3 refund asked, 4 refunded,
     * 5 in arbitration, 6 closed.
     */
    public static final class Deposit {
        public String orderId;
        public int boyId;
        public int girlId;
        public double price;
        public String payMethod = "支付宝";
        public int status = 1;
        public String remark;
        public int arbitrateBoyId;
        public int arbitrateGirlId;
        public final List<String> arbitration = new ArrayList<>();   // reasons and photo URLs
        public final Set<Integer> deletedFor = new HashSet<>();
        public long createdAt = System.currentTimeMillis();
    }

    /** A VIP plan of super/data/money. */
    public static final class VipPlan {
        public int typeId;
        public String title;
        public String oldPrice;
        public String newPrice;
        public int defaultVal;
    }

    public final List<Release> releases = new ArrayList<>();
    public final List<Notice> notices = new ArrayList<>();
    public final List<Record> records = new ArrayList<>();
    public final Map<Integer, Wallet> wallets = new ConcurrentHashMap<>();   // tests read wallets while the server writes them
    private final Map<String, Deposit> deposits = new LinkedHashMap<>();
    /** Paid publish orders (paly/vip/order typeId 6) already spent on a post. */
    public final Set<String> usedPublishOrders = new HashSet<>();
    /** user/updateUserData4: {userId, personId, dataIds}; feedback/save: {userId, feedback, weixin}. */
    public final List<Map<String, String>> reports = new ArrayList<>();
    public final List<Map<String, String>> feedbacks = new ArrayList<>();
    /** Real-person authentication: the code handed to each user, and the photo sent with it. */
    public final Map<Integer, String> authCodes = new HashMap<>();
    public final Map<Integer, String> authPhotos = new HashMap<>();
    public final List<VipPlan> vipPlans = new ArrayList<>();

    public Notice addNotice(int userId, int typeId, String title, String content) {
        Notice notice = new Notice();
        notice.userId = userId;
        notice.typeId = typeId;
        notice.title = title;
        notice.content = content;
        notices.add(notice);
        return notice;
    }

    public Record addRecord(int userId, double price, String remark, boolean income) {
        Record record = new Record();
        record.userId = userId;
        record.price = price;
        record.remark = remark;
        record.income = income;
        records.add(record);
        return record;
    }

    public Wallet wallet(int userId) {
        return wallets.computeIfAbsent(userId, k -> new Wallet());
    }

    public VipPlan addVipPlan(int typeId, String title, String oldPrice, String newPrice, int defaultVal) {
        VipPlan plan = new VipPlan();
        plan.typeId = typeId;
        plan.title = title;
        plan.oldPrice = oldPrice;
        plan.newPrice = newPrice;
        plan.defaultVal = defaultVal;
        vipPlans.add(plan);
        return plan;
    }

    /** A paid deposit from boy to girl (what a paid paly/new/order becomes). */
    public Deposit addDeposit(String orderId, User boy, User girl, double price) {
        Deposit d = new Deposit();
        d.orderId = orderId != null ? orderId : "DP" + System.currentTimeMillis() + nextId();
        d.boyId = boy.id;
        d.girlId = girl.id;
        d.price = price;
        deposits.put(d.orderId, d);
        addRecord(boy.id, price, "支付约会定金", false);
        addNotice(girl.id, 2, "约会定金", boy.nickName + " 向你支付了约会定金 " + String.format("%.2f", price) + " 元");
        addNotice(boy.id, 2, "约会定金", "你已向 " + girl.nickName + " 支付约会定金 " + String.format("%.2f", price) + " 元");
        return d;
    }

    /** The deposits; each paid earnest order (paly/new/order: userId, personId, price) joins them once. */
    public Map<String, Deposit> deposits() {
        for (Order o : orders.values()) {
            User payer = user(toInt(o.params.get("userId")));
            User other = user(toInt(o.params.get("personId")));
            if (!o.paid || payer == null || other == null || o.params.containsKey("typeId")
                    || o.params.get("price") == null || deposits.containsKey(o.orderId)) continue;
            boolean girlPays = "G".equals(payer.gender);
            Deposit d = addDeposit(o.orderId, girlPays ? other : payer, girlPays ? payer : other, Double.parseDouble(o.params.get("price")));
            if ("wechat".equals(o.params.get("istype"))) d.payMethod = "微信";
        }
        return deposits;
    }

    public final Map<Integer, User> users = new LinkedHashMap<>();
    /** The server's system accounts: the senders of the system conversations, by the ids the app routes them by. */
    public final Map<Integer, User> systemAccounts = new LinkedHashMap<>();
    /** Last SMS / verification code sent to each phone number. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** super/checkCodePage: "1" = no invitation code needed for men. */
    public String invitationCodeState = "1";
    /** Invitation codes super/checkCode accepts -> phone of the user they belong to ("" = none). */
    public final Map<String, String> invitationCodes = new LinkedHashMap<>();
    /** Applications for an invitation code (super/data/inviteCode). */
    public final List<Map<String, String>> inviteApplications = new ArrayList<>();
    public final List<Tag> tags = new ArrayList<>();
    public final List<Evaluation> evaluations = new ArrayList<>();
    public final List<PhotoRequest> photoRequests = new ArrayList<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    /** Uploaded files served back under files/{name}. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** Upload credentials handed out by qiniu/getUploadCredential. */
    public final Set<String> uploadTokens = new HashSet<>();
    public Version latestVersion = new Version();
    /** Contacts a non-VIP / VIP user may unlock (user/open/lock). */
    public int unvipUnlockCount = 3;
    public int vipUnlockCount = 10;
    /** How many different people may evaluate one user (user/postEvaluation). */
    public int evaluationLimit = 50;

    private int nextId = 1;
    private final Random random = new Random();

    public Store() {
        String[][] rows = {
                {"1", "吃饭", "看电影", "唱歌"}, {"2", "温柔", "活泼", "知性"}, {"3", "普通话", "粤语", "英语"},
                {"4", "虚假照片", "骚扰广告", "欺诈"}, {"5", "高富帅", "幽默", "大方"}, {"6", "漂亮", "气质", "身材好"},
                {"7", "单身", "恋爱中", "保密"}, {"8", "有车", "有房", "不限"}, {"9", "朋友介绍", "网络", "其他"},
                {"10", "学生", "白领", "自由职业"}, {"11", "一天", "一周", "一个月"}};
        for (String[] row : rows) {
            for (int i = 1; i < row.length; i++) addTag(Integer.parseInt(row[0]), row[i]);
        }
        String[][] system = {{"1000", "系统消息"}, {"1002", "评价消息"}, {"1003", "查看请求"}, {"1004", "订单消息"},
                {"1006", "广播消息"}, {"1007", "互动消息"}};
        for (String[] row : system) {
            User account = new User();
            account.id = Integer.parseInt(row[0]);
            account.nickName = row[1];
            systemAccounts.put(account.id, account);
        }
    }

    public int nextId() {
        return nextId++;
    }

    public Tag addTag(int typeId, String title) {
        Tag tag = new Tag();
        tag.id = nextId();
        tag.typeId = typeId;
        tag.title = title;
        tags.add(tag);
        return tag;
    }

    /** Adds an account (gender "G" or "B") with fresh access and RongCloud tokens. */
    public User addUser(String phone, String password, String gender, String nickName) {
        User user = new User();
        user.id = nextId();
        user.phone = phone;
        user.password = password;
        user.gender = gender;
        user.nickName = nickName;
        user.createdAt = System.nanoTime();
        newTokens(user);
        users.put(user.id, user);
        return user;
    }

    /** A new access token (checked from "Authorization: Bearer") and RongCloud token for the user. */
    public void newTokens(User user) {
        user.accessToken = UUID.randomUUID().toString().replace("-", "");
        user.rongToken = "rong-" + user.id + "-" + user.accessToken.substring(0, 8);
    }

    public Photo addPhoto(User user, String url, int imgType, int imageMoney) {
        Photo photo = new Photo();
        photo.id = nextId();
        photo.ownerId = user.id;
        photo.imgAddress = url;
        photo.imgType = imgType;
        photo.imageMoney = imageMoney;
        user.photos.add(photo);
        return photo;
    }

    public User user(int id) {
        return users.containsKey(id) ? users.get(id) : systemAccounts.get(id);
    }

    public User userByPhone(String phone) {
        for (User u : users.values()) if (phone != null && phone.equals(u.phone)) return u;
        return null;
    }

    public User userByOpenId(String openId) {
        for (User u : users.values()) if (u.openIds.contains(openId)) return u;
        return null;
    }

    public User userByToken(String token) {
        for (User u : users.values()) if (token != null && token.equals(u.accessToken)) return u;
        return null;
    }

    public Photo photo(int id) {
        for (User u : users.values()) for (Photo p : u.photos) if (p.id == id) return p;
        return null;
    }

    /** Generates a 6-digit code for the phone and keeps it in smsCodes. */
    public String issueCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        return code;
    }

    /** True when code is the last one sent to phone; a code is good once. */
    public boolean useCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) return false;
        smsCodes.remove(phone);
        return true;
    }

    /**
     * A test's own call: the order counts as paid from now on, and what it bought takes effect
     * (typeId 1: 30 more VIP days for the payer; typeId 2: the red-package photo imgId opens for the payer).
     */
    public boolean markPaid(String orderId) {
        Order order = orders.get(orderId);
        if (order == null || order.paid) return order != null;
        order.paid = true;
        User payer = user(toInt(order.params.get("userId")));
        String typeId = order.params.get("typeId");
        if (payer != null && "1".equals(typeId)) {
            payer.vip = 1;
            payer.vipUntil = Math.max(payer.vipUntil, System.currentTimeMillis()) + 30L * 86_400_000L;
        } else if (payer != null && "2".equals(typeId)) {
            Photo photo = photo(toInt(order.params.get("imgId")));
            if (photo != null) photo.paidBy.add(payer.id);
        }
        return true;
    }

    static int toInt(String value) {
        try {
            return value == null ? 0 : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
