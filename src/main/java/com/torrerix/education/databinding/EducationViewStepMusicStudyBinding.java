/*
 * Gives typed access to the education_view_step_music_study layout: seven plain child views plus
 * five included sub-layouts, each wrapped in its own EducationItemMusicKnowledegeBinding. bind
 * finds every child by id in a fixed order. For each of the five sub-layout roots, it hands the
 * found view to EducationItemMusicKnowledegeBinding.bind before moving on. The instance is built
 * only when every lookup succeeds; otherwise the resource name of the first missing id is thrown.
 * Both inflate methods end in bind, and getRoot returns the root ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationViewStepMusicStudyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView containerImage;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  /**
   * These five fields hold nested binding objects rather than views, so the children of each
   * sub-layout are reached through its nested binding.
   */
  @NonNull
  public final EducationItemMusicKnowledegeBinding knowledge1;

  @NonNull
  public final EducationItemMusicKnowledegeBinding knowledge2;

  @NonNull
  public final EducationItemMusicKnowledegeBinding knowledge3;

  @NonNull
  public final EducationItemMusicKnowledegeBinding knowledge4;

  @NonNull
  public final EducationItemMusicKnowledegeBinding knowledge5;

  @NonNull
  public final TextView more;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView textView89;

  @NonNull
  public final TextView textView90;

  /**
   * The constructor takes the plain views first and the nested bindings last, an order that
   * differs from the field declarations. The call at the end of bind follows the constructor
   * order, so reordering either side must keep them matched.
   */
  private EducationViewStepMusicStudyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView containerImage, @NonNull ImageView img1, @NonNull ImageView img2,
      @NonNull TextView more, @NonNull RecyclerView recycler, @NonNull TextView textView89,
      @NonNull TextView textView90, @NonNull EducationItemMusicKnowledegeBinding knowledge1,
      @NonNull EducationItemMusicKnowledegeBinding knowledge2,
      @NonNull EducationItemMusicKnowledegeBinding knowledge3,
      @NonNull EducationItemMusicKnowledegeBinding knowledge4,
      @NonNull EducationItemMusicKnowledegeBinding knowledge5) {
    this.rootView = rootView;
    this.containerImage = containerImage;
    this.img1 = img1;
    this.img2 = img2;
    this.more = more;
    this.recycler = recycler;
    this.textView89 = textView89;
    this.textView90 = textView90;
    this.knowledge1 = knowledge1;
    this.knowledge2 = knowledge2;
    this.knowledge3 = knowledge3;
    this.knowledge4 = knowledge4;
    this.knowledge5 = knowledge5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationViewStepMusicStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationViewStepMusicStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching, when requested, is done by hand before
    // bind so both inflate paths bind the same unattached-or-attached root.
    View root = inflater.inflate(R.layout.education_view_step_music_study, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationViewStepMusicStudyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Any failed lookup breaks out with id set to the missing id, and the code after the block
    // turns it into an exception. A full run returns from inside.
    missingId: {
      id = R.id.container1;
      ImageView containerImage = rootView.findViewById(id);
      if (containerImage == null) {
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

      id = R.id.more;
      TextView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.textView89;
      TextView textView89 = rootView.findViewById(id);
      if (textView89 == null) {
        break missingId;
      }

      id = R.id.textView90;
      TextView textView90 = rootView.findViewById(id);
      if (textView90 == null) {
        break missingId;
      }

      // knowledge1 comes from the id ver11, while knowledge2 to knowledge5 come from ver2 to ver5.
      // Each local variable holds the raw sub-layout root, and the nested binding is made from it.
      id = R.id.ver11;
      View knowledge1 = rootView.findViewById(id);
      if (knowledge1 == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, so it never receives a null view. A
      // missing ver id is therefore reported by this method under its own name.
      EducationItemMusicKnowledegeBinding binding_knowledge1 = EducationItemMusicKnowledegeBinding.bind(knowledge1);

      id = R.id.ver2;
      View knowledge2 = rootView.findViewById(id);
      if (knowledge2 == null) {
        break missingId;
      }
      EducationItemMusicKnowledegeBinding binding_knowledge2 = EducationItemMusicKnowledegeBinding.bind(knowledge2);

      id = R.id.ver3;
      View knowledge3 = rootView.findViewById(id);
      if (knowledge3 == null) {
        break missingId;
      }
      EducationItemMusicKnowledegeBinding binding_knowledge3 = EducationItemMusicKnowledegeBinding.bind(knowledge3);

      id = R.id.ver4;
      View knowledge4 = rootView.findViewById(id);
      if (knowledge4 == null) {
        break missingId;
      }
      EducationItemMusicKnowledegeBinding binding_knowledge4 = EducationItemMusicKnowledegeBinding.bind(knowledge4);

      id = R.id.ver5;
      View knowledge5 = rootView.findViewById(id);
      if (knowledge5 == null) {
        break missingId;
      }
      EducationItemMusicKnowledegeBinding binding_knowledge5 = EducationItemMusicKnowledegeBinding.bind(knowledge5);

      // The root is cast to ConstraintLayout, and the arguments follow the constructor's order:
      // plain views, then the five nested bindings in sequence.
      return new EducationViewStepMusicStudyBinding((ConstraintLayout) rootView, containerImage,
          img1, img2, more, recycler, textView89, textView90, binding_knowledge1, binding_knowledge2,
          binding_knowledge3, binding_knowledge4, binding_knowledge5);
    }
    // getResourceName gives the full name of the first id that was not found, which is appended to
    // a prefix from StringDecoder and thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
