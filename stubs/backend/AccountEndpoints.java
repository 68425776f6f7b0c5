// Part of the replacement for the app's HTTP backend (stubs/backend, see BackendServer).
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Failure;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend replacement (see BackendServer): account endpoints of LoginApi, InviteCodeApi
 * and UserApi2 (social and phone login, SMS codes, registration, passwords, invitation codes, tags,
 * avatar upload, position), and the helpers the other endpoint classes share.
 */
final class AccountEndpoints {

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private AccountEndpoints() {
    }

    static void register(BackendServer server) {
        Store store = server.store;

        // LoginApi.checkOpenId: a known social account signs in (fresh tokens), an unknown one gets hasUser 0.
        server.route("GET", "super/exists/{openId}", call -> {
            Store.User user = store.userByOpenId(call.require("openId"));
            if (user == null) return top(null, "hasUser", 0);
            signIn(store, user, call);
            return top(profile(user), "hasUser", 1);
        });

        // LoginApi.login: phone + password.
        server.route("GET", "super/mobileLogin", call -> {
            Store.User user = store.userByPhone(call.require("mobile"));
            if (user == null) throw new Failure(201, "该手机号未注册");
            if (!call.require("passWord").equals(user.password)) throw new Failure(202, "密码错误");
            signIn(store, user, call);
            return top(profile(user), "hasUser", 1);
        });

        // UserApi2.updateUserCoordinates: stores the caller's position; answers its VIP and online state.
        server.route("POST", "user/update/coordinates", call -> {
            Store.User user = optionalCaller(store, call, "userId");
            if (user == null) return map("vip", 0, "onLine", 0);
            user.longitude = Double.parseDouble(call.require("longitude"));
            user.latitude = Double.parseDouble(call.require("latitude"));
            user.ipAddr = call.param("ipAddr");
            user.onLine = 1;
            return map("vip", user.isVip() ? 1 : 0, "onLine", user.onLine);
        });

        // LoginApi.getInvitationCodePage: whether men need an invitation code ("1": not needed).
        server.route("GET", "super/checkCodePage", call -> map("state", store.invitationCodeState));

        // LoginApi.verifyCode: a stored invitation code.
        server.route("GET", "super/checkCode", call -> {
            if (!store.invitationCodes.containsKey(call.require("code"))) throw new Failure(204, "邀请码无效");
            return null;
        });

        // InviteCodeApi.createInviteCode: stores the application.
        server.route("POST", "super/data/inviteCode", call -> {
            phone(call, "mobile");
            call.require("weixin");
            Map<String, String> application = new LinkedHashMap<>();
            for (String key : new String[]{"machineId", "address", "froms", "weixin", "referees", "mobile"}) {
                application.put(key, call.param(key));
            }
            store.inviteApplications.add(application);
            return null;
        });

        // UserApi2.getMyDatas: the stored rows of the asked type(s), as data<typeId>.
        server.route("GET", "super/data/myDatas", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            for (String type : call.require("typeId").split(",")) {
                List<Object> rows = new ArrayList<>();
                for (Store.Tag tag : store.tags) {
                    if (String.valueOf(tag.typeId).equals(type.trim())) rows.add(map("title", tag.title, "id", tag.id));
                }
                data.put("data" + type.trim(), rows);
            }
            return data;
        });

        // UserApi2.uploadAvatar: keeps the file and answers the URL this backend serves it under.
        server.route("POST", "super/updateAvatar", call -> map("url", saveFile(server, call, "avatar")));
        server.route("GET", "files/{name}", call -> {
            byte[] file = store.files.get(call.require("name"));
            if (file == null) throw new Failure(404, "文件不存在");
            return file;
        });

