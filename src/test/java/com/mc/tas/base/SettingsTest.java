/*
 * Moves from Home through the settings rows and checks what each choice changes. The unit test
 * sets distance and temperature units, then checks a photo's distance in analysis and the saved
 * choices on a reopened settings screen. The language test picks German and simulates a fresh
 * process in US English to check that the saved choice is applied again. The other tests cover the
 * QR share screen, the version and about pages, and the guide. The language test changes both the
 * JVM default locale and the app's resource configuration, so setUp records the starting locale
 * and tearDown restores both.
 */
package com.mc.tas.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.mc.tas.base.activity.AboutActivity;
import com.mc.tas.base.activity.AnalysisActivity;
import com.mc.tas.base.activity.ContainerActivity;
import com.mc.tas.base.activity.HomeActivity;
import com.mc.tas.base.activity.OpenSourceActivity;
import com.mc.tas.base.activity.QrShareActivity;
import com.mc.tas.base.activity.SettingActivity;
import com.mc.tas.base.activity.SettingLanguageActivity;
import com.mc.tas.base.activity.SettingUnitActivity;
import com.mc.tas.base.activity.SplashActivity;
import com.mc.tas.base.fragments.GuideFragment;
import com.mc.tas.base.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Locale;

/** The app settings (units, language), sharing the app, about and the guide. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private Locale startLocale;

    @Before
    public void setUp() {
        AppFiles.makeFolders();
        startLocale = Locale.getDefault();
    }

    @After
    public void tearDown() {
        Locale.setDefault(startLocale);
        setAppLocale(startLocale);
    }

    /**
     * Copies the current configuration rather than editing the live one, sets the locale, and
     * applies it to the application's resources. The null means no new display metrics.
     */
    private static void setAppLocale(Locale locale) {
        Configuration config = new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        config.setLocale(locale);
        RuntimeEnvironment.getApplication().getResources().updateConfiguration(config, null);
    }

    /** Home's settings button. */
    private SettingActivity openSettings() {
        // With a null intent, Screens.start builds a plain intent for HomeActivity.
        HomeActivity home = Screens.start(HomeActivity.class, null);
        home.findViewById(R.id.btn_setting).performClick();
        // next() asserts that the settings button started SettingActivity, and start() launches
        // that exact intent.
        return (SettingActivity) Screens.start(Screens.next(home, SettingActivity.class));
    }

    /** A settings row, and the screen it opens. */
    private static <T extends Activity> T row(Activity from, String text, Class<T> screen) {
        Screens.tap(from, text);
        // Taps the row showing the text, asserts the started screen's class, launches it and casts
        // it.
        return screen.cast(Screens.start(Screens.next(from, screen)));
    }

    @Test
    public void aUnitChoiceChangesTheDistanceShownInAnalysis() throws Exception {
        SettingUnitActivity units = row(openSettings(), "Units", SettingUnitActivity.class);
        // Distance is shown in metres before any choice is made.
        assertEquals("m", Screens.text(units, R.id.tv_distance));
        Screens.tap(units, "Distance unit");
        Screens.tap(units, "ft");
        Screens.tap(units, "Temperature unit");
        Screens.tap(units, "Kelvin");
        assertEquals("ft", Screens.text(units, R.id.tv_distance));

        // the photo was taken at 4 m
        File[] photo = AppFiles.photo("IMG_20240102100000", AppFiles.DAY2);
        AnalysisActivity analysis = Screens.start(AnalysisActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AnalysisActivity.class)
                        .putExtra("imgPath", photo[1].getPath()));
        // 4 m × 3.28084 ≈ 13.12 ft, shown with one decimal and the unit appended.
        assertEquals("13.1ft", Screens.text(analysis, R.id.environment_param_distance_btn));

        // A new settings screen still shows both choices, so they were stored, not only held by
        // the old screen.
        SettingUnitActivity again = row(openSettings(), "Units", SettingUnitActivity.class);
        assertEquals("ft", Screens.text(again, R.id.tv_distance));
        assertEquals("Kelvin", Screens.text(again, R.id.tv_temp));
    }

    @Test
    public void aLanguageChoiceChangesTheLocaleAndSurvivesARestart() {
        SettingLanguageActivity languages = row(openSettings(), "Language", SettingLanguageActivity.class);
        RecyclerView list = languages.findViewById(R.id.recycleView);
        assertEquals(13, list.getAdapter().getItemCount());
        Screens.rowWithText(list, "Deutsch").performClick();
        // peek leaves the intent queued, so getNextStartedActivity below can still read it.
        Screens.waitFor("the app restarts", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        // "Deutsch" is at list position 4, and that position is what gets saved.
        assertEquals(4, SPUtils.getInstance().getInt("languagePos"));
        assertEquals(Locale.GERMANY, RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0));
        // the app restarts from its launcher
        Intent relaunch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), relaunch.getComponent().getClassName());

        // a new process starts in the device language
        Locale.setDefault(Locale.US);
        setAppLocale(Locale.US);

        SplashActivity splash = Screens.start(SplashActivity.class, relaunch);
        // Starting from the relaunch intent applies the saved language again, overriding the US
        // configuration.
        assertEquals(Locale.GERMANY, splash.getResources().getConfiguration().getLocales().get(0));
        SettingActivity settings = openSettings();
        assertEquals("Deutsch", Screens.text(settings, R.id.tv_language));
    }

    @Test
    public void theShareScreenShowsTheShareLinkAsAQrCodeAndSharesIt() throws Exception {
        QrShareActivity share = row(openSettings(), "Share the app", QrShareActivity.class);
        Bitmap qr = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // HybridBinarizer turns the pixel luminance into black and white, and QRCodeReader decodes
        // the text the code holds.
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // The link is the upgrade host followed by a fixed product path.
        assertEquals(Constants.getAPP_UPGRADE_HOST()
                + "/#/productload?productId=Im0QFpsT6rVrpX36zh1vh3BHAwT3V6WBasgMD6D%2FgQA%3D", link);

        File saved = new File(AppFiles.media(), share.getString(R.string.app_name));
        // A file that was never written has length 0, so a positive length shows the image was
        // saved.
        assertTrue("the code is saved", saved.length() > 0);
        share.findViewById(R.id.iv_right).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.mc.tas.base.fileprovider", uri.getAuthority());
        // The shared URI uses the file provider's authority, with the saved file's name under
        // /app_files/iUVC/.
        assertEquals("/app_files/iUVC/" + saved.getName(), uri.getPath());
    }

    @Test
    public void settingsAndAboutShowTheVersionHideTheirRowsAndOpenTheOpenSourcePage() {
        SettingActivity settings = openSettings();
        assertEquals("1.0.0", Screens.text(settings, R.id.tv_version));
        // Both settings and about hide rows here, namely feedback and the two upgrade rows.
        assertEquals(View.GONE, settings.findViewById(R.id.ll_set_feedback).getVisibility());
        AboutActivity about = row(settings, "About", AboutActivity.class);
        assertEquals("1.0.0", Screens.text(about, R.id.ver_content));
        assertEquals(View.GONE, about.findViewById(R.id.my_layout_upgrade).getVisibility());
        assertEquals(View.GONE, about.findViewById(R.id.my_layout_upgrade_downloading).getVisibility());

        OpenSourceActivity page = row(about, "Open source component licenses", OpenSourceActivity.class);
        assertEquals("Open source component licenses", Screens.text(page, R.id.title));
        WebView web = page.findViewById(R.id.webview_html);
        // The licences page loads a local asset rather than a remote page.
        assertEquals("file:///android_asset/ops.html", shadowOf(web).getLastLoadedUrl());

        // in English the agreements are the _e pages
        OpenSourceActivity privacy = row(about, "Privacy policy", OpenSourceActivity.class);
        assertEquals(Constants.getAGREEMENT_HOST() + "/privacyAgreement_e.html",
                shadowOf((WebView) privacy.findViewById(R.id.webview_html)).getLastLoadedUrl());
    }

    @Test
    public void theGuideOpensFromHomeAndClosesWithItsButton() {
        HomeActivity home = Screens.start(HomeActivity.class, null);
        home.findViewById(R.id.btn_guide).performClick();
        Intent open = Screens.next(home, ContainerActivity.class);
        // The container is told which fragment to host by its class name in the "fragment" extra.
        assertEquals(GuideFragment.class.getCanonicalName(), open.getStringExtra("fragment"));

        ContainerActivity container = (ContainerActivity) Screens.start(open);
        // The guide fragment is placed in the container's R.id.content.
        assertTrue(container.getSupportFragmentManager().findFragmentById(R.id.content) instanceof GuideFragment);
        container.findViewById(R.id.btn_OK).performClick();
        // The OK button finishes the whole container activity.
        assertTrue(container.isFinishing());
    }
}
