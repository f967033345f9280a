/*
 * Binds the idiom layout's twelve views: text, image and container widgets plus one plain View.
 * Both inflate overloads build the tree and pass it to bind. Bind looks up each id in field order,
 * and the first null result sends control past the constructor call to the exception. When every
 * view is found, the holder keeps them in public final fields beside the ConstraintLayout root
 * that getRoot returns.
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

import com.torrerix.component.view.RoundConstraintLayout;
import com.torrerix.component.view.RoundImageView;
import com.torrerix.component.view.RoundTextView;
import com.torrerix.component.view.StrokeTextView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationViewXiangZhiIdiomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RoundConstraintLayout container;

  @NonNull
  public final TextView content1;

  @NonNull
  public final TextView content2;

  @NonNull
  public final RoundTextView go;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final RoundImageView img3;

  @NonNull
  public final StrokeTextView level;

  @NonNull
  public final TextView level2;

  @NonNull
  public final View line;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  private EducationViewXiangZhiIdiomBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundConstraintLayout container, @NonNull TextView content1,
      @NonNull TextView content2, @NonNull RoundTextView go, @NonNull ImageView img1,
      @NonNull ImageView img2, @NonNull RoundImageView img3, @NonNull StrokeTextView level,
      @NonNull TextView level2, @NonNull View line, @NonNull TextView title1,
      @NonNull TextView title2) {
    this.root = rootView;
    this.container = container;
    this.content1 = content1;
    this.content2 = content2;
    this.go = go;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.level = level;
    this.level2 = level2;
    this.line = line;
    this.title1 = title1;
    this.title2 = title2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EducationViewXiangZhiIdiomBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationViewXiangZhiIdiomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params, since attachToRoot is false.
    // attachToParent true then adds the root by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.education_view_xiang_zhi_idiom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationViewXiangZhiIdiomBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the exception can name it.
    int id;
    // The labeled block turns every failed lookup into one exit path, so only one throw site is
    // needed for all twelve ids.
    missingId: {
      id = R.id.container;
      RoundConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content1;
      TextView content1 = rootView.findViewById(id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.content2;
      TextView content2 = rootView.findViewById(id);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.go;
      RoundTextView go = rootView.findViewById(id);
      if (go == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      RoundImageView img3 = rootView.findViewById(id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.level;
      // level must really be a StrokeTextView. A view of another class under this id throws
      // ClassCastException here rather than being reported as missing.
      StrokeTextView level = rootView.findViewById(id);
      if (level == null) {
        break missingId;
      }

      id = R.id.level2;
      TextView level2 = rootView.findViewById(id);
      if (level2 == null) {
        break missingId;
      }

      id = R.id.line;
      // Unlike the other lookups, this one has no narrower type, so it can only fail by returning
      // null.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = rootView.findViewById(id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = rootView.findViewById(id);
      if (title2 == null) {
        break missingId;
      }

      // All twelve lookups succeeded. The root cast fails with ClassCastException if the layout's
      // top element is not a ConstraintLayout.
      return new EducationViewXiangZhiIdiomBinding((ConstraintLayout) rootView, container, content1,
          content2, go, img1, img2, img3, level, level2, line, title1, title2);
    }
    // Only the first gap is named. If img1 and title2 are both absent, id is R.id.img1 when the
    // break happens and title2 is never checked.
    String missingId = StringDecoder.decode("").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
