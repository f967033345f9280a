/*
 * Holds typed references to the views of the idiom-matching layout so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, which both end in bind, or hands an already inflated view straight to bind. bind
 * looks up every expected child by id and throws at the first one that is absent. A returned
 * object therefore has all seventeen child fields set, each assigned once in the private
 * constructor.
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

import com.torrerix.component.view.RoundConstraintLayout;
import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationViewMatchIdiomBinding implements ViewBinding {
  /**
   * This is the view returned by getRoot, and it is the same view that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RoundTextView bar11;

  @NonNull
  public final RoundTextView bar12;

  @NonNull
  public final RoundTextView bar21;

  @NonNull
  public final RoundTextView bar22;

  @NonNull
  public final RoundTextView bar31;

  @NonNull
  public final RoundTextView bar32;

  @NonNull
  public final RoundConstraintLayout container1;

  @NonNull
  public final RoundConstraintLayout container2;

  @NonNull
  public final RoundConstraintLayout container3;

  @NonNull
  public final RecyclerView exp;

  @NonNull
  public final RecyclerView idiom;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final TextView level;

  @NonNull
  public final RecyclerView situation;

  @NonNull
  public final RoundTextView submit;

  @NonNull
  public final ImageView tip;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has
   * succeeded.
   */
  private EducationViewMatchIdiomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull RoundTextView bar11, @NonNull RoundTextView bar12,
      @NonNull RoundTextView bar21, @NonNull RoundTextView bar22, @NonNull RoundTextView bar31,
      @NonNull RoundTextView bar32, @NonNull RoundConstraintLayout container1,
      @NonNull RoundConstraintLayout container2, @NonNull RoundConstraintLayout container3,
      @NonNull RecyclerView exp, @NonNull RecyclerView idiom, @NonNull ImageView img1,
      @NonNull TextView level, @NonNull RecyclerView situation, @NonNull RoundTextView submit,
      @NonNull ImageView tip) {
    this.rootView = rootView;
    this.back = back;
    this.bar11 = bar11;
    this.bar12 = bar12;
    this.bar21 = bar21;
    this.bar22 = bar22;
    this.bar31 = bar31;
    this.bar32 = bar32;
    this.container1 = container1;
    this.container2 = container2;
    this.container3 = container3;
    this.exp = exp;
    this.idiom = idiom;
    this.img1 = img1;
    this.level = level;
    this.situation = situation;
    this.submit = submit;
    this.tip = tip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationViewMatchIdiomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. The root therefore gets no layout params from
    // a container, and the caller decides where to place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationViewMatchIdiomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With a non-null parent, the inflater still builds layout
    // params from that parent but returns the inflated root itself rather than the parent, and
    // bind needs that root. Attaching is done by hand just below.
    View root = inflater.inflate(R.layout.education_view_match_idiom, parent, false);
    // Callers passing true must also pass a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationViewMatchIdiomBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed, and the exception message reports that id.
    int id;
    // Lookups run in field order, and the first null result breaks out of this block, skipping the
    // constructor and landing on the throw. For example, if bar21 is absent, back, bar11 and bar12
    // are found, id is set to R.id.bar21 and the error names it. The views after it are never
    // looked up.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bar11;
      RoundTextView bar11 = rootView.findViewById(id);
      if (bar11 == null) {
        break missingId;
      }

      id = R.id.bar12;
      RoundTextView bar12 = rootView.findViewById(id);
      if (bar12 == null) {
        break missingId;
      }

      id = R.id.bar21;
      RoundTextView bar21 = rootView.findViewById(id);
      if (bar21 == null) {
        break missingId;
      }

      id = R.id.bar22;
      RoundTextView bar22 = rootView.findViewById(id);
      if (bar22 == null) {
        break missingId;
      }

      id = R.id.bar31;
      RoundTextView bar31 = rootView.findViewById(id);
      if (bar31 == null) {
        break missingId;
      }

      id = R.id.bar32;
      RoundTextView bar32 = rootView.findViewById(id);
      if (bar32 == null) {
        break missingId;
      }

      id = R.id.container1;
      RoundConstraintLayout container1 = rootView.findViewById(id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.container2;
      RoundConstraintLayout container2 = rootView.findViewById(id);
      if (container2 == null) {
        break missingId;
      }

      id = R.id.container3;
      RoundConstraintLayout container3 = rootView.findViewById(id);
      if (container3 == null) {
        break missingId;
      }

      id = R.id.exp;
      RecyclerView exp = rootView.findViewById(id);
      if (exp == null) {
        break missingId;
      }

      id = R.id.idiom;
      RecyclerView idiom = rootView.findViewById(id);
      if (idiom == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.level;
      TextView level = rootView.findViewById(id);
      if (level == null) {
        break missingId;
      }

      id = R.id.situation;
      RecyclerView situation = rootView.findViewById(id);
      if (situation == null) {
        break missingId;
      }

      id = R.id.submit;
      RoundTextView submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tip;
      ImageView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      // The cast requires the bound root itself to be a ConstraintLayout; any other view type
      // makes it throw ClassCastException.
      return new EducationViewMatchIdiomBinding((ConstraintLayout) rootView, back, bar11, bar12,
          bar21, bar22, bar31, bar32, container1, container2, container3, exp, idiom, img1, level,
          situation, submit, tip);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with that resource name, and the method throws instead of returning a
    // partly filled binding.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
