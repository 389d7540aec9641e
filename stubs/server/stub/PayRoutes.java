package stub;

import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Web payment: an order answers the pay page's URL; the order stays unpaid until a test's own
 * call (State.pay) marks it paid.
 */
class PayRoutes {
    static void register(ApiServer server) {
        Map<String, Boolean> orders = server.state.orders;
        AtomicLong next = new AtomicLong(1000);
        server.route("/pay/mzf-order", call -> {
            call.requireUser();
            if (call.str("goods_id").isEmpty()) {
                throw new ApiServer.Refusal("Choose what to buy first");
            }
            String id = "MZF" + next.incrementAndGet();
            orders.put(id, false);
            return call.baseUrl() + "/pay/page?WIDout_trade_no=" + id + "&goods_id=" + call.str("goods_id") + "&pay_channel_id=" + call.str("pay_channel_id");
        });
        server.route("/video/success-order", call -> {
            Boolean paid = orders.get(call.str("order_id"));
            if (paid == null) {
                throw new ApiServer.Refusal("No such order");
            }
            return paid;
        });
        server.page("/pay/page", (path, query) -> orders.containsKey(query.get("WIDout_trade_no"))
                ? ApiServer.Content.html("<html><body><h1>Order " + query.get("WIDout_trade_no") + "</h1><p>Goods " + query.get("goods_id") + "</p></body></html>")
                : null);
    }
}
