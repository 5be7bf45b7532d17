/*
 * Callback that reports a clicked view with its position, type tag and flag.
 */
package com.ixrerel.easytamilenglishkeyboard;

import android.view.View;

interface RecentLangInterface {
    void onclickRecent(View view, int pos, String type, int flag);
}
