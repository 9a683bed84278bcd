/*
 * Drives both modules from a text script under Robolectric. Each line that is not blank and does
 * not start with # is one of three commands: a wait in milliseconds, a tap on a view named by its
 * id, or a Module.method call with an optional JSON argument. Every answer a module gives is
 * printed with the call that produced it. After each line the main looper is idled, so work
 * already posted to the main thread runs before the next line.
 */
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dorrobex.uipickerview.UIPickerViewModule;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.velnelia.zytencentad.zyTencentAd;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Does the engine's part: makes an Activity with a UZWebView over it, creates both modules, runs
 * the call file named by -Dcalls line by line and prints every answer. Not a test: plain
 * `mvn test` does not run it.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UZWebView webView = new UZWebView(activity);
        Map<String, Object> modules = new HashMap<>();
        modules.put("UIPickerView", new UIPickerViewModule(webView));
        modules.put("zyTencentAd", new zyTencentAd(webView));

        // The script path comes from the calls system property and falls back to
        // example/calls.txt.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "example/calls.txt")))) {
            // Splits at the first run of whitespace, so "UIPickerView.open {'datas':[]}" gives
            // "UIPickerView.open" and "{'datas':[]}", and a JSON argument keeps its inner spaces.
            String[] parts = line.trim().split("\\s+", 2);
            if (parts[0].isEmpty() || parts[0].startsWith("#")) {
                continue;
            }
            System.out.println("> " + line.trim());
            if (parts[0].equals("wait")) {
                // Advances the main looper's clock by that many milliseconds, letting timed work
                // such as the 300 ms sheet slides finish.
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(parts[1])));
            } else if (parts[0].equals("tap")) {
                // Resolves the id by its resource name in the app's own package, e.g. "btnSubmit".
                int id = activity.getResources().getIdentifier(parts[1], "id", activity.getPackageName());
                activity.getWindow().getDecorView().findViewById(id).performClick();
            } else {
                String call = parts[0];
                String[] names = call.split("\\.");
                Object module = modules.get(names[0]);
                UZModuleContext context = new UZModuleContext(new JSONObject(parts.length > 1 ? parts[1] : "{}"), activity,
                        (c, success, ret, err) -> System.out.println(call + " " + (success ? "success " + ret : "error " + err)));
                // Reflects onto a public method named jsmethod_ plus the part after the dot that
                // takes one UZModuleContext, so "UIPickerView.open" calls jsmethod_open on the
                // picker module.
                module.getClass().getMethod("jsmethod_" + names[1], UZModuleContext.class).invoke(module, context);
            }
            shadowOf(getMainLooper()).idle();
        }
    }
}
