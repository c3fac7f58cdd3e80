/*
 * Lets React Native JavaScript read one value from the app's manifest meta-data, delivered as a
 * string through a promise.
 */
package com.garnevan.nt;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class UMShareModule extends ReactContextBaseJavaModule {
    UMShareModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        // JavaScript finds this module under this name among the native modules.
        return "UMShareModule";
    }

    /**
     * Resolves null when the package manager, the meta-data bundle or the key's entry is missing,
     * and rejects only if the package lookup fails.
     */
    @ReactMethod
    public void getAppMetaData(String key, Promise promise) {
        if (getReactApplicationContext() != null) {
            if (TextUtils.isEmpty(key)) {
            }
        }
        String data = null;
        try {
            PackageManager manager = getReactApplicationContext().getPackageManager();
            if (manager != null) {
                // Without GET_META_DATA, metaData comes back null and every lookup would resolve
                // null.
                ApplicationInfo applicationInfo = manager.getApplicationInfo(
                        getReactApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null && applicationInfo.metaData != null) {
                    Object value = applicationInfo.metaData.get(key);
                    if (value != null) {
                        // Non-string entries are turned into text, so an integer entry 5 resolves
                        // as "5".
                        data = value.toString();
                    }
                }
            }
            promise.resolve(data);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            promise.reject(e);
        }
    }
}
