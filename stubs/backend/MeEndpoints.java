// Part of the replacement for the app's HTTP backend (stubs/backend, see BackendServer).
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Failure;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static backend.AccountEndpoints.caller;
import static backend.AccountEndpoints.empty;
import static backend.AccountEndpoints.map;
import static backend.AccountEndpoints.saveFile;
import static backend.AccountEndpoints.target;
import static backend.AccountEndpoints.url;
import static backend.CircleEndpoints.slice;
import static backend.CircleEndpoints.time;

/**
 * Part of the backend replacement (see BackendServer): the "me" tab (UserInfoApi.getPersonalInfo,
 * UserDataApi, album uploads, real-person authentication), VIP plans, wallet and its records, date
 * deposit orders (list, detail, confirm, refund, agree, arbitration, delete), reports, feedback, and
 * the apk file the latest version (super/selectVesion) points at.
 */
final class MeEndpoints {

    private static final String[] STATES = {"", "未赴约", "已赴约", "退款中", "已退款", "仲裁中", "已完成"};

    private MeEndpoints() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        if (store.vipPlans.isEmpty()) {
            // typeId 1: a VIP plan (VIPPayActivity lists only those; the order's membersId is its position + 1)
            store.addVipPlan(1, "1个月", "198", "98", 0);
            store.addVipPlan(1, "3个月", "498", "258", 1);
            store.addVipPlan(1, "12个月", "1998", "898", 0);
        }
        if (empty(store.latestVersion.path)) store.latestVersion.path = url(server, "download/alralix.apk");

