// Stand-in for android-permissions (com.intentfilter.androidpermissions), which no registry serves:
// a window-less activity that asks Android for the permissions PermissionManager found missing,
// hands the answer back and closes.
package com.intentfilter.androidpermissions;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

import java.util.ArrayList;

public class PermissionsActivity extends Activity {
    private static final int REQUEST_CODE = 1;

    private ArrayList<String> permissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissions = getIntent().getStringArrayListExtra(PermissionManager.EXTRA_PERMISSIONS);
        if (savedInstanceState == null) {
            requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] asked, int[] grantResults) {
        // What Android holds now decides, also when the request was interrupted with no results.
        ArrayList<String> refused = PermissionManager.missing(this, permissions);
        boolean[] rationale = new boolean[refused.size()];
        for (int i = 0; i < rationale.length; i++) {
            rationale[i] = shouldShowRequestPermissionRationale(refused.get(i));
        }
        Bundle data = new Bundle();
        data.putStringArrayList(PermissionManager.EXTRA_PERMISSIONS, refused);
        data.putBooleanArray(PermissionManager.EXTRA_RATIONALE, rationale);
        ResultReceiver answer = getIntent().getParcelableExtra(PermissionManager.EXTRA_ANSWER);
        answer.send(Activity.RESULT_OK, data);
        finish();
    }
}
