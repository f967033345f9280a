/*
 * Binds the eleven child views of the component_journey_west_view layout, plus its
 * ConstraintLayout root, into final public fields. inflate produces the tree and passes it to
 * bind. bind searches for each id in a fixed order, storing the current id before each lookup, and
 * builds the binding only when all eleven are found. Any miss breaks out of the labelled block and
 * raises a NullPointerException carrying that id's resource name.
 */
package com.torrerix.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.R;
import com.torrerix.component.view.RoundTextView;

import unnamed.StringDecoder;

public final class ComponentJourneyWestViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * westContainer, westQueContainer and westTrueNumber share the RoundTextView type, so only their
   * ids tell them apart.
   */
  @NonNull
  public final RoundTextView westContainer;

  @NonNull
  public final ImageView westDocImg1;

  @NonNull
  public final ImageView westDocImg2;

  @NonNull
  public final ProgressBar westProgressBar;

  @NonNull
  public final RoundTextView westQueContainer;

  @NonNull
  public final TextView westQueNumber;

  @NonNull
  public final ImageView westQueNumberImg;

  @NonNull
  public final TextView westQueText;

  @NonNull
  public final TextView westQuestion;

  @NonNull
  public final RecyclerView westRecycler;

  @NonNull
  public final RoundTextView westTrueNumber;

  /**
   * Arguments are positional, and several share a type (four TextView-typed, three ImageView,
   * three RoundTextView). Swapping two of them still compiles but binds the wrong view.
   */
  private ComponentJourneyWestViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView westContainer, @NonNull ImageView westDocImg1,
      @NonNull ImageView westDocImg2, @NonNull ProgressBar westProgressBar,
      @NonNull RoundTextView westQueContainer, @NonNull TextView westQueNumber,
      @NonNull ImageView westQueNumberImg, @NonNull TextView westQueText,
      @NonNull TextView westQuestion, @NonNull RecyclerView westRecycler,
      @NonNull RoundTextView westTrueNumber) {
    this.rootView = rootView;
    this.westContainer = westContainer;
    this.westDocImg1 = westDocImg1;
    this.westDocImg2 = westDocImg2;
    this.westProgressBar = westProgressBar;
    this.westQueContainer = westQueContainer;
    this.westQueNumber = westQueNumber;
    this.westQueNumberImg = westQueNumberImg;
    this.westQueText = westQueText;
    this.westQuestion = westQuestion;
    this.westRecycler = westRecycler;
    this.westTrueNumber = westTrueNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentJourneyWestViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentJourneyWestViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout parameters; attaching happens just below, when
    // attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.component_journey_west_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentJourneyWestViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. For example, if west_que_number is absent, the first
    // five lookups succeed, id equals R.id.west_que_number at the break, and the later five ids
    // are never searched.
    int id;
    missingId: {
      id = R.id.west_container;
      RoundTextView westContainer = rootView.findViewById(id);
      if (westContainer == null) {
        break missingId;
      }

      // Each lookup relies on findViewById returning null for an absent id; a view of the wrong
      // type would instead fail its assignment with ClassCastException.
      id = R.id.west_docImg1;
      ImageView westDocImg1 = rootView.findViewById(id);
      if (westDocImg1 == null) {
        break missingId;
      }

      id = R.id.west_docImg2;
      ImageView westDocImg2 = rootView.findViewById(id);
      if (westDocImg2 == null) {
        break missingId;
      }

      id = R.id.west_progressBar;
      ProgressBar westProgressBar = rootView.findViewById(id);
      if (westProgressBar == null) {
        break missingId;
      }

      id = R.id.west_que_container;
      RoundTextView westQueContainer = rootView.findViewById(id);
      if (westQueContainer == null) {
        break missingId;
      }

      id = R.id.west_que_number;
      TextView westQueNumber = rootView.findViewById(id);
      if (westQueNumber == null) {
        break missingId;
      }

      id = R.id.west_que_number_img;
      ImageView westQueNumberImg = rootView.findViewById(id);
      if (westQueNumberImg == null) {
        break missingId;
      }

      id = R.id.west_que_text;
      TextView westQueText = rootView.findViewById(id);
      if (westQueText == null) {
        break missingId;
      }

      id = R.id.west_question;
      TextView westQuestion = rootView.findViewById(id);
      if (westQuestion == null) {
        break missingId;
      }

      id = R.id.west_recycler;
      RecyclerView westRecycler = rootView.findViewById(id);
      if (westRecycler == null) {
        break missingId;
      }

      id = R.id.west_true_number;
      RoundTextView westTrueNumber = rootView.findViewById(id);
      if (westTrueNumber == null) {
        break missingId;
      }

      // Only reached once all eleven lookups returned non-null. The root cast throws if the
      // layout's root is not a ConstraintLayout.
      return new ComponentJourneyWestViewBinding((ConstraintLayout) rootView, westContainer,
          westDocImg1, westDocImg2, westProgressBar, westQueContainer, westQueNumber,
          westQueNumberImg, westQueText, westQuestion, westRecycler, westTrueNumber);
    }
    // The message names only the first missing id, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
