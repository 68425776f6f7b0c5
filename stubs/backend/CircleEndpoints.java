// Part of the replacement for the app's HTTP backend (stubs/backend, see BackendServer).
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Failure;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static backend.AccountEndpoints.caller;
import static backend.AccountEndpoints.empty;
import static backend.AccountEndpoints.map;
import static backend.AccountEndpoints.tokenUser;
import static backend.AccountEndpoints.url;

/**
 * Part of the backend replacement (see BackendServer): the party circle (ReleaseApi: posts, praise,
 * comments, replies, sign-ups, image upload, city broadcasts) and the message lists
 * (UserInfoApi.getSystemNotices / getEarnestNotices / getEvaluationNotices, UserApi2 look requests).
 */
final class CircleEndpoints {

    private CircleEndpoints() {
    }

    static void register(BackendServer server) {
        Store store = server.store;

        // ReleaseApi.uploadImages: keeps every uploaded file, answers the URLs files/{name} serves.
        server.route("POST", "super/uploadImages", call -> {
            if (call.files.isEmpty()) throw new Failure(400, "缺少文件");
            List<String> paths = new ArrayList<>();
            for (byte[] file : call.files.values()) {
                String name = "image-" + store.nextId() + ".jpg";
                store.files.put(name, file);
                paths.add(url(server, "files/" + name));
            }
            return map("imagePaths", paths);
        });

        // ReleaseApi.getAllReleases: posts filtered by gender and cityId, sortId 3 oldest first, else newest; paged.
        server.route("GET", "user/myRelease/all", call -> {
            Store.User me = caller(store, call, "userId");
            String gender = call.param("gender");
            String cityId = call.param("cityId");
            List<Store.Release> rows = new ArrayList<>();
            for (Store.Release r : store.releases) {
                Store.User author = store.user(r.userId);
                if (r.deleted || author == null || me.blacklist.contains(author.id) || author.blacklist.contains(me.id)) continue;
                if (!empty(gender) && !gender.equals(author.gender)) continue;
                if (!empty(cityId) && !cityId.equals(r.cityId)) continue;
                rows.add(r);
            }
            rows.sort(Comparator.comparingLong((Store.Release r) -> r.createdAt).thenComparingInt(r -> r.id));
            if (call.intParam("sortId", 1) != 3) java.util.Collections.reverse(rows);
            return circlePage(store, me, rows, call);
        });

        // ReleaseApi.getMyRelease: the posts of userId, newest first.
        server.route("GET", "user/myRelease/me", call -> {
            Store.User u = AccountEndpoints.target(store, call, "userId");
            Store.User viewer = tokenUser(store, call);
            List<Store.Release> rows = new ArrayList<>();
            for (Store.Release r : store.releases) if (!r.deleted && r.userId == u.id) rows.add(0, r);
            return circlePage(store, viewer != null ? viewer : u, rows, call);
        });

        // ReleaseApi.checkOrderId: code 200 while the caller may publish (VIP man, authenticated woman,
        // or an unspent paid publish order), else 211.
        server.route("GET", "user/myRelease/checkOrderid", call -> {
            if (publishOrder(store, caller(store, call, "userId")) == null) throw new Failure(211, "发布约会需先支付费用");
            return null;
        });

        // ReleaseApi.postRelease: stores the post; spends a paid publish order when the caller needs one.
        server.route("POST", "user/myRelease/post1", call -> {
            Store.User me = caller(store, call, "userId");
            String order = publishOrder(store, me);
            if (order == null) throw new Failure(211, "发布约会需先支付费用");
            Store.Release r = new Store.Release();
            r.context = call.require("context");
            if (!order.isEmpty()) store.usedPublishOrders.add(order);
            r.id = store.nextId();
            r.userId = me.id;
            r.typeId = call.intParam("typeId", 1);
            r.cityId = call.param("cityId");
            r.cityName = call.param("cityName");
            r.releaseDay = call.param("releaseDay");
            r.releaseTimeId = call.param("releaseTimeId");
            r.releaseTimeName = call.param("releaseTimeName");
            if (!empty(call.param("urls"))) for (String u : call.param("urls").split(",")) r.images.add(u.trim());
            store.releases.add(r);
            return null;
        });

        // ReleaseApi.deleteRelease: the poster removes a post.
        server.route("GET", "user/myRelease/delete", call -> {
            Store.Release r = own(store, call);
            r.deleted = true;
            return null;
        });

        // ReleaseApi.postComment: flag 1 praise toggle, 2 comment on post id, 4 reply to comment id,
        // 3 sign-up for post id with the photo imagePath.
        server.route("POST", "user/myRelease/comments", call -> {
            Store.User me = caller(store, call, "userId");
            int flag = call.intParam("flag", 0);
            int id = call.intParam("id", 0);
            if (flag == 4) {
                for (Store.Release r : store.releases) {
                    for (Store.Comment parent : r.comments) {
                        if (parent.id != id) continue;
                        return operate(store, r, comment(store, r, me, parent.authorId, true, call.require("context")));
                    }
                }
                throw new Failure(404, "评论不存在");
            }
            Store.Release r = release(store, id);
            Store.User author = store.user(r.userId);
            if (flag == 1) {
                if (!r.praisedBy.remove(me.id)) r.praisedBy.add(me.id);
                return map("id", r.id, "userId", r.userId, "personId", me.id, "count", r.praisedBy.size());
            } else if (flag == 2) {
                if (me != author && me.gender.equals(author.gender)) throw new Failure(212, "您无法评论同性用户");
                return operate(store, r, comment(store, r, me, r.userId, false, call.require("context")));
            } else if (flag == 3) {
                if (r.typeId != 2) throw new Failure(213, "该约会不需要报名");
                if (me.gender.equals(author.gender)) throw new Failure(212, "B".equals(me.gender) ? "只有女士才能报名" : "只有男士才能报名");
                if (r.signUps.containsKey(me.id)) throw new Failure(214, "您已报名");
                r.signUps.put(me.id, call.require("imagePath"));
                store.addNotice(author.id, 1, "约会报名", me.nickName + " 报名了你的约会");
                return null;
            }
            throw new Failure(400, "参数错误");
        });

        // ReleaseApi.getSignUpList: the poster sees who signed up (photo sent as imagePath).
        server.route("GET", "user/myRelease/signUp", call -> {
            Store.Release r = own(store, call);
            List<Object> rows = new ArrayList<>();
            for (Map.Entry<Integer, String> e : r.signUps.entrySet()) {
                Store.User u = store.user(e.getKey());
                if (u == null) continue;
                rows.add(map("id", u.id, "userId", r.userId, "personId", u.id, "nickName", u.nickName, "avartar", u.avatar,
                        "age", u.age, "height", u.height, "professional", u.professional, "vip", u.isVip() ? 1 : 0,
                        "auth", u.auth, "onLine", u.onLine, "imagesCount", u.photos.size(), "imagePath", e.getValue(),
                        "authe_type", u.autheType, "distance", UserEndpoints.distance(store.user(r.userId), u),
                        "publicEd", u.publicEd, "browseMoney", u.browseMoney,
                        "onLineMsg", UserEndpoints.onLineMsg(u), "ageHeight", UserEndpoints.ageHeight(u)));
            }
            return map("total", rows.size(), "dataList", rows);
        });

        // ReleaseApi.getCityReleaseList: others' posts in the caller's city, newest first.
        server.route("GET", "user/system/city/release", call -> {
            Store.User me = caller(store, call, "userId");
            List<Store.Release> rows = new ArrayList<>();
            for (Store.Release r : store.releases) {
                boolean inCity = (r.cityName != null && r.cityName.equals(me.city)) || String.valueOf(me.cityId).equals(r.cityId);
                if (!r.deleted && r.userId != me.id && inCity) rows.add(0, r);
            }
            return broadcastPage(store, rows, call);
        });

        // ReleaseApi.getMySignUpList: the posts the caller signed up for, newest first.
        server.route("GET", "user/system/mySignUp", call -> {
            Store.User me = caller(store, call, "userId");
            List<Store.Release> rows = new ArrayList<>();
            for (Store.Release r : store.releases) if (!r.deleted && r.signUps.containsKey(me.id)) rows.add(0, r);
            return broadcastPage(store, rows, call);
        });

        // UserInfoApi notices: typeId 1 system, 2 earnest, 3 evaluation (stored ones and the tags others gave), newest first.
        server.route("GET", "user/system/notice", call -> {
            Store.User me = caller(store, call, "userId");
            int type = call.intParam("typeId", 1);
            store.deposits();
            List<Object> rows = new ArrayList<>();
            for (int i = store.notices.size() - 1; i >= 0; i--) {
                Store.Notice n = store.notices.get(i);
                if (n.userId == me.id && n.typeId == type) rows.add(map("title", n.title, "content", n.content, "createAt", time(n.createdAt)));
            }
            if (type == 3) {
                Map<Integer, StringBuilder> given = new java.util.LinkedHashMap<>();
                for (Store.Evaluation e : store.evaluations) {
                    if (e.targetId != me.id) continue;
                    StringBuilder sb = given.computeIfAbsent(e.raterId, k -> new StringBuilder());
                    for (Store.Tag tag : store.tags) if (tag.id == e.tagId) sb.append(sb.length() > 0 ? "," : "").append(tag.title);
                }
                for (Map.Entry<Integer, StringBuilder> e : given.entrySet()) {
                    Store.User rater = store.user(e.getKey());
                    rows.add(map("title", "评价通知", "content", (rater == null ? "有人" : rater.nickName) + " 评价了你：" + e.getValue(), "createAt", ""));
                }
            }
            return slice(rows, call);
        });

        // UserApi2.listBrowseImages: look requests the caller sent (male side) or received (female side).
        server.route("GET", "user/browseImage/List", call -> {
            Store.User me = caller(store, call, "userId");
            List<Object> rows = new ArrayList<>();
            for (int i = store.photoRequests.size() - 1; i >= 0; i--) {
                Store.PhotoRequest r = store.photoRequests.get(i);
                if (r.userId != me.id && r.personId != me.id) continue;
                Store.User from = store.user(r.userId), to = store.user(r.personId);
                if (from == null || to == null) continue;
                boolean boyAsks = !"G".equals(from.gender);
                String state = r.agreed == 1 ? "已接受" : r.agreed == 2 ? "已拒绝" : "等待对方处理";
                rows.add(map("id", r.id, "title", "查看资料请求",
                        "content", r.userId == me.id ? "你请求查看 " + to.nickName + " 的资料（" + state + "）" : from.nickName + " 请求查看你的资料",
                        "time", time(r.createdAt), "maleId", boyAsks ? from.id : to.id, "femaleId", boyAsks ? to.id : from.id,
                        "acceptedState", r.agreed, "imageStatus", r.status, "requestPhoto", r.url));
            }
            return slice(rows, call);
        });

        // UserApi2.agreeBrowseImage: the asked user accepts (1) or denies (2) the requests "id,id".
        server.route("GET", "user/browseImage/agree", call -> {
            int flag = call.intParam("agreeFlag", 0);
            if (flag != 1 && flag != 2) throw new Failure(400, "参数错误");
            Store.User me = tokenUser(store, call);
            for (String id : call.require("id").split(",")) {
                Store.PhotoRequest found = null;
                for (Store.PhotoRequest r : store.photoRequests) if (String.valueOf(r.id).equals(id.trim())) found = r;
                if (found == null) throw new Failure(404, "请求不存在");
                if (me != null && me.id != found.personId) throw new Failure(403, "无权操作");
                found.agreed = flag;
                Store.User to = store.user(found.personId);
                store.addNotice(found.userId, 1, "查看资料请求", (to == null ? "" : to.nickName) + (flag == 1 ? " 同意了你的查看请求" : " 拒绝了你的查看请求"));
            }
            return null;
        });
    }

