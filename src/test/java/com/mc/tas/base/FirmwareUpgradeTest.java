/*
 * Drives the firmware upgrade flow under Robolectric against the support object s, whose cam and
 * cloud members play the device and the update server. Each test opens the live view, then
 * settings, then the Device information page. startUpgrade and acceptOffer share the live and
 * settings fields, so acceptOffer must run after settings is assigned. Results are read from the
 * camera's recorded upgrade info and request log, the cloud's download count, and the SPUtils
 * entry under SP_KEY. storePackage writes that entry and a file on disk, so the offer can be
 * served without a download.
 */
package com.mc.tas.base;

import static com.mc.tas.base.DeviceSettingsSupport.dialogText;
import static com.mc.tas.base.DeviceSettingsSupport.openPage;
import static com.mc.tas.base.Screens.string;
import static com.mc.tas.base.Screens.tap;
import static com.mc.tas.base.Screens.tapInDialog;
import static com.mc.tas.base.Screens.text;
import static com.mc.tas.base.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import cn.hutool.crypto.digest.DigestUtil;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.mc.tas.base.net.bean.LocalFirmwareInfo;
import com.mc.tas.base.activity.DIXSettingActivity;
import com.mc.tas.base.activity.DeviceContainerActivity;
import com.mc.tas.base.provider.DeviceParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import androidx.fragment.app.Fragment;

