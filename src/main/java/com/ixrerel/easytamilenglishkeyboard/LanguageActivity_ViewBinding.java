/*
 * Butter Knife binding for LanguageActivity. The constructors find the search view and the
 * language RecyclerView by id in the given view tree, or the window's decor view by default, and
 * assign them to the activity's fields. They throw if either view is missing or of the wrong type.
 * unbind clears both fields and works only once.
 */
package com.ixrerel.easytamilenglishkeyboard;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LanguageActivity_ViewBinding implements Unbinder {
  private LanguageActivity target;

  public LanguageActivity_ViewBinding(LanguageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LanguageActivity_ViewBinding(LanguageActivity target, View source) {
    this.target = target;

    target.languageSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'languageSearchView'", SearchView.class);
    target.langaugeRecyclerView = Utils.findRequiredViewAsType(source, R.id.language_recyler, "field 'langaugeRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LanguageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.languageSearchView = null;
    target.langaugeRecyclerView = null;
  }
}
