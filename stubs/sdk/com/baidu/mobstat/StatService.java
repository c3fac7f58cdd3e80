/*
 * Stand-in for the Baidu Mobile Statistics SDK's com.baidu.mobstat.StatService (not the vendor's code):
 * only the members the app calls. It uploads nothing: it keeps the authorisation flag, whether it was
 * started, and the last 100 page events in memory, so the app's statistics calls run on this machine only.
 */
package com.baidu.mobstat;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StatService {
    private static boolean authorized;
    private static boolean started;
    private static final List<String> events = Collections.synchronizedList(new ArrayList<>());

    private StatService() {
    }

    public static void setAuthorizedState(Context context, boolean isAuthorized) {
        authorized = isAuthorized;
    }

    public static void start(Context context) {
        started = true;
    }

    public static void onResume(Activity activity) {
        record("resume", activity.getClass().getName());
    }

    public static void onPause(Activity activity) {
        record("pause", activity.getClass().getName());
    }

    public static void onPageStart(Context context, String pageName) {
        record("pageStart", pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        record("pageEnd", pageName);
    }

    private static void record(String kind, String page) {
        if (!authorized || !started) return;
        events.add(kind + ":" + page);
        if (events.size() > 100) events.remove(0);
    }
}
