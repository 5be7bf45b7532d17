/*
 * Binds HomeFragment's three views: the constructor looks up each id under source and stores the
 * view in the matching field, and unbind sets those fields to null again.
 */
package com.ixrerel.easytamilenglishkeyboard;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a missing view or one of the wrong type throws, and the quoted
    // field name appears in the error.
    target.mEnableKeyboard = Utils.findRequiredViewAsType(source, R.id.enable_keyboard, "field 'mEnableKeyboard'", RelativeLayout.class);
    target.mSelectKeyboard = Utils.findRequiredViewAsType(source, R.id.select_keyboard, "field 'mSelectKeyboard'", RelativeLayout.class);
    target.mEnableKeyboard_txtv = Utils.findRequiredViewAsType(source, R.id.enable_txt, "field 'mEnableKeyboard_txtv'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEnableKeyboard = null;
    target.mSelectKeyboard = null;
    target.mEnableKeyboard_txtv = null;
  }
}