/** Device info, the firmware check with the update cloud, and the four upgrade steps. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpgradeTest {

    /**
     * Preferences key holding the Gson JSON of a LocalFirmwareInfo for the stored package; the
     * tests read an empty string here when nothing was stored.
     */
    private static final String SP_KEY = "FirmwareUpgradeInfo_IX2-256-STANDIN";

    /**
     * Built fresh in setUp and stopped in tearDown; its cam and cloud members are what the
     * assertions query.
     */
    private DeviceSettingsSupport s;
    private DeviceContainerActivity live;
    private DIXSettingActivity settings;

    @Before
    public void setUp() throws Exception {
        s = new DeviceSettingsSupport();
        // Sets the camera's upgrade percent step to 50 before any screen opens, so every test runs
        // with the same step.
        s.cam.setUpgradePercentStep(50);
    }

    @After
    public void tearDown() {
        // Runs even when a test fails, so no test inherits another's support object.
        s.stop();
    }

    /** Device info, "check for updates", and "upgrade" in the offer; returns the upgrade page. */
    private View startUpgrade() {
        // live and settings are kept in fields because acceptOffer reads settings and
        // anUpgradeRunsToDone checks that live finishes.
        live = s.openLiveView();
        settings = s.openSettings(live);
        View info = openPage(settings, "Device information");
        // The version label fills in asynchronously; waiting for it ensures device info has
        // arrived before the part number, serial and type are asserted.
        waitFor("device info", () -> "V1.0.0.4.0.2".equals(text(info, R.id.dev_version)));
        assertEquals("IX2-256-STANDIN", text(info, R.id.dev_pn));
        assertEquals("SN0000000001", text(info, R.id.dev_sn));
        assertEquals("IX2", text(info, R.id.dev_type));

        tap(info, "Check for updates");
        return acceptOffer();
    }

    /** Taps "upgrade now" in the firmware offer; returns the upgrade page. */
    private View acceptOffer() {
        waitFor("firmware offer", FirmwareUpgradeTest::offerShown);
        tapInDialog(string(R.string.upgrade_now));
        // The upgrade page is taken to be the last fragment in the settings activity's fragment
        // manager; requireView throws if that fragment has no view yet.
        List<Fragment> fragments = settings.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1).requireView();
    }

    /**
     * Tells the firmware offer apart from other dialogs by its R.id.content view; it is false when
     * no dialog has been shown, because getLatestDialog is then null.
     */
    private static boolean offerShown() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.content) != null;
    }

    /**
     * Common ending for a successful upgrade: waits for the restart notice, then checks that the
     * camera got exactly the sent bytes, verified their md5, and was not asked to reset.
     */
    private void waitForDone(byte[] sent) {
        waitFor("upgrade done", () -> dialogText().equals(
                string(R.string.the_device_will_restart_shortly_pls_reconnect_to_the_device_late)));
        assertArrayEquals(sent, s.cam.getUpgradePackage());
        assertTrue(s.cam.getUpgradeInfo().get("md5Ok").getAsBoolean());
        assertFalse("4.0.2 is not below 4.0.1: no reset", s.cam.getUpgradeInfo().get("reset").getAsBoolean());
    }

    @Test
    public void anUpgradeRunsToDone() {
        startUpgrade();
        waitForDone(s.cloud.getPackage());
        // One download exactly: the package is fetched once and not retried.
        assertEquals(1, s.cloud.getDownloadCount());
        // After a verified download, the record stored under SP_KEY carries the package's md5.
        assertTrue(SPUtils.getInstance().getString(SP_KEY).contains(s.cloud.getPackageMd5()));

        tapInDialog(string(R.string.ok));
        // OK on the restart notice closes both the settings screen and the live view.
        waitFor("device screens closed", () -> settings.isFinishing() && live.isFinishing());
    }

    @Test
    public void aCameraBelow4_0_1IsToldToResetWithTheUpgrade() {
        live = s.openLiveView();
        // The version is lowered after the live view opens but before settings, so settings reads
        // 3.10.0, which is below 4.0.1, and the upgrade must carry reset.
        DeviceParams.Companion.getDevice().version = "3.10.0";
        settings = s.openSettings(live);
        View info = openPage(settings, "Device information");
        waitFor("device info", () -> "V1.0.0.4.0.2".equals(text(info, R.id.dev_version)));
        tap(info, "Check for updates");
        acceptOffer();
        // reset is checked once chunks start arriving; the test does not wait for the upload to
        // finish.
        waitFor("upload started", () -> s.cam.getUpgradeInfo().get("chunks").getAsInt() > 0);
        assertTrue(s.cam.getUpgradeInfo().get("reset").getAsBoolean());
    }

    @Test
    public void aPackageWhoseMd5DoesNotMatchStopsAtStep1() {
        // The cloud serves a hash that does not match its package, so verification of the download
        // fails.
        s.cloud.setCorruptHash(true);
        View page = startUpgrade();
        View step1 = page.findViewById(R.id.step_1);
        waitFor("download failed", () -> step1.findViewById(R.id.tv_reply).getVisibility() == View.VISIBLE);

        assertEquals(string(R.string.upgrade_package_download_failed), text(step1, R.id.tv_hint));
        assertEquals(1, s.cloud.getDownloadCount());
        // Step 2's progress stays hidden and no /system/upgrade/ request reaches the camera: the
        // flow stopped before sending.
        assertEquals(View.GONE, page.findViewById(R.id.step_2).findViewById(R.id.progress).getVisibility());
        assertFalse(s.cam.getRequestLog().stream().anyMatch(r -> r.contains("/system/upgrade/")));
        // No record is kept for a package that failed its md5.
        assertEquals("", SPUtils.getInstance().getString(SP_KEY));
    }

    /** Writes data as a finished download of the offered version, recorded with the given md5. */
    private File storePackage(byte[] data, String md5) throws Exception {
        // Placed in a Firmware folder under the app's external files dir; mkdirs creates the
        // folder when it is absent.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Firmware/stored.zip");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), data);
        // The record uses the cloud's offered version so it matches the offer; the md5 argument is
        // written as given, so a test can store a file that fails its own check.
        LocalFirmwareInfo stored = new LocalFirmwareInfo("IX", "IX2", "IX2-256-STANDIN", s.cloud.getOfferedVersion(),
                0L, md5, (long) data.length, file.getPath(), false);
        SPUtils.getInstance().put(SP_KEY, new Gson().toJson(stored));
        return file;
    }

    @Test
    public void aStoredVerifiedPackageIsOfferedAndSentWithoutDownload() throws Exception {
        // The record carries the real package md5 but the file holds other bytes, so the stored
        // file fails verification.
        File file = storePackage("not the package".getBytes(), s.cloud.getPackageMd5());

        live = s.openLiveView();
        settings = s.openSettings(live);
        View info = openPage(settings, "Device information");
        waitFor("device info", () -> !text(info, R.id.dev_version).isEmpty());
        assertFalse("a file that fails its md5 is not offered", offerShown());

        // The file now holds the real package and matches its record; going back and reopening the
        // page makes the check run again.
        Files.write(file.toPath(), s.cloud.getPackage());
        info.findViewById(R.id.iv_back).performClick();
        // One second of looper time lets the exit finish before the page is reopened.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the page slides out
        openPage(settings, "Device information");
        acceptOffer();
        waitForDone(s.cloud.getPackage());
        // Zero downloads: the stored file was sent as it was.
        assertEquals(0, s.cloud.getDownloadCount());
    }

    @Test
    public void aPackageOfWhole10MiBBlocksGoesUpInThatManyChunks() throws Exception {
        // 20 × 1024 × 1024 bytes is two whole 10 MiB blocks; the fixed seed 15 makes the content
        // repeatable.
        byte[] pkg = new byte[20 * 1024 * 1024];
        new Random(15).nextBytes(pkg);
        // Recording the data's real md5 makes the stored file pass verification, so the offer
        // appears on opening the page without tapping Check for updates.
        storePackage(pkg, DigestUtil.md5Hex(pkg));

        live = s.openLiveView();
        settings = s.openSettings(live);
        openPage(settings, "Device information");
        acceptOffer();
        waitForDone(pkg);
        // 20 MiB / 10 MiB = 2 chunks, with no partial last chunk.
        assertEquals(2, s.cam.getUpgradeInfo().get("totalNumber").getAsInt());
    }
}
