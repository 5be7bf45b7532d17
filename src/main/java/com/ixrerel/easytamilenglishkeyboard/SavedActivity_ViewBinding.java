/*
 * Fills SavedActivity's bound view fields by looking up each view id under a root view.
 * Butterknife's Utils.findRequiredViewAsType raises an error when a view is missing or has the
 * wrong type. unbind sets every field back to null and drops the activity reference.
 */
package com.ixrerel.easytamilenglishkeyboard;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class SavedActivity_ViewBinding implements Unbinder {
  private SavedActivity target;

  /**
   * With no root view given, the window's decor view is searched, which covers the whole activity
   * layout.
   */
  public SavedActivity_ViewBinding(SavedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SavedActivity_ViewBinding(SavedActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.adsLayout = Utils.findRequiredViewAsType(source, R.id.ads_layout, "field 'adsLayout'", RelativeLayout.class);
    target.savedRecyclerView = Utils.findRequiredViewAsType(source, R.id.saved_recyler_view, "field 'savedRecyclerView'", RecyclerView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_textview, "field 'emptyTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SavedActivity target = this.target;
    // Calling unbind a second time throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAdView = null;
    target.adsLayout = null;
    target.savedRecyclerView = null;
    target.emptyTextView = null;
  }
}
