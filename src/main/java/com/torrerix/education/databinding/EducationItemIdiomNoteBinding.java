/*
 * Binds the education_item_idiom_note layout, which holds four included sub-layouts, a
 * LinearLayout, a mask ImageView and a RoundImageView. bind finds the root of each include by id
 * and wraps it in an EducationIncludeIdiomBinding, so callers reach the inner views through
 * idiomOne to idiomFour rather than by their own ids. Lookups run in a fixed order from idiom_1
 * through ivSelect, and the first absent id stops binding with a NullPointerException naming that
 * id. inflate only expands the layout and delegates to bind.
 */
package com.torrerix.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.view.RoundConstraintLayout;
import com.torrerix.component.view.RoundImageView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationItemIdiomNoteBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * Each of the four include fields is a nested binding built by EducationIncludeIdiomBinding.bind
   * on the view found under idiom_1 to idiom_4, so its views belong to this binding's root tree.
   */
  @NonNull
  public final EducationIncludeIdiomBinding idiomOne;

  @NonNull
  public final EducationIncludeIdiomBinding idiomTwo;

  @NonNull
  public final EducationIncludeIdiomBinding idiomThree;

  @NonNull
  public final EducationIncludeIdiomBinding idiomFour;

  @NonNull
  public final LinearLayout idiomLayout;

  @NonNull
  public final ImageView mask;

  @NonNull
  public final RoundImageView select;

  private EducationItemIdiomNoteBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull EducationIncludeIdiomBinding idiomOne,
      @NonNull EducationIncludeIdiomBinding idiomTwo,
      @NonNull EducationIncludeIdiomBinding idiomThree,
      @NonNull EducationIncludeIdiomBinding idiomFour, @NonNull LinearLayout idiomLayout,
      @NonNull ImageView ivMask, @NonNull RoundImageView ivSelect) {
    this.rootView = rootView;
    this.idiomOne = idiomOne;
    this.idiomTwo = idiomTwo;
    this.idiomThree = idiomThree;
    this.idiomFour = idiomFour;
    this.idiomLayout = idiomLayout;
    this.mask = ivMask;
    this.select = ivSelect;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationItemIdiomNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationItemIdiomNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater uses the parent for layout params but returns the layout root, which
    // bind needs. The addView call attaches it and then needs a non-null parent.
    View root = inflater.inflate(R.layout.education_item_idiom_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationItemIdiomNoteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view
    int id;
    // Each include is bound right after it is found. An exception thrown by the nested bind
    // therefore propagates before any later id here is checked.
    missingId: {
      id = R.id.idiom_1;
      View idiomOne = rootView.findViewById(id);
      if (idiomOne == null) {
        break missingId;
      }
      EducationIncludeIdiomBinding binding_idiomOne = EducationIncludeIdiomBinding.bind(idiomOne);

      id = R.id.idiom_2;
      View idiomTwo = rootView.findViewById(id);
      if (idiomTwo == null) {
        break missingId;
      }
      EducationIncludeIdiomBinding binding_idiomTwo = EducationIncludeIdiomBinding.bind(idiomTwo);

      id = R.id.idiom_3;
      View idiomThree = rootView.findViewById(id);
      if (idiomThree == null) {
        break missingId;
      }
      EducationIncludeIdiomBinding binding_idiomThree = EducationIncludeIdiomBinding.bind(idiomThree);

      id = R.id.idiom_4;
      View idiomFour = rootView.findViewById(id);
      if (idiomFour == null) {
        break missingId;
      }
      EducationIncludeIdiomBinding binding_idiomFour = EducationIncludeIdiomBinding.bind(idiomFour);

      // The field is named idiomLayout but the id is idiom_layout1, and the layout must keep that
      // id.
      id = R.id.idiom_layout1;
      LinearLayout idiomLayout = rootView.findViewById(id);
      if (idiomLayout == null) {
        break missingId;
      }

      id = R.id.ivMask;
      ImageView ivMask = rootView.findViewById(id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      RoundImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      // Only the nested bindings are stored, not the raw include views found above. The root must
      // be a RoundConstraintLayout for the cast.
      return new EducationItemIdiomNoteBinding((RoundConstraintLayout) rootView, binding_idiomOne,
          binding_idiomTwo, binding_idiomThree, binding_idiomFour, idiomLayout, ivMask, ivSelect);
    }
    // id still holds the last id tried, so the message names the first absent view in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