    /** The caller's publish right: "" free (VIP man / authenticated woman), an unspent paid order id, or null. */
    private static String publishOrder(Store store, Store.User me) {
        if ("G".equals(me.gender) ? me.auth == 1 : me.isVip()) return "";
        for (Store.Order o : store.orders.values()) {
            if (o.paid && "6".equals(o.params.get("typeId")) && String.valueOf(me.id).equals(o.params.get("userId"))
                    && !store.usedPublishOrders.contains(o.orderId)) return o.orderId;
        }
        return null;
    }

    private static Store.Release release(Store store, int id) throws Failure {
        for (Store.Release r : store.releases) if (r.id == id && !r.deleted) return r;
        throw new Failure(404, "约会不存在");
    }

    /** The post "id" of the caller "userId", who must be its poster. */
    private static Store.Release own(Store store, Call call) throws Failure {
        Store.User me = caller(store, call, "userId");
        Store.Release r = release(store, call.intParam("id", 0));
        if (r.userId != me.id) throw new Failure(403, "只有发布者才能操作");
        return r;
    }

    private static Store.Comment comment(Store store, Store.Release r, Store.User me, int targetId, boolean reply, String text) {
        Store.Comment c = new Store.Comment();
        c.id = store.nextId();
        c.authorId = me.id;
        c.targetId = targetId;
        c.reply = reply;
        c.context = text;
        r.comments.add(c);
        return c;
    }

