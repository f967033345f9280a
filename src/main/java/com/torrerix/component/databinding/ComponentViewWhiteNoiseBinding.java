/*
 * Binds the white noise view layout, the largest of these component bindings, exposing a play
 * image, reset and setting texts, a CircleProgressView, a list and a time text. Both inflate
 * overloads inflate the layout and call bind. bind checks all six children in a fixed order and
 * calls the private constructor only when none is null. A caller holding a binding can therefore
 * use every field without null checks. The first child not found makes bind throw, naming that id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.R;
import com.torrerix.component.view.CircleProgressView;

import unnamed.StringDecoder;

public final class ComponentViewWhiteNoiseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final TextView btnReset;

  @NonNull
  public final TextView btnSetting;

  @NonNull
  public final CircleProgressView circleProgress;

  @NonNull
  public final RecyclerView rcyView;

  @NonNull
  public final TextView tvTime;

  /**
   * The constructor takes the six children in the same order bind resolves them, and only bind
   * calls it.
   */
  private ComponentViewWhiteNoiseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnPlay, @NonNull TextView btnReset, @NonNull TextView btnSetting,
      @NonNull CircleProgressView circleProgress, @NonNull RecyclerView rcyView,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.btnReset = btnReset;
    this.btnSetting = btnSetting;
    this.circleProgress = circleProgress;
    this.rcyView = rcyView;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentViewWhiteNoiseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes produce no LayoutParams, and the view
    // remains detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentViewWhiteNoiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding by hand keeps the returned root the inflated view, while
    // parent still shapes layout params. If attachToParent is true and parent is null, addView
    // fails.
    View root = inflater.inflate(R.layout.component_view_white_noise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentViewWhiteNoiseBinding bind(@NonNull View rootView) {
    // id holds whichever lookup is running. For example, if circleProgress is absent, btnPlay,
    // btnReset and btnSetting are found, the break leaves id at R.id.circleProgress, rcyView and
    // tvTime are never looked up, and the message names circleProgress.
    int id;
    missingId: {
      id = R.id.btnPlay;
      ImageView btnPlay = rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnReset;
      TextView btnReset = rootView.findViewById(id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btnSetting;
      TextView btnSetting = rootView.findViewById(id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.circleProgress;
      // findViewById returns the view typed to the declared variable, so a view with this id of a
      // different class would fail with ClassCastException rather than a null result.
      CircleProgressView circleProgress = rootView.findViewById(id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.rcyView;
      RecyclerView rcyView = rootView.findViewById(id);
      if (rcyView == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ComponentViewWhiteNoiseBinding((ConstraintLayout) rootView, btnPlay, btnReset,
          btnSetting, circleProgress, rcyView, tvTime);
    }
    // The resource name is resolved only on the failure path and appended to the decoded message
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
