/*
 * Holds typed references to the views of the happy-play edit item layout, so callers reach them
 * without repeated lookups. Callers get an instance in one of two ways: an inflate overload
 * inflates the layout and passes its root to bind, or they call bind on a root that is already
 * inflated. bind looks up twelve child views by id and passes them, with the root cast to
 * ConstraintLayout, to the private constructor. Every field is final and is set once there.
 * getRoot hands back that root for the caller to place in the view hierarchy.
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

public final class EducationItemHappyPlayEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bigText;

  @NonNull
  public final RoundTextView bigMinusButton;

  @NonNull
  public final RoundTextView bigPlusButton;

  @NonNull
  public final ImageView changeImage;

  @NonNull
  public final RoundTextView colorButton;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final RoundTextView scoreMinusButton;

  @NonNull
  public final RoundTextView scorePlusButton;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no argument reaching
   * here is null.
   */
  private EducationItemHappyPlayEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bigText, @NonNull RoundTextView bigMinusButton,
      @NonNull RoundTextView bigPlusButton, @NonNull ImageView changeImage,
      @NonNull RoundTextView colorButton, @NonNull ImageView deleteImage,
      @NonNull TextView nameText, @NonNull TextView scoreText,
      @NonNull RoundTextView scoreMinusButton, @NonNull RoundTextView scorePlusButton,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.bigText = bigText;
    this.bigMinusButton = bigMinusButton;
    this.bigPlusButton = bigPlusButton;
    this.changeImage = changeImage;
    this.colorButton = colorButton;
    this.deleteImage = deleteImage;
    this.nameText = nameText;
    this.scoreText = scoreText;
    this.scoreMinusButton = scoreMinusButton;
    this.scorePlusButton = scorePlusButton;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationItemHappyPlayEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationItemHappyPlayEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because with true inflate would return
    // the parent instead of the layout root, and bind would search the wrong view. The parent is
    // still used to build the root's layout params.
    View root = inflater.inflate(R.layout.education_item_happy_play_edit, parent, false);
    // Attaching needs a non-null parent: with attachToParent true and parent null, the addView
    // call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationItemHappyPlayEditBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it names the view that was not
    // found.
    int id;
    // Each lookup breaks out of this labeled block on its first null result, and the block returns
    // only if all twelve views are found. findViewById searches rootView and its descendants.
    // Example: if R.id.change is missing, the three earlier lookups succeed, id is left at
    // R.id.change, and the exception names that resource.
    missingId: {
      id = R.id.big;
      TextView bigText = (TextView) rootView.findViewById(id);
      if (bigText == null) {
        break missingId;
      }

      id = R.id.big_min;
      RoundTextView bigMinusButton = (RoundTextView) rootView.findViewById(id);
      if (bigMinusButton == null) {
        break missingId;
      }

      id = R.id.big_plus;
      RoundTextView bigPlusButton = (RoundTextView) rootView.findViewById(id);
      if (bigPlusButton == null) {
        break missingId;
      }

      id = R.id.change;
      ImageView changeImage = (ImageView) rootView.findViewById(id);
      if (changeImage == null) {
        break missingId;
      }

      id = R.id.color;
      RoundTextView colorButton = (RoundTextView) rootView.findViewById(id);
      if (colorButton == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView deleteImage = (ImageView) rootView.findViewById(id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.name;
      TextView nameText = (TextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.score;
      TextView scoreText = (TextView) rootView.findViewById(id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.score_min;
      RoundTextView scoreMinusButton = (RoundTextView) rootView.findViewById(id);
      if (scoreMinusButton == null) {
        break missingId;
      }

      id = R.id.score_plus;
      RoundTextView scorePlusButton = (RoundTextView) rootView.findViewById(id);
      if (scorePlusButton == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView firstText = (TextView) rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView secondText = (TextView) rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a ConstraintLayout
      // fails here with ClassCastException rather than with the missing-id error.
      return new EducationItemHappyPlayEditBinding((ConstraintLayout) rootView, bigText,
          bigMinusButton, bigPlusButton, changeImage, colorButton, deleteImage, nameText, scoreText,
          scoreMinusButton, scorePlusButton, firstText, secondText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with that resource name, so the missing view can be identified without
    // looking up the number.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
