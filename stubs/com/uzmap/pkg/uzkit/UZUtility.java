// Stand-in for the hybrid-app engine's utilities: only what the modules call.
package com.uzmap.pkg.uzkit;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Environment;

/**
 * Static helpers that turn dip into pixels by the system display density, read CSS colour strings
 * into ARGB ints, and give the external storage root ending in a slash.
 */
public class UZUtility {

    public static int dipToPix(int dip) {
        return Math.round(dip * Resources.getSystem().getDisplayMetrics().density);
    }

    /** #rgb, #rrggbb, rgb(r,g,b) and rgba(r,g,b,a), a from 0 to 1; anything else is transparent. */
    public static int parseCssColor(String css) {
        String color = css == null ? "" : css.trim().toLowerCase();
        try {
            if (color.startsWith("#") && color.length() == 4) {
                return Color.parseColor("#" + color.charAt(1) + color.charAt(1) + color.charAt(2)
                        + color.charAt(2) + color.charAt(3) + color.charAt(3));
            }
            if (color.startsWith("#")) {
                return Color.parseColor(color);
            }
            if (color.startsWith("rgb")) {
                String[] parts = color.substring(color.indexOf('(') + 1, color.indexOf(')')).split(",");
                float alpha = parts.length > 3 ? Float.parseFloat(parts[3].trim()) : 1f;
                return Color.argb(Math.round(alpha * 255), Integer.parseInt(parts[0].trim()),
                        Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[2].trim()));
            }
        } catch (RuntimeException e) {
            // falls through to transparent
        }
        return Color.TRANSPARENT;
    }

    public static String getExternaStoragePath() {
        return Environment.getExternalStorageDirectory().getPath() + "/";
    }
}
