/*
 * Checks every id pinned in public.xml against the compiled resources, comparing the type and
 * entry name of each one. Running with a plain Application keeps App's own startup out of this
 * test.
 */
package com.example.tap2free;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The numeric ids the code uses keep their values in the compiled resources. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {
    @Test
    public void pinnedIdsResolveToTheirNames() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        String xml = new String(Files.readAllBytes(new File("src/main/res/values/public.xml").toPath()));
        Matcher m = Pattern.compile("<public type=\"(\\w+)\" name=\"(\\w+)\" id=\"0x([0-9a-f]+)\"").matcher(xml);
        int count = 0;
        while (m.find()) {
            // Parsing as a long and then casting accepts ids whose top bit is set, which
            // Integer.parseInt would reject.
            int id = (int) Long.parseLong(m.group(3), 16);
            assertEquals(m.group(1) + "/" + m.group(2), resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id));
            count++;
        }
        // The fixed count makes the test fail when the pattern misses entries, such as after a
        // change in attribute order.
        assertEquals(163, count);
    }
}
