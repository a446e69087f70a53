/*
 * Plain JUnit tests with no Robolectric runner. They check BleCmdData.build and isOurs on hex
 * advertisement strings, and Device.isIX/isTR on a model code and a name.
 */
package com.mc.tas.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mc.tas.base.bean.BleCmdData;
import com.mc.tas.base.bean.Device;

import org.junit.Test;

/** The rules Home's search and connect rest on: which adverts are ours, and which cameras join by Wi-Fi. */
public class DeviceRulesTest {

    @Test
    public void advertisementsAreReadOnlyWhenTheyCarryOurManufacturerData() {
        // From an accepted advert, the getters give the model, power, type and serial.
        BleCmdData ours = BleCmdData.build("020106" + "11FF34124952015503495832414243313233");
        assertTrue(ours.isOurs());
        assertEquals("1", ours.getContent_model());
        assertEquals("85", ours.getContent_Power());
        assertEquals("IX2", ours.getContent_Type());
        assertEquals("ABC123", ours.getContent_SN());

        // no type name in the data: the advertised local name "TR01" is the type
        BleCmdData named = BleCmdData.build("0509" + "54523031" + "0CFF3412495202400041424331");
        assertTrue(named.isOurs());
        assertEquals("TR01", named.getContent_Type());
        assertEquals("ABC1", named.getContent_SN());

        // Each rejected advert still builds, even non-hex input; isOurs is false instead of build
        // throwing.
        assertFalse("another maker's data", BleCmdData.build("020106" + "1AFF4C000215" + "00112233445566778899AABBCCDDEEFF0000000000").isOurs());
        assertFalse("no manufacturer data", BleCmdData.build("0201060509" + "54523031").isOurs());
        assertFalse("name longer than the data", BleCmdData.build("020106" + "0BFF34124952015509495832").isOurs());
        assertFalse("not hex", BleCmdData.build("zz").isOurs());
    }

    @Test
    public void ixAndTrCamerasAreKnownByModelCodeOrTypeName() {
        assertTrue(device("1", null).isIX());
        // An empty model falls back to the name, and the lowercase "ix2-pro" still counts as IX.
        assertTrue(device("", "ix2-pro").isIX());
        assertTrue(device("2", null).isTR());
        assertTrue(device(null, "TR01").isTR());
        Device other = device("3", "CAM");
        assertFalse(other.isIX());
        assertFalse(other.isTR());
        // When both values are null, the check gives false rather than throwing.
        assertFalse(device(null, null).isIX());
    }

    private static Device device(String model, String name) {
        Device d = new Device();
        d.model = model;
        d.name = name;
        return d;
    }
}
