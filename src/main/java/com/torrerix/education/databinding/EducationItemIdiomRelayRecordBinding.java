/*
 * Binds education_item_idiom_relay_record, a RoundConstraintLayout root holding two TextViews
 * found by the ids count and date. inflate expands the layout without attaching it during
 * inflation, then passes its root to bind. bind either returns the filled binding or throws a
 * NullPointerException naming the first absent id.
 */
package com.torrerix.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.view.RoundConstraintLayout;
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationItemIdiomRelayRecordBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView date;

  private EducationItemIdiomRelayRecordBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull TextView count, @NonNull TextView date) {
    this.rootView = rootView;
    this.count = count;
    this.date = date;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationItemIdiomRelayRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationItemIdiomRelayRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater builds layout params from the parent but returns the layout root,
    // which bind needs. If attachToParent is true, addView attaches the root afterwards and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.education_item_idiom_relay_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationItemIdiomRelayRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view
    int id;
    // count is checked before date, so when both are missing the message names count.
    missingId: {
      id = R.id.count;
      TextView count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      // The root must be a RoundConstraintLayout for this cast; the lookups above never check the
      // root's type.
      return new EducationItemIdiomRelayRecordBinding((RoundConstraintLayout) rootView, count, date);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
