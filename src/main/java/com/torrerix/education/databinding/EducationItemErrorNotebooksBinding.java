/*
 * Holds typed references to the eight child views of the error-notebook item layout, so callers
 * use fields instead of repeated lookups. Either inflate overload builds the layout and hands its
 * root to bind. bind finds each child by id, casts the root to RoundConstraintLayout and calls the
 * private constructor. A caller that already has the inflated view can call bind directly. Every
 * field is final and set once, so an instance keeps pointing at the view tree it was bound to.
 */
package com.torrerix.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.view.RoundConstraintLayout;
import com.torrerix.component.view.RoundImageView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationItemErrorNotebooksBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView dateImage;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final RoundImageView errorImage;

  @NonNull
  public final ImageView wayImage;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView recordWayText;

  @NonNull
  public final TextView remarkText;

  private EducationItemErrorNotebooksBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ImageView dateImage, @NonNull ImageView deleteImage,
      @NonNull RoundImageView errorImage, @NonNull ImageView wayImage, @NonNull TextView dateText,
      @NonNull TextView deleteText, @NonNull TextView recordWayText, @NonNull TextView remarkText) {
    this.rootView = rootView;
    this.dateImage = dateImage;
    this.deleteImage = deleteImage;
    this.errorImage = errorImage;
    this.wayImage = wayImage;
    this.dateText = dateText;
    this.deleteText = deleteText;
    this.recordWayText = recordWayText;
    this.remarkText = remarkText;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationItemErrorNotebooksBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationItemErrorNotebooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit the
    // parent without adding the view. Attaching is done below instead, so bind always receives the
    // item's own root; inflating with attachToRoot true would return the parent.
    View root = inflater.inflate(R.layout.education_item_error_notebooks, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationItemErrorNotebooksBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding that lookup's id,
    // and the later lookups are skipped. For example, if ivWay is absent, the break after it
    // leaves id == R.id.ivWay, and the three views already found are dropped.
    missingId: {
      id = R.id.ivDate;
      ImageView dateImage = rootView.findViewById(id);
      if (dateImage == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView deleteImage = rootView.findViewById(id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.ivError;
      // findViewById is generic here, so a view of another class under ivError fails with
      // ClassCastException at this assignment rather than coming back null.
      RoundImageView errorImage = rootView.findViewById(id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.ivWay;
      ImageView wayImage = rootView.findViewById(id);
      if (wayImage == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView deleteText = rootView.findViewById(id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.tvRecordWay;
      TextView recordWayText = rootView.findViewById(id);
      if (recordWayText == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView remarkText = rootView.findViewById(id);
      if (remarkText == null) {
        break missingId;
      }

      // This is reached only when all eight lookups succeeded. The cast requires the layout's root
      // to be a RoundConstraintLayout.
      return new EducationItemErrorNotebooksBinding((RoundConstraintLayout) rootView, dateImage,
          deleteImage, errorImage, wayImage, dateText, deleteText, recordWayText, remarkText);
    }
    // Turns the failing id into its full resource name (package:type/entry), so the error names
    // the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partly bound object; the message is the text from
    // StringDecoder.decode followed by the resource name.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
