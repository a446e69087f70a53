package com.mc.tas.base;

import static com.mc.tas.base.DeviceSettingsSupport.dialogText;
import static com.mc.tas.base.DeviceSettingsSupport.openPage;
import static com.mc.tas.base.Screens.string;
import static com.mc.tas.base.Screens.tap;
import static com.mc.tas.base.Screens.tapInDialog;
import static com.mc.tas.base.Screens.text;
import static com.mc.tas.base.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ir.sdk.util.bus.RxBus;
import com.mc.tas.base.activity.DIXSettingActivity;
import com.mc.tas.base.activity.DeviceContainerActivity;
import com.mc.tas.base.bean.EventEntity;
import com.mc.tas.base.fragments.ix.IXSetTempAlarmFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.disposables.Disposable;

/** The device settings pages read and write the camera (stand-in). */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsTest {

    private DeviceSettingsSupport s;
    private DeviceContainerActivity live;
    private DIXSettingActivity settings;

    @Before
    public void setUp() throws Exception {
        s = new DeviceSettingsSupport();
    }

    @After
    public void tearDown() {
        s.stop();
    }

    private void openSettings() {
        live = s.openLiveView();
        settings = s.openSettings(live);
    }

    private int frameRule(String frame) {
        return s.cam.getFrame().getAsJsonObject(frame).getAsJsonObject("TempRule").get("AlarmRule").getAsInt();
    }

    private float frameThreshold(String frame) {
        return s.cam.getFrame().getAsJsonObject(frame).getAsJsonObject("TempRule").get("ThresholdTemp").getAsFloat();
    }

    /**
     * Opens the temperature alarm page and waits for its three parallel reads: the thresholds
     * (high one shown as given), the snapshot config and the caps (these show nothing; until they
     * come the page holds +-1000 K as its range).
     */
    private View openAlarmPage(String high) {
        View page = openPage(settings, "Temperature alarm");
        // The page counts as loaded only when all three reads show: the high threshold, the
        // interval of 5, and rangeHigh moved off 1000.
        waitFor("alarm page", () -> high.equals(text(page, R.id.et_temp_high))
                && "5".equals(text(page, R.id.et_time)) && rangeHigh(page) != 1000f);
        return page;
    }

    private static float rangeHigh(View page) {
        try {
            // rangeHigh is private and is read by reflection, so renaming it makes this helper
            // fail with an AssertionError.
            Field f = IXSetTempAlarmFragment.class.getDeclaredField("rangeHigh");
            f.setAccessible(true);
            // findFragment returns the fragment that owns the page view.
            return f.getFloat(FragmentManager.findFragment(page));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Types into a field the way a user does: focus it, type, then focus moves on. */
    private static void type(EditText field, String value) {
        assertTrue(field.requestFocus());
        // Checks the page makes on leaving a field run only when another field takes focus, as the
        // clamping tests show.
        field.setText(value);
    }

    @Test
    public void settingsShowTheBatteryAndFactoryResetClosesTheDeviceScreens() {
        // A Remaining value of "42" is shown as "42 %".
        s.cam.setState("/system/local/battery", JsonParser.parseString("{\"Status\":\"0\",\"Remaining\":\"42\"}"));
        openSettings();
        waitFor("battery", () -> "42 %".equals(text(settings, R.id.tv_battery)));

        tap(settings, string(R.string.factory_reset));
        tapInDialog(string(R.string.factory_reset));
        // The confirmation sends exactly one factory-reset request.
        waitFor("reset sent", () -> s.cam.getActionCount("/system/magic/factory") == 1);
        waitFor("success hint", () -> dialogText().startsWith(string(R.string.factory_reset) + " "));
        // The settings screen stays open until the success hint is dismissed.
        assertFalse(settings.isFinishing());
        tapInDialog(string(R.string.ok));
        // OK closes both the settings screen and the live view.
        waitFor("device screens closed", () -> settings.isFinishing() && live.isFinishing());
    }

    @Test
    public void temperatureRangeLevelIsSetOnTheCamera() {
        openSettings();
        View page = openPage(settings, "Temperature range");
        // caps give high gain -20..150 °C and low gain 0..550 °C (in K)
        waitFor("ranges", () -> !text(page, R.id.tv_hint_high).isEmpty());
        assertEquals("-20.0~150.0°C", text(page, R.id.tv_hint_low));
        assertEquals("0.0~550.0°C", text(page, R.id.tv_hint_high));

        // Tapping this row sets the env Level to 1 on the camera.
        tap(page, "High temperature range");
        waitFor("level set", () -> s.cam.getEnvParams().get("Level").getAsInt() == 1);
    }

    @Test
    public void temperatureAlarmAndSnapshotsAreSetOnTheCamera() {
        openSettings();
        View page = openAlarmPage("100.0");
        EditText high = page.findViewById(R.id.et_temp_high);
        EditText low = page.findViewById(R.id.et_temp_low);
        assertEquals("0.0", low.getText().toString());

        ((SwitchCompat) page.findViewById(R.id.switch_high)).setChecked(true);
        ((SwitchCompat) page.findViewById(R.id.switch_low)).setChecked(true);
        ((SwitchCompat) page.findViewById(R.id.switch_alarm)).setChecked(true);
        // The switches are turned on before the values are typed, so Save sends the frame rules as
        // well as the snapshots.
        type(high, "120");
        type(low, "-5");
        type(page.findViewById(R.id.et_time), "30");
        type(page.findViewById(R.id.et_alarm_count), "7");
        tap(page, "Save");

        waitFor("snapshots set", () -> s.cam.getAlarmConfig().get("enable").getAsBoolean());
        JsonObject snap = s.cam.getAlarmConfig();
        assertEquals(30, snap.get("interval").getAsInt());
        assertEquals(7, snap.get("count").getAsInt());
        assertEquals(3, frameRule("FrameHigh"));
        assertEquals(6, frameRule("FrameLow"));
        // 120 °C + 273.2 = 393.2 K, and -5 °C + 273.2 = 268.2 K.
        assertEquals(393.2f, frameThreshold("FrameHigh"), 0.01f);
        assertEquals(268.2f, frameThreshold("FrameLow"), 0.01f);
    }

    @Test
    public void alarmThresholdsInFahrenheitAreSentInKelvinWithinTheGainRange() {
        // A TempUnit of 2 makes the page show °F, as asserted below.
        s.cam.setState("/thermal/env/attribute", JsonParser.parseString("{\"TempUnit\":2,\"DistanceUnit\":0,\"Level\":0}"));
        openSettings();
        View page = openAlarmPage("212.0"); // 373.2 K = 100 °C = 212 °F
        EditText high = page.findViewById(R.id.et_temp_high);
        EditText low = page.findViewById(R.id.et_temp_low);
        assertEquals("°F", text(page, R.id.tv_unit));

        ((SwitchCompat) page.findViewById(R.id.switch_high)).setChecked(true);
        type(high, "2000");     // above the widest range (550 °C = 1022 °F): held at its top
        type(low, "-40");       // -40 °F = -40 °C = 233.2 K, below -20 °C: held at -4 °F
        // Moving focus away from the low field applies its clamp.
        page.findViewById(R.id.et_time).requestFocus();
        assertEquals("1022.0", high.getText().toString());
        assertEquals("-4.0", low.getText().toString());

        tap(page, "Save");
        waitFor("frame set", () -> frameRule("FrameHigh") == 3);
        // 1022 °F = 550 °C gives 823.2 K, and -4 °F = -20 °C gives 253.2 K.
        assertEquals(823.2f, frameThreshold("FrameHigh"), 0.01f);
        assertEquals(253.2f, frameThreshold("FrameLow"), 0.01f);
    }

    @Test
    public void changingOnlyTheSnapshotIntervalIsSaved() {
        openSettings();
        View page = openAlarmPage("100.0");
        // No switch is touched here; a change to the interval alone is enough for Save to send it.
        type(page.findViewById(R.id.et_time), "30");
        tap(page, "Save");
        waitFor("interval set", () -> s.cam.getAlarmConfig().get("interval").getAsInt() == 30);
    }

    @Test
    public void snapshotIntervalAndCountStayWithin5To100() {
        openSettings();
        View page = openAlarmPage("100.0");
        EditText time = page.findViewById(R.id.et_time);
        EditText count = page.findViewById(R.id.et_alarm_count);

        ((SwitchCompat) page.findViewById(R.id.switch_alarm)).setChecked(true);
        // 250 is held at 100, and an empty count becomes 5, once focus leaves the field.
        type(time, "250");
        type(count, "");
        page.findViewById(R.id.et_temp_high).requestFocus();
        assertEquals("100", time.getText().toString());
        assertEquals("5", count.getText().toString());

        // a value the user never leaves is checked at Save: the frame goes, the snapshots don't
        time.setText("4");
        tap(page, "Save");
        // The frame POST is still sent, although the snapshot values fail the check.
        waitFor("frame set", () -> s.cam.getRequestLog().contains("POST /v1/thermal/temp/frame"));
        waitFor("limit told", () -> string(R.string.snapshot_time_limit_5_100s).equals(Screens.lastToast()));
        // The snapshot config stays disabled, and its POST is never sent.
        assertFalse(s.cam.getAlarmConfig().get("enable").getAsBoolean());
        assertFalse(s.cam.getRequestLog().contains("POST /v1/thermal/temp/alarm/snap"));
    }

    @Test
    public void isothermThresholdsAreSetOnTheCamera() {
        // Events may be added while the waitFor predicate reads the list.
        List<Object> events = new CopyOnWriteArrayList<>();
        // The subscription starts before the page opens, so no event is missed, and the finally
        // block disposes it so it does not outlive the test.
        Disposable sub = RxBus.getDefault().toObservable(EventEntity.class)
                .subscribe(e -> events.add(e.getKey()));
        try {
            openSettings();
            View page = openPage(settings, "Isotherm");
            EditText high = page.findViewById(R.id.et_temp_high);
            waitFor("thresholds", () -> "40.0".equals(high.getText().toString()));

            ((SwitchCompat) page.findViewById(R.id.switch1)).setChecked(true);
            type(high, "60");
            type(page.findViewById(R.id.et_temp_low), "30");
            tap(page, "Save");

            waitFor("isotherm set", () -> s.cam.getIsotherm().get("enable").getAsBoolean());
            // 60 °C and 30 °C, each plus 273.2.
            assertEquals(333.2f, s.cam.getIsotherm().get("highThreshold").getAsFloat(), 0.01f);
            assertEquals(303.2f, s.cam.getIsotherm().get("lowThreshold").getAsFloat(), 0.01f);
            // After Save, the page posts this key on RxBus for the live view.
            waitFor("live view told", () -> events.contains("same_line_config_change"));
        } finally {
            sub.dispose();
        }
    }

    @Test
    public void hotspotNameAndPasswordAreSetOnTheCamera() {
        openSettings();
        View page = openPage(settings, "Network settings");
        EditText ssid = page.findViewById(R.id.et_ssid);
        // The SSID is read from the camera, and Save stays disabled until something changes.
        waitFor("hotspot", () -> "IX2_SN0000000001".equals(ssid.getText().toString()));
        assertFalse(page.findViewById(R.id.btn_submit).isEnabled());

        type(ssid, "Thermal_1");
        type(page.findViewById(R.id.et_pwd), "secret-99");
        tap(page, "Save");
        // Save asks for confirmation before anything is sent.
        tapInDialog(string(R.string.ok));

        waitFor("hotspot set", () -> "Thermal_1".equals(s.cam.getWifiConfig().get("SSID").getAsString()));
        assertEquals("secret-99", s.cam.getWifiConfig().get("Password").getAsString());
        // After the submitted hint, OK closes the settings screen.
        waitFor("hint", () -> dialogText().startsWith(string(R.string.submitted)));
        tapInDialog(string(R.string.ok));
        waitFor("settings closed", () -> settings.isFinishing());
    }

    @Test
    public void autoPowerOffModeIsSetOnTheCamera() {
        openSettings();
        View page = openPage(settings, "Auto power off");
        // The page counts as loaded once the read with default=false is logged and its progress
        // view is gone.
        waitFor("mode read", () -> s.cam.getRequestLog().contains("GET /v1/system/magic/shutdown/auto?default=false")
                && page.findViewById(R.id.progress).getVisibility() == View.GONE);

        tap(page, "Mode 2");
        waitFor("mode set", () -> s.cam.getShutdownMode().get("Mode").getAsInt() == 2);
    }

    @Test
    public void deviceLanguageIsSetOnTheCamera() {
        openSettings();
        View page = openPage(settings, "Device language");
        waitFor("languages", () -> s.cam.getRequestLog().contains("GET /v1/system/product/language")
                && page.findViewById(R.id.progress).getVisibility() == View.GONE);

        tap(page, "简体中文");
        waitFor("language set", () -> s.cam.getLanguage().get("Code").getAsInt() == 0);
    }
}
