/*
 * Holds typed references to the views of the education_activity_idiom_detail layout, including
 * four included sub-layouts that are each wrapped in their own EducationIncludeIdiomBinding.
 * inflate builds the tree and calls bind, which looks up every required id under the root and
 * hands the results to a private constructor that stores them in final fields. For the four
 * includes, bind finds only each include's root view and passes it to
 * EducationIncludeIdiomBinding.bind, so those nested bindings are built during this bind, before
 * the remaining views are checked. A missing id makes bind throw instead of returning a binding.
 */
package com.torrerix.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.view.RoundConstraintLayout;
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationActivityIdiomDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding made from the view with id R.id.idiom_1; the four include fields follow ids
   * idiom_1 through idiom_4 in order, and each is a separate object.
   */
  @NonNull
  public final EducationIncludeIdiomBinding idiom1Include;

  @NonNull
  public final EducationIncludeIdiomBinding idiom2Include;

  @NonNull
  public final EducationIncludeIdiomBinding idiom3Include;

  @NonNull
  public final EducationIncludeIdiomBinding idiom4Include;

  @NonNull
  public final ImageView idiomBack;

  @NonNull
  public final TextView idiomExample;

  @NonNull
  public final TextView idiomExampleTv;

  @NonNull
  public final TextView idiomExplain;

  @NonNull
  public final TextView idiomExplainTv;

  @NonNull
  public final TextView idiomFrom;

  @NonNull
  public final TextView idiomFromTv;

  @NonNull
  public final RoundConstraintLayout idiomLayout;

  /**
   * Filled from R.id.idiom_layout1, not from an id named idiomLayoutInner.
   */
  @NonNull
  public final LinearLayout idiomLayoutInner;

  @NonNull
  public final TextView idiomTitle;

  /**
   * Private so that only bind, after its null checks, can create an instance; arguments are stored
   * unchanged.
   */
  private EducationActivityIdiomDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull EducationIncludeIdiomBinding idiom1Include,
      @NonNull EducationIncludeIdiomBinding idiom2Include,
      @NonNull EducationIncludeIdiomBinding idiom3Include,
      @NonNull EducationIncludeIdiomBinding idiom4Include, @NonNull ImageView idiomBack,
      @NonNull TextView idiomExample, @NonNull TextView idiomExampleTv,
      @NonNull TextView idiomExplain, @NonNull TextView idiomExplainTv,
      @NonNull TextView idiomFrom, @NonNull TextView idiomFromTv,
      @NonNull RoundConstraintLayout idiomLayout, @NonNull LinearLayout idiomLayoutInner,
      @NonNull TextView idiomTitle) {
    this.rootView = rootView;
    this.idiom1Include = idiom1Include;
    this.idiom2Include = idiom2Include;
    this.idiom3Include = idiom3Include;
    this.idiom4Include = idiom4Include;
    this.idiomBack = idiomBack;
    this.idiomExample = idiomExample;
    this.idiomExampleTv = idiomExampleTv;
    this.idiomExplain = idiomExplain;
    this.idiomExplainTv = idiomExplainTv;
    this.idiomFrom = idiomFrom;
    this.idiomFromTv = idiomFromTv;
    this.idiomLayout = idiomLayout;
    this.idiomLayoutInner = idiomLayoutInner;
    this.idiomTitle = idiomTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received.
    return rootView;
  }

  @NonNull
  public static EducationActivityIdiomDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller must add the returned root to a
    // window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationActivityIdiomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means the inflater never attaches; a given parent only supplies layout params,
    // and attaching happens in the branch below.
    View root = inflater.inflate(R.layout.education_activity_idiom_detail, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationActivityIdiomDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out and is reported.
    int id;
    // id always holds the id most recently tried, so a break leaves the failing id in place for
    // the error message after this block.
    missingId: {
      id = R.id.idiom_1;
      View idiom1;
      // Only the include's root is checked here, as a plain View; the view is then given to
      // EducationIncludeIdiomBinding.bind.
      idiom1 = rootView.findViewById(id);
      if (idiom1 == null) {
        break missingId;
      }
      // An exception thrown by this nested bind is not caught, so a failure inside an include
      // leaves the method without reaching the missing-view report below.
      EducationIncludeIdiomBinding idiom1Include = EducationIncludeIdiomBinding.bind(idiom1);

      id = R.id.idiom_2;
      View idiom2;
      idiom2 = rootView.findViewById(id);
      if (idiom2 == null) {
        break missingId;
      }
      // Built only after idiom_1 succeeded, because lookups run in order and stop at the first
      // failure.
      EducationIncludeIdiomBinding idiom2Include = EducationIncludeIdiomBinding.bind(idiom2);

      id = R.id.idiom_3;
      View idiom3;
      idiom3 = rootView.findViewById(id);
      if (idiom3 == null) {
        break missingId;
      }
      EducationIncludeIdiomBinding idiom3Include = EducationIncludeIdiomBinding.bind(idiom3);

      id = R.id.idiom_4;
      View idiom4;
      idiom4 = rootView.findViewById(id);
      if (idiom4 == null) {
        break missingId;
      }
      EducationIncludeIdiomBinding idiom4Include = EducationIncludeIdiomBinding.bind(idiom4);

      // From here on, views are looked up directly rather than through nested bindings.
      id = R.id.idiom_back;
      ImageView idiomBack = rootView.findViewById(id);
      if (idiomBack == null) {
        break missingId;
      }

      id = R.id.idiom_example;
      TextView idiomExample = rootView.findViewById(id);
      if (idiomExample == null) {
        break missingId;
      }

      // idiom_exampleTv and idiom_example are distinct ids and become two separate fields; the
      // same pairing holds for explain and from.
      id = R.id.idiom_exampleTv;
      TextView idiomExampleTv = rootView.findViewById(id);
      if (idiomExampleTv == null) {
        break missingId;
      }

      id = R.id.idiom_explain;
      TextView idiomExplain = rootView.findViewById(id);
      if (idiomExplain == null) {
        break missingId;
      }

      id = R.id.idiom_explainTv;
      TextView idiomExplainTv = rootView.findViewById(id);
      if (idiomExplainTv == null) {
        break missingId;
      }

      id = R.id.idiom_from;
      TextView idiomFrom = rootView.findViewById(id);
      if (idiomFrom == null) {
        break missingId;
      }

      id = R.id.idiom_fromTv;
      TextView idiomFromTv = rootView.findViewById(id);
      if (idiomFromTv == null) {
        break missingId;
      }

      id = R.id.idiom_layout;
      RoundConstraintLayout idiomLayout = rootView.findViewById(id);
      if (idiomLayout == null) {
        break missingId;
      }

      // The field idiomLayoutInner takes its view from R.id.idiom_layout1.
      id = R.id.idiom_layout1;
      LinearLayout idiomLayoutInner = rootView.findViewById(id);
      if (idiomLayoutInner == null) {
        break missingId;
      }

      id = R.id.idiom_title;
      TextView idiomTitle = rootView.findViewById(id);
      if (idiomTitle == null) {
        break missingId;
      }

      // Reached only when all four includes and all ten direct views were found; the cast requires
      // the root to be a ConstraintLayout.
      return new EducationActivityIdiomDetailBinding((ConstraintLayout) rootView, idiom1Include,
          idiom2Include, idiom3Include, idiom4Include, idiomBack, idiomExample, idiomExampleTv,
          idiomExplain, idiomExplainTv, idiomFrom, idiomFromTv, idiomLayout, idiomLayoutInner,
          idiomTitle);
    }
    // getResourceName turns the failing id into its full name so the message identifies which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
