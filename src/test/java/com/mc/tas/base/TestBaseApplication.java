package com.mc.tas.base;

import android.os.Environment;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;

import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Robolectric uses this in place of BaseApplication in every test (its Test-prefix rule). External
 * storage is mounted first, as on a phone: unmounted, the app's files would land under the host's "/".
 * utilcodex keeps its preferences objects in a static cache that outlives a test: each test starts
 * with them empty, as a new install does.
 */
public class TestBaseApplication extends BaseApplication {
    @Override
    public void onCreate() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        forgetFileProviderRoots();
        Utils.init(this);
        SPUtils.getInstance().clear();
        SPUtils.getInstance("Utils").clear(); // LanguageUtils' applied locale
        super.onCreate();
    }

    /**
     * FileProvider keeps the roots it resolved in a static cache, while each test gets its own
     * storage folder: drop the previous test's roots, or sharing a file fails to find its root.
     */
    private static void forgetFileProviderRoots() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
