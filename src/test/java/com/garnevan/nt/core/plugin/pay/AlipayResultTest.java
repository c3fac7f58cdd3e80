/*
 * Checks how Alipay's private result handler turns a resultStatus into a PayCallbackEvent. The
 * test feeds result maps to the handler directly and collects what it posts on the default
 * EventBus.
 */
package com.garnevan.nt.core.plugin.pay;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Message;
import com.garnevan.nt.core.plugin.tencent.CallbackState;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Alipay's result handling turns the payV2 status into the app's pay events. */
@RunWith(RobolectricTestRunner.class)
public class AlipayResultTest {
    private final List<PayCallbackEvent> events = new ArrayList<>();

    @Subscribe
    public void onPayCallbackEvent(PayCallbackEvent event) {
        events.add(event);
    }

    /**
     * The handler is read by reflection from the singleton, and handleMessage is called on this
     * thread, so the event arrives before the assertion without running a looper.
     */
    private PayCallbackEvent handle(String status) throws Exception {
        Field field = Alipay.class.getDeclaredField("mHandler");
        field.setAccessible(true);
        Handler handler = (Handler) field.get(Alipay.getInstance());
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", "memo " + status);
        // The list is cleared on each call, so the exactly-one check covers only this status.
        events.clear();
        handler.handleMessage(Message.obtain(handler, 10, result));
        assertEquals(1, events.size());
        return events.get(0);
    }

    @Test
    public void statusesBecomeSucceedCancelAndFailed() throws Exception {
        EventBus.getDefault().register(this);
        // finally unregisters this instance even when an assertion fails, so later tests in the
        // JVM do not keep delivering to it.
        try {
            assertEquals(CallbackState.SUCCEED, handle("9000").getState());
            assertEquals(CallbackState.CANCEL, handle("6001").getState());
            PayCallbackEvent failed = handle("4000");
            assertEquals(CallbackState.FAILED, failed.getState());
            // The failure message carries the memo from the result map.
            assertEquals("支付失败，错误：memo 4000", failed.getMessage());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
