package com.ixrerel.easytamilenglishkeyboard.listener;

import android.view.View;

/**
 * A tap on a list row; the flag tells a second action on the row (a long press, or delete) apart.
 */
public interface ItemClickListner {
    void onClick(View view, int position, boolean isLongClick);
}
