/*
 * Binds the education_activity_photo_banner layout into a holder with a back ImageView and a
 * RecyclerView. Both inflate overloads inflate that layout and pass its root to bind, which finds
 * both children by id. bind returns the holder if both are present; otherwise it throws, naming
 * the id that was missing.
 */
package com.torrerix.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationActivityPhotoBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView recycler;

  private EducationActivityPhotoBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.back = back;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationActivityPhotoBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationActivityPhotoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attach false gives the root matching layout params. Attaching is done
    // by the addView below, which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.education_activity_photo_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationActivityPhotoBannerBinding bind(@NonNull View rootView) {
    int id;
    // back is checked before recycler; a null from either breaks to the throw, leaving id as the
    // one that failed.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new EducationActivityPhotoBannerBinding((ConstraintLayout) rootView, back, recycler);
    }
    // The message ends with the full "package:id/entry" name, for example ":id/back" when the back
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
