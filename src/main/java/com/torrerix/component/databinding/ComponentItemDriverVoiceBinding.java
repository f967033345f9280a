/*
 * Inflates or wraps the driver-voice item layout, whose root is a RoundConstraintLayout. It
 * exposes a voice icon, a title and a RoundConstraintLayout found under the voiceContainer id.
 * inflate hands the root to bind, which looks up the three views in that order. bind either builds
 * the binding or throws a NullPointerException naming the first missing id.
 */
package com.torrerix.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.R;
import com.torrerix.component.view.RoundConstraintLayout;

import unnamed.StringDecoder;

public final class ComponentItemDriverVoiceBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView voiceIcon;

  @NonNull
  public final TextView title;

  /**
   * Found by id rather than taken from the root; View.findViewById returns the root itself if the
   * root carries the voiceContainer id, so this may be the same view as getRoot().
   */
  @NonNull
  public final RoundConstraintLayout voiceContainer;

  private ComponentItemDriverVoiceBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ImageView voiceIcon, @NonNull TextView title,
      @NonNull RoundConstraintLayout voiceContainer) {
    this.rootView = rootView;
    this.voiceIcon = voiceIcon;
    this.title = title;
    this.voiceContainer = voiceContainer;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentItemDriverVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; use the three-argument overload to get layout params
    // based on a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentItemDriverVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_item_driver_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentItemDriverVoiceBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing id is reported in the exception.
    int id;
    missingId: {
      id = R.id.ivVoice;
      ImageView voiceIcon = rootView.findViewById(id);
      if (voiceIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.voiceContainer;
      RoundConstraintLayout voiceContainer = rootView.findViewById(id);
      if (voiceContainer == null) {
        break missingId;
      }

      // The root must be a RoundConstraintLayout, as both this cast and the return type of getRoot
      // require.
      return new ComponentItemDriverVoiceBinding((RoundConstraintLayout) rootView, voiceIcon, title,
          voiceContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
