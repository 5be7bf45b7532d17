/*
 * Finds each view the voice input screen uses under a root view and stores it in the activity's
 * fields, then sets those fields back to null on unbind. The one-argument constructor passes the
 * window's decor view as that root to the two-argument one, which does the lookups. unbind works
 * once per instance; a second call throws.
 */
package com.ixrerel.easytamilenglishkeyboard;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.droidsonroids.gif.GifImageView;

public class VoiceInputActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while bindings are live; set to null by unbind, which is how a repeated
   * call is detected.
   */
  private VoiceInputActivity target;

  public VoiceInputActivity_ViewBinding(VoiceInputActivity target) {
    // The decor view covers the whole window, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VoiceInputActivity_ViewBinding(VoiceInputActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if an id is missing from the root or its view is not the given
    // class.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.inputRelativeLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'inputRelativeLayout'", RelativeLayout.class);
    target.inputTextView = Utils.findRequiredViewAsType(source, R.id.input_text, "field 'inputTextView'", EditText.class);
    target.speakBtn = Utils.findRequiredViewAsType(source, R.id.speek_btn, "field 'speakBtn'", ImageView.class);
    target.flag = Utils.findRequiredViewAsType(source, R.id.flag, "field 'flag'", TextView.class);
    target.pasteBtn = Utils.findRequiredViewAsType(source, R.id.paste_btn, "field 'pasteBtn'", ImageView.class);
    target.clearBtn = Utils.findRequiredViewAsType(source, R.id.clear_btn, "field 'clearBtn'", ImageView.class);
    target.copyBtn = Utils.findRequiredViewAsType(source, R.id.copy_btn, "field 'copyBtn'", ImageView.class);
    target.lgTextView = Utils.findRequiredViewAsType(source, R.id.lg_text_view, "field 'lgTextView'", TextView.class);
    target.saveNoteBtn = Utils.findRequiredViewAsType(source, R.id.save_notes_layout, "field 'saveNoteBtn'", ImageView.class);
    target.savedBtn = Utils.findRequiredViewAsType(source, R.id.saved, "field 'savedBtn'", ImageView.class);
    target.mGifMic = Utils.findRequiredViewAsType(source, R.id.gif, "field 'mGifMic'", GifImageView.class);
  }

  @Override
  public void unbind() {
    VoiceInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second unbind fails the check above.
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.mToolbar = null;
    target.inputRelativeLayout = null;
    target.inputTextView = null;
    target.speakBtn = null;
    target.flag = null;
    target.pasteBtn = null;
    target.clearBtn = null;
    target.copyBtn = null;
    target.lgTextView = null;
    target.saveNoteBtn = null;
    target.savedBtn = null;
    target.mGifMic = null;
  }
}
