package com.mc.tas.base;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonParser;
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

import camera.CameraStandIn;

/**
 * The app's HTTP layer (Api through com.ir.sdk.network, OkHttp on Rx io, results on the main
 * looper, the net.parser parsers) against the camera stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraApiTest {

    private CameraStandIn camera;
    private String savedBaseUrl;

    @Before
    public void setUp() throws IOException {
        CameraSupport.agreeAndInit();
        camera = CameraStandIn.start(0, -1);
        savedBaseUrl = Host.getBaseUrl();
        Host.setBaseUrl(camera.getBaseUrl());
    }

    @After
    public void tearDown() {
        Host.setBaseUrl(savedBaseUrl);
        camera.stop();
    }

    private static PaletteNet palette(int no) {
        PaletteNet p = new PaletteNet();
        p.setPalleteNo(no);
        return p;
    }

    @Test
    public void aReadDeliversTheParsedReplyOnTheMainThread() {
        BaseResponse<DeviceInfoNet> info = CameraSupport.result(Api.Companion.getDeviceInfo());
        assertEquals(200, info.Code);
        assertEquals("IX2", info.Data.getProductName());
        assertEquals(camera.getProductInfo().get("ProductSN").getAsString(), info.Data.getProductSN());
        assertEquals("4.0.2", info.Data.getSoftwareVersion().getVersion());
    }

    @Test
    public void aChangeReadsBack() {
        // JSON body
        assertEquals(200, CameraSupport.result(Api.Companion.setPaletteConfig(palette(7))).getCode());
        assertEquals(7, CameraSupport.result(Api.Companion.getPaletteConfig()).Data.getPalleteNo());
        // form field
        assertEquals(200, CameraSupport.result(Api.Companion.setImageMode(2)).getCode());
        assertEquals(2, CameraSupport.result(Api.Companion.getImageMode()).Data.getMode());
    }

    @Test
    public void aRefusalReachesTheCallerAsItsCode() {
        camera.setState("/thermal/temp/isotherm", JsonParser.parseString("{\"enable\":true}"));
        assertEquals(405002, CameraSupport.result(Api.Companion.setPaletteConfig(palette(9))).getCode());
    }
}
