/*
 * Binds the education_item_poem layout, a ConstraintLayout root holding two ImageViews and two
 * TextViews. The inflate overloads inflate the layout and hand its root to bind, which resolves
 * the children by id and keeps them in final fields. bind throws if any child is missing, which
 * leaves callers no binding with null views.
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

import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationItemPoemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView doneTipImage;

  /**
   * Always the same object as rootLayout, since bind passes the root view for both.
   */
  @NonNull
  public final ConstraintLayout poemsRoot;

  @NonNull
  public final TextView poemAuthorText;

  @NonNull
  public final TextView poemNameText;

  private EducationItemPoemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivDoneTip, @NonNull ConstraintLayout poemsRoot,
      @NonNull TextView tvPoemAuthor, @NonNull TextView tvPoemName) {
    this.rootLayout = rootView;
    this.backgroundImage = ivBg;
    this.doneTipImage = ivDoneTip;
    this.poemsRoot = poemsRoot;
    this.poemAuthorText = tvPoemAuthor;
    this.poemNameText = tvPoemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static EducationItemPoemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params come from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationItemPoemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps the inflated root as the return value
    // while the parent still supplies layout params; the parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.education_item_poem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationItemPoemBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup in turn (ivBg, ivDoneTip, tvPoemAuthor, tvPoemName) so the
    // exception names the first one missing.
    int id;
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivDoneTip;
      ImageView ivDoneTip = rootView.findViewById(id);
      if (ivDoneTip == null) {
        break missingId;
      }

      // The root view itself is the poemsRoot layout
      ConstraintLayout poemsRoot = (ConstraintLayout) rootView;

      id = R.id.tvPoemAuthor;
      TextView tvPoemAuthor = rootView.findViewById(id);
      if (tvPoemAuthor == null) {
        break missingId;
      }

      id = R.id.tvPoemName;
      TextView tvPoemName = rootView.findViewById(id);
      if (tvPoemName == null) {
        break missingId;
      }

      // rootView is cast twice and passed as both rootLayout and poemsRoot; a root that is not a
      // ConstraintLayout already fails at the earlier cast.
      return new EducationItemPoemBinding((ConstraintLayout) rootView, ivBg, ivDoneTip, poemsRoot,
          tvPoemAuthor, tvPoemName);
    }
    // Only a break reaches here; the resource name of the missing id, such as
    // package:id/tvPoemName, ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
