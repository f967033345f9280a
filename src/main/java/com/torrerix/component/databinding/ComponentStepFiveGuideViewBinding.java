/*
 * Binds the component_step_five_guide_view layout: a ConstraintLayout root holding a back
 * ImageView, a RecyclerView and a title TextView. inflate creates the tree and hands its root to
 * bind. bind looks up the three ids in the order back, recycler, title, and constructs the binding
 * only when all are present. Otherwise it throws a NullPointerException naming the first id not
 * found.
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

import unnamed.StringDecoder;

public final class ComponentStepFiveGuideViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView stepGuideBack;

  @NonNull
  public final RecyclerView stepGuideRecycler;

  @NonNull
  public final TextView stepGuideTitle;

  private ComponentStepFiveGuideViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView stepGuideBack, @NonNull RecyclerView stepGuideRecycler,
      @NonNull TextView stepGuideTitle) {
    this.rootView = rootView;
    this.stepGuideBack = stepGuideBack;
    this.stepGuideRecycler = stepGuideRecycler;
    this.stepGuideTitle = stepGuideTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentStepFiveGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets default layout parameters until
    // some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentStepFiveGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters; the root is attached afterwards only when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.component_step_five_guide_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentStepFiveGuideViewBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so the error path can report which id failed.
    int id;
    missingId: {
      id = R.id.step_guide_back;
      ImageView stepGuideBack = rootView.findViewById(id);
      if (stepGuideBack == null) {
        break missingId;
      }

      // The RecyclerView is located but not configured here; its adapter and layout manager stay
      // as the layout defines them.
      id = R.id.step_guide_recycler;
      RecyclerView stepGuideRecycler = rootView.findViewById(id);
      if (stepGuideRecycler == null) {
        break missingId;
      }

      id = R.id.step_guide_title;
      TextView stepGuideTitle = rootView.findViewById(id);
      if (stepGuideTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ComponentStepFiveGuideViewBinding((ConstraintLayout) rootView, stepGuideBack,
          stepGuideRecycler, stepGuideTitle);
    }
    // The message names only the first missing id; for example, when back and title are both
    // absent, only step_guide_back is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
