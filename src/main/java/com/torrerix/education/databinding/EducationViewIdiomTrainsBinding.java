/*
 * Wraps an inflated education_view_idiom_trains layout, mixing plain child views with five nested
 * bindings for included sub-layouts. bind finds each include root by id and at once hands it to
 * that include's own bind. Plain children such as the recycler and scroll layout are resolved
 * directly. The outer binding is built only after all eleven lookups succeed, and its root must be
 * a ConstraintLayout.
 */
package com.torrerix.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationViewIdiomTrainsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under R.id.click satisfies the lookup.
   */
  @NonNull
  public final View clickView;

  /**
   * Bound from R.id.no0.
   */
  @NonNull
  public final EducationIncludeIdiomTrainsCarriageBinding carriage1;

  /**
   * Bound from R.id.no1 with the head binding type, so the head sits between carriage1 from no0
   * and carriage2 from no2. Moving ids changes which include gets which binding type.
   */
  @NonNull
  public final EducationIncludeIdiomTrainsHeadBinding head;

  /**
   * carriage2, carriage3 and carriage4 come from no2, no3 and no4.
   */
  @NonNull
  public final EducationIncludeIdiomTrainsCarriageBinding carriage2;

  @NonNull
  public final EducationIncludeIdiomTrainsCarriageBinding carriage3;

  @NonNull
  public final EducationIncludeIdiomTrainsCarriageBinding carriage4;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final HorizontalScrollView scrollLayout;

  @NonNull
  public final LinearLayout trainsLayout;

  @NonNull
  public final RoundTextView wrongText;

  private EducationViewIdiomTrainsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View clickView, @NonNull EducationIncludeIdiomTrainsCarriageBinding carriage1,
      @NonNull EducationIncludeIdiomTrainsHeadBinding head,
      @NonNull EducationIncludeIdiomTrainsCarriageBinding carriage2,
      @NonNull EducationIncludeIdiomTrainsCarriageBinding carriage3,
      @NonNull EducationIncludeIdiomTrainsCarriageBinding carriage4,
      @NonNull RecyclerView recycler, @NonNull HorizontalScrollView scrollLayout,
      @NonNull LinearLayout trainsLayout, @NonNull RoundTextView wrongText) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.carriage1 = carriage1;
    this.head = head;
    this.carriage2 = carriage2;
    this.carriage3 = carriage3;
    this.carriage4 = carriage4;
    this.recycler = recycler;
    this.scrollLayout = scrollLayout;
    this.trainsLayout = trainsLayout;
    this.wrongText = wrongText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationViewIdiomTrainsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationViewIdiomTrainsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.education_view_idiom_trains, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationViewIdiomTrainsBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the id of the first missing one ends up in the exception.
    int id;
    // The break path is shared by direct children and include roots. For example, if click and no0
    // exist but no1 does not, id is R.id.no1 on exit, and the carriage1 binding already made is
    // discarded.
    missingId: {
      id = R.id.click;
      View clickView = rootView.findViewById(id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.no0;
      // Typed as View because only its root is needed here; the nested binding resolves the
      // include's own children.
      View carriage1 = rootView.findViewById(id);
      if (carriage1 == null) {
        break missingId;
      }
      // The include root is bound right after its own null check, so its nested bind runs before
      // any later id is looked up.
      EducationIncludeIdiomTrainsCarriageBinding binding_carriage1 = EducationIncludeIdiomTrainsCarriageBinding.bind(carriage1);

      id = R.id.no1;
      View head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }
      // Uses the head binding, not the carriage binding, so the view at no1 must match the head
      // layout.
      EducationIncludeIdiomTrainsHeadBinding binding_head = EducationIncludeIdiomTrainsHeadBinding.bind(head);

      id = R.id.no2;
      View carriage2 = rootView.findViewById(id);
      if (carriage2 == null) {
        break missingId;
      }
      EducationIncludeIdiomTrainsCarriageBinding binding_carriage2 = EducationIncludeIdiomTrainsCarriageBinding.bind(carriage2);

      id = R.id.no3;
      View carriage3 = rootView.findViewById(id);
      if (carriage3 == null) {
        break missingId;
      }
      EducationIncludeIdiomTrainsCarriageBinding binding_carriage3 = EducationIncludeIdiomTrainsCarriageBinding.bind(carriage3);

      id = R.id.no4;
      View carriage4 = rootView.findViewById(id);
      if (carriage4 == null) {
        break missingId;
      }
      EducationIncludeIdiomTrainsCarriageBinding binding_carriage4 = EducationIncludeIdiomTrainsCarriageBinding.bind(carriage4);

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      HorizontalScrollView scrollLayout = rootView.findViewById(id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.trains_layout;
      LinearLayout trainsLayout = rootView.findViewById(id);
      if (trainsLayout == null) {
        break missingId;
      }

      id = R.id.wrong;
      RoundTextView wrongText = rootView.findViewById(id);
      if (wrongText == null) {
        break missingId;
      }

      // Passes the nested bindings rather than the raw include views, so fields carriage1 to
      // carriage4 and head expose the include contents directly.
      return new EducationViewIdiomTrainsBinding((ConstraintLayout) rootView, clickView,
          binding_carriage1, binding_head, binding_carriage2, binding_carriage3, binding_carriage4,
          recycler, scrollLayout, trainsLayout, wrongText);
    }
    // The message carries the full resource name of the failed id, whether it was a direct child
    // or an include root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
