/*
 * Wraps the top genius game dialog layout in an object whose fields point at its seven child
 * views: plain TextViews, two RoundTextViews and an ImageView, all under a ConstraintLayout root.
 * The inflate overloads create the layout and always finish in bind. bind resolves the ids in a
 * fixed order and stops at the first one not found, throwing with its resource name. No holder is
 * built unless every field can be filled.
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

public final class EducationDialogTopGeniusGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fuck;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView back;

  @NonNull
  public final RoundTextView container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RoundTextView restart;

  @NonNull
  public final TextView time;

  /**
   * The constructor is private so a holder cannot exist with a null view; the parameter order
   * matches the order of the lookups in bind.
   */
  private EducationDialogTopGeniusGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fuck, @NonNull TextView title,
      @NonNull TextView back, @NonNull RoundTextView container, @NonNull ImageView image,
      @NonNull RoundTextView restart, @NonNull TextView time) {
    this.rootView = rootView;
    this.fuck = fuck;
    this.title = title;
    this.back = back;
    this.container = container;
    this.image = image;
    this.restart = restart;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationDialogTopGeniusGameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and its layout_ attributes take no effect
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationDialogTopGeniusGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root; passing parent still lets
    // its layout params be built. With attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.education_dialog_top_genius_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationDialogTopGeniusGameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookups run in declaration order, so if several ids are missing, only the first one
      // listed here is reported.
      id = R.id.fuck;
      TextView fuck = (TextView) rootView.findViewById(id);
      if (fuck == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Field names differ from the layout ids here: the back, container, image, restart and time
      // fields are read from ids prefixed top_genius_dialog_.
      id = R.id.top_genius_dialog_back;
      TextView back = (TextView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.top_genius_dialog_container;
      // container and restart are read as RoundTextView; if the layout declares a plain TextView
      // under these ids, this cast throws ClassCastException, not the missing-view error.
      RoundTextView container = (RoundTextView) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.top_genius_dialog_img;
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.top_genius_dialog_restart;
      RoundTextView restart = (RoundTextView) rootView.findViewById(id);
      if (restart == null) {
        break missingId;
      }

      id = R.id.top_genius_dialog_time;
      TextView time = (TextView) rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      return new EducationDialogTopGeniusGameBinding((ConstraintLayout) rootView, fuck, title,
          back, container, image, restart, time);
    }
    // The id is turned into its full resource name, for example ending in
    // id/top_genius_dialog_time, when that view alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
