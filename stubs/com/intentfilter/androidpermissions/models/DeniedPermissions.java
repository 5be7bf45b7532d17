// Stand-in for android-permissions (com.intentfilter.androidpermissions), which no registry serves:
// the permissions of one request that are not held.
package com.intentfilter.androidpermissions.models;

import java.util.ArrayList;

public class DeniedPermissions extends ArrayList<DeniedPermission> {
}
