/*
 * Butter Knife binding for DetailActivity: it finds each of the seven @BindView views by id and
 * stores it in the activity's package-private field, and unbind clears them again. Lookups use
 * findRequiredViewAsType, which throws an exception naming the field if a view is missing or has
 * the wrong type, so the layout must contain every one of these ids.
 */
package com.ixrerel.easytamilenglishkeyboard;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class DetailActivity_ViewBinding implements Unbinder {
  private DetailActivity target;

  public DetailActivity_ViewBinding(DetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DetailActivity_ViewBinding(DetailActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.adsLayout = Utils.findRequiredViewAsType(source, R.id.ads_layout, "field 'adsLayout'", RelativeLayout.class);
    target.proTypeSpinner = Utils.findRequiredViewAsType(source, R.id.spiner_prononciation, "field 'proTypeSpinner'", Spinner.class);
    target.inputEditText = Utils.findRequiredViewAsType(source, R.id.input_edittext, "field 'inputEditText'", EditText.class);
    target.titleEdiText = Utils.findRequiredViewAsType(source, R.id.title_edit_text, "field 'titleEdiText'", EditText.class);
    target.editBtn = Utils.findRequiredViewAsType(source, R.id.edit_btn, "field 'editBtn'", Button.class);
  }

  @Override
  public void unbind() {
    DetailActivity target = this.target;
    // A second unbind throws. target is cleared first, so afterwards the binding holds no
    // reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAdView = null;
    target.adsLayout = null;
    target.proTypeSpinner = null;
    target.inputEditText = null;
    target.titleEdiText = null;
    target.editBtn = null;
  }
}
