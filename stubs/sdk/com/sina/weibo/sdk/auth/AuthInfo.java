/* Stand-in for the Weibo SDK's AuthInfo (not the vendor's code): the app's registration, which the stand-in needs no part of. */
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
