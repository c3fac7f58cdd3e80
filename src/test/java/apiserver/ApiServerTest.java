// Checks the stand-in for the app's server (not the real server) over HTTP: registration with the SMS code,
// booking, an order paid only through markOrderPaid, QQ sign-in and the 401 for an unknown token.
package apiserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class ApiServerTest {
    private static ApiServer server;

    @BeforeClass public static void start() throws IOException { server = ApiServer.start(0, 0); }
    @AfterClass public static void stop() { server.stop(); }

    private static JsonObject call(String method, String path, String token, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.apiBaseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("my_Authorization", token);
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        JsonObject o = new JsonObject();
        o.addProperty("http", c.getResponseCode());
        if (c.getResponseCode() != 200) return o;
        JsonObject body = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        body.addProperty("http", 200);
        return body;
    }

    @Test public void registerBookPayAndSignIn() throws IOException {
        String phone = "13712345678", g = "garnevan/";
        assertEquals(0, call("GET", g + "user/sendSmsCode?phoneNum=" + phone, null, null).get("code").getAsInt());
        String reg = "type=3&loginName=" + phone + "&phoneNum=" + phone + "&password=secret1&smsVerifyCode=";
        assertEquals(0, call("POST", g + "user/register", null, reg + ApiServer.lastSmsCode(phone)).get("code").getAsInt());
        call("GET", g + "user/sendSmsCode?phoneNum=" + phone, null, null);
        assertEquals(1006, call("POST", g + "user/register", null, reg + ApiServer.lastSmsCode(phone)).get("code").getAsInt());
        String token = call("POST", g + "user/student/login", null, "loginName=" + phone + "&password=secret1").get("data").getAsString();
        assertEquals(401, call("GET", g + "admin/admin_user_rest/app/getCurUserByToken", "nope", null).get("http").getAsInt());

        // A new student gets no teachers until a package is paid; the order stays unpaid until markOrderPaid.
        assertEquals(3004, call("GET", g + "admin/timetable_rest/getAppTeacherList?page=1&limit=15", token, null).get("code").getAsInt());
        String orderNo = call("POST", g + "admin/order_rest/app/saveOrder", token, "id=1").getAsJsonObject("data").get("orderNo").getAsString();
        assertEquals(0, call("POST", g + "weixin/app/wxpay", token, "orderNo=" + orderNo).get("code").getAsInt());
        String orders = g + "admin/order_rest/app/getOrderList?page=1&limit=15";
        assertEquals(1, call("GET", orders, token, null).getAsJsonArray("data").get(0).getAsJsonObject().get("status").getAsInt());
        assertTrue(ApiServer.markOrderPaid(orderNo));
        assertFalse(ApiServer.markOrderPaid(orderNo));
        assertEquals(2, call("GET", orders, token, null).getAsJsonArray("data").get(0).getAsJsonObject().get("status").getAsInt());
        String profile = g + "admin/admin_user_rest/app/getCurUserByToken";
        assertEquals(10, call("GET", profile, token, null).getAsJsonObject("data").get("laveClass").getAsInt());

        // Book a free slot of teacher 1: one hour is used and the slot cannot be booked again.
        JsonObject detail = call("GET", g + "admin/timetable_rest/getReserveDetailByTid?id=1", token, null).getAsJsonObject("data");
        assertEquals(238, detail.getAsJsonArray("timeTables").size());
        long tid = -1;
        for (com.google.gson.JsonElement cell : detail.getAsJsonArray("timeTables")) {
            if (cell.getAsJsonObject().get("status").getAsInt() == 2) {
                tid = cell.getAsJsonObject().get("id").getAsLong();
                break;
            }
        }
        String json = "jsonData=" + URLEncoder.encode("[{\"tid\":" + tid + ",\"mid\":11}]", StandardCharsets.UTF_8);
        String reserve = g + "admin/timetable_rest/stuConfirmReserve";
        assertEquals(0, call("POST", reserve, token, json).get("code").getAsInt());
        assertEquals(10019, call("POST", reserve, token, json).get("code").getAsInt());
        assertEquals(9, call("GET", profile, token, null).getAsJsonObject("data").get("laveClass").getAsInt());

        // QQ: the token handed out for a supplied code gives that identity; an unknown one gives ret != 0.
        java.util.Map<String, String> qq = ApiServer.qqSignIn("bob");
        String info = "user/get_user_info?oauth_consumer_key=1&openid=" + qq.get("openid") + "&access_token=";
        assertEquals("qq_bob", call("GET", info + qq.get("access_token"), null, null).get("nickname").getAsString());
        assertEquals(100016, call("GET", info + "bad", null, null).get("ret").getAsInt());
    }
}
