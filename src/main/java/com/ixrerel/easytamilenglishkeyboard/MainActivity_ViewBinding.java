/*
 * Butter Knife binding for MainActivity. The constructors find the toolbar and the four feature
 * buttons by id in the given view tree, or the window's decor view by default, and store them in
 * the activity's fields. They throw if any view is missing or of the wrong type. unbind clears all
 * five fields and throws IllegalStateException on a second call.
 */
package com.ixrerel.easytamilenglishkeyboard;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.speakTranslate = Utils.findRequiredViewAsType(source, R.id.speaktranslate, "field 'speakTranslate'", Button.class);
    target.voiceTranslator = Utils.findRequiredViewAsType(source, R.id.voiceTranslator, "field 'voiceTranslator'", Button.class);
    target.voiceTyping = Utils.findRequiredViewAsType(source, R.id.voiceTyping, "field 'voiceTyping'", Button.class);
    target.voicekey = Utils.findRequiredViewAsType(source, R.id.voicekey, "field 'voicekey'", Button.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind hits the check above.
    this.target = null;

    target.mToolbar = null;
    target.speakTranslate = null;
    target.voiceTranslator = null;
    target.voiceTyping = null;
    target.voicekey = null;
  }
}
