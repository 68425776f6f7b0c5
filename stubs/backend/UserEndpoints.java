// Part of the replacement for the app's HTTP backend (stubs/backend, see BackendServer).
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Failure;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static backend.AccountEndpoints.caller;
import static backend.AccountEndpoints.empty;
import static backend.AccountEndpoints.map;
import static backend.AccountEndpoints.saveFile;
import static backend.AccountEndpoints.target;

/**
 * Part of the backend replacement (see BackendServer): the main tabs and profiles (VersionApi,
 * UserApi, UserApi2, UserInfoApi.getBlacklist): version, upload credential, user lists, favourites,
 * blacklist, profiles with photos, contact unlocking, evaluation tags, photo state.
 */
final class UserEndpoints {

    private UserEndpoints() {
    }

    static void register(BackendServer server) {
        Store store = server.store;

        // VersionApi.getVersion: the stored latest version.
        server.route("GET", "super/selectVesion", call -> {
            Store.Version v = store.latestVersion;
            return map("title", v.title, "contant", v.contant, "version", v.version, "versionCode", v.versionCode,
                    "path", v.path, "isCompulsoryUpdate", v.isCompulsoryUpdate);
        });

        // UserApi2.getUploadToken: a fresh upload credential, remembered by the backend.
        server.route("GET", "qiniu/getUploadCredential", call -> {
            String token = UUID.randomUUID().toString().replace("-", "");
            store.uploadTokens.add(token);
            return map("token", token);
        });

        // UserApi2.getRongcloudUserInfo: name, avatar, online and VIP state (days left) of a user.
        server.route("GET", "user/rongcloud/userId", call -> {
            Store.User u = target(store, call, "userId");
            return map("userId", u.id, "avartar", u.avatar, "nickName", u.nickName, "onLine", u.onLine,
                    "vip", u.isVip() ? 1 : 0, "days", u.isVip() ? u.vipDays() : 0);
        });

        // UserApi2.listHotUsers / listNewUsers / listAuthUsers: pages of the other sex in the city.
        server.route("GET", "user/hotList", call -> userPage(store, call, "hot"));
        server.route("GET", "user/new", call -> userPage(store, call, "new"));
        server.route("GET", "user/authList", call -> userPage(store, call, "auth"));

        // UserApi.updateCollection: addFlag 1 follows, -1/0 unfollows, none toggles.
        server.route("POST", "user/userCollections", call -> {
            Store.User me = caller(store, call, "userId");
            Store.User other = target(store, call, "personId");
            toggle(me.collections, other.id, call.param("addFlag"));
            return null;
        });

        // UserApi2.listCollectedUsers: the users the caller follows.
        server.route("GET", "user/userCollectionList", call -> {
            Store.User me = caller(store, call, "userId");
            return page(store, me, ids(store, me.collections), call);
        });

        // UserApi.addBlacklist: addFlag 1 blocks, -1/0 unblocks, none toggles.
        server.route("POST", "user/addBlacklist", call -> {
            Store.User me = caller(store, call, "userId");
            Store.User other = target(store, call, "personId");
            toggle(me.blacklist, other.id, call.param("addFlag"));
            return null;
        });

        // UserInfoApi.getBlacklist: the users the caller has blocked.
        server.route("GET", "user/userBlacklist", call -> {
            Store.User me = caller(store, call, "userId");
            return page(store, me, ids(store, me.blacklist), call);
        });

        // UserApi2.uploadBodyImage: a photo sent to ask personId for a look; answers the stored image.
        server.route("POST", "super/uploadBodyImage", call -> {
            Store.User me = caller(store, call, "userId");
            Store.User other = target(store, call, "personId");
            Store.PhotoRequest request = new Store.PhotoRequest();
            request.id = store.nextId();
            request.userId = me.id;
            request.personId = other.id;
            request.url = saveFile(server, call, "body");
            store.photoRequests.add(request);
            List<Object> detail = new ArrayList<>();
            detail.add(map("id", request.id, "url", request.url));
            return map("detail", detail);
        });

        // UserApi.getUserDetail: the profile of userId as myId sees it. WeChat and QQ are sent as they are:
        // the app shows them only while lock.lockFlag is set, and shows them right after an unlock.
        server.route("GET", "user/showUser", call -> {
            Store.User me = caller(store, call, "myId");
            Store.User u = target(store, call, "userId");
            boolean open = me == u || me.unlocked.containsKey(u.id);
            boolean anyLocked = false;
            for (Store.Photo p : u.photos) anyLocked |= (viewType(p, me) & 1) > 0;
            int limit = me.isVip() ? store.vipUnlockCount : store.unvipUnlockCount;
            Map<String, Object> lock = map("lockFlag", open, "vipUnlockCount", store.vipUnlockCount,
                    "readCount", me.unlockedCount(), "unvipUnlockCount", store.unvipUnlockCount, "vip", me.isVip() ? 1 : 0,
                    "canRead", open || me.unlockedCount() < limit, "lockImageFlag", anyLocked);
            Map<String, Object> m = map("nickName", u.nickName, "city", u.city, "age", u.age, "professional", u.professional,
                    "height", u.height, "weight", u.weight, "chest", u.chest, "imgAll", photos(u, me),
                    "introduce", u.introduce, "mydata1", u.performance, "mydata8", u.condition,
                    "weixin", u.wechat, "mydata2", u.style, "mydata3", u.language, "feelings", u.feelings,
                    "fsCount", fans(store, u), "focusCount", u.collections.size(), "online", u.onLine,
                    "myCollection", me.collections.contains(u.id) ? 1 : 0, "auth", u.auth, "vip", u.isVip() ? 1 : 0);
            m.putAll(map("userOrders", store.evaluationLimit, "dayMaxCount", store.evaluationLimit,
                    "hasOrderCount", raters(store, u).size(), "dayCount", raters(store, u).contains(me.id) ? 1 : 0,
                    "amountPrice", u.amountPrice, "ageHeight", ageHeight(u), "authe_type", u.autheType,
                    "avartar", u.avatar, "distance", distance(me, u), "scopes", u.scopes, "lock", lock,
                    "publicEd", u.publicEd, "browseMoney", u.browseMoney, "myCount", Math.max(0, limit - me.unlockedCount()),
                    "userId", u.id, "qq", u.qq, "canLookInfo", open ? 1 : 0,
                    "blackFlag", me.blacklist.contains(u.id), "onLineMsg", onLineMsg(u)));
            return m;
        });

        // UserApi.unlockUser: opens personId's contacts for the caller while the caller's count allows.
        server.route("POST", "user/open/lock", call -> {
            Store.User me = caller(store, call, "userId");
            Store.User u = target(store, call, "personId");
            int limit = me.isVip() ? store.vipUnlockCount : store.unvipUnlockCount;
            boolean can = me.unlocked.containsKey(u.id) || me.unlockedCount() < limit;
            if (can) me.unlocked.computeIfAbsent(u.id, k -> new HashSet<>()).add(call.intParam("typeId", 0));
            return map("vip", me.isVip() ? 1 : 0, "unvipUnlockCount", store.unvipUnlockCount,
                    "readCount", me.unlockedCount(), "vipUnlockCount", store.vipUnlockCount, "canRead", can);
        });

        // UserApi2.getEvaluation: the evaluation tags (flag "1": tags for women, "2": for men) with counts on girlId.
        server.route("GET", "user/getEvaluation", call -> {
            Store.User me = caller(store, call, "userId");
            Store.User u = target(store, call, "girlId");
            int type = "2".equals(call.param("flag")) ? 5 : 6;
            List<Object> rows = new ArrayList<>();
            for (Store.Tag tag : store.tags) {
                if (tag.typeId != type) continue;
                int mine = 0, all = 0;
                for (Store.Evaluation e : store.evaluations) {
                    if (e.targetId == u.id && e.tagId == tag.id) {
                        all++;
                        if (e.raterId == me.id) mine++;
                    }
                }
                rows.add(map("id", tag.id, "title", tag.title, "myCount", mine, "userCount", all));
            }
            return map("dataList", rows);
        });

        // UserApi.postEvaluation: the caller's tags (ids "1,2") on girlId replace the caller's earlier ones.
        server.route("POST", "user/postEvaluation", call -> {
            Store.User me = caller(store, call, "userId");
            Store.User u = target(store, call, "girlId");
            if (me == u) throw new Failure(208, "不能评价自己");
            String ids = call.require("id");
            if (!raters(store, u).contains(me.id) && raters(store, u).size() >= store.evaluationLimit) {
                throw new Failure(209, "评价人数已满");
            }
            store.evaluations.removeIf(e -> e.raterId == me.id && e.targetId == u.id);
            for (String id : ids.split(",")) {
                if (id.trim().isEmpty()) continue;
                Store.Evaluation e = new Store.Evaluation();
                e.raterId = me.id;
                e.targetId = u.id;
                e.tagId = Integer.parseInt(id.trim());
                store.evaluations.add(e);
            }
            return null;
        });

        // UserApi2.getBodyDetail: bodyId's profile with the tags others gave (EvaluationDetailResponse).
        server.route("GET", "user/body/detail", call -> {
            Store.User me = caller(store, call, "userId");
            Store.User u = target(store, call, "bodyId");
            List<Object> tags = new ArrayList<>();
            for (Store.Tag tag : store.tags) {
                int n = 0;
                for (Store.Evaluation e : store.evaluations) if (e.targetId == u.id && e.tagId == tag.id) n++;
                if (n > 0) tags.add(map("id", tag.id, "tag", tag.title, "num", n));
            }
            Map<String, Object> m = map("avartar", u.avatar, "nickName", u.nickName, "city", u.city,
                    "ageCity", ageHeight(u), "professional", u.professional, "age", u.age, "introduce", u.introduce,
                    "list", tags, "imgAll", photos(u, me), "distance", distance(me, u), "userOrders", store.evaluationLimit,
                    "hasOrderCount", raters(store, u).size(), "collectionCount", me.collections.contains(u.id) ? 1 : 0,
                    "browseMoney", u.browseMoney, "publicEd", u.publicEd, "auth", u.auth, "vip", u.isVip() ? 1 : 0,
                    "userId", u.id, "scopes", u.scopes, "onLineMsg", onLineMsg(u));
            return m;
        });

        // UserApi2.updateImageWithDelFlag / updateImageWithType: delFlag 1 deletes the photo, else typeId becomes its type.
        server.route("POST", "super/images/update", call -> {
            Store.Photo photo = store.photo(call.intParam("id", 0));
            if (photo == null) throw new Failure(404, "图片不存在");
            if (call.intParam("delFlag", 0) == 1) {
                store.user(photo.ownerId).photos.remove(photo);
            } else if (call.param("typeId") != null) {
                photo.imgType = MeEndpoints.sentType(call.intParam("typeId", photo.imgType));
            }
            return null;
        });

        // UserApi2.cleanImage: a destroy-after-viewing photo is gone for this viewer.
        server.route("POST", "user/imageClean", call -> {
            Store.User me = caller(store, call, "userId");
            Store.Photo photo = store.photo(call.intParam("imgId", 0));
            if (photo == null) throw new Failure(404, "图片不存在");
            photo.destroyedFor.add(me.id);
            return null;
        });

        // UserApi2.updateBrowseImageStatus: a photo (or a look request) marked destroyed / done.
        server.route("GET", "user/browseImage/updateImageStatus", call -> {
            int id = call.intParam("id", 0);
            Store.Photo photo = store.photo(id);
            if (photo != null) {
                photo.destroyed = true;
                return null;
            }
            for (Store.PhotoRequest r : store.photoRequests) {
                if (r.id == id) {
                    r.status = 1;
                    return null;
                }
            }
            throw new Failure(404, "图片不存在");
        });
    }

