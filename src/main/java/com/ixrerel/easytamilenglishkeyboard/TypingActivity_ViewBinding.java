/*
 * Copies the four option rows from source into the target's fields by id, and unbind clears them
 * again. It holds the target only until the first unbind.
 */
package com.ixrerel.easytamilenglishkeyboard;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TypingActivity_ViewBinding implements Unbinder {
  private TypingActivity target;

  public TypingActivity_ViewBinding(TypingActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or has the wrong type, and names the quoted field in the
    // message.
    target.mVoiceInput_btn = Utils.findRequiredViewAsType(source, R.id.voice_input_layout, "field 'mVoiceInput_btn'", RelativeLayout.class);
    target.mThemeLayout = Utils.findRequiredViewAsType(source, R.id.keyboard_themes, "field 'mThemeLayout'", RelativeLayout.class);
    target.mSettingLayout = Utils.findRequiredViewAsType(source, R.id.setting_keyboard, "field 'mSettingLayout'", RelativeLayout.class);
    target.mDisableLayout = Utils.findRequiredViewAsType(source, R.id.disable_keyboard, "field 'mDisableLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TypingActivity target = this.target;
    // A second unbind fails because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVoiceInput_btn = null;
    target.mThemeLayout = null;
    target.mSettingLayout = null;
    target.mDisableLayout = null;
  }
}
