// Stand-in for android-permissions (com.intentfilter.androidpermissions), which no registry serves:
// reports granted when every asked permission is held; else opens PermissionsActivity, which asks
// Android for the missing ones, and reports granted or denied with the ones still refused.
package com.intentfilter.androidpermissions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.intentfilter.androidpermissions.models.DeniedPermission;
import com.intentfilter.androidpermissions.models.DeniedPermissions;

import java.util.ArrayList;
import java.util.Collection;

public class PermissionManager {
    static final String EXTRA_PERMISSIONS = "permissions";
    static final String EXTRA_RATIONALE = "rationale";
    static final String EXTRA_ANSWER = "answer";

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

    /** The given permissions that Android does not hold for the app now. */
    static ArrayList<String> missing(Context context, Collection<String> permissions) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    public void checkPermissions(Collection<String> permissions, PermissionRequestListener listener) {
        ArrayList<String> missing = missing(context, permissions);
        if (missing.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        // The activity answers with the permissions still refused and whether Android would show
        // a rationale for each.
        ResultReceiver answer = new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle data) {
                ArrayList<String> refused = data.getStringArrayList(EXTRA_PERMISSIONS);
                boolean[] rationale = data.getBooleanArray(EXTRA_RATIONALE);
                if (refused.isEmpty()) {
                    listener.onPermissionGranted();
                    return;
                }
                DeniedPermissions denied = new DeniedPermissions();
                for (int i = 0; i < refused.size(); i++) {
                    denied.add(new DeniedPermission(refused.get(i), rationale[i]));
                }
                listener.onPermissionDenied(denied);
            }
        };
        context.startActivity(new Intent(context, PermissionsActivity.class)
                .putStringArrayListExtra(EXTRA_PERMISSIONS, missing)
                .putExtra(EXTRA_ANSWER, answer)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
