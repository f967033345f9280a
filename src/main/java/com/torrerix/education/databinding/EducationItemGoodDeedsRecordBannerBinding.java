/*
 * Holds a banner item that has one RoundImageView inside a ConstraintLayout root. inflate creates
 * the layout and calls bind. bind finds the image and wraps it together with the root.
 */
package com.torrerix.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.view.RoundImageView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationItemGoodDeedsRecordBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView image;

  private EducationItemGoodDeedsRecordBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationItemGoodDeedsRecordBannerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationItemGoodDeedsRecordBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to attachToParent rather than given to the inflater. The parent, if
    // any, supplies only layout params here.
    View root = inflater.inflate(R.layout.education_item_good_deeds_record_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationItemGoodDeedsRecordBannerBinding bind(@NonNull View rootView) {
    int id;
    // With a single child there is one check. If img is absent, id is still the img id and the
    // error message names it.
    missingId: {
      id = R.id.img;
      RoundImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws before the holder is built.
      return new EducationItemGoodDeedsRecordBannerBinding((ConstraintLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
