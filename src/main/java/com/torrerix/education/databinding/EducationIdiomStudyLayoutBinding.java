/*
 * Binds the views of the education_idiom_study_layout layout to typed public fields held by one
 * immutable object. inflate always ends in bind, and bind can also wrap a tree inflated elsewhere.
 * bind looks up each of the seventeen children by id in a fixed order, stops at the first one that
 * is missing and throws with its resource name. The root is a FrameLayout, and unlike the root in
 * the last-activity binding, bg here is a separate child found by id.
 */
package com.torrerix.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.view.RoundConstraintLayout;
import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

/**
 * Instances come only from bind, because the constructor is private; every public field is final.
 */
public final class EducationIdiomStudyLayoutBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; it is not one of the looked-up children.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id under the root, so it is a distinct view from rootView.
   */
  @NonNull
  public final RoundConstraintLayout bg;

  @NonNull
  public final RoundConstraintLayout bg0;

  @NonNull
  public final TextView change;

  @NonNull
  public final TextView daixuexi;

  @NonNull
  public final TextView everyday;

  @NonNull
  public final ImageView imageView22;

  /**
   * Typed as the platform ProgressBar; any view under this id that is not a ProgressBar makes bind
   * fail with ClassCastException.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RoundConstraintLayout round4;

  @NonNull
  public final RoundConstraintLayout roundConstraintLayout3;

  @NonNull
  public final TextView size;

  @NonNull
  public final RoundTextView study;

  @NonNull
  public final TextView text58;

  @NonNull
  public final TextView textView45;

  @NonNull
  public final TextView textView46;

  @NonNull
  public final TextView textView47;

  @NonNull
  public final TextView theme;

  @NonNull
  public final TextView xugonggu;

  /**
   * Called only from bind after every lookup succeeded, so each field is guaranteed non-null.
   */
  private EducationIdiomStudyLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RoundConstraintLayout bg, @NonNull RoundConstraintLayout bg0,
      @NonNull TextView change, @NonNull TextView daixuexi, @NonNull TextView everyday,
      @NonNull ImageView imageView22, @NonNull ProgressBar progress,
      @NonNull RoundConstraintLayout round4, @NonNull RoundConstraintLayout roundConstraintLayout3,
      @NonNull TextView size, @NonNull RoundTextView study, @NonNull TextView text58,
      @NonNull TextView textView45, @NonNull TextView textView46, @NonNull TextView textView47,
      @NonNull TextView theme, @NonNull TextView xugonggu) {
    this.rootView = rootView;
    this.bg = bg;
    this.bg0 = bg0;
    this.change = change;
    this.daixuexi = daixuexi;
    this.everyday = everyday;
    this.imageView22 = imageView22;
    this.progress = progress;
    this.round4 = round4;
    this.roundConstraintLayout3 = roundConstraintLayout3;
    this.size = size;
    this.study = study;
    this.text58 = text58;
    this.textView45 = textView45;
    this.textView46 = textView46;
    this.textView47 = textView47;
    this.theme = theme;
    this.xugonggu = xugonggu;
  }

  /**
   * Returns the root narrowed to FrameLayout, which satisfies ViewBinding without a cast at call
   * sites.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout params are not derived from
   * any container.
   */
  @NonNull
  public static EducationIdiomStudyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationIdiomStudyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's root rather than
    // parent; attaching, if requested, happens in the next step.
    View root = inflater.inflate(R.layout.education_idiom_study_layout, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationIdiomStudyLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the lookup.
    int id;
    // Any break leaves this block early, skipping construction; id then names the lookup that
    // failed.
    missingId: {
      id = R.id.bg;
      // A view of a different class under this id raises ClassCastException rather than taking the
      // null path.
      RoundConstraintLayout bg = (RoundConstraintLayout) rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bg0;
      RoundConstraintLayout bg0 = (RoundConstraintLayout) rootView.findViewById(id);
      if (bg0 == null) {
        break missingId;
      }

      id = R.id.change;
      TextView change = (TextView) rootView.findViewById(id);
      if (change == null) {
        break missingId;
      }

      id = R.id.daixuexi;
      TextView daixuexi = (TextView) rootView.findViewById(id);
      if (daixuexi == null) {
        break missingId;
      }

      id = R.id.everyday;
      TextView everyday = (TextView) rootView.findViewById(id);
      if (everyday == null) {
        break missingId;
      }

      id = R.id.imageView22;
      ImageView imageView22 = (ImageView) rootView.findViewById(id);
      if (imageView22 == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.round4;
      RoundConstraintLayout round4 = (RoundConstraintLayout) rootView.findViewById(id);
      if (round4 == null) {
        break missingId;
      }

      id = R.id.roundConstraintLayout3;
      RoundConstraintLayout roundConstraintLayout3 = (RoundConstraintLayout) rootView.findViewById(id);
      if (roundConstraintLayout3 == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = (TextView) rootView.findViewById(id);
      if (size == null) {
        break missingId;
      }

      id = R.id.study;
      RoundTextView study = (RoundTextView) rootView.findViewById(id);
      if (study == null) {
        break missingId;
      }

      id = R.id.text58;
      TextView text58 = (TextView) rootView.findViewById(id);
      if (text58 == null) {
        break missingId;
      }

      id = R.id.textView45;
      TextView textView45 = (TextView) rootView.findViewById(id);
      if (textView45 == null) {
        break missingId;
      }

      id = R.id.textView46;
      TextView textView46 = (TextView) rootView.findViewById(id);
      if (textView46 == null) {
        break missingId;
      }

      id = R.id.textView47;
      TextView textView47 = (TextView) rootView.findViewById(id);
      if (textView47 == null) {
        break missingId;
      }

      id = R.id.theme;
      TextView theme = (TextView) rootView.findViewById(id);
      if (theme == null) {
        break missingId;
      }

      id = R.id.xugonggu;
      TextView xugonggu = (TextView) rootView.findViewById(id);
      if (xugonggu == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned a view; the root cast throws if the given
      // view is not a FrameLayout.
      return new EducationIdiomStudyLayoutBinding((FrameLayout) rootView, bg, bg0, change, daixuexi,
          everyday, imageView22, progress, round4, roundConstraintLayout3, size, study, text58,
          textView45, textView46, textView47, theme, xugonggu);
    }
    // getResourceName maps the failing integer id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported; later ones are never checked once a
    // break occurs.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
