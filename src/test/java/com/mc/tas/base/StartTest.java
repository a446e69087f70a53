/*
 * Covers the launch path. SplashActivity shows the agreement popup once its window has focus.
 * Accepting stores "agree" as true, starts Home and finishes the splash. Declining finishes the
 * splash without starting anything. A focus change after accepting must not start Home a second
 * time. The helpers focus the window, idle the looper and then look up the newest popup window for
 * its buttons.
 */
package com.mc.tas.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.SPUtils;
import com.mc.tas.base.activity.HomeActivity;
import com.mc.tas.base.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The start path: the launcher shows the agreement; accepting opens Home, declining closes the app. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private SplashActivity showAgreement(ActivityController<SplashActivity> controller) {
        // The popup is looked for only after window focus is reported and the main looper has run,
        // so focus is granted before idling.
        controller.setup().windowFocusChanged(true);
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    private View agreementButton(int id) {
        // The popup is looked up through the application's shadow, as the latest popup window
        // shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the agreement popup shows", popup);
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(id);
    }

    @Test
    public void acceptingTheAgreementOpensHome() {
        SplashActivity splash = showAgreement(Robolectric.buildActivity(SplashActivity.class));
        agreementButton(R.id.btn_yes).performClick();
        // Runs the main looper two seconds ahead, so posts due within that span run, including any
        // delayed start of Home.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertTrue(SPUtils.getInstance().getBoolean("agree", false));
        Intent next = Screens.next(splash, HomeActivity.class);
        assertTrue(splash.isFinishing());

        HomeActivity home = Screens.start(HomeActivity.class, next);
        assertNotNull(home.findViewById(R.id.btn_search));
    }

    @Test
    public void homeOpensOnceWhenFocusComesBackAfterAccepting() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class);
        SplashActivity splash = showAgreement(controller);
        agreementButton(R.id.btn_yes).performClick();
        // A second focus gain after accepting, which must not start Home again.
        controller.windowFocusChanged(true);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        Screens.next(splash, HomeActivity.class);
        // Screens.next consumed the one Home intent, so null here means no second screen was
        // started.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void decliningTheAgreementClosesTheApp() {
        SplashActivity splash = showAgreement(Robolectric.buildActivity(SplashActivity.class));
        agreementButton(R.id.btn_no).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(splash.isFinishing());
        // After declining, the splash is finishing and has started no screen.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }
}