    /** One page of hot / new / auth users of the asked sex, city and key word, for the caller. */
    private static Object userPage(Store store, Call call, String kind) throws Failure {
        Store.User me = caller(store, call, "userId");
        String gender = call.param("gender");
        String cityName = call.param("cityName");
        int cityId = call.intParam("cityId", 0);
        String keyWord = call.param("keyWord");
        List<Store.User> rows = new ArrayList<>();
        for (Store.User u : store.users.values()) {
            if (u == me || me.blacklist.contains(u.id) || u.blacklist.contains(me.id)) continue;
            if (!empty(gender) && !gender.equals(u.gender)) continue;
            if ((!empty(cityName) || cityId > 0) && !(u.city != null && u.city.equals(cityName)) && u.cityId != cityId) continue;
            if (!empty(keyWord) && (u.nickName == null || !u.nickName.contains(keyWord)) && !keyWord.equals(String.valueOf(u.id))) continue;
            if (kind.equals("auth") && ("G".equals(u.gender) ? u.auth != 1 : !u.isVip())) continue;
            rows.add(u);
        }
        if (kind.equals("hot")) {
            rows.sort(Comparator.comparingInt((Store.User u) -> -fans(store, u)).thenComparingInt(u -> u.id));
        } else if (kind.equals("new")) {
            rows.sort(Comparator.comparingLong((Store.User u) -> -u.createdAt));
        }
        return page(store, me, rows, call);
    }

