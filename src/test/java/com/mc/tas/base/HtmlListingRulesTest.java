/*
 * Checks how rows of the camera's directory listing become file entries and how the listing's size
 * texts become byte counts. row builds a one-row table whose cells carry the classes n, m, s and
 * t, and parses it with HTMLFileInfo.fromElement against a fixed base URL. The size rule is a
 * private method of the HTMLFileManage singleton, so the second test reaches it through
 * reflection.
 */
package com.mc.tas.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mc.tas.base.utils.html.HTMLDirType;
import com.mc.tas.base.utils.html.HTMLFileInfo;
import com.mc.tas.base.utils.html.HTMLFileManage;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/** The rules behind the camera's file listing: row parsing, hidden folders and size texts. */
@RunWith(RobolectricTestRunner.class)
public class HtmlListingRulesTest {

    /**
     * The name goes into the n cell and is also passed on its own; the entry's path is the base
     * URL followed by that name, as the first test's path check shows.
     */
    private static HTMLFileInfo row(String name, String time, String size, String type) {
        Element tr = Jsoup.parse("<table><tr><td class=\"n\">" + name + "</td><td class=\"m\">" + time
                + "</td><td class=\"s\">" + size + "</td><td class=\"t\">" + type + "</td></tr></table>")
                .selectFirst("tr");
        return HTMLFileInfo.fromElement(tr, "http://cam/DCIM/", name);
    }

    @Test
    public void rowsGiveNumericMonthsFolderKindAndHiddenNames() {
        HTMLFileInfo file = row("VID_1.h264", "2024-May-31 23:59:00", "1.2M", "video/h264");
        // The month name is turned into its two-digit number ("May" becomes "05"), and the rest of
        // the time text stays as it was.
        assertEquals("2024-05-31 23:59:00", file.getAboutFile());
        assertEquals("http://cam/DCIM/VID_1.h264", file.getFilePath());
        assertFalse(file.isDir(HTMLDirType.ALL));
        assertEquals("2024-12-01 00:00:00", row("a", "2024-Dec-01 00:00:00", "1K", "").getAboutFile());

        assertTrue(row("2024-01-06/", "", "-", "Directory").isDir(HTMLDirType.ALL));
        assertTrue(row("../", "", "-", "Directory").isLastDirIdx());
        for (String hidden : new String[]{".cache/", "System Volume Information/", "VENC/", "update/", "0/"}) {
            assertTrue(hidden, row(hidden, "", "-", "Directory").isIgnoreDir());
        }
        assertFalse(row("DCIM/", "", "-", "Directory").isIgnoreDir());
        // The same name without the trailing slash and with a size is not a folder row, so it is
        // not hidden.
        assertFalse(row(".cache", "", "1K", "").isIgnoreDir());
    }

    @Test
    public void sizeTextsCountWholeUnitsInBytes() throws Exception {
        Method bytes = HTMLFileManage.class.getDeclaredMethod("changFileSize", String.class);
        bytes.setAccessible(true);
        HTMLFileManage manage = HTMLFileManage.getInstance();
        // invoke returns a boxed Long, so the expected values are long literals; an int would
        // never equal it.
        assertEquals(12L * 1024, bytes.invoke(manage, "12K"));
        // The number is cut to whole units before it is multiplied by 1024: 0.9K gives 0, and 1.5M
        // gives 1 × 1048576 rather than 1572864.
        assertEquals(0L, bytes.invoke(manage, "0.9K"));
        assertEquals(1024L * 1024, bytes.invoke(manage, "1.5M"));
        assertEquals(2L * 1024 * 1024 * 1024, bytes.invoke(manage, "2.0G"));
    }
}
