/*
 * Binds the education_view_gold_genius_math layout: it holds the root ConstraintLayout, one
 * ImageView and fourteen RoundTextView children named num1 to num14. The inflate overloads inflate
 * the layout, attach it to a parent if asked, and pass the root to bind. bind finds each child by
 * id, stopping at the first one that is missing. It then either returns a fully populated binding
 * or throws a NullPointerException carrying that id's resource name. The fields are final and are
 * set only through the private constructor.
 */
package com.torrerix.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationViewGoldGeniusMathBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RoundTextView num1;

  @NonNull
  public final RoundTextView num10;

  @NonNull
  public final RoundTextView num11;

  @NonNull
  public final RoundTextView num12;

  @NonNull
  public final RoundTextView num13;

  @NonNull
  public final RoundTextView num14;

  @NonNull
  public final RoundTextView num2;

  @NonNull
  public final RoundTextView num3;

  @NonNull
  public final RoundTextView num4;

  @NonNull
  public final RoundTextView num5;

  @NonNull
  public final RoundTextView num6;

  @NonNull
  public final RoundTextView num7;

  @NonNull
  public final RoundTextView num8;

  @NonNull
  public final RoundTextView num9;

  /**
   * The parameters come in the order img, num1, num10 to num14, then num2 to num9, and bind passes
   * its arguments in the same order. All fourteen num parameters share the type RoundTextView, so
   * the compiler would not catch a reordering on only one side; the views would simply be swapped.
   */
  private EducationViewGoldGeniusMathBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView img, @NonNull RoundTextView num1, @NonNull RoundTextView num10,
      @NonNull RoundTextView num11, @NonNull RoundTextView num12, @NonNull RoundTextView num13,
      @NonNull RoundTextView num14, @NonNull RoundTextView num2, @NonNull RoundTextView num3,
      @NonNull RoundTextView num4, @NonNull RoundTextView num5, @NonNull RoundTextView num6,
      @NonNull RoundTextView num7, @NonNull RoundTextView num8, @NonNull RoundTextView num9) {
    this.rootView = rootView;
    this.img = img;
    this.num1 = num1;
    this.num10 = num10;
    this.num11 = num11;
    this.num12 = num12;
    this.num13 = num13;
    this.num14 = num14;
    this.num2 = num2;
    this.num3 = num3;
    this.num4 = num4;
    this.num5 = num5;
    this.num6 = num6;
    this.num7 = num7;
    this.num8 = num8;
    this.num9 = num9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationViewGoldGeniusMathBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationViewGoldGeniusMathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns this layout's own root rather than the parent, which
    // bind needs. Attaching, when asked for, happens in the next step.
    View root = inflater.inflate(R.layout.education_view_gold_genius_math, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationViewGoldGeniusMathBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found
    int id;
    // Each lookup stores its id before searching, so when a lookup returns null and breaks out of
    // the block, id still names the view that failed.
    missingId: {
      id = R.id.img;
      ImageView img = (ImageView) rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      // The lookups follow the sorted order of the id names, so num10 to num14 are checked before
      // num2. The reported id is the first missing one in that order: with num3 and num12 both
      // absent, the message names num12.
      id = R.id.num1;
      RoundTextView num1 = (RoundTextView) rootView.findViewById(id);
      if (num1 == null) {
        break missingId;
      }

      id = R.id.num10;
      RoundTextView num10 = (RoundTextView) rootView.findViewById(id);
      if (num10 == null) {
        break missingId;
      }

      id = R.id.num11;
      RoundTextView num11 = (RoundTextView) rootView.findViewById(id);
      if (num11 == null) {
        break missingId;
      }

      id = R.id.num12;
      RoundTextView num12 = (RoundTextView) rootView.findViewById(id);
      if (num12 == null) {
        break missingId;
      }

      id = R.id.num13;
      RoundTextView num13 = (RoundTextView) rootView.findViewById(id);
      if (num13 == null) {
        break missingId;
      }

      id = R.id.num14;
      RoundTextView num14 = (RoundTextView) rootView.findViewById(id);
      if (num14 == null) {
        break missingId;
      }

      id = R.id.num2;
      RoundTextView num2 = (RoundTextView) rootView.findViewById(id);
      if (num2 == null) {
        break missingId;
      }

      id = R.id.num3;
      RoundTextView num3 = (RoundTextView) rootView.findViewById(id);
      if (num3 == null) {
        break missingId;
      }

      id = R.id.num4;
      RoundTextView num4 = (RoundTextView) rootView.findViewById(id);
      if (num4 == null) {
        break missingId;
      }

      id = R.id.num5;
      RoundTextView num5 = (RoundTextView) rootView.findViewById(id);
      if (num5 == null) {
        break missingId;
      }

      id = R.id.num6;
      RoundTextView num6 = (RoundTextView) rootView.findViewById(id);
      if (num6 == null) {
        break missingId;
      }

      id = R.id.num7;
      RoundTextView num7 = (RoundTextView) rootView.findViewById(id);
      if (num7 == null) {
        break missingId;
      }

      id = R.id.num8;
      RoundTextView num8 = (RoundTextView) rootView.findViewById(id);
      if (num8 == null) {
        break missingId;
      }

      id = R.id.num9;
      RoundTextView num9 = (RoundTextView) rootView.findViewById(id);
      if (num9 == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout assumes that is the layout's top-level element; a
      // different root type throws a ClassCastException here.
      return new EducationViewGoldGeniusMathBinding((ConstraintLayout) rootView, img, num1, num10,
          num11, num12, num13, num14, num2, num3, num4, num5, num6, num7, num8, num9);
    }
    // Reached only through a break, so id holds the first child that was not found, and its
    // resource name becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
