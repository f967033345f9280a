/*
 * Binds the views of the component_item_dynasty_idiom layout into typed fields. inflate builds the
 * view tree and hands its root to bind. bind looks up each child id in turn, casts the root, and
 * either returns a filled binding or throws with the resource name of the first id it could not
 * find. The private constructor sets every field once, and none of them change afterwards.
 */
package com.torrerix.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.R;

import unnamed.StringDecoder;

public final class ComponentItemDynastyIdiomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView arrow1;

  @NonNull
  public final TextView arrow2;

  /**
   * Not looked up by id: bind stores the root view itself here, so this field and getRoot return
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout idiomRoot;

  @NonNull
  public final TextView tvIdiom;

  private ComponentItemDynastyIdiomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView arrow1, @NonNull TextView arrow2, @NonNull ConstraintLayout idiomRoot,
      @NonNull TextView tvIdiom) {
    this.rootView = rootView;
    this.arrow1 = arrow1;
    this.arrow2 = arrow2;
    this.idiomRoot = idiomRoot;
    this.tvIdiom = tvIdiom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentItemDynastyIdiomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout parameters during inflation, but the root is attached separately
   * with addView. parent must therefore be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ComponentItemDynastyIdiomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_item_dynasty_idiom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentItemDynastyIdiomBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it identifies the view that was missing.
    int id;
    missingId: {
      id = R.id.arrow1;
      TextView arrow1 = rootView.findViewById(id);
      if (arrow1 == null) {
        break missingId;
      }

      id = R.id.arrow2;
      TextView arrow2 = rootView.findViewById(id);
      if (arrow2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException if the layout's root
      // is a different type.
      ConstraintLayout idiomRoot = (ConstraintLayout) rootView;

      id = R.id.tvIdiom;
      TextView tvIdiom = rootView.findViewById(id);
      if (tvIdiom == null) {
        break missingId;
      }

      return new ComponentItemDynastyIdiomBinding((ConstraintLayout) rootView, arrow1, arrow2,
          idiomRoot, tvIdiom);
    }
    // Reached only through a break. It turns the failed id into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
