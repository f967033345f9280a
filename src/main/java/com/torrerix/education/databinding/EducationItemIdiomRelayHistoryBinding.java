/*
 * Binds the education_item_idiom_relay_history layout, whose root is itself a single TextView, so
 * no child lookup by id is needed. The binding stores that one view twice: as the root returned by
 * getRoot and as the public text field.
 */
package com.torrerix.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationItemIdiomRelayHistoryBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private EducationItemIdiomRelayHistoryBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationItemIdiomRelayHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationItemIdiomRelayHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.education_item_idiom_relay_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationItemIdiomRelayHistoryBinding bind(@NonNull View rootView) {
    // A missing child cannot occur here. The only failure checked is a null view, which throws a
    // NullPointerException built from a decoded message before any cast.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode(""));
    }

    // The cast requires the inflated root to be a TextView; any other root type throws
    // ClassCastException.
    TextView text = (TextView) rootView;

    return new EducationItemIdiomRelayHistoryBinding((TextView) rootView, text);
  }
}