    /** A comment as CircleResponse.OperateItem reads it (userId: the one addressed, personId: the author). */
    private static Map<String, Object> operate(Store store, Store.Release r, Store.Comment c) {
        Store.User author = store.user(c.authorId), target = store.user(c.targetId);
        boolean hasChild = false;
        for (Store.Comment other : r.comments) hasChild |= other.reply && other.targetId == c.authorId && other != c;
        return map("firstFlag", c.reply ? 0 : 1, "hasChild", hasChild ? 1 : 0, "id", c.id, "userId", c.targetId,
                "personId", c.authorId, "nickName", author == null ? "" : author.nickName, "context", c.context,
                "avartar", author == null ? "" : author.avatar, "toNickName", c.reply && target != null ? target.nickName : null,
                "count", r.praisedBy.size());
    }

    /** data{total, dataList} of CircleResponse for the rows on page start (1-based) of size rows. */
    private static Object circlePage(Store store, Store.User viewer, List<Store.Release> rows, Call call) {
        List<Object> list = new ArrayList<>();
        for (Store.Release r : rows) {
            Store.User u = store.user(r.userId);
            List<Object> photos = new ArrayList<>();
            for (String img : r.images) photos.add(map("id", 0, "imgAddress", img, "imgType", 0, "imageMoney", 0));
            List<Object> items = new ArrayList<>();
            for (Store.Comment c : r.comments) items.add(operate(store, r, c));
            String day = r.releaseDay == null ? "" : r.releaseDay;
            String when = (day + " " + (r.releaseTimeName == null ? "" : r.releaseTimeName) + " " + (r.cityName == null ? "" : r.cityName)).trim();
            Map<String, Object> m = map("userId", u.id, "avartar", u.avatar, "nickName", u.nickName, "gender", u.gender,
                    "userImageCount", u.photos.size(), "releaseDay", r.releaseDay, "releaseTimeId", r.releaseTimeId,
                    "releaseTimeName", r.releaseTimeName, "cityId", r.cityId, "cityName", r.cityName, "createAt", time(r.createdAt),
                    "auth", u.auth, "vip", u.isVip() ? 1 : 0, "time", when, "context", r.context, "typeId", r.typeId);
            m.putAll(map("imageSize", r.images.size(), "userCount", r.praisedBy.size(), "id", r.id, "items", items,
                    "isPraise", viewer != null && r.praisedBy.contains(viewer.id) ? 1 : 0, "imageList", photos,
                    "hasChild", r.comments.isEmpty() ? 0 : 1, "authe_type", u.autheType));
            list.add(m);
        }
        return slice(list, call);
    }

    /** data{dataList} of CircleListResponse: the poster and the post's text. */
    private static Object broadcastPage(Store store, List<Store.Release> rows, Call call) {
        List<Object> list = new ArrayList<>();
        for (Store.Release r : rows) {
            Store.User u = store.user(r.userId);
            if (u == null) continue;
            list.add(map("userId", u.id, "avartar", u.avatar, "nickName", u.nickName, "content", r.context,
                    "publishTime", time(r.createdAt), "sex", u.gender, "isAuth", u.auth, "isVIP", u.isVip() ? 1 : 0));
        }
        return slice(list, call);
    }

    /** {total, dataList} with the rows of page start (1-based; 0 counts as 1) of size rows. */
    static Map<String, Object> slice(List<Object> rows, Call call) {
        int size = Math.max(1, call.intParam("size", 20));
        int from = Math.max(0, call.intParam("start", 1) - 1) * size;
        return map("total", rows.size(), "dataList", new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(rows.size(), from + size))));
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }
}
