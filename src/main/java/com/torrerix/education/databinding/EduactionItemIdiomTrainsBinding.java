package com.torrerix.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrerix.education.R;

import unnamed.StringDecoder;

/**
 * A view binding class for the layout:
 *  {@code R.layout.eduaction_item_idiom_trains}
 * Use {@link EduactionItemIdiomTrainsBinding#inflate(LayoutInflater)}
 * or {@link EduactionItemIdiomTrainsBinding#bind(View)} to get
 * an instance of this class.
 */
public final class EduactionItemIdiomTrainsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView idiom;

  @NonNull
  public final ConstraintLayout root;

  private EduactionItemIdiomTrainsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView idiom, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.idiom = idiom;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of this view binding class as described
   * by the specified LayoutInflater set.
   *
   * @param inflater the layout inflater used to inflate resources.
   * @return a new instance of this class.
   */
  @NonNull
  public static EduactionItemIdiomTrainsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of this view binding class as described
   * by the specified LayoutInflater set to the specified parent.
   *
   * @param inflater the layout inflater used to inflate resources.
   * @param parent optional view parent used to inflate resources.
   * @return a new instance of this class.
   */
  @NonNull
  public static EduactionItemIdiomTrainsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.eduaction_item_idiom_trains, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided view with the appropriate binding class instance.
   *
   * @param rootView view to bind.
   * @return An instance of this binding.
   */
  @NonNull
  public static EduactionItemIdiomTrainsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.idiom;
      TextView idiom = rootView.findViewById(id);
      if (idiom == null) {
        break missingId;
      }

      ConstraintLayout root = (ConstraintLayout) rootView;

      return new EduactionItemIdiomTrainsBinding((ConstraintLayout) rootView, idiom, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("")
        .concat(missingId));
  }
}