        // LoginApi.register / registerSecond: creates the account ("girl"/"boy") from the query map.
        server.route("GET", "super/reg/{sex}", call -> {
            String sex = call.require("sex");
            String gender = sex.equals("girl") || sex.equals("G") ? "G" : "B";
            String mobile = call.param("mobile");
            String openId = call.param("openid");
            if (empty(mobile) == empty(openId)) throw new Failure(400, "请用手机号或第三方账号注册");
            if (!empty(mobile)) {
                if (store.userByPhone(mobile) != null) throw new Failure(203, "该手机号已注册");
                call.require("passWord");
                if (!store.useCode(mobile, call.param("randomCode"))) throw new Failure(205, "验证码错误");
            } else if (store.userByOpenId(openId) != null) {
                throw new Failure(206, "该账号已注册");
            }
            String inviteCode = call.param("inviteCode");
            if (gender.equals("B") && !"1".equals(store.invitationCodeState)
                    && (empty(inviteCode) || !store.invitationCodes.containsKey(inviteCode))) {
                throw new Failure(204, "邀请码无效");
            }
            Store.User user = store.addUser(empty(mobile) ? null : mobile, call.param("passWord"), gender, call.require("nickName"));
            if (!empty(openId)) user.openIds.add(openId);
            user.avatar = call.param("avartar") == null ? "" : call.param("avartar");
            user.age = call.param("age");
            if (!empty(call.param("address"))) user.city = call.param("address");
            user.professional = titles(store, call.param("professionalId"));
            user.scopes = call.param("scopesName");
            user.introduce = call.param("introduce");
            user.height = call.param("height");
            user.weight = call.param("weight");
            user.chest = call.param("chest");
            user.amountPrice = call.param("amountPrice");
            user.style = titles(store, call.param("typeId2"));
            user.language = titles(store, call.param("typeId3"));
            user.feelings = titles(store, call.param("typeId7"));
            user.condition = titles(store, call.param("typeId8"));
            user.qq = call.param("qq");
            user.wechat = call.param("weixin");
            user.inviteCode = inviteCode;
            user.machineId = call.param("machineId");
            return top(profile(user), "hasUser", 1);
        });

        // LoginApi.getForgetPasswordCode: a reset code for a registered phone (kept in Store.smsCodes).
        // UserApi2.getPasswordResetInfo (same path, phone + from): the invitation codes of that phone, as a bare list.
        server.route("GET", "super/forgetPassWord_1", call -> {
            if (call.param("mobile") == null && call.param("phone") != null) {
                List<Object> codes = new ArrayList<>();
                for (Map.Entry<String, String> e : store.invitationCodes.entrySet()) {
                    if (call.param("phone").equals(e.getValue())) codes.add(map("code", 200, "message", e.getKey()));
                }
                return GSON.toJson(codes).getBytes(StandardCharsets.UTF_8);
            }
            String phone = phone(call, "mobile");
            if (store.userByPhone(phone) == null) throw new Failure(201, "该手机号未注册");
            store.issueCode(phone);
            return map("code", null);
        });

        // LoginApi.resetPassword: the reset code sets the new password.
        server.route("GET", "super/forgetPassWord_2", call -> {
            Store.User user = store.userByPhone(call.require("mobile"));
            if (user == null) throw new Failure(201, "该手机号未注册");
            if (!store.useCode(user.phone, call.param("randomCode"))) throw new Failure(205, "验证码错误");
            user.password = call.require("newPwd");
            return null;
        });

        // LoginApi.changePassword: the signed-in owner of the phone changes the password, given the old one.
        server.route("GET", "super/mobile/updatePassword", call -> {
            Store.User user = store.userByPhone(call.require("mobile"));
            if (user == null) throw new Failure(201, "该手机号未注册");
            Store.User caller = tokenUser(store, call);
            if (caller != null && caller != user) throw new Failure(401, "登录已失效，请重新登录");
            if (!call.require("oldPwd").equals(user.password)) throw new Failure(202, "原密码错误");
            user.password = call.require("newPwd");
            return null;
        });

        // LoginApi.getIdentificationCode: a code for binding the phone to the caller's account.
        server.route("GET", "super/mobile/password/{mobile}", call -> {
            String mobile = phone(call, "mobile");
            Store.User caller = caller(store, call, "userId");
            Store.User owner = store.userByPhone(mobile);
            if (owner != null && owner != caller) throw new Failure(203, "该手机号已被绑定");
            return map("mobile", mobile, "randomCode", store.issueCode(mobile));
        });

        // LoginApi.verifyPasswordCode: the code binds the phone to the caller's account.
        server.route("GET", "super/mobile/password", call -> {
            Store.User caller = caller(store, call, "userId");
            String mobile = call.require("mobile");
            if (!store.useCode(mobile, call.param("randomCode"))) throw new Failure(205, "验证码错误");
            Store.User owner = store.userByPhone(mobile);
            if (owner != null && owner != caller) throw new Failure(203, "该手机号已被绑定");
            caller.phone = mobile;
            return null;
        });

