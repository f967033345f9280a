/*
 * Gives typed access to the views of layout dialog_step_five_chess_final_pve, so callers read
 * fields instead of calling findViewById. Both inflate methods build the view tree from the layout
 * and pass its root to bind. bind looks up nine child views in a fixed order and either returns a
 * binding holding all of them or throws, naming the first id it could not find. Every field is set
 * once, in the private constructor, so a binding that was returned never holds a null view.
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

public final class DialogStepFiveChessFinalPveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView again;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView exist;

  @NonNull
  public final TextView existText;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView title;

  @NonNull
  public final ImageView title1;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RoundTextView container;

  /**
   * Private, so the only way to get an instance is through bind, after every view has been found.
   */
  private DialogStepFiveChessFinalPveBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView again, @NonNull TextView content, @NonNull ImageView exist,
      @NonNull TextView existText, @NonNull TextView time, @NonNull ImageView title,
      @NonNull ImageView title1, @NonNull TextView titleText, @NonNull RoundTextView container) {
    this.rootView = rootView;
    this.again = again;
    this.content = content;
    this.exist = exist;
    this.existText = existText;
    this.time = time;
    this.title = title;
    this.title1 = title1;
    this.titleText = titleText;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStepFiveChessFinalPveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout params are not resolved against any container and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStepFiveChessFinalPveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding the view by hand means the parent still
    // supplies layout params, while bind receives the layout root rather than the parent. When
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_step_five_chess_final_pve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStepFiveChessFinalPveBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set, for the error below.
    int id;
    // Lookups run in the order below, and the first miss ends them. For example, if again is found
    // but content is not, id still holds five_chess_pve_final_content when the break jumps out,
    // and the exception names that resource.
    missingId: {
      id = R.id.five_chess_pve_final_again;
      RoundTextView again = (RoundTextView) rootView.findViewById(id);
      if (again == null) {
        break missingId;
      }

      id = R.id.five_chess_pve_final_content;
      TextView content = (TextView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.five_chess_pve_final_exist;
      ImageView exist = (ImageView) rootView.findViewById(id);
      if (exist == null) {
        break missingId;
      }

      id = R.id.five_chess_pve_final_exist_text;
      TextView existText = (TextView) rootView.findViewById(id);
      if (existText == null) {
        break missingId;
      }

      id = R.id.five_chess_pve_final_time;
      TextView time = (TextView) rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.five_chess_pve_final_title;
      ImageView title = (ImageView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.five_chess_pve_final_title1;
      ImageView title1 = (ImageView) rootView.findViewById(id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.five_chess_pve_final_title_text;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.five_step_PVE_final_container;
      RoundTextView container = (RoundTextView) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogStepFiveChessFinalPveBinding((ConstraintLayout) rootView, again, content,
          exist, existText, time, title, title1, titleText, container);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the missing view; the decoded prefix is placed in front of it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
