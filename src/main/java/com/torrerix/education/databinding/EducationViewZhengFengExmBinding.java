/*
 * Binds the fifteen child views of the education_view_zheng_feng_exm layout to public final
 * fields, with the ConstraintLayout root returned by getRoot. The inflate methods create the view
 * tree and pass its root to bind, and bind can also be used on a tree inflated elsewhere. bind
 * looks the children up in a fixed order and either returns a binding with every field set or
 * throws, so an instance never holds a null field. The custom RoundTextView is used for back and
 * go, and the remaining fields use platform widget types.
 */
package com.torrerix.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationViewZhengFengExmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView back;

  @NonNull
  public final TextView bank;

  @NonNull
  public final RoundTextView go;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView kill;

  @NonNull
  public final TextView kuaiji;

  /**
   * progress is bound as an ImageView, so only ImageView and View calls apply to it without a
   * cast.
   */
  @NonNull
  public final ImageView progress;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView smoke;

  @NonNull
  public final ImageView star;

  /**
   * view1, view2 and view3 are typed as plain View, so any view class under these ids passes the
   * lookup, and only View methods are available on them.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final ImageView wrong;

  /**
   * The constructor is private, so bind is the only way to build an instance, and it runs only
   * after every lookup has succeeded.
   */
  private EducationViewZhengFengExmBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView back, @NonNull TextView bank, @NonNull RoundTextView go,
      @NonNull ImageView img1, @NonNull ImageView img2, @NonNull ImageView kill,
      @NonNull TextView kuaiji, @NonNull ImageView progress, @NonNull TextView size,
      @NonNull TextView smoke, @NonNull ImageView star, @NonNull View view1, @NonNull View view2,
      @NonNull View view3, @NonNull ImageView wrong) {
    this.rootView = rootView;
    this.back = back;
    this.bank = bank;
    this.go = go;
    this.img1 = img1;
    this.img2 = img2;
    this.kill = kill;
    this.kuaiji = kuaiji;
    this.progress = progress;
    this.size = size;
    this.smoke = smoke;
    this.star = star;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.wrong = wrong;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationViewZhengFengExmBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no layout params from a container and
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationViewZhengFengExmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout params be resolved against
    // parent without adding it; attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.education_view_zheng_feng_exm, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches rootView and its descendants by id, and the assignment casts the result
   * to the field's type, so a view of the wrong class under a matching id throws
   * ClassCastException instead of breaking out of the block.
   */
  @NonNull
  public static EducationViewZhengFengExmBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // id is set before each findViewById so that the code after the block reports the exact id
      // that failed; setting it after the lookup would report the previous id.
      id = R.id.back;
      RoundTextView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      // Lookups stop at the first missing view in this order: if back is found but bank is not,
      // the exception names bank and the later ids are never checked.
      id = R.id.bank;
      TextView bank = rootView.findViewById(id);
      if (bank == null) {
        break missingId;
      }

      id = R.id.go;
      RoundTextView go = rootView.findViewById(id);
      if (go == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.kill;
      ImageView kill = rootView.findViewById(id);
      if (kill == null) {
        break missingId;
      }

      id = R.id.kuaiji;
      TextView kuaiji = rootView.findViewById(id);
      if (kuaiji == null) {
        break missingId;
      }

      id = R.id.progress;
      ImageView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = rootView.findViewById(id);
      if (size == null) {
        break missingId;
      }

      id = R.id.smoke;
      TextView smoke = rootView.findViewById(id);
      if (smoke == null) {
        break missingId;
      }

      id = R.id.star;
      ImageView star = rootView.findViewById(id);
      if (star == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.wrong;
      ImageView wrong = rootView.findViewById(id);
      if (wrong == null) {
        break missingId;
      }

      // All fifteen children were found; the cast of rootView still throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new EducationViewZhengFengExmBinding((ConstraintLayout) rootView, back, bank, go, img1,
          img2, kill, kuaiji, progress, size, smoke, star, view1, view2, view3, wrong);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message
    // identifies the view by its layout name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
