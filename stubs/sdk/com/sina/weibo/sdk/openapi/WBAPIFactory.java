/*
 * Stand-in for the Weibo SDK's WBAPIFactory (not the vendor's code). Its API uses no Weibo server or
 * native library: a share hands the page's title and link to the installed Weibo app as plain text
 * (Intent.ACTION_SEND); without the app nothing is sent.
 */
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;

public class WBAPIFactory {
    private static final String WEIBO_PACKAGE = "com.sina.weibo";

    public static IWBAPI createWBAPI(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new IWBAPI() {
            @Override
            public void registerApp(Context context, AuthInfo authInfo) {
            }

            @Override
            public boolean isWBAppInstalled() {
                return app.getPackageManager().getLaunchIntentForPackage(WEIBO_PACKAGE) != null;
            }

            @Override
            public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
                if (!isWBAppInstalled() || message.mediaObject == null) return;
                Intent send = new Intent(Intent.ACTION_SEND).setPackage(WEIBO_PACKAGE).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, message.mediaObject.title + " " + message.mediaObject.actionUrl)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                app.startActivity(send);
            }
        };
    }
}
