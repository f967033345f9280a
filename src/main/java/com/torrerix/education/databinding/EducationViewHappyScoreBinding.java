/*
 * Wraps the view tree inflated from education_view_happy_score and holds typed references to its
 * ConstraintLayout root and fifteen child views. Both inflate overloads end in bind, or callers
 * can pass an already-inflated root to bind directly. bind looks up each child by id in a fixed
 * order and stops at the first one that is absent. Only bind calls the private constructor, so
 * every field of a returned binding is set.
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

public final class EducationViewHappyScoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to R.id.big1. Several field names differ from their ids (img, edit, save, timer and
   * others), so check bind before renaming either.
   */
  @NonNull
  public final TextView big1Text;

  @NonNull
  public final ImageView big1Image;

  @NonNull
  public final TextView big2Text;

  @NonNull
  public final ImageView big2Image;

  @NonNull
  public final ImageView editImage;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name1Text;

  @NonNull
  public final TextView name2Text;

  @NonNull
  public final ImageView refreshImage;

  @NonNull
  public final ImageView saveImage;

  @NonNull
  public final TextView score1Text;

  @NonNull
  public final TextView score2Text;

  @NonNull
  public final TextView team1Text;

  @NonNull
  public final TextView team2Text;

  /**
   * Typed as RoundTextView. If the layout declares another class under R.id.timer, the lookup in
   * bind throws ClassCastException instead of returning null.
   */
  @NonNull
  public final RoundTextView timerView;

  /**
   * bind returns before reaching this constructor when any lookup misses, so it never receives a
   * null view.
   */
  private EducationViewHappyScoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView big1Text, @NonNull ImageView big1Image, @NonNull TextView big2Text,
      @NonNull ImageView big2Image, @NonNull ImageView editImage, @NonNull ImageView image,
      @NonNull TextView name1Text, @NonNull TextView name2Text, @NonNull ImageView refreshImage,
      @NonNull ImageView saveImage, @NonNull TextView score1Text, @NonNull TextView score2Text,
      @NonNull TextView team1Text, @NonNull TextView team2Text, @NonNull RoundTextView timerView) {
    this.rootView = rootView;
    this.big1Text = big1Text;
    this.big1Image = big1Image;
    this.big2Text = big2Text;
    this.big2Image = big2Image;
    this.editImage = editImage;
    this.image = image;
    this.name1Text = name1Text;
    this.name2Text = name2Text;
    this.refreshImage = refreshImage;
    this.saveImage = saveImage;
    this.score1Text = score1Text;
    this.score2Text = score2Text;
    this.team1Text = team1Text;
    this.team2Text = team2Text;
    this.timerView = timerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationViewHappyScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and has no container to resolve its
    // layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationViewHappyScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches with addView afterwards. When
    // attachToParent is true, parent must therefore be non-null.
    View root = inflater.inflate(R.layout.education_view_happy_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationViewHappyScoreBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup being tried, so after a break it still names the view that was
    // not found.
    int id;
    // Any miss breaks out of this labeled block to the error path below; only a full set of
    // successful lookups reaches the return.
    missingId: {
      id = R.id.big1;
      TextView big1Text = rootView.findViewById(id);
      if (big1Text == null) {
        break missingId;
      }

      id = R.id.big1_img;
      ImageView big1Image = rootView.findViewById(id);
      if (big1Image == null) {
        break missingId;
      }

      id = R.id.big2;
      TextView big2Text = rootView.findViewById(id);
      if (big2Text == null) {
        break missingId;
      }

      id = R.id.big2_img;
      ImageView big2Image = rootView.findViewById(id);
      if (big2Image == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView editImage = rootView.findViewById(id);
      if (editImage == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name1;
      TextView name1Text = rootView.findViewById(id);
      if (name1Text == null) {
        break missingId;
      }

      id = R.id.name2;
      TextView name2Text = rootView.findViewById(id);
      if (name2Text == null) {
        break missingId;
      }

      id = R.id.refresh;
      ImageView refreshImage = rootView.findViewById(id);
      if (refreshImage == null) {
        break missingId;
      }

      id = R.id.save;
      ImageView saveImage = rootView.findViewById(id);
      if (saveImage == null) {
        break missingId;
      }

      id = R.id.score1;
      TextView score1Text = rootView.findViewById(id);
      if (score1Text == null) {
        break missingId;
      }

      id = R.id.score2;
      TextView score2Text = rootView.findViewById(id);
      if (score2Text == null) {
        break missingId;
      }

      id = R.id.team1;
      TextView team1Text = rootView.findViewById(id);
      if (team1Text == null) {
        break missingId;
      }

      id = R.id.team2;
      TextView team2Text = rootView.findViewById(id);
      if (team2Text == null) {
        break missingId;
      }

      id = R.id.timer;
      RoundTextView timerView = rootView.findViewById(id);
      if (timerView == null) {
        break missingId;
      }

      // The bound root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new EducationViewHappyScoreBinding((ConstraintLayout) rootView, big1Text, big1Image,
          big2Text, big2Image, editImage, image, name1Text, name2Text, refreshImage, saveImage,
          score1Text, score2Text, team1Text, team2Text, timerView);
    }
    // Example: if only R.id.score1 is missing, the lookups for big1 through save succeed and the
    // break leaves id equal to R.id.score1. getResourceName then turns that id into its full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with a NullPointerException carrying the decoded prefix plus that name, rather than
    // returning null from a method marked @NonNull.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