        // LoginApi.getSmsCode: a registration code for a phone not yet registered (kept in Store.smsCodes).
        // Registered last: super/mobile/updatePassword and super/mobile/password go to their own routes.
        server.route("GET", "super/mobile/{phone}", call -> {
            String phone = phone(call, "phone");
            if (store.userByPhone(phone) != null) throw new Failure(203, "该手机号已注册");
            store.issueCode(phone);
            return map("code", null);
        });
    }

    // ---- shared helpers -------------------------------------------------------------------------

    /** An answer with fields beside code/message/data (e.g. hasUser), as raw JSON. */
    static byte[] top(Object data, Object... extra) {
        Map<String, Object> answer = map("code", 200, "message", "成功");
        for (int i = 0; i < extra.length; i += 2) answer.put((String) extra[i], extra[i + 1]);
        answer.put("data", data);
        return GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** The user of the "Authorization: Bearer" token, null when none is sent; an unknown token fails. */
    static Store.User tokenUser(Store store, Call call) throws Failure {
        String header = call.headers.get("authorization");
        String token = header == null ? "" : header.replaceFirst("^Bearer\\s*", "").trim();
        if (token.isEmpty() || token.equals("null")) return null;
        Store.User user = store.userByToken(token);
        if (user == null) throw new Failure(401, "登录已失效，请重新登录");
        return user;
    }

    /** The calling user: the id param, which must agree with the bearer token when one is sent. */
    static Store.User caller(Store store, Call call, String idParam) throws Failure {
        Store.User user = optionalCaller(store, call, idParam);
        if (user == null) throw new Failure(401, "请先登录");
        return user;
    }

    static Store.User optionalCaller(Store store, Call call, String idParam) throws Failure {
        Store.User byToken = tokenUser(store, call);
        Store.User byId = store.user(call.intParam(idParam, 0));
        if (byToken != null && byId != null && byToken != byId) throw new Failure(401, "登录已失效，请重新登录");
        return byId != null ? byId : byToken;
    }

    /** A stored user by the id in the given param, or code 404. */
    static Store.User target(Store store, Call call, String idParam) throws Failure {
        Store.User user = store.user(call.intParam(idParam, 0));
        if (user == null) throw new Failure(404, "用户不存在");
        return user;
    }

    /** The profile OpenIdResponse.Data (and LoginResponse / RegisterResponse) reads. */
    static Map<String, Object> profile(Store.User u) {
        return map("id", u.id, "nickName", u.nickName, "gender", u.gender, "avartar", u.avatar,
                "accessToken", u.accessToken, "rongToken", u.rongToken, "personalPublicRight", u.personalPublicRight,
                "height", u.height, "weight", u.weight, "chest", u.chest, "language", u.language,
                "introduce", u.introduce, "condition", u.condition, "feelings", u.feelings, "dress", u.style,
                "myShow", u.performance, "earnest", u.amountPrice, "qq", u.qq, "wechat", u.wechat);
    }

    /** Keeps the first uploaded file and answers the URL files/{name} serves it under. */
    static String saveFile(BackendServer server, Call call, String prefix) throws Failure {
        if (call.files.isEmpty()) throw new Failure(400, "缺少文件");
        String name = prefix + "-" + server.store.nextId() + ".jpg";
        server.store.files.put(name, call.files.values().iterator().next());
        return url(server, "files/" + name);
    }

    /** An absolute URL of this backend for one of its paths. */
    static String url(BackendServer server, String path) {
        return server.baseUrl().replaceFirst("(/api)?/*$", "") + "/" + path;
    }

    private static void signIn(Store store, Store.User user, Call call) {
        store.newTokens(user);
        user.onLine = 1;
        if (call.param("machineId") != null) user.machineId = call.param("machineId");
    }

    private static String phone(Call call, String name) throws Failure {
        String phone = call.require(name);
        if (!phone.matches("1\\d{10}")) throw new Failure(207, "手机号格式不正确");
        return phone;
    }

    /** Tag ids ("1,5") to their titles ("吃饭,温柔"). */
    private static String titles(Store store, String ids) {
        if (empty(ids)) return null;
        StringBuilder out = new StringBuilder();
        for (String id : ids.split(",")) {
            for (Store.Tag tag : store.tags) {
                if (String.valueOf(tag.id).equals(id.trim())) out.append(out.length() > 0 ? "," : "").append(tag.title);
            }
        }
        return out.length() > 0 ? out.toString() : ids;
    }
}
