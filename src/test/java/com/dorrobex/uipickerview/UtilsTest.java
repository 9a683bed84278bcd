/*
 * Checks two utilities under Robolectric. LogUtil adds one line per writeToFile call to
 * .timer/info.log in external storage, each a timestamp, a colon and the text. PermissionsChecker
 * reports permissions as lacking until they are granted, and passes a request for the whole list
 * to the Activity.
 */
package com.dorrobex.uipickerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Environment;

import com.dorrobex.uipickerview.Utils.LogUtil;
import com.dorrobex.uipickerview.Utils.PermissionsChecker;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void logFileAndPermissions() throws Exception {
        LogUtil.writeToFile("one");
        LogUtil.writeToFile("two");
        List<String> lines = Files.readAllLines(new File(Environment.getExternalStorageDirectory(), ".timer/info.log").toPath());
        // Two calls give two lines, so each write appends rather than replaces.
        assertEquals(2, lines.size());
        // The shape is a date with dashes, a space, then a time with dashes in place of colons,
        // then a colon and the text.
        assertTrue(lines.get(0).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d-\\d\\d-\\d\\d:one"));
        assertTrue(lines.get(1).endsWith(":two"));

        Application app = RuntimeEnvironment.getApplication();
        PermissionsChecker checker = new PermissionsChecker(app);
        // A fresh test application has none of the listed permissions granted.
        assertTrue(checker.lacksPermissions(PermissionsChecker.PERMISSIONS));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        checker.requestPermissions(activity, PermissionsChecker.PERMISSIONS);
        // The request covers exactly the listed permissions, in the same order.
        assertEquals(Arrays.asList(PermissionsChecker.PERMISSIONS),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        shadowOf(app).grantPermissions(PermissionsChecker.PERMISSIONS);
        // After granting them through the shadow, none is reported as lacking.
        assertFalse(checker.lacksPermissions(PermissionsChecker.PERMISSIONS));
    }
}
