// Part of the replacement for the app's HTTP backend (stubs/backend, see BackendServer).
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Failure;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import static backend.AccountEndpoints.caller;
import static backend.AccountEndpoints.map;
import static backend.AccountEndpoints.tokenUser;
import static backend.AccountEndpoints.url;

/**
 * Part of the backend replacement (see BackendServer): payment orders (WalletApi.createVipOrder,
 * createServicePayOrder, getWxPayOrderParam), the pay page they point at, and the order check that
 * PayWebViewActivity asks the pay host (yeepaly/checkOrder). No money moves here: an order stays
 * unpaid until a test's own call Store.markPaid(orderId).
 */
final class PayEndpoints {

    private PayEndpoints() {
    }

    static void register(BackendServer server) {
        Store store = server.store;

        // WalletApi.createVipOrder: an order for VIP (typeId 1), a photo (2, imgId), a service (3), a post (6)...
        server.route("POST", "paly/vip/order", call -> {
            caller(store, call, "userId");
            call.require("typeId");
            return order(server, call.params);
        });

        // WalletApi.createServicePayOrder: an earnest payment to personId.
        server.route("POST", "paly/new/order", call -> {
            caller(store, call, "userId");
            if (!(Double.parseDouble(call.require("price")) > 0)) throw new Failure(210, "金额不正确");
            call.require("personId");
            return order(server, call.params);
        });

        // WalletApi.getWxPayOrderParam: an order for the signed-in caller.
        server.route("GET", "paly/wx/order", call -> {
            Store.User user = tokenUser(store, call);
            if (user == null) throw new Failure(401, "请先登录");
            Map<String, String> params = new java.util.LinkedHashMap<>(call.params);
            params.put("userId", String.valueOf(user.id));
            params.put("istype", "wechat");
            return order(server, params);
        });

        // The page allUrl opens: the order and a link to return_url (the app then checks the order).
        server.route("GET", "pay/page", call -> {
            Store.Order order = find(store, call, "orderId");
            return html("支付订单", "<p>订单号 " + order.orderId + "</p><p>"
                    + (order.paid ? "已支付" : "未支付") + "</p><a href=\"" + returnUrl(server, order) + "\">完成</a>");
        });
        server.route("GET", "pay/return", call -> {
            Store.Order order = find(store, call, "orderId");
            return html("支付结果", "<p>" + (order.paid ? "支付成功" : "未支付") + "</p>");
        });

        // The pay host's order check (PayWebViewActivity, plain OkHttp): payState "0" unpaid, "1" paid.
        server.route("GET", "yeepaly/checkOrder", call -> map("payState", find(store, call, "oderId").paid ? "1" : "0"));
    }

    private static Object order(BackendServer server, Map<String, String> params) {
        Store.Order order = new Store.Order();
        order.orderId = "AL" + System.currentTimeMillis() + server.store.nextId();
        order.params.putAll(params);
        order.createdAt = System.currentTimeMillis();
        server.store.orders.put(order.orderId, order);
        return map("orderid", order.orderId, "return_url", url(server, "pay/return"),
                "allUrl", url(server, "pay/page?orderId=") + order.orderId);
    }

    private static String returnUrl(BackendServer server, Store.Order order) {
        return url(server, "pay/return?orderId=") + order.orderId;
    }

    private static Store.Order find(Store store, Call call, String param) throws Failure {
        Store.Order order = store.orders.get(call.require(param));
        if (order == null) throw new Failure(404, "订单不存在");
        return order;
    }

    private static byte[] html(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }
}