    /** data{total, dataList} of the rows on page start (1-based) of size rows, as UserListResponse reads. */
    private static Object page(Store store, Store.User me, List<Store.User> rows, Call call) {
        int size = Math.max(1, call.intParam("size", 20));
        int from = Math.max(0, call.intParam("start", 1) - 1) * size;
        List<Object> list = new ArrayList<>();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) {
            Store.User u = rows.get(i);
            Map<String, Object> m = map("distance", distance(me, u), "vip", u.isVip() ? 1 : 0, "id", u.id,
                    "onLine", u.onLine, "onLineMsg", onLineMsg(u), "avartar", u.avatar, "age", u.age, "height", u.height,
                    "ageHeight", ageHeight(u), "publicEd", u.publicEd, "complaintsCount", 0, "auth", u.auth,
                    "userId", me.id, "personId", u.id, "nickName", u.nickName, "imagesCount", u.photos.size(),
                    "contactCount", me.unlocked.containsKey(u.id) ? 1 : 0);
            m.putAll(map("collectionCount", me.collections.contains(u.id) ? 1 : 0, "professional", u.professional,
                    "browseMoney", u.browseMoney, "blackListFlag", me.blacklist.contains(u.id) ? 1 : 0,
                    "imagePath", u.photos.isEmpty() ? u.avatar : u.photos.get(0).imgAddress, "authe_type", u.autheType));
            list.add(m);
        }
        return map("total", rows.size(), "dataList", list);
    }

    private static List<Store.User> ids(Store store, Set<Integer> ids) {
        List<Store.User> rows = new ArrayList<>();
        for (Integer id : ids) if (store.user(id) != null) rows.add(store.user(id));
        return rows;
    }

    private static void toggle(Set<Integer> set, int id, String addFlag) {
        if (addFlag == null || addFlag.isEmpty()) {
            if (!set.remove(id)) set.add(id);
        } else if (Store.toInt(addFlag) == 1) {
            set.add(id);
        } else {
            set.remove(id);
        }
    }

    /** The photos of u as viewer sees them: bit 1 cleared once paid; once destroyed the server's code 5 (the app reads it as 4). */
    private static List<Object> photos(Store.User u, Store.User viewer) {
        List<Object> list = new ArrayList<>();
        for (Store.Photo p : u.photos) {
            list.add(map("id", p.id, "imgAddress", p.imgAddress, "imgType", viewType(p, viewer), "imageMoney", p.imageMoney));
        }
        return list;
    }

    private static int viewType(Store.Photo p, Store.User viewer) {
        int type = p.imgType;
        if (viewer.id == p.ownerId) return type;
        if (p.paidBy.contains(viewer.id)) type &= ~1;
        if (p.destroyed || p.destroyedFor.contains(viewer.id)) return 5;
        return type;
    }

    private static int fans(Store store, Store.User u) {
        int n = 0;
        for (Store.User other : store.users.values()) if (other.collections.contains(u.id)) n++;
        return n;
    }

    private static Set<Integer> raters(Store store, Store.User u) {
        Set<Integer> raters = new HashSet<>();
        for (Store.Evaluation e : store.evaluations) if (e.targetId == u.id) raters.add(e.raterId);
        return raters;
    }

    static String ageHeight(Store.User u) {
        return (empty(u.age) ? "保密" : u.age + "岁") + " · " + (empty(u.height) ? "保密" : u.height);
    }

    static String onLineMsg(Store.User u) {
        return u.onLine == 1 ? "在线" : "离线";
    }

    /** Great-circle distance between the stored positions, "未知" while either is missing. */
    static String distance(Store.User a, Store.User b) {
        if ((a.latitude == 0 && a.longitude == 0) || (b.latitude == 0 && b.longitude == 0)) return "未知";
        double la1 = Math.toRadians(a.latitude), la2 = Math.toRadians(b.latitude);
        double dLa = la2 - la1, dLo = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        double km = 6371.0 * 2 * Math.asin(Math.sqrt(h));
        return String.format("%.1fkm", km);
    }
}
