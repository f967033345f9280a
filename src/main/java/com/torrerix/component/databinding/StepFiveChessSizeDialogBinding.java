/*
 * Gives typed access to the seven views of layout step_five_chess_size_dialog. These are four
 * RoundTextView options named for sizes 9, 13, 15 and 19, a cancel image, a container and a text
 * view. inflate builds the tree and hands its root to bind, which either returns a binding with
 * every view present or throws, naming the first child id it could not find.
 */
package com.torrerix.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.R;
import com.torrerix.component.view.RoundTextView;

import unnamed.StringDecoder;

public final class StepFiveChessSizeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView size13;

  @NonNull
  public final RoundTextView size15;

  @NonNull
  public final RoundTextView size19;

  @NonNull
  public final RoundTextView size9;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final RoundTextView sizeContainer;

  /**
   * The name matches the layout's view id textView81 and is kept as it stands.
   */
  @NonNull
  public final TextView textView81;

  private StepFiveChessSizeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView size13, @NonNull RoundTextView size15, @NonNull RoundTextView size19,
      @NonNull RoundTextView size9, @NonNull ImageView cancel,
      @NonNull RoundTextView sizeContainer, @NonNull TextView textView81) {
    this.rootView = rootView;
    this.size13 = size13;
    this.size15 = size15;
    this.size19 = size19;
    this.size9 = size9;
    this.cancel = cancel;
    this.sizeContainer = sizeContainer;
    this.textView81 = textView81;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepFiveChessSizeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepFiveChessSizeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.step_five_chess_size_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepFiveChessSizeDialogBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set, for the error below.
    int id;
    missingId: {
      // Lookup order is chess_size_13, 15, 19, 9, then cancel, container and textView81. If, say,
      // chess_size_19 is absent, the first two succeed, id is left as chess_size_19, and that is
      // the name in the exception.
      id = R.id.chess_size_13;
      RoundTextView size13 = (RoundTextView) rootView.findViewById(id);
      if (size13 == null) {
        break missingId;
      }

      id = R.id.chess_size_15;
      RoundTextView size15 = (RoundTextView) rootView.findViewById(id);
      if (size15 == null) {
        break missingId;
      }

      id = R.id.chess_size_19;
      RoundTextView size19 = (RoundTextView) rootView.findViewById(id);
      if (size19 == null) {
        break missingId;
      }

      id = R.id.chess_size_9;
      RoundTextView size9 = (RoundTextView) rootView.findViewById(id);
      if (size9 == null) {
        break missingId;
      }

      id = R.id.chess_size_cancel;
      ImageView cancel = (ImageView) rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.chess_size_container;
      RoundTextView sizeContainer = (RoundTextView) rootView.findViewById(id);
      if (sizeContainer == null) {
        break missingId;
      }

      id = R.id.textView81;
      TextView textView81 = (TextView) rootView.findViewById(id);
      if (textView81 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException
      // instead of the NullPointerException used for missing children.
      return new StepFiveChessSizeDialogBinding((ConstraintLayout) rootView, size13, size15, size19,
          size9, cancel, sizeContainer, textView81);
    }
    // Turns the failing numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
