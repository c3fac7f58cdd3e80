/*
 * Stand-in for QQ Connect's UnionInfo (not the vendor's code). The union id comes from the QQ
 * server, which this stand-in never calls: a test or a try supplies the server's answer (a JSON
 * text with "unionid") in `answer`. Without a valid session, or without an answer, it reports an
 * error.
 */
package com.tencent.connect;

import android.content.Context;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import org.json.JSONException;
import org.json.JSONObject;

public class UnionInfo {
    /** The QQ server's answer to a union-id request, supplied by a test or a try. */
    public static String answer;

    private final QQToken token;

    public UnionInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUnionId(IUiListener listener) {
        if (token == null || !token.isSessionValid()) {
            listener.onError(new UiError(-1, "not logged in to QQ", null));
        } else if (answer == null) {
            listener.onError(new UiError(-1, "the QQ server cannot be reached", null));
        } else {
            try {
                listener.onComplete(new JSONObject(answer));
            } catch (JSONException e) {
                listener.onError(new UiError(-4, "bad response", answer));
            }
        }
    }
}
