/*
 * View binding for a layout with a background image, a title, a start button, a loading view, an
 * extra image button and four text buttons, each paired with a result image. bind() resolves every
 * child by id and throws with the id's name if any is missing; inflate() feeds it a freshly
 * inflated layout. Field names differ from the layout ids, for example compute_bg becomes
 * backgroundImage, so look them up in bind().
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

import unnamed.StringDecoder;

public final class ComponentActivityComputechooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView extraButton;

  /**
   * The four, ten, twenty and sixty buttons are TextViews, each paired with an ImageView result
   * field.
   */
  @NonNull
  public final TextView fourButton;

  @NonNull
  public final ImageView fourResult;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View loadingView;

  @NonNull
  public final TextView sixtyButton;

  @NonNull
  public final ImageView sixtyResult;

  @NonNull
  public final TextView startButton;

  @NonNull
  public final TextView tenButton;

  @NonNull
  public final ImageView tenResult;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView twentyButton;

  @NonNull
  public final ImageView twentyResult;

  /**
   * Private: instances come only from bind(), which guarantees every argument is non-null.
   */
  private ComponentActivityComputechooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull ImageView extraButton,
      @NonNull TextView fourButton, @NonNull ImageView fourResult, @NonNull View loadingView,
      @NonNull TextView sixtyButton, @NonNull ImageView sixtyResult, @NonNull TextView startButton,
      @NonNull TextView tenButton, @NonNull ImageView tenResult, @NonNull TextView title,
      @NonNull TextView twentyButton, @NonNull ImageView twentyResult) {
    // The fields are final and set once here, so the binding always points at the views found by
    // bind().
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.extraButton = extraButton;
    this.fourButton = fourButton;
    this.fourResult = fourResult;
    this.loadingView = loadingView;
    this.sixtyButton = sixtyButton;
    this.sixtyResult = sixtyResult;
    this.startButton = startButton;
    this.tenButton = tenButton;
    this.tenResult = tenResult;
    this.title = title;
    this.twentyButton = twentyButton;
    this.twentyResult = twentyResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentActivityComputechooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation; the root receives no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentActivityComputechooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true, and in that case parent must
    // not be null.
    View root = inflater.inflate(R.layout.component_activity_computechoose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentActivityComputechooseBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: any failed lookup breaks out with id still holding that lookup's id, which
    // skips construction.
    missingId: {
      // Lookups run in this fixed order, so if several views are missing only the first is
      // reported.
      id = R.id.compute_bg;
      ImageView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.compute_extra;
      ImageView extraButton = rootView.findViewById(id);
      if (extraButton == null) {
        break missingId;
      }

      id = R.id.compute_four;
      TextView fourButton = rootView.findViewById(id);
      if (fourButton == null) {
        break missingId;
      }

      id = R.id.compute_four_result;
      ImageView fourResult = rootView.findViewById(id);
      if (fourResult == null) {
        break missingId;
      }

      id = R.id.compute_loading;
      View loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.compute_sixty;
      TextView sixtyButton = rootView.findViewById(id);
      if (sixtyButton == null) {
        break missingId;
      }

      id = R.id.compute_sixty_result;
      ImageView sixtyResult = rootView.findViewById(id);
      if (sixtyResult == null) {
        break missingId;
      }

      id = R.id.compute_start;
      TextView startButton = rootView.findViewById(id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.compute_ten;
      TextView tenButton = rootView.findViewById(id);
      if (tenButton == null) {
        break missingId;
      }

      id = R.id.compute_ten_result;
      ImageView tenResult = rootView.findViewById(id);
      if (tenResult == null) {
        break missingId;
      }

      id = R.id.compute_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.compute_twenty;
      TextView twentyButton = rootView.findViewById(id);
      if (twentyButton == null) {
        break missingId;
      }

      id = R.id.compute_twenty_result;
      ImageView twentyResult = rootView.findViewById(id);
      if (twentyResult == null) {
        break missingId;
      }

      // All thirteen children were found; the root must be a ConstraintLayout or the cast throws
      // ClassCastException.
      return new ComponentActivityComputechooseBinding((ConstraintLayout) rootView, backgroundImage,
          extraButton, fourButton, fourResult, loadingView, sixtyButton, sixtyResult, startButton,
          tenButton, tenResult, title, twentyButton, twentyResult);
    }
    // Reached only after a break; the exception message ends with the full resource name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
