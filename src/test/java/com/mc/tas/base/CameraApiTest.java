package com.mc.tas.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.google.gson.JsonParser;
import com.ir.sdk.network.RxHttpManager;
import com.ir.sdk.network.rx.RxRequest;
import com.mc.tas.base.net.api.Api;
import com.mc.tas.base.net.base.Host;
import com.mc.tas.base.net.bean.BaseResponse;
import com.mc.tas.base.net.bean.DeviceInfoNet;
import com.mc.tas.base.net.bean.PaletteNet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The app's HTTP layer (Api through com.ir.sdk.network, OkHttp on Rx io, results on the main
 * looper, the net.parser parsers) against the camera stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraApiTest {

    /**
     * Tests reach its cam directly, to read expected values or to preset state before a call.
     */
    private LiveViewSupport camera;

    @Before
    public void setUp() throws IOException {
        camera = new LiveViewSupport();
    }

    @After
    public void tearDown() {
        camera.close();
    }

    /** Subscribes, waits for the first item and checks that it was delivered on the main thread. */
    private static <T> T result(Observable<T> call) {
        // The subscriber callbacks fill these three, and the waitFor predicate polls them.
        AtomicReference<T> item = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        AtomicReference<Thread> thread = new AtomicReference<>();
        call.subscribe(t -> {
            thread.set(Thread.currentThread());
            item.set(t);
        }, error::set);
        // The request runs on Rx io, so the test thread has to poll; an error ends the wait as
        // well as an item does.
        Screens.waitFor("the camera's reply", () -> item.get() != null || error.get() != null);
        if (error.get() != null) throw new AssertionError("request failed", error.get());
        // A chain without observeOn(mainThread) would deliver on an io thread and fail here.
        assertSame("delivered on the main thread", Looper.getMainLooper().getThread(), thread.get());
        return item.get();
    }

    private static PaletteNet palette(int no) {
        PaletteNet p = new PaletteNet();
        p.setPalleteNo(no);
        return p;
    }

    @Test
    public void aReadDeliversTheParsedReplyOnTheMainThread() {
        BaseResponse<DeviceInfoNet> info = result(Api.Companion.getDeviceInfo());
        assertEquals(200, info.Code);
        assertEquals("IX2", info.Data.getProductName());
        assertEquals(camera.cam.getProductInfo().get("ProductSN").getAsString(), info.Data.getProductSN());
        assertEquals("4.0.2", info.Data.getSoftwareVersion().getVersion());
    }

    @Test
    public void aRequestWithoutAParserGivesTheBody() {
        // The request is built by hand with no parser, so exec yields the raw body as a String;
        // subscribeOn/observeOn are added here so that result's main-thread check still holds.
        RxRequest<String> request = new RxRequest<String>().setUrl(Host.getBaseUrl() + "/system/product/info");
        String body = result(RxHttpManager.getHttpEngine().exec(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()));
        assertEquals(200, JsonParser.parseString(body).getAsJsonObject().get("Code").getAsInt());
    }

    @Test
    public void aChangeReadsBack() {
        // JSON body
        assertEquals(200, result(Api.Companion.setPaletteConfig(palette(7))).getCode());
        assertEquals(7, result(Api.Companion.getPaletteConfig()).Data.getPalleteNo());
        // form field
        assertEquals(200, result(Api.Companion.setImageMode(2)).getCode());
        assertEquals(2, result(Api.Companion.getImageMode()).Data.getMode());
    }

    @Test
    public void aRefusalReachesTheCallerAsItsCode() {
        camera.cam.setState("/thermal/temp/isotherm", JsonParser.parseString("{\"enable\":true}"));
        assertEquals(405002, result(Api.Companion.setPaletteConfig(palette(9))).getCode());
    }
}
