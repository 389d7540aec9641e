/*
 * Covers MzfPay's web payment and WithDrawAdapter's colouring of options. The payment test logs in
 * and starts an order. It reads the order number from the URL the app opens, checks that nothing
 * is reported and the button stays unclickable while the order is unpaid, then marks it paid on
 * the server. It finishes by waiting for two EventBus events and the success toast.
 */
package com.calralix.gztvvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calralix.gztvvideo.eventbus.RefreshMine;
import com.calralix.gztvvideo.eventbus.RefreshPaySuccess;
import com.calralix.gztvvideo.model.WithDrawListBean;
import com.calralix.gztvvideo.pay.MzfPay;
import com.calralix.gztvvideo.ui.adapter.WithDrawAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PayTest extends AppCase {
    public static class Catcher {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void on(RefreshMine event) {
            events.add(event);
        }

        @Subscribe
        public void on(RefreshPaySuccess event) {
            events.add(event);
        }
    }

    @Test
    public void webPaymentOpensThePageAndPollsUntilPaid() throws Exception {
        login();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Button button = new Button(activity);
        Catcher catcher = new Catcher();
        EventBus.getDefault().register(catcher);
        new MzfPay(activity, button).requestPayNewOrder("/pay/mzf-order", "7", 2);
        Intent[] opened = new Intent[1];
        waitUntil(() -> (opened[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        // The regex keeps the value after WIDout_trade_no= up to the next '&'. For example,
        // "...?a=1&WIDout_trade_no=A42&b=2" gives "A42".
        String order = opened[0].getDataString().replaceAll(".*WIDout_trade_no=([^&]*).*", "$1");
        // Twenty rounds of waitUntil, each with a 20 ms sleep, take at least 400 ms. This gives
        // status checks time to run while the order is still unpaid.
        for (int i = 0; i < 20; i++) {
            waitUntil(() -> true);
            Thread.sleep(20);
        }
        assertTrue(catcher.events.isEmpty());
        assertFalse(button.isClickable());

        // pay() returning true shows that the server knew the order number taken from the URL.
        assertTrue(server.state.pay(order));
        // The catcher must hold two events once the order is paid.
        waitUntil(() -> catcher.events.size() == 2);
        assertEquals(activity.getString(R.string.PayActivity_zhifuok), ShadowToast.getTextOfLatestToast());
        // Unregistering keeps this catcher from hearing events that later tests post on the
        // default bus.
        EventBus.getDefault().unregister(catcher);
    }

    @Test
    public void withdrawListShowsOptionsWithTheChosenOneInTheMainColour() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(activity);
        list.setAdapter(new WithDrawAdapter(activity, Arrays.asList(option("10", false), option("50", true))));
        TextView plain = list.getAdapter().getView(0, null, list).findViewById(R.id.item_with_draw_title);
        TextView chosen = list.getAdapter().getView(1, null, list).findViewById(R.id.item_with_draw_title);
        assertEquals("10", plain.getText().toString());
        assertEquals("50", chosen.getText().toString());
        // An unchosen option uses gray_9 and a chosen one uses maincolor.
        assertEquals(ContextCompat.getColor(activity, R.color.gray_9), plain.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(activity, R.color.maincolor), chosen.getCurrentTextColor());
    }

    /**
     * Builds an option with the currency fixed at USD, so rows differ only in money and isChose.
     */
    private static WithDrawListBean option(String money, boolean chosen) {
        WithDrawListBean bean = new WithDrawListBean();
        bean.money = money;
        bean.currency = "USD";
        bean.isChose = chosen;
        return bean;
    }
}