        // VersionApi: the apk the latest version points at (Version.apk, or an archive naming the version).
        server.route("GET", "download/{name}", call -> {
            Store.Version v = store.latestVersion;
            if (!call.require("name").endsWith(".apk") || !v.path.endsWith("/" + call.param("name"))) throw new Failure(404, "文件不存在");
            if (v.apk != null) return v.apk;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("version.txt"));
                zip.write((v.version + " (" + v.versionCode + ")\n" + v.contant).getBytes(StandardCharsets.UTF_8));
            }
            return out.toByteArray();
        });

        // UserInfoApi.getPersonalInfo: the caller's own profile with the album as the owner sees it;
        // remark is the label of who may see it (PersonalFragment shows it on the setting row).
        server.route("GET", "user/getMyInfo", call -> {
            Store.User u = caller(store, call, "userId");
            List<Object> photos = new ArrayList<>();
            Set<Integer> viewers = new HashSet<>();   // who has seen a destroy-after-viewing photo
            for (Store.Photo p : u.photos) {
                photos.add(map("id", p.id, "imgAddress", p.imgAddress, "imgType", p.imgType, "imageMoney", p.imageMoney));
                viewers.addAll(p.destroyedFor);
            }
            int fans = 0;
            for (Store.User other : store.users.values()) if (other.collections.contains(u.id)) fans++;
            Map<String, Object> m = map("id", u.id, "avartar", u.avatar, "nickName", u.nickName, "mobile", u.phone,
                    "introduce", u.introduce, "cleanImgs", viewers.size(), "publicEd", u.publicEd, "imgAll", photos,
                    "mydata8", u.condition, "weixin", u.wechat, "qq", u.qq, "mydata3", u.language, "mydata2", u.style,
                    "mydata1", u.performance, "gender", u.gender, "height", u.height, "weight", u.weight, "chest", u.chest);
            m.putAll(map("mydata7", u.feelings, "scope", u.scopes, "auth", u.auth, "vip", u.isVip() ? 1 : 0, "age", u.age,
                    "professional", u.professional, "focus", u.collections.size(), "fans", fans, "address", u.city,
                    "imgNum", u.photos.size(), "photoMoney", u.browseMoney, "remark", u.publicEd == 2 ? "付费查看相册（" + u.browseMoney + "元）"
                            : u.publicEd == 3 ? "查看前需经我同意" : "公开",
                    "amountPrice", u.amountPrice, "authe_type", u.autheType));
            return m;
        });

        // UserApi2.uploadImage: a new album photo of userId.
        server.route("POST", "super/updateImage", call -> {
            Store.User u = caller(store, call, "userId");
            Store.Photo p = store.addPhoto(u, saveFile(server, call, "photo"), sentType(call), 0);
            List<Object> detail = new ArrayList<>();
            detail.add(map("id", p.id, "url", p.imgAddress));
            return map("detail", detail);
        });

        // UserApi2.reuploadImage: the album photo id of userId gets the new file (viewers see it afresh).
        server.route("POST", "super/reUpdateImage", call -> {
            Store.User u = caller(store, call, "userId");
            Store.Photo p = store.photo(call.intParam("id", 0));
            if (p == null || p.ownerId != u.id) throw new Failure(404, "图片不存在");
            p.imgAddress = saveFile(server, call, "photo");
            p.imgType = sentType(call);
            p.destroyed = false;
            p.destroyedFor.clear();
            return map("id", p.id, "url", p.imgAddress);
        });

        // UserApi2.cancelImages: the caller's destroyed-after-viewing photos can be seen again.
        server.route("POST", "user/images/cancel", call -> {
            for (Store.Photo p : caller(store, call, "userId").photos) {
                p.destroyed = false;
                p.destroyedFor.clear();
            }
            return null;
        });

        // UserDataApi.updateUser: who may see the profile, and the price of a look.
        server.route("POST", "user/updateUser", call -> {
            Store.User u = caller(store, call, "userId");
            u.publicEd = call.intParam("publicEd", u.publicEd);
            u.browseMoney = call.intParam("browseMoney", u.browseMoney);
            return null;
        });

        // UserDataApi.updateUserData: the profile fields sent (tag ids typeIdN stored as their titles).
        server.route("POST", "user/data/updateUserData", call -> {
            Store.User u = caller(store, call, "userId");
            Map<String, String> p = call.params;
            if (p.containsKey("nickName")) u.nickName = call.require("nickName");
            if (p.containsKey("avartar")) u.avatar = p.get("avartar");
            if (p.containsKey("age")) u.age = p.get("age");
            if (p.containsKey("introduce")) u.introduce = p.get("introduce");
            if (p.containsKey("height")) u.height = p.get("height");
            if (p.containsKey("weight")) u.weight = p.get("weight");
            if (p.containsKey("chest")) u.chest = p.get("chest");
            if (p.containsKey("weixin")) u.wechat = p.get("weixin");
            if (p.containsKey("qq")) u.qq = p.get("qq");
            if (p.containsKey("amountPrice")) u.amountPrice = p.get("amountPrice");
            if (p.containsKey("address")) u.city = p.get("address");
            if (p.containsKey("cityId")) u.cityId = call.intParam("cityId", u.cityId);
            if (p.containsKey("citysName")) u.scopes = p.get("citysName");
            if (p.containsKey("typeId1")) u.performance = titles(store, p.get("typeId1"));
            if (p.containsKey("typeId2")) u.style = titles(store, p.get("typeId2"));
            if (p.containsKey("typeId3")) u.language = titles(store, p.get("typeId3"));
            if (p.containsKey("typeId7")) u.feelings = titles(store, p.get("typeId7"));
            if (p.containsKey("typeId8")) u.condition = titles(store, p.get("typeId8"));
            if (p.containsKey("typeId10")) u.professional = titles(store, p.get("typeId10"));
            return null;
        });

        // WalletApi.getVipTime: the stored VIP plans.
        server.route("GET", "super/data/money", call -> {
            List<Object> rows = new ArrayList<>();
            for (Store.VipPlan v : store.vipPlans) {
                rows.add(map("typeId", v.typeId, "title", v.title, "oldPrice", v.oldPrice, "newPrice", v.newPrice, "defaultVal", v.defaultVal));
            }
            return map("dataList", rows);
        });

        // UserApi2.getAuthRandomCode: the caller's authentication code (kept until a photo is sent with it).
        server.route("GET", "user/userAuth/randomCode", call -> {
            Store.User u = caller(store, call, "userId");
            String code = store.authCodes.computeIfAbsent(u.id, k -> String.format("%04d", new Random().nextInt(10_000)));
            return map("userId", u.id, "has", store.authPhotos.containsKey(u.id), "randomCode", code);
        });

        // UserApi2.uploadRandomCodeImage: the photo holding the code; kept for review (auth stays as it is).
        server.route("POST", "super/randomCodeImage", call -> {
            Store.User u = caller(store, call, "userId");
            if (!call.require("randomCode").equals(store.authCodes.get(u.id))) throw new Failure(205, "验证码错误");
            String photo = saveFile(server, call, "auth");
            store.authPhotos.put(u.id, photo);
            List<Object> detail = new ArrayList<>();
            detail.add(map("id", u.id, "url", photo));
            return map("detail", detail);
        });

        // WalletApi.getWallet: balance, withdrawing amount, payout account, income and expense sums.
        server.route("GET", "user/myMoneys", call -> {
            Store.User u = caller(store, call, "userId");
            store.deposits();
            Store.Wallet w = store.wallet(u.id);
            double in = 0, out = 0;
            for (Store.Record r : store.records) {
                if (r.userId != u.id) continue;
                if (r.income) in += r.price;
                else out += r.price;
            }
            return map("myMoneys", money(w.money), "payWayName", w.payWayName, "payWay", w.payWay,
                    "applyMoneys", money(w.applyMoneys), "earnings", (int) in, "expend", (int) out);
        });

        // WalletApi.updateWallet: the payout account.
        server.route("POST", "user/myMoneys/update", call -> {
            Store.Wallet w = store.wallet(caller(store, call, "userId").id);
            w.payWayName = call.require("payWayName");
            w.payWay = call.param("payWay") == null ? "" : call.param("payWay");
            return null;
        });

        // WalletApi.addMoney: a withdrawal from the balance to the payout account.
        server.route("POST", "user/getMyMoneys", call -> {
            Store.User u = caller(store, call, "userId");
            Store.Wallet w = store.wallet(u.id);
            double price = Double.parseDouble(call.require("price"));
            if (!(price > 0)) throw new Failure(210, "金额不正确");
            if (price > w.money + 1e-9) throw new Failure(215, "余额不足");
            if (!empty(call.param("payWayName"))) w.payWayName = call.param("payWayName");
            if (empty(w.payWayName)) throw new Failure(216, "请先设置提现账户");
            w.money -= price;
            w.applyMoneys += price;
            store.addRecord(u.id, price, "提现", false);
            return null;
        });

        // WalletApi.getIncomeRecords(ByTime): type 1 all, 2 income, 3 expense; optional yyyy-MM-dd range; newest first.
        server.route("GET", "super/consumption/recordPage1", call -> {
            Store.User u = caller(store, call, "userId");
            store.deposits();
            int type = call.intParam("type", 1);
            long from = day(call.param("startTime"), 0), to = day(call.param("endTime"), Long.MAX_VALUE - 86_400_000L) + 86_400_000L;
            List<Object> rows = new ArrayList<>();
            for (int i = store.records.size() - 1; i >= 0; i--) {
                Store.Record r = store.records.get(i);
                if (r.userId != u.id || (type == 2 && !r.income) || (type == 3 && r.income) || r.addTime < from || r.addTime >= to) continue;
                rows.add(map("addTime", r.addTime, "price", money(r.price), "remark", r.remark, "status", r.income ? 1 : 0));
            }
            return slice(rows, call);
        });

        // UserApi2.getOrderPage: the caller's deposits; status 0 all, 1 not dated, 2 dated, 3 the rest.
        server.route("GET", "user/order/page", call -> {
            Store.User me = caller(store, call, "userId");
            int status = call.intParam("status", 0);
            List<Object> rows = new ArrayList<>();
            List<Store.Deposit> all = new ArrayList<>(store.deposits().values());
            for (int i = all.size() - 1; i >= 0; i--) {
                Store.Deposit d = all.get(i);
                if ((d.boyId != me.id && d.girlId != me.id) || d.deletedFor.contains(me.id)) continue;
                if (status == 1 || status == 2 ? d.status != status : status == 3 && d.status <= 2) continue;
                Store.User other = store.user(d.boyId == me.id ? d.girlId : d.boyId);
                Map<String, Object> m = map("avartar", other.avatar, "nickName", other.nickName, "place", other.city,
                        "price", money(d.price), "status", d.status, "statusMsg", stateMessage(d), "personId", other.id,
                        "auth", other.auth, "orderid", d.orderId, "userId", me.id, "boyId", d.arbitrateBoyId, "girlId", d.arbitrateGirlId);
                List<Object> fromGirl = tags(store, d.girlId, d.boyId), fromBoy = tags(store, d.boyId, d.girlId);
                m.putAll(map("boySize", fromGirl.size(), "girlList", fromGirl, "girlSize", fromBoy.size(), "boyList", fromBoy));
                rows.add(m);
            }
            return slice(rows, call);
        });

        // WalletApi.getEarnestDetail: one deposit of the caller.
        server.route("GET", "user/order/detail", call -> {
            Store.User me = caller(store, call, "userId");
            Store.Deposit d = deposit(store, call, me);
            Store.User other = store.user(d.boyId == me.id ? d.girlId : d.boyId), boy = store.user(d.boyId);
            return map("avartar", other.avatar, "nickName", other.nickName, "address", other.city,
                    "account", empty(boy.phone) ? boy.nickName : boy.phone, "payString", "¥" + money(d.price),
                    "payMethod", d.payMethod, "orderid", d.orderId, "orderStateString", stateMessage(d), "time", time(d.createdAt));
        });

        // UserApi.updateOrderStatus: status 1 confirms the date (the deposit goes to her wallet),
        // -1 asks for a refund with the reasons in remark.
        server.route("POST", "user/order/updateStatus", call -> {
            Store.User me = caller(store, call, "userId");
            Store.Deposit d = deposit(store, call, me);
            int status = call.intParam("status", 0);
            if (d.status != 1 || me.id != d.boyId || (status != 1 && status != -1)) throw new Failure(217, "订单状态不允许该操作");
            if (status == 1) {
                d.status = 2;
                store.wallet(d.girlId).money += d.price;
                store.addRecord(d.girlId, d.price, "约会定金收入", true);
                store.addNotice(d.girlId, 2, "约会定金", me.nickName + " 已确认赴约，定金 " + money(d.price) + " 元已转入你的钱包");
            } else {
                d.status = 3;
                d.remark = call.param("remark");
                store.addNotice(d.girlId, 2, "退款申请", me.nickName + " 申请退还约会定金：" + (d.remark == null ? "" : d.remark));
            }
            return null;
        });

        // WalletApi.agreeOrder: she agrees to the refund (also during arbitration); the deposit returns to his wallet.
        server.route("POST", "user/order/updateAgree", call -> {
            Store.User me = caller(store, call, "personId");
            Store.Deposit d = deposit(store, call, me);
            if ((d.status != 3 && d.status != 5) || me.id != d.girlId) throw new Failure(217, "订单状态不允许该操作");
            d.status = 4;
            store.wallet(d.boyId).money += d.price;
            store.addRecord(d.boyId, d.price, "约会定金退款", true);
            store.addNotice(d.boyId, 2, "退款成功", me.nickName + " 已同意退款，定金 " + money(d.price) + " 元已退回你的钱包");
            return null;
        });

        // WalletApi.submitArbitration: boyId or girlId (the caller) asks for arbitration on a refund.
        server.route("POST", "user/order/arbitration", call -> {
            boolean boy = call.param("boyId") != null;
            Store.User me = caller(store, call, boy ? "boyId" : "girlId");
            Store.Deposit d = deposit(store, call, me);
            if ((d.status != 3 && d.status != 5) || me.id != (boy ? d.boyId : d.girlId)) throw new Failure(217, "订单状态不允许该操作");
            d.status = 5;
            if (boy) d.arbitrateBoyId = me.id;
            else d.arbitrateGirlId = me.id;
            d.arbitration.add(call.require("reason"));
            if (!empty(call.param("urls"))) for (String u : call.param("urls").split(",")) d.arbitration.add(u.trim());
            store.addNotice(boy ? d.girlId : d.boyId, 2, "仲裁申请", me.nickName + " 对约会定金申请了仲裁");
            return null;
        });

        // WalletApi.deleteOrder: a finished deposit (status 2, 4, 6) leaves the caller's list.
        server.route("POST", "user/orders/delete", call -> {
            Store.User me = caller(store, call, "userId");
            Store.Deposit d = deposit(store, call, me);
            if (d.status != 2 && d.status != 4 && d.status != 6) throw new Failure(217, "订单状态不允许该操作");
            d.deletedFor.add(me.id);
            return null;
        });

        // UserApi.updateUserData: a report on personId with the reason tag ids dataIds.
        server.route("POST", "user/updateUserData4", call -> {
            Store.User me = caller(store, call, "userId");
            Store.User u = target(store, call, "personId");
            store.reports.add(fields("userId", String.valueOf(me.id), "personId", String.valueOf(u.id), "dataIds", call.require("dataIds")));
            return null;
        });

        // FeedbackApi.saveFeedback: keeps the feedback.
        server.route("POST", "feedback/save", call -> {
            Store.User me = caller(store, call, "userId");
            store.feedbacks.add(fields("userId", String.valueOf(me.id), "feedback", call.require("feedback"), "weixin", call.param("weixin")));
            return null;
        });
    }

    /**
     * The photo type as the app sends it: PersonalModel's uploads name the file part by it (0 as 3.jpg,
     * 1 as 1.jpg, 2 as 2.jpg, 3 as 4.jpg) and super/images/update's typeId numbers it alike; the store
     * keeps the app's own bits (1 red package, 2 destroy after viewing).
     */
    static int sentType(int sent) {
        return sent == 3 ? 0 : sent == 4 ? 3 : sent;
    }

    private static int sentType(Call call) {
        String name = call.fileNames.isEmpty() ? "" : call.fileNames.values().iterator().next();
        return name.matches("\\d\\.jpg") ? sentType(name.charAt(0) - '0') : 0;
    }

    /** The deposit "orderid", which the user must be a party of. */
    private static Store.Deposit deposit(Store store, Call call, Store.User me) throws Failure {
        Store.Deposit d = store.deposits().get(call.require("orderid"));
        if (d == null || (d.boyId != me.id && d.girlId != me.id)) throw new Failure(404, "订单不存在");
        return d;
    }

    private static String stateMessage(Store.Deposit d) {
        if (d.status == 5 && d.arbitrateBoyId > 0 && d.arbitrateGirlId > 0) return "双方已申请仲裁，等待客服处理";
        return d.status > 0 && d.status < STATES.length ? STATES[d.status] : "";
    }

    /** The evaluation tags rater gave target, as TagBean reads them. */
    private static List<Object> tags(Store store, int raterId, int targetId) {
        List<Object> rows = new ArrayList<>();
        for (Store.Evaluation e : store.evaluations) {
            if (e.raterId != raterId || e.targetId != targetId) continue;
            for (Store.Tag tag : store.tags) if (tag.id == e.tagId) rows.add(map("id", tag.id, "tag", tag.title, "num", 1));
        }
        return rows;
    }

    /** Tag ids ("1,5") to their titles ("吃饭,温柔"); unknown ids stay as sent. */
    private static String titles(Store store, String ids) {
        if (empty(ids)) return ids;
        StringBuilder out = new StringBuilder();
        for (String id : ids.split(",")) {
            String title = id.trim();
            for (Store.Tag tag : store.tags) if (String.valueOf(tag.id).equals(id.trim())) title = tag.title;
            out.append(out.length() > 0 ? "," : "").append(title);
        }
        return out.toString();
    }

    private static Map<String, String> fields(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }

    /** Midnight of a yyyy-MM-dd day in ms, or the fallback when none is given. */
    private static long day(String value, long fallback) throws Failure {
        if (empty(value)) return fallback;
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(value.trim()).getTime();
        } catch (ParseException e) {
            throw new Failure(400, "日期格式不正确");
        }
    }
}
