/*
 * Binds the component_step_five_chess_view layout, whose root is a LinearLayout rather than a
 * ConstraintLayout, to two RoundImageView fields for the pve and pvp entries. inflate creates the
 * tree and calls bind, which looks up both ids in order. bind returns the binding when both exist,
 * or otherwise throws with the resource name of the first absent one.
 */
package com.torrerix.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.R;
import com.torrerix.component.view.RoundImageView;

import unnamed.StringDecoder;

public final class ComponentStepFiveChessViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView stepFiveChessPve;

  @NonNull
  public final RoundImageView stepFiveChessPvp;

  private ComponentStepFiveChessViewBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView stepFiveChessPve, @NonNull RoundImageView stepFiveChessPvp) {
    this.rootView = rootView;
    this.stepFiveChessPve = stepFiveChessPve;
    this.stepFiveChessPvp = stepFiveChessPvp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout type, narrowing the plain View that ViewBinding declares, so
    // callers get LinearLayout methods without a cast.
    return rootView;
  }

  @NonNull
  public static ComponentStepFiveChessViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentStepFiveChessViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout parameters but never attaches; addView does that when
    // requested, and needs a non-null parent.
    View root = inflater.inflate(R.layout.component_step_five_chess_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentStepFiveChessViewBinding bind(@NonNull View rootView) {
    int id;
    // If step_five_chess_pve is missing, the block breaks with id still set to it, and
    // step_five_chess_pvp is never searched.
    missingId: {
      id = R.id.step_five_chess_pve;
      RoundImageView stepFiveChessPve = rootView.findViewById(id);
      if (stepFiveChessPve == null) {
        break missingId;
      }

      id = R.id.step_five_chess_pvp;
      RoundImageView stepFiveChessPvp = rootView.findViewById(id);
      if (stepFiveChessPvp == null) {
        break missingId;
      }

      // The cast matches the layout's LinearLayout root and throws ClassCastException for any
      // other root type.
      return new ComponentStepFiveChessViewBinding((LinearLayout) rootView, stepFiveChessPve,
          stepFiveChessPvp);
    }
    // Only reached through a break, so id always names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
