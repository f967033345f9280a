/*
 * Binds the match idiom dialog layout, with its button, image, ring view, two texts and rounded
 * container, to typed fields. The inflate overloads create the view tree and pass its root to
 * bind. bind resolves the six children by id in order and constructs the binding only when every
 * one is present. Otherwise it throws with the resource name of the first absent id.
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

import com.torrerix.component.view.RoundCircleView;
import com.torrerix.component.view.RoundConstraintLayout;
import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationDialogMatchIdiomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Bound from R.id.btn; this is the only button-like view this binding exposes, so any confirm
   * action has to be wired onto it by the caller.
   */
  @NonNull
  public final RoundTextView btn;

  @NonNull
  public final RoundConstraintLayout container;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RoundCircleView stroke;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private EducationDialogMatchIdiomBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView btn, @NonNull RoundConstraintLayout container, @NonNull ImageView img,
      @NonNull RoundCircleView stroke, @NonNull TextView text, @NonNull TextView title) {
    this.root = rootView;
    this.btn = btn;
    this.container = container;
    this.img = img;
    this.stroke = stroke;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EducationDialogMatchIdiomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationDialogMatchIdiomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent, when given, only shapes the root's layout
    // parameters. The following addView does the attaching when requested.
    View root = inflater.inflate(R.layout.education_dialog_match_idiom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationDialogMatchIdiomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn;
      RoundTextView btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.container;
      RoundConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.stroke;
      RoundCircleView stroke = rootView.findViewById(id);
      if (stroke == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Construction happens only after all six lookups succeed, so no binding object exists with
      // a null field. The root cast requires a ConstraintLayout at the top of the layout.
      return new EducationDialogMatchIdiomBinding((ConstraintLayout) rootView, btn, container, img,
          stroke, text, title);
    }
    // The break leaves id at the failing lookup. For example, a layout lacking stroke but having
    // btn, container and img reports stroke, and text and title go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
