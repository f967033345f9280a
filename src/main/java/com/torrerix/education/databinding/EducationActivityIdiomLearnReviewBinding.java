/*
 * Gives typed access to the idiom review screen's back button, rounded container, learned image
 * and learned list, inflated from R.layout.education_activity_idiom_learn_review. inflate creates
 * the tree and passes its root to bind. bind checks the ids back, container, ivLearned and
 * learnedRv in that order, then either builds the binding or throws naming the first id that is
 * absent.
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

import com.torrerix.component.view.RoundConstraintLayout;
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationActivityIdiomLearnReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.back. The lookup searches only this root's tree, so the same id used in other
   * layouts doesn't clash.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RoundConstraintLayout container;

  @NonNull
  public final ImageView learnedImage;

  @NonNull
  public final RecyclerView learnedRecycler;

  /**
   * Private, so instances are created only by bind after all four views have been found.
   */
  private EducationActivityIdiomLearnReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull RoundConstraintLayout container,
      @NonNull ImageView learnedImage, @NonNull RecyclerView learnedRecycler) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.container = container;
    this.learnedImage = learnedImage;
    this.learnedRecycler = learnedRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationActivityIdiomLearnReviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationActivityIdiomLearnReviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.education_activity_idiom_learn_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationActivityIdiomLearnReviewBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // On the first null lookup, execution breaks out of this block with id still set to that
    // view's id. When all four views are found, the method returns inside the block instead.
    missingId: {
      id = R.id.back;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.container;
      RoundConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ivLearned;
      ImageView learnedImage = rootView.findViewById(id);
      if (learnedImage == null) {
        break missingId;
      }

      id = R.id.learnedRv;
      RecyclerView learnedRecycler = rootView.findViewById(id);
      if (learnedRecycler == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new EducationActivityIdiomLearnReviewBinding((ConstraintLayout) rootView, backButton,
          container, learnedImage, learnedRecycler);
    }
    // Turns the failing id into its package:type/entry name. For example, a missing list gives a
    // name ending in id/learnedRv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
