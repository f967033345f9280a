package com.torrerix.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

/**
 * A view binding class for the layout:
 *  {@code R.layout.education_activity_ai_idiom1}
 * Use {@link EducationActivityAiIdiom1Binding#inflate(LayoutInflater)}
 * or {@link EducationActivityAiIdiom1Binding#bind(View)} to get
 * an instance of this class.
 */
public final class EducationActivityAiIdiom1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView button;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tipText;

  private EducationActivityAiIdiom1Binding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView btn, @NonNull EditText edit, @NonNull ImageView img,
      @NonNull TextView tip) {
    this.rootView = rootView;
    this.button = btn;
    this.editText = edit;
    this.image = img;
    this.tipText = tip;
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
  public static EducationActivityAiIdiom1Binding inflate(@NonNull LayoutInflater inflater) {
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
  public static EducationActivityAiIdiom1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.education_activity_ai_idiom1, parent, false);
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
  public static EducationActivityAiIdiom1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn;
      RoundTextView button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      return new EducationActivityAiIdiom1Binding((ConstraintLayout) rootView, button, editText,
          image, tipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("")
        .concat(missingId));
  }
}
