package com.mc.tas.base;

import android.os.Environment;

import org.robolectric.shadows.ShadowEnvironment;

/**
 * Robolectric uses this in place of BaseApplication in every test (its Test-prefix rule). External
 * storage is mounted first, as on a phone: unmounted, the app's files would land under the host's "/".
 */
public class TestBaseApplication extends BaseApplication {
    @Override
    public void onCreate() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        super.onCreate();
    }
}
