/*
 * Gives typed access to the views of the education_reaction_train_view layout, whose root is a
 * RoundConstraintLayout. Either inflate overload builds the view tree and passes it to bind. bind
 * can also be given a tree that was inflated elsewhere. It looks up eight child views by id and
 * stores them in final fields. If any lookup returns null, binding stops with a
 * NullPointerException naming that id's resource, so every constructed instance holds non-null
 * views.
 */
package com.torrerix.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.view.RoundConstraintLayout;
import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringResolver;

public final class EducationReactionTrainViewBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout root;

  @NonNull
  public final RoundConstraintLayout trainLayout;

  @NonNull
  public final ImageView finishIcon;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ImageView refreshIcon;

  @NonNull
  public final TextView spotLine;

  @NonNull
  public final TextView text;

  @NonNull
  public final RoundTextView timeText;

  @NonNull
  public final ImageView timerIcon;

  private EducationReactionTrainViewBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RoundConstraintLayout trainLayout, @NonNull ImageView finishIcon,
      @NonNull RecyclerView recycler, @NonNull ImageView refreshIcon,
      @NonNull TextView spotLine, @NonNull TextView text, @NonNull RoundTextView timeText,
      @NonNull ImageView timerIcon) {
    this.root = rootView;
    this.trainLayout = trainLayout;
    this.finishIcon = finishIcon;
    this.recycler = recycler;
    this.refreshIcon = refreshIcon;
    this.spotLine = spotLine;
    this.text = text;
    this.timeText = timeText;
    this.timerIcon = timerIcon;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EducationReactionTrainViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationReactionTrainViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root and not the parent. A
    // given parent only supplies layout params. Attaching is done by addView below, which fails if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.education_reaction_train_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationReactionTrainViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding the first missing
    // view's id. Views are checked in the listed order, and views after a missing one are not
    // looked up.
    missingId: {
      id = R.id.layout;
      RoundConstraintLayout trainLayout = rootView.findViewById(id);
      if (trainLayout == null) {
        break missingId;
      }

      id = R.id.reaction_train_finish;
      ImageView finishIcon = rootView.findViewById(id);
      if (finishIcon == null) {
        break missingId;
      }

      id = R.id.reaction_train_recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.reaction_train_refresh;
      ImageView refreshIcon = rootView.findViewById(id);
      if (refreshIcon == null) {
        break missingId;
      }

      id = R.id.reaction_train_spot_line;
      TextView spotLine = rootView.findViewById(id);
      if (spotLine == null) {
        break missingId;
      }

      id = R.id.reaction_train_text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.reaction_train_time;
      RoundTextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      ImageView timerIcon = rootView.findViewById(id);
      if (timerIcon == null) {
        break missingId;
      }

      // The cast requires the tree's root to be a RoundConstraintLayout; any other root type
      // throws ClassCastException here, after all eight ids were found.
      return new EducationReactionTrainViewBinding((RoundConstraintLayout) rootView, trainLayout,
          finishIcon, recycler, refreshIcon, spotLine, text, timeText, timerIcon);
    }
    // Reached only through a break. The numeric id of the missing view is turned into its full
    // resource name, which is appended to the text from StringResolver.resolve to form the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringResolver.resolve("").concat(missingId));
  }
}
