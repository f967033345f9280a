package com.torrerix.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrerix.education.R;

import unnamed.StringDecoder;

/**
 * A view binding class for the layout:
 *  {@code R.layout.educaiton_item_step_musci_next}
 * Use {@link EducaitonItemStepMusciNextBinding#inflate(LayoutInflater)}
 * or {@link EducaitonItemStepMusciNextBinding#bind(View)} to get
 * an instance of this class.
 */
public final class EducaitonItemStepMusciNextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EducationItemStepMusciNext2Binding nextStep;

  @NonNull
  public final ImageView image;

  @NonNull
  public final EducationItemStepMusciNext2Binding previousStep1;

  @NonNull
  public final EducationItemStepMusciNext2Binding previousStep2;

  @NonNull
  public final EducationItemStepMusciNext2Binding previousStep3;

  private EducaitonItemStepMusciNextBinding(@NonNull LinearLayout rootView,
      @NonNull EducationItemStepMusciNext2Binding after, @NonNull ImageView img,
      @NonNull EducationItemStepMusciNext2Binding pre1,
      @NonNull EducationItemStepMusciNext2Binding pre2,
      @NonNull EducationItemStepMusciNext2Binding pre3) {
    this.rootView = rootView;
    this.nextStep = after;
    this.image = img;
    this.previousStep1 = pre1;
    this.previousStep2 = pre2;
    this.previousStep3 = pre3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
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
  public static EducaitonItemStepMusciNextBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static EducaitonItemStepMusciNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.educaiton_item_step_musci_next, parent, false);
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
  public static EducaitonItemStepMusciNextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.after;
      View after = rootView.findViewById(id);
      if (after == null) {
        break missingId;
      }
      EducationItemStepMusciNext2Binding nextStep = EducationItemStepMusciNext2Binding.bind(after);

      id = R.id.img;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.pre1;
      View previousStep1 = rootView.findViewById(id);
      if (previousStep1 == null) {
        break missingId;
      }
      EducationItemStepMusciNext2Binding previousStep1Binding = EducationItemStepMusciNext2Binding.bind(previousStep1);

      id = R.id.pre2;
      View previousStep2 = rootView.findViewById(id);
      if (previousStep2 == null) {
        break missingId;
      }
      EducationItemStepMusciNext2Binding previousStep2Binding = EducationItemStepMusciNext2Binding.bind(previousStep2);

      id = R.id.pre3;
      View previousStep3 = rootView.findViewById(id);
      if (previousStep3 == null) {
        break missingId;
      }
      EducationItemStepMusciNext2Binding previousStep3Binding = EducationItemStepMusciNext2Binding.bind(previousStep3);

      return new EducaitonItemStepMusciNextBinding((LinearLayout) rootView, nextStep, image,
          previousStep1Binding, previousStep2Binding, previousStep3Binding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("")
        .concat(missingId));
  }
}
