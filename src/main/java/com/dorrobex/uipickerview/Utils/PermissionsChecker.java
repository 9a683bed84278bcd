/*
 * Checks and requests Android runtime permissions, and offers the two external storage permissions
 * in PERMISSIONS as a ready-made set.
 */
package com.dorrobex.uipickerview.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionsChecker {


       public static final String[] PERMISSIONS = new String[]{
               Manifest.permission.READ_EXTERNAL_STORAGE,
               Manifest.permission.WRITE_EXTERNAL_STORAGE,
       };

       private final Context mContext;

       public PermissionsChecker(Context context) {
           // Only the application context is kept, so the checker does not hold on to the caller's
           // activity.
           mContext = context.getApplicationContext();
       }

    public void requestPermissions(Activity activity, String... permissions){
        // The request code is fixed at 0, and the result arrives in the activity's permission
        // callback.
        ActivityCompat.requestPermissions(activity, permissions, 0);
    }

        // 判断权限集合
        public boolean lacksPermissions(String... permissions) {
            for (String permission : permissions) {
                if (lacksPermission(permission)) {
                    return true;
                }
            }
            return false;
        }

        // 判断是否缺少权限
        private boolean lacksPermission(String permission) {
            return ContextCompat.checkSelfPermission(mContext, permission) ==
                    PackageManager.PERMISSION_DENIED;
        }
  }
