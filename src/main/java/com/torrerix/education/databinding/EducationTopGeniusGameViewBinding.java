/*
 * Binds the education_top_genius_game_view layout, whose root is a ConstraintLayout, to six typed
 * child views. Both inflate overloads end in bind, which resolves the children by id in a fixed
 * order. The instance is created only when every lookup succeeds. The first id not found becomes
 * the message of a NullPointerException, so a returned binding never holds a null view.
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

import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringResolver;

public final class EducationTopGeniusGameViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RoundTextView container;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView countIcon;

  @NonNull
  public final ImageView in10Icon;

  @NonNull
  public final ImageView rememberIcon;

  @NonNull
  public final TextView title;

  private EducationTopGeniusGameViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView container, @NonNull LinearLayout contentLayout,
      @NonNull ImageView countIcon, @NonNull ImageView in10Icon, @NonNull ImageView rememberIcon,
      @NonNull TextView title) {
    this.root = rootView;
    this.container = container;
    this.contentLayout = contentLayout;
    this.countIcon = countIcon;
    this.in10Icon = in10Icon;
    this.rememberIcon = rememberIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EducationTopGeniusGameViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent and no attaching, so the returned root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationTopGeniusGameViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root and not the parent. The
    // parent, when non-null, only shapes the layout params. Attaching relies on addView, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.education_top_genius_game_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationTopGeniusGameViewBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup and is not changed by a break. That makes id the first
    // missing view's id when control falls through to the error path below.
    missingId: {
      id = R.id.container;
      RoundTextView container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.linearLayout27;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.top_genius_game_count;
      ImageView countIcon = rootView.findViewById(id);
      if (countIcon == null) {
        break missingId;
      }

      id = R.id.top_genius_game_in10;
      ImageView in10Icon = rootView.findViewById(id);
      if (in10Icon == null) {
        break missingId;
      }

      id = R.id.top_genius_game_remember;
      ImageView rememberIcon = rootView.findViewById(id);
      if (rememberIcon == null) {
        break missingId;
      }

      id = R.id.top_genius_game_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout; another root type throws ClassCastException
      // after all six lookups passed.
      return new EducationTopGeniusGameViewBinding((ConstraintLayout) rootView, container,
          contentLayout, countIcon, in10Icon, rememberIcon, title);
    }
    // The remembered id is turned into its resource name and appended to the text from
    // StringResolver.resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringResolver.resolve("").concat(missingId));
  }
}
