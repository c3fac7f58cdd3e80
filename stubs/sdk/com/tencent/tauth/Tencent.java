/*
 * Stand-in for QQ Connect's Tencent (not the vendor's code). It talks to no QQ app or server. Login
 * and shares report "QQ is not installed" unless the QQ app's package is installed; then they open
 * it for a result, and the result intent handed to onActivityResult(Data) (by the activity, or by a
 * test) answers the listener: RESULT_OK with a JSON text under KEY_RESPONSE completes, RESULT_CANCELED
 * cancels, anything else is an error.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.tencent.connect.auth.QQToken;
import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String KEY_RESPONSE = "key_response";
    public static final int REQUEST_LOGIN = 11101;
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;

    private final QQToken token = new QQToken();
    private IUiListener pending;

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        return open(activity, null, REQUEST_LOGIN, listener);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        open(activity, params, REQUEST_QQ_SHARE, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        open(activity, params, REQUEST_QZONE_SHARE, listener);
    }

    private int open(Activity activity, Bundle params, int requestCode, IUiListener listener) {
        Intent qq = activity.getPackageManager().getLaunchIntentForPackage(QQ_PACKAGE);
        if (qq == null) {
            listener.onError(new UiError(-6, "QQ is not installed", null));
            return -1;
        }
        pending = listener;
        if (params != null) qq.putExtras(params);
        activity.startActivityForResult(qq, requestCode);
        return 0;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener == null) return false;
        String response = data == null ? null : data.getStringExtra(KEY_RESPONSE);
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
        } else if (resultCode == Activity.RESULT_OK && response != null) {
            try {
                listener.onComplete(new JSONObject(response));
            } catch (JSONException e) {
                listener.onError(new UiError(-4, "bad response", response));
            }
        } else {
            listener.onError(new UiError(resultCode, "no response from QQ", null));
        }
        return true;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        IUiListener listener = pending;
        pending = null;
        return onActivityResultData(requestCode, resultCode, data, listener);
    }

    public void logout(Context context) {
        token.setOpenId(null);
        token.setAccessToken(null, "0");
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public QQToken getQQToken() {
        return token;
    }

    public String getOpenId() {
        return token.getOpenId();
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }
}
