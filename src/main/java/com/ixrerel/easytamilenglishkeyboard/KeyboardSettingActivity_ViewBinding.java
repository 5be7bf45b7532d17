/*
 * Binds KeyboardSettingActivity's toolbar and five LabeledSwitch views: each id is looked up under
 * a root view and stored in the matching field, and unbind sets all six fields to null.
 */
package com.ixrerel.easytamilenglishkeyboard;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.angads25.toggle.widget.LabeledSwitch;

public class KeyboardSettingActivity_ViewBinding implements Unbinder {
  private KeyboardSettingActivity target;

  /**
   * Uses the window's decor view as the root, so every id is searched for across the whole
   * activity window.
   */
  @UiThread
  public KeyboardSettingActivity_ViewBinding(KeyboardSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeyboardSettingActivity_ViewBinding(KeyboardSettingActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type throws, and the quoted
    // field name appears in the error. Every field is assigned before the constructor returns.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAutoSuggestion_sw = Utils.findRequiredViewAsType(source, R.id.auto_suggestion, "field 'mAutoSuggestion_sw'", LabeledSwitch.class);
    target.mSpellChecker_sw = Utils.findRequiredViewAsType(source, R.id.spell_checker, "field 'mSpellChecker_sw'", LabeledSwitch.class);
    target.mOffensiveWord_sw = Utils.findRequiredViewAsType(source, R.id.block_offensive_word, "field 'mOffensiveWord_sw'", LabeledSwitch.class);
    target.mKeySound_sw = Utils.findRequiredViewAsType(source, R.id.key_sound, "field 'mKeySound_sw'", LabeledSwitch.class);
    target.mKeyVibration_sw = Utils.findRequiredViewAsType(source, R.id.key_vibration, "field 'mKeyVibration_sw'", LabeledSwitch.class);
  }

  @Override
  public void unbind() {
    KeyboardSettingActivity target = this.target;
    // target is set to null before the fields are cleared, so calling unbind a second time throws
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAutoSuggestion_sw = null;
    target.mSpellChecker_sw = null;
    target.mOffensiveWord_sw = null;
    target.mKeySound_sw = null;
    target.mKeyVibration_sw = null;
  }
}
