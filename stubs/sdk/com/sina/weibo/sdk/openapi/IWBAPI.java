/* Stand-in for the Weibo SDK's IWBAPI (not the vendor's code): the members the app calls. */
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;

public interface IWBAPI {
    void registerApp(Context context, AuthInfo authInfo);

    boolean isWBAppInstalled();

    void shareMessage(WeiboMultiMessage message, boolean clientOnly);
}
