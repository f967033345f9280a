/*
 * Inflates or wraps the education_top_genius_iq_view layout and holds typed references to fourteen
 * of its child views plus the ConstraintLayout root. Both inflate overloads end in bind, and bind
 * can also be called directly on a hierarchy that is already built. The constructor is private and
 * only bind calls it, so every instance has passed all of bind's lookups. The fields are final and
 * set once, so later code can use them without null checks, and a layout lacking any of the
 * fourteen ids makes bind throw instead of returning a partial binding.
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

import com.torrerix.component.view.HorizontalProgressView;
import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationTopGeniusIqViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same ConstraintLayout that
   * bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView topGeniusBack1;

  @NonNull
  public final TextView topGeniusBack2;

  @NonNull
  public final TextView topGeniusBottomContainer;

  @NonNull
  public final ImageView topGeniusContainer;

  @NonNull
  public final ImageView topGeniusContainerTop;

  @NonNull
  public final TextView topGeniusFuck;

  @NonNull
  public final ImageView topGeniusImg1;

  @NonNull
  public final ImageView topGeniusImg2;

  @NonNull
  public final RoundTextView topGeniusNext1;

  @NonNull
  public final RoundTextView topGeniusNext2;

  @NonNull
  public final HorizontalProgressView topGeniusProcess;

  @NonNull
  public final TextView topGeniusQuestion;

  @NonNull
  public final RecyclerView topGeniusRecycler;

  @NonNull
  public final TextView topGeniusTitle;

  private EducationTopGeniusIqViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView topGeniusBack1, @NonNull TextView topGeniusBack2,
      @NonNull TextView topGeniusBottomContainer, @NonNull ImageView topGeniusContainer,
      @NonNull ImageView topGeniusContainerTop, @NonNull TextView topGeniusFuck,
      @NonNull ImageView topGeniusImg1, @NonNull ImageView topGeniusImg2,
      @NonNull RoundTextView topGeniusNext1, @NonNull RoundTextView topGeniusNext2,
      @NonNull HorizontalProgressView topGeniusProcess, @NonNull TextView topGeniusQuestion,
      @NonNull RecyclerView topGeniusRecycler, @NonNull TextView topGeniusTitle) {
    this.rootView = rootView;
    this.topGeniusBack1 = topGeniusBack1;
    this.topGeniusBack2 = topGeniusBack2;
    this.topGeniusBottomContainer = topGeniusBottomContainer;
    this.topGeniusContainer = topGeniusContainer;
    this.topGeniusContainerTop = topGeniusContainerTop;
    this.topGeniusFuck = topGeniusFuck;
    this.topGeniusImg1 = topGeniusImg1;
    this.topGeniusImg2 = topGeniusImg2;
    this.topGeniusNext1 = topGeniusNext1;
    this.topGeniusNext2 = topGeniusNext2;
    this.topGeniusProcess = topGeniusProcess;
    this.topGeniusQuestion = topGeniusQuestion;
    this.topGeniusRecycler = topGeniusRecycler;
    this.topGeniusTitle = topGeniusTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given layout params from a
   * container, and the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static EducationTopGeniusIqViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationTopGeniusIqViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than parent, which
    // bind needs for its cast, while parent still supplies layout params. Attaching is then done
    // by hand, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.education_top_genius_iq_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id still throws even though the view has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Looks up each child with findViewById, which searches rootView and its descendants, in a fixed
   * order. rootView must be a ConstraintLayout, or the cast at construction throws
   * ClassCastException after every lookup has succeeded.
   */
  @NonNull
  public static EducationTopGeniusIqViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // For example, if both top_genius_back2 and top_genius_img1 are absent, the block is left at
    // the back2 check and id holds R.id.top_genius_back2.
    missingId: {
      id = R.id.top_genius_back1;
      TextView topGeniusBack1 = rootView.findViewById(id);
      if (topGeniusBack1 == null) {
        break missingId;
      }

      id = R.id.top_genius_back2;
      TextView topGeniusBack2 = rootView.findViewById(id);
      if (topGeniusBack2 == null) {
        break missingId;
      }

      id = R.id.top_genius_bottom_container;
      TextView topGeniusBottomContainer = rootView.findViewById(id);
      if (topGeniusBottomContainer == null) {
        break missingId;
      }

      id = R.id.top_genius_container;
      ImageView topGeniusContainer = rootView.findViewById(id);
      if (topGeniusContainer == null) {
        break missingId;
      }

      id = R.id.top_genius_container_top;
      ImageView topGeniusContainerTop = rootView.findViewById(id);
      if (topGeniusContainerTop == null) {
        break missingId;
      }

      id = R.id.top_genius_fuck;
      TextView topGeniusFuck = rootView.findViewById(id);
      if (topGeniusFuck == null) {
        break missingId;
      }

      id = R.id.top_genius_img1;
      ImageView topGeniusImg1 = rootView.findViewById(id);
      if (topGeniusImg1 == null) {
        break missingId;
      }

      id = R.id.top_genius_img2;
      ImageView topGeniusImg2 = rootView.findViewById(id);
      if (topGeniusImg2 == null) {
        break missingId;
      }

      id = R.id.top_genius_next1;
      RoundTextView topGeniusNext1 = rootView.findViewById(id);
      if (topGeniusNext1 == null) {
        break missingId;
      }

      id = R.id.top_genius_next2;
      RoundTextView topGeniusNext2 = rootView.findViewById(id);
      if (topGeniusNext2 == null) {
        break missingId;
      }

      id = R.id.top_genius_process;
      HorizontalProgressView topGeniusProcess = rootView.findViewById(id);
      if (topGeniusProcess == null) {
        break missingId;
      }

      id = R.id.top_genius_question;
      TextView topGeniusQuestion = rootView.findViewById(id);
      if (topGeniusQuestion == null) {
        break missingId;
      }

      id = R.id.top_genius_recycler;
      RecyclerView topGeniusRecycler = rootView.findViewById(id);
      if (topGeniusRecycler == null) {
        break missingId;
      }

      id = R.id.top_genius_title;
      TextView topGeniusTitle = rootView.findViewById(id);
      if (topGeniusTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view, so every constructor argument is
      // non-null as the annotations require.
      return new EducationTopGeniusIqViewBinding((ConstraintLayout) rootView, topGeniusBack1,
          topGeniusBack2, topGeniusBottomContainer, topGeniusContainer, topGeniusContainerTop,
          topGeniusFuck, topGeniusImg1, topGeniusImg2, topGeniusNext1, topGeniusNext2,
          topGeniusProcess, topGeniusQuestion, topGeniusRecycler, topGeniusTitle);
    }
    // getResourceName gives the full package:type/entry name of the failing id, so the message
    // names the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // The decoded prefix is joined with that name and thrown as a NullPointerException, so bind
    // never returns a binding with an absent view.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
