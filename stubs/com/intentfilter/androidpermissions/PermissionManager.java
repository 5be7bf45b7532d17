// Stand-in for android-permissions (com.intentfilter.androidpermissions), which no registry serves:
// reports granted when every asked permission is held, else denied with the ones that are not.
package com.intentfilter.androidpermissions;

import android.content.Context;
import android.content.pm.PackageManager;

import com.intentfilter.androidpermissions.models.DeniedPermission;
import com.intentfilter.androidpermissions.models.DeniedPermissions;

import java.util.Collection;

public class PermissionManager {
    public interface PermissionRequestListener {
        void onPermissionGranted();

        void onPermissionDenied(DeniedPermissions deniedPermissions);
    }

    private final Context context;

    private PermissionManager(Context context) {
        this.context = context;
    }

    public static PermissionManager getInstance(Context context) {
        return new PermissionManager(context.getApplicationContext());
    }

    public void checkPermissions(Collection<String> permissions, PermissionRequestListener listener) {
        DeniedPermissions denied = new DeniedPermissions();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(new DeniedPermission(permission, false));
            }
        }
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied(denied);
        }
    }
}
