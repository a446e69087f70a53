package com.mc.tas.base;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;

/** Shared helpers for the tests that talk to the camera stand-in (issues 3 and 4). */
final class CameraSupport {

    private CameraSupport() {
    }

    /** What SplashActivity does once the agreement is accepted: the HTTP engine and the rest of init(). */
    static void agreeAndInit() {
        SPUtils.getInstance().put("agree", true);
        ((BaseApplication) RuntimeEnvironment.getApplication()).init();
    }

    /**
     * Runs the main looper until the condition holds; background threads (OkHttp, Rx io, the UDP
     * and web probes) post their results to it. Fails after 10 s.
     */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Text of the latest toast; the app's ToastUtils (utilcodex) shows its text in a view of its own. */
    static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        View message = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return message instanceof TextView ? ((TextView) message).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Lets background threads run for the given real time, handing their posts to the main looper. */
    static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor("time to pass", () -> System.currentTimeMillis() >= end);
    }

    /** Subscribes, waits for the first item and checks that it was delivered on the main thread. */
    static <T> T result(Observable<T> call) {
        AtomicReference<T> item = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        AtomicReference<Thread> thread = new AtomicReference<>();
        call.subscribe(t -> {
            thread.set(Thread.currentThread());
            item.set(t);
        }, error::set);
        waitFor("the camera's reply", () -> item.get() != null || error.get() != null);
        if (error.get() != null) throw new AssertionError("request failed", error.get());
        assertSame("delivered on the main thread", Looper.getMainLooper().getThread(), thread.get());
        assertNotNull(item.get());
        return item.get();
    }

    /**
     * Drops a process-wide singleton. Robolectric gives each test a new Application but keeps the
     * classes, so a singleton made in an earlier test still holds that test's Application.
     */
    static void forgetSingleton(Class<?> owner, String field) {
        try {
            Field f = owner.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
