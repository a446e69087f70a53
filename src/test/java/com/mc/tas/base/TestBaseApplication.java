package com.mc.tas.base;

import android.os.Environment;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.ir.ble.BLEscan;
import com.ir.networklib.EasyWifi;
import com.mc.tas.base.activity.HomeActivity;
import com.mc.tas.base.provider.DeviceParams;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/**
 * Robolectric uses this in place of BaseApplication in every test (its Test-prefix rule). External
 * storage is mounted first, as on a phone: unmounted, the app's files would land under the host's "/".
 * Robolectric gives each test a new Application but keeps the classes, so the app's static state
 * outlives a test: each test starts with empty preferences (utilcodex caches their objects) and
 * no singletons left from an earlier test, as a new install does.
 */
public class TestBaseApplication extends BaseApplication {
    @Override
    public void onCreate() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        forgetFileProviderRoots();
        Utils.init(this);
        SPUtils.getInstance().clear();
        SPUtils.getInstance("Utils").clear(); // LanguageUtils' applied locale
        // made with an earlier test's Application
        ReflectionHelpers.setStaticField(EasyWifi.class, "instance", null);
        ReflectionHelpers.setStaticField(BLEscan.class, "instance", null);
        // set by the live views and the connect path
        HomeActivity.isFromRTSPBack = false;
        DeviceParams.Companion.destroy();
        super.onCreate();
    }

    /**
     * FileProvider keeps the roots it resolved in a static cache, while each test gets its own
     * storage folder: drop the previous test's roots, or sharing a file fails to find its root.
     */
    private static void forgetFileProviderRoots() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }
}
