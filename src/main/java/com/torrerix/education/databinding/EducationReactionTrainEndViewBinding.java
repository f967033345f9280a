/*
 * Binds the views of the education_reaction_train_end_view layout, including a rounded container,
 * a rounded text view, images and a set of text views, into final fields. inflate builds the tree
 * and bind checks each id in a fixed order. bind either returns a binding holding every view or
 * throws a NullPointerException naming the first missing id. Several field names differ from their
 * ids, so use the constructor and bind to match a field to its view.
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

import com.torrerix.component.view.RoundConstraintLayout;
import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationReactionTrainEndViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Bound from R.id.back; the field name differs from the id.
   */
  @NonNull
  public final ImageView backButton;

  /**
   * Bound from the generic id R.id.layout, which the entry-view binding also uses. findViewById
   * searches only under rootView, so each binding gets the view from its own layout.
   */
  @NonNull
  public final RoundConstraintLayout endLayout;

  /**
   * Bound from R.id.next and typed as RoundTextView, so the layout must declare that class for
   * this id or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundTextView nextButton;

  @NonNull
  public final ImageView endImg;

  @NonNull
  public final TextView endScore;

  @NonNull
  public final TextView endSpotLine;

  @NonNull
  public final TextView endTitle;

  /**
   * trainEndText70 through trainEndText78 are bound from R.id.textView70 through R.id.textView78,
   * one to one in number order.
   */
  @NonNull
  public final TextView trainEndText70;

  @NonNull
  public final TextView trainEndText71;

  @NonNull
  public final TextView trainEndText72;

  @NonNull
  public final TextView trainEndText73;

  @NonNull
  public final TextView trainEndText74;

  @NonNull
  public final TextView trainEndText75;

  @NonNull
  public final TextView trainEndText76;

  @NonNull
  public final TextView trainEndText77;

  @NonNull
  public final TextView trainEndText78;

  /**
   * Parameters keep the names derived from the ids while the fields use shorter names; the
   * assignment order below pairs them.
   */
  private EducationReactionTrainEndViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull RoundConstraintLayout layout, @NonNull RoundTextView next,
      @NonNull ImageView reactionTrainEndImg, @NonNull TextView reactionTrainEndScore,
      @NonNull TextView reactionTrainEndSpotLine, @NonNull TextView reactionTrainEndTitle,
      @NonNull TextView textView70, @NonNull TextView textView71, @NonNull TextView textView72,
      @NonNull TextView textView73, @NonNull TextView textView74, @NonNull TextView textView75,
      @NonNull TextView textView76, @NonNull TextView textView77, @NonNull TextView textView78) {
    this.rootLayout = rootView;
    this.backButton = back;
    this.endLayout = layout;
    this.nextButton = next;
    this.endImg = reactionTrainEndImg;
    this.endScore = reactionTrainEndScore;
    this.endSpotLine = reactionTrainEndSpotLine;
    this.endTitle = reactionTrainEndTitle;
    this.trainEndText70 = textView70;
    this.trainEndText71 = textView71;
    this.trainEndText72 = textView72;
    this.trainEndText73 = textView73;
    this.trainEndText74 = textView74;
    this.trainEndText75 = textView75;
    this.trainEndText76 = textView76;
    this.trainEndText77 = textView77;
    this.trainEndText78 = textView78;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static EducationReactionTrainEndViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationReactionTrainEndViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so bind receives the layout root; attaching through
    // inflate would return the parent instead.
    View root = inflater.inflate(R.layout.education_reaction_train_end_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationReactionTrainEndViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Ids are checked in this order, which decides which id the exception names when several are
      // missing.
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.layout;
      RoundConstraintLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.next;
      RoundTextView next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.reaction_train_end_img;
      ImageView reactionTrainEndImg = rootView.findViewById(id);
      if (reactionTrainEndImg == null) {
        break missingId;
      }

      id = R.id.reaction_train_end_score;
      TextView reactionTrainEndScore = rootView.findViewById(id);
      if (reactionTrainEndScore == null) {
        break missingId;
      }

      id = R.id.reaction_train_end_spot_line;
      TextView reactionTrainEndSpotLine = rootView.findViewById(id);
      if (reactionTrainEndSpotLine == null) {
        break missingId;
      }

      id = R.id.reaction_train_end_title;
      TextView reactionTrainEndTitle = rootView.findViewById(id);
      if (reactionTrainEndTitle == null) {
        break missingId;
      }

      id = R.id.textView70;
      TextView textView70 = rootView.findViewById(id);
      if (textView70 == null) {
        break missingId;
      }

      id = R.id.textView71;
      TextView textView71 = rootView.findViewById(id);
      if (textView71 == null) {
        break missingId;
      }

      id = R.id.textView72;
      TextView textView72 = rootView.findViewById(id);
      if (textView72 == null) {
        break missingId;
      }

      id = R.id.textView73;
      TextView textView73 = rootView.findViewById(id);
      if (textView73 == null) {
        break missingId;
      }

      id = R.id.textView74;
      TextView textView74 = rootView.findViewById(id);
      if (textView74 == null) {
        break missingId;
      }

      id = R.id.textView75;
      TextView textView75 = rootView.findViewById(id);
      if (textView75 == null) {
        break missingId;
      }

      id = R.id.textView76;
      TextView textView76 = rootView.findViewById(id);
      if (textView76 == null) {
        break missingId;
      }

      id = R.id.textView77;
      TextView textView77 = rootView.findViewById(id);
      if (textView77 == null) {
        break missingId;
      }

      id = R.id.textView78;
      TextView textView78 = rootView.findViewById(id);
      if (textView78 == null) {
        break missingId;
      }

      // Every lookup above succeeded, so all arguments are non-null, but the root cast still
      // throws if the layout root is not a ConstraintLayout.
      return new EducationReactionTrainEndViewBinding((ConstraintLayout) rootView, back, layout,
          next, reactionTrainEndImg, reactionTrainEndScore, reactionTrainEndSpotLine,
          reactionTrainEndTitle, textView70, textView71, textView72, textView73, textView74,
          textView75, textView76, textView77, textView78);
    }
    // id holds the value assigned just before the failing check. For example, if next is missing,
    // the message names that id even though the score view was never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
