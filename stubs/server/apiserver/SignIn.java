// Stand-in for WeChat's and QQ's sign-in user-info calls (not their servers), served on the app's API server:
// a code that a test supplies is exchanged for tokens and an identity derived from the code; unknown tokens get
// WeChat's errcode / QQ's ret error, with the public JSON field names.
package apiserver;

import static apiserver.Api.m;
import apiserver.ApiServer.Req;
import java.util.*;

final class SignIn {
    private static final int EXPIRES_IN = 7200;
    private final Map<String, String> wxAccess = new HashMap<>(); // access_token -> code
    private final Map<String, String> wxRefresh = new HashMap<>(); // refresh_token -> code
    private final Map<String, String> qqAccess = new HashMap<>(); // access_token -> code

    void clear() {
        wxAccess.clear();
        wxRefresh.clear();
        qqAccess.clear();
    }

    private static String id(String prefix, String code) {
        return "o" + Api.md5(prefix + ":" + code).substring(0, 27);
    }

    private static String token() {
        return UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "");
    }

    private static Map<String, Object> wxError(int code, String msg) {
        return m("errcode", code, "errmsg", msg);
    }

    /** GET sns/oauth2/access_token?appid&secret&code&grant_type=authorization_code */
    Map<String, Object> wxAccessToken(Req r) {
        String code = r.p("code");
        // Only appid, grant_type and code are checked here; the secret is never read, and any
        // non-empty code is accepted and can be reused, whereas WeChat rejects a wrong secret and
        // a code that is already used or expired.
        if (r.p("appid") == null) return wxError(41002, "appid missing");
        if (!"authorization_code".equals(r.p("grant_type"))) return wxError(40002, "invalid grant_type");
        if (code == null) return wxError(40029, "invalid code");
        String access = token(), refresh = token();
        wxAccess.put(access, code);
        wxRefresh.put(refresh, code);
        return m("access_token", access, "expires_in", EXPIRES_IN, "refresh_token", refresh, "openid", id("wx", code),
                "scope", "snsapi_userinfo", "unionid", id("union", code));
    }

    /** GET sns/oauth2/refresh_token?appid&grant_type=refresh_token&refresh_token */
    Map<String, Object> wxRefreshToken(Req r) {
        String code = r.p("refresh_token") == null ? null : wxRefresh.get(r.p("refresh_token"));
        if (!"refresh_token".equals(r.p("grant_type"))) return wxError(40002, "invalid grant_type");
        if (code == null) return wxError(40030, "invalid refresh_token");
        String access = token();
        wxAccess.put(access, code);
        return m("access_token", access, "expires_in", EXPIRES_IN, "refresh_token", r.p("refresh_token"),
                "openid", id("wx", code), "scope", "snsapi_userinfo");
    }

    /** GET sns/userinfo?access_token&openid&lang */
    Map<String, Object> wxUserInfo(Req r) {
        String code = r.p("access_token") == null ? null : wxAccess.get(r.p("access_token"));
        // Tokens here never expire despite the expires_in they report, unlike WeChat, which
        // rejects an access_token once its lifetime has passed.
        if (code == null) return wxError(40001, "invalid credential, access_token is invalid or not latest");
        if (!id("wx", code).equals(r.p("openid"))) return wxError(40003, "invalid openid");
        return m("openid", id("wx", code), "nickname", "wx_" + code, "sex", 1 + Math.floorMod(code.hashCode(), 2),
                "province", "Guangdong", "city", "Shenzhen", "country", "CN",
                "headimgurl", Content.img(r.base(), "wx-" + id("wx", code)), "privilege", List.of(), "unionid", id("union", code));
    }

    /** What QQ's on-device sign-in gives for a code a test supplies. */
    Map<String, String> qqSignIn(String code) {
        String access = token();
        qqAccess.put(access, code);
        return Map.of("access_token", access, "openid", id("qq", code).toUpperCase().substring(1),
                "expires_in", String.valueOf(EXPIRES_IN));
    }

    /** GET user/get_user_info?oauth_consumer_key&access_token&openid */
    Map<String, Object> qqUserInfo(Req r) {
        // As with the WeChat tokens, QQ tokens here never expire.
        String code = r.p("access_token") == null ? null : qqAccess.get(r.p("access_token"));
        if (code == null) return m("ret", 100016, "msg", "access token check failed");
        if (!id("qq", code).toUpperCase().substring(1).equals(r.p("openid"))) return m("ret", 100021, "msg", "openid is invalid");
        if (r.p("oauth_consumer_key") == null) return m("ret", 100001, "msg", "oauth_consumer_key missing");
        String pic = Content.img(r.base(), "qq-" + Api.md5(code).substring(0, 12));
        return m("ret", 0, "msg", "", "is_lost", 0, "nickname", "qq_" + code,
                "gender", Math.floorMod(code.hashCode(), 2) == 0 ? "男" : "女", "figureurl", pic, "figureurl_1", pic,
                "figureurl_2", pic, "figureurl_qq_1", pic, "figureurl_qq_2", pic);
    }
}
