/*
 * Wraps android.util.Log so messages carry a fixed tag, and can append timestamped lines to a file
 * on external storage. The constant DEBUG gates all Logcat output. The separate IN_DEBUG flag,
 * changed through setDebug, gates only writeToFile. sLastTimeCamp is shared state that logTimeCamp
 * uses to report the time between calls.
 */
package com.dorrobex.uipickerview.Utils;

import android.util.Log;

import com.uzmap.pkg.uzkit.UZUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogUtil {

    private static final String TAG = "uz_UIPickerView";
    private static final boolean DEBUG = true;

    /**
     * Set at class load, so the first logTimeCamp measures from then.
     */
    static long sLastTimeCamp = System.currentTimeMillis();

    private static DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss", Locale.getDefault());

    private static boolean IN_DEBUG = true;

    public static void log(String TAG, String msg) {
        if (DEBUG) {
            // "" + msg turns a null msg into the text null.
            Log.i(TAG, "" + msg);
        }
    }

    public static void logi(String msg) {
        if (DEBUG) {
            Log.i(TAG, "" + msg);
        }
    }

    public static void logd(String msg) {
        if (DEBUG) {
            Log.d(TAG, "" + msg);
        }
    }

    public static void logw(String msg) {
        if (DEBUG) {
            Log.w(TAG, "" + msg);
        }
    }

    public static void loge(String msg) {
        if (DEBUG) {
            Log.e(TAG, "" + msg);
        }
    }

    public static void logv(String msg) {
        if (DEBUG) {
            Log.v(TAG, "" + msg);
        }
    }

    public static void logTimeCamp(String msg) {
        if (DEBUG) {
            long now = System.currentTimeMillis();
            // Whole seconds since the previous call, truncated: 2500 ms gives 2, and anything
            // under 1000 ms gives 0.
            int step = (int) ((now - sLastTimeCamp) / 1000);
            sLastTimeCamp = now;
            Log.v(TAG, step + "s, " + msg);
        }
    }

    private static String nowTimeFormatStr() {
        return formatter.format(new Date());
    }

    public static void setDebug(boolean debug) {
        IN_DEBUG = debug;
    }


    /**
     * Appends one line of the form timestamp:content to info.log in a .timer folder under the
     * external storage path, creating the folder if needed. The content is also sent to logv.
     * Failures are printed and swallowed.
     */
    public static final void writeToFile(String content) {
        if (IN_DEBUG) {
            logv(content);

            try {
                String infoPath = UZUtility.getExternaStoragePath() + ".timer/";

                //信息 文件名
                File path = new File(infoPath, "info.log");

                if (!path.getParentFile().exists()) {
                    path.getParentFile().mkdirs();
                }

                // true opens the file in append mode, so earlier lines are kept. The finally block
                // closes the stream even if the write fails.
                FileOutputStream fos = new FileOutputStream(path, true);
                try {
                    String format = nowTimeFormatStr();

                    fos.write((format + ":" + content + "\n").getBytes());
                    fos.flush();
                } finally {
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
