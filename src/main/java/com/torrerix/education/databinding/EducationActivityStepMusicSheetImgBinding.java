/*
 * Binds the education_activity_step_music_sheet_img layout: a back ImageView, a RoundTextView
 * named like, a RecyclerView and a title TextView under a ConstraintLayout root. inflate produces
 * the tree and bind pulls the four children out by id. bind returns the binding when each child is
 * found. Otherwise it throws a NullPointerException naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationActivityStepMusicSheetImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RoundTextView like;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView title;

  private EducationActivityStepMusicSheetImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull RoundTextView like, @NonNull RecyclerView recycler,
      @NonNull TextView title) {
    this.rootLayout = rootView;
    this.back = back;
    this.like = like;
    this.recycler = recycler;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static EducationActivityStepMusicSheetImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationActivityStepMusicSheetImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root is added to parent below when
    // attachToParent is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.education_activity_step_music_sheet_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationActivityStepMusicSheetImgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // The four lookups run in the order back, like, recycler, title, and the first null one
    // decides what the exception reports.
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.like;
      // Cast to RoundTextView, so the layout's like view must be that class or a subclass, or this
      // throws ClassCastException.
      RoundTextView like = (RoundTextView) rootView.findViewById(id);
      if (like == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new EducationActivityStepMusicSheetImgBinding((ConstraintLayout) rootView, back, like,
          recycler, title);
    }
    // Resolves the failing id to its resource name, so the message names the view instead of a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
