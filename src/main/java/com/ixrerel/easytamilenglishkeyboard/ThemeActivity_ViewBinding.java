/*
 * Connects ThemeActivity's view fields to views looked up by id under a root view, and clears
 * those fields again on unbind. The one-argument constructor uses the activity window's decor view
 * as that root. The two-argument constructor stores the target and assigns each field through
 * findRequiredViewAsType, which fails when a view is missing or has the wrong type. The quoted
 * field name is used in that error message.
 */
package com.ixrerel.easytamilenglishkeyboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ThemeActivity_ViewBinding implements Unbinder {
  /**
   * The activity stays held until unbind, and null here marks the bindings as already cleared.
   */
  private ThemeActivity target;

  public ThemeActivity_ViewBinding(ThemeActivity target) {
    // Searching from the decor view means any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ThemeActivity_ViewBinding(ThemeActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.adsLayout = Utils.findRequiredViewAsType(source, R.id.ads_layout, "field 'adsLayout'", RelativeLayout.class);
    target.mGreyLayout = Utils.findRequiredViewAsType(source, R.id.grey_layout, "field 'mGreyLayout'", RelativeLayout.class);
    target.mBlackLayout = Utils.findRequiredViewAsType(source, R.id.black_layout, "field 'mBlackLayout'", RelativeLayout.class);
    target.mGreyCheck_imgv = Utils.findRequiredViewAsType(source, R.id.grey_layout_check, "field 'mGreyCheck_imgv'", ImageView.class);
    target.mBlackCheck_imgv = Utils.findRequiredViewAsType(source, R.id.black_layout_check, "field 'mBlackCheck_imgv'", ImageView.class);
    target.mDefaultCheck_imgv = Utils.findRequiredViewAsType(source, R.id.grey_default_layout_check, "field 'mDefaultCheck_imgv'", ImageView.class);
    target.mYellowCheck_imgv = Utils.findRequiredViewAsType(source, R.id.yellow_layout_check, "field 'mYellowCheck_imgv'", ImageView.class);
    target.mBlueCheck_imgv = Utils.findRequiredViewAsType(source, R.id.blue_layout_check, "field 'mBlueCheck_imgv'", ImageView.class);
    target.mDarkredCheck_imgv = Utils.findRequiredViewAsType(source, R.id.darkred_layout_check, "field 'mDarkredCheck_imgv'", ImageView.class);
    target.mGreyDefault_layout = Utils.findRequiredViewAsType(source, R.id.grey_default_layout, "field 'mGreyDefault_layout'", RelativeLayout.class);
    target.mYellow_layout = Utils.findRequiredViewAsType(source, R.id.yellow_layout, "field 'mYellow_layout'", RelativeLayout.class);
    target.mBlue_layout = Utils.findRequiredViewAsType(source, R.id.blue_layout, "field 'mBlue_layout'", RelativeLayout.class);
    target.mDarkred_layout = Utils.findRequiredViewAsType(source, R.id.darkred_layout, "field 'mDarkred_layout'", RelativeLayout.class);
    target.mReset_tv = Utils.findRequiredViewAsType(source, R.id.reset_tv, "field 'mReset_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    ThemeActivity target = this.target;
    // Only one unbind is allowed per binding, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer keeps the
    // activity.
    this.target = null;

    // After this, any ThemeActivity code that touches these fields will see null.
    target.mToolbar = null;
    target.adsLayout = null;
    target.mGreyLayout = null;
    target.mBlackLayout = null;
    target.mGreyCheck_imgv = null;
    target.mBlackCheck_imgv = null;
    target.mDefaultCheck_imgv = null;
    target.mYellowCheck_imgv = null;
    target.mBlueCheck_imgv = null;
    target.mDarkredCheck_imgv = null;
    target.mGreyDefault_layout = null;
    target.mYellow_layout = null;
    target.mBlue_layout = null;
    target.mDarkred_layout = null;
    target.mReset_tv = null;
  }
}
