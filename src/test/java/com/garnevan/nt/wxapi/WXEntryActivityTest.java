/*
 * Robolectric test that feeds WXEntryActivity a login reply packed the way WeChat's SDK sends one,
 * then checks what it posts on the default EventBus. The test object is the subscriber: events
 * collects every WechatDataReqEvent posted between register and unregister, so the size check
 * shows exactly one event follows one reply.
 */
package com.garnevan.nt.wxapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import com.garnevan.nt.core.plugin.tencent.wechat.WechatDataReqEvent;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** WeChat's answer to a login request reaches LoginActivity's event with the code. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    private final List<WechatDataReqEvent> events = new ArrayList<>();

    @Subscribe
    public void onWechatDataReqEvent(WechatDataReqEvent event) {
        events.add(event);
    }

    @Test
    public void grantedLoginPostsTheCode() {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "auth-code-1";
        // errCode ERR_OK marks the request as granted, and code is the value expected in the
        // event.
        resp.state = "1";
        // WeChat answers with the SDK's own message format: the response's bundle, the sender's
        // content and checksum (MMessageActV2 writes these), and WeChat's token.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // Robolectric records the started intent instead of running it, so the test takes it from
        // the shadow application and starts the activity itself.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");

        EventBus.getDefault().register(this);
        try {
            Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, events.size());
        // The code set on the response travels through the bundle to the event unchanged.
        assertEquals("auth-code-1", events.get(0).getWxCode());
    }
}
