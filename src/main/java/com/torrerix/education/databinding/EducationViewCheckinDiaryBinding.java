/*
 * Binds the views of the education_view_checkin_diary layout to typed fields. Both inflate
 * overloads inflate the layout and pass the root to bind. bind checks eight child ids in a fixed
 * order and builds an instance only if all are present. Otherwise it throws a NullPointerException
 * naming the first missing id.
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

import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringCipher;

/**
 * The private constructor means instances come only from bind, and the fields stay fixed
 * afterwards.
 */
public final class EducationViewCheckinDiaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field matches one id checked in bind, so none is null in a built instance.
   */
  @NonNull
  public final RoundTextView add;

  @NonNull
  public final RoundTextView daiban;

  @NonNull
  public final ImageView dateIcon;

  @NonNull
  public final RecyclerView recycler1;

  @NonNull
  public final RecyclerView recycler2;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final RoundTextView wancheng;

  /**
   * Assigns the references unchecked; the argument order must match the call at the end of bind.
   */
  private EducationViewCheckinDiaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView add, @NonNull RoundTextView daiban, @NonNull ImageView dateIcon,
      @NonNull RecyclerView recycler1, @NonNull RecyclerView recycler2, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull RoundTextView wancheng) {
    this.rootView = rootView;
    this.add = add;
    this.daiban = daiban;
    this.dateIcon = dateIcon;
    this.recycler1 = recycler1;
    this.recycler2 = recycler2;
    this.text1 = text1;
    this.text2 = text2;
    this.wancheng = wancheng;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no container layout params.
   */
  @NonNull
  public static EducationViewCheckinDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationViewCheckinDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so layout params fit its type, while attaching waits for the
    // check below.
    View root = inflater.inflate(R.layout.education_view_checkin_diary, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the cast before construction throws
   * ClassCastException.
   */
  @NonNull
  public static EducationViewCheckinDiaryBinding bind(@NonNull View rootView) {
    // Each lookup that finds no view breaks out and reports the missing id below.
    int id;
    // After a break, id holds the id that found no view; the lookups after it are skipped.
    missingId: {
      id = R.id.add;
      RoundTextView add = rootView.findViewById(id);
      if (add == null) {
        break missingId;
      }

      id = R.id.daiban;
      RoundTextView daiban = rootView.findViewById(id);
      if (daiban == null) {
        break missingId;
      }

      // The resource id is date_icon with an underscore, while the field is dateIcon.
      id = R.id.date_icon;
      ImageView dateIcon = rootView.findViewById(id);
      if (dateIcon == null) {
        break missingId;
      }

      id = R.id.recycler1;
      RecyclerView recycler1 = rootView.findViewById(id);
      if (recycler1 == null) {
        break missingId;
      }

      id = R.id.recycler2;
      RecyclerView recycler2 = rootView.findViewById(id);
      if (recycler2 == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.wancheng;
      RoundTextView wancheng = rootView.findViewById(id);
      if (wancheng == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view.
      return new EducationViewCheckinDiaryBinding((ConstraintLayout) rootView, add, daiban,
          dateIcon, recycler1, recycler2, text1, text2, wancheng);
    }
    // The id is turned into its full resource name so the error shows a readable name rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decrypt result followed by that name.
    throw new NullPointerException(StringCipher.decrypt("")
        .concat(missingId));
  }
}
