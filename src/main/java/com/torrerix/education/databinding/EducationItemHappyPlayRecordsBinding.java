/*
 * Holds typed references to the views of the happy-play records item layout: a RoundTextView
 * container, three ImageViews and a time TextView, all under a ConstraintLayout root. inflate
 * inflates the layout without attaching it, adds it to the given parent when asked, and passes the
 * root to bind. bind finds each child by id and builds the instance. A missing child stops binding
 * with a NullPointerException naming the missing id.
 */
package com.torrerix.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationItemHappyPlayRecordsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView containerView;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView timeText;

  private EducationItemHappyPlayRecordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView containerView, @NonNull ImageView thirdImage,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.thirdImage = thirdImage;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationItemHappyPlayRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationItemHappyPlayRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root rather than the
    // parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.education_item_happy_play_records, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must not be null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationItemHappyPlayRecordsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the code after the labeled block can report which lookup
    // failed.
    int id;
    // Lookups run in a fixed order and the first null ends the block. For example, a layout
    // missing both R.id.img1 and R.id.time reports only R.id.img1.
    missingId: {
      id = R.id.container;
      RoundTextView containerView = (RoundTextView) rootView.findViewById(id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.happy_play_img3;
      ImageView thirdImage = (ImageView) rootView.findViewById(id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView firstImage = (ImageView) rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView secondImage = (ImageView) rootView.findViewById(id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.time;
      TextView timeText = (TextView) rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      // The root cast runs only after all five children are found; a non-ConstraintLayout root
      // throws ClassCastException here.
      return new EducationItemHappyPlayRecordsBinding((ConstraintLayout) rootView, containerView,
          thirdImage, firstImage, secondImage, timeText);
    }
    // Runs only when a lookup returned null. The exception message ends with the full resource
    // name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
