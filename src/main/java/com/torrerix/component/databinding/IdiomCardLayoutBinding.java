/*
 * Binds the idiom card layout, whose root is a RoundConstraintLayout, exposing a refresh text, the
 * shili and shiyi texts and eight numbered texts as typed fields. The inflate overloads inflate
 * the layout and pass the root to bind. bind first takes the root itself as bg and then looks up
 * eleven text views in a fixed order. It constructs the binding only after every lookup succeeds,
 * so a returned binding never holds a null view. The first missing text makes bind throw, naming
 * that id.
 */
package com.torrerix.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.R;
import com.torrerix.component.view.RoundConstraintLayout;

import unnamed.StringDecoder;

public final class IdiomCardLayoutBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * bg is the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final RoundConstraintLayout bg;

  @NonNull
  public final TextView refresh;

  @NonNull
  public final TextView shili;

  @NonNull
  public final TextView shiyi;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text11;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text22;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text33;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text44;

  /**
   * Takes the root, then bg, then the eleven texts, in the order bind resolves them. Only bind
   * calls it.
   */
  private IdiomCardLayoutBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RoundConstraintLayout bg, @NonNull TextView refresh, @NonNull TextView shili,
      @NonNull TextView shiyi, @NonNull TextView text1, @NonNull TextView text11,
      @NonNull TextView text2, @NonNull TextView text22, @NonNull TextView text3,
      @NonNull TextView text33, @NonNull TextView text4, @NonNull TextView text44) {
    this.rootView = rootView;
    this.bg = bg;
    this.refresh = refresh;
    this.shili = shili;
    this.shiyi = shiyi;
    this.text1 = text1;
    this.text11 = text11;
    this.text2 = text2;
    this.text22 = text22;
    this.text3 = text3;
    this.text33 = text33;
    this.text4 = text4;
    this.text44 = text44;
  }

  /**
   * The override narrows the return type to RoundConstraintLayout, so callers get the round layout
   * without casting.
   */
  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdiomCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes without LayoutParams, and the card is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdiomCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here. Attachment follows when requested, and then it
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.idiom_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdiomCardLayoutBinding bind(@NonNull View rootView) {
    // id is still unassigned at this point, but nothing breaks before the first lookup assigns it.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type throws ClassCastException
      // at once instead of the missing-view error.
      RoundConstraintLayout bg = (RoundConstraintLayout) rootView;

      // Lookups run refresh, shili, shiyi, then text1, text11, text2, text22, text3, text33, text4
      // and text44. For example, if text22 is missing, the seven views before it are found, the
      // break leaves id at R.id.text22, and text3 through text44 are never checked.
      id = R.id.refresh;
      TextView refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.shili;
      TextView shili = rootView.findViewById(id);
      if (shili == null) {
        break missingId;
      }

      id = R.id.shiyi;
      TextView shiyi = rootView.findViewById(id);
      if (shiyi == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text11;
      TextView text11 = rootView.findViewById(id);
      if (text11 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text22;
      TextView text22 = rootView.findViewById(id);
      if (text22 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text33;
      TextView text33 = rootView.findViewById(id);
      if (text33 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = rootView.findViewById(id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text44;
      TextView text44 = rootView.findViewById(id);
      if (text44 == null) {
        break missingId;
      }

      // The root is cast again here only to satisfy the constructor's parameter type. It is the
      // same object already stored in bg.
      return new IdiomCardLayoutBinding((RoundConstraintLayout) rootView, bg, refresh, shili, shiyi,
          text1, text11, text2, text22, text3, text33, text4, text44);
    }
    // On failure, the decoded message text is followed by the resource name of the first missing
    // text view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
