/*
 * Binds the music theory layout: a rounded text view, a title and five included sections. Each
 * section gets its own EducationItemMusicKnowledegeBinding rather than a plain view field. inflate
 * builds the layout and delegates to bind, which finds each child by id in order and passes each
 * section's root on to the nested binding's bind. Any missing id ends the lookup with a
 * NullPointerException naming it, so a returned object holds every nested binding.
 */
package com.torrerix.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationViewMusicTheoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView container1;

  @NonNull
  public final TextView title;

  @NonNull
  public final EducationItemMusicKnowledegeBinding ver11;

  @NonNull
  public final EducationItemMusicKnowledegeBinding ver2;

  @NonNull
  public final EducationItemMusicKnowledegeBinding ver3;

  @NonNull
  public final EducationItemMusicKnowledegeBinding ver4;

  @NonNull
  public final EducationItemMusicKnowledegeBinding ver5;

  private EducationViewMusicTheoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView container1, @NonNull TextView title,
      @NonNull EducationItemMusicKnowledegeBinding ver11,
      @NonNull EducationItemMusicKnowledegeBinding ver2,
      @NonNull EducationItemMusicKnowledegeBinding ver3,
      @NonNull EducationItemMusicKnowledegeBinding ver4,
      @NonNull EducationItemMusicKnowledegeBinding ver5) {
    this.rootView = rootView;
    this.container1 = container1;
    this.title = title;
    this.ver11 = ver11;
    this.ver2 = ver2;
    this.ver3 = ver3;
    this.ver4 = ver4;
    this.ver5 = ver5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationViewMusicTheoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationViewMusicTheoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated root, which bind needs, while a
    // given parent still supplies its layout params.
    View root = inflater.inflate(R.layout.education_view_music_theory, parent, false);
    // Attaching is done only here, after inflation, so parent must be non-null whenever this flag
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationViewMusicTheoryBinding bind(@NonNull View rootView) {
    int id;
    // id lives outside this labeled block, so after a break it still names the view whose lookup
    // failed.
    missingId: {
      id = R.id.container1;
      RoundTextView container1 = rootView.findViewById(id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.ver11;
      // Each section is first found as a plain view, so a missing section is reported with its own
      // id before any nested bind runs.
      View ver11 = rootView.findViewById(id);
      if (ver11 == null) {
        break missingId;
      }
      // Binding happens right after each null check, so each section is bound before the next one
      // is even looked up.
      EducationItemMusicKnowledegeBinding bindingVer11 = EducationItemMusicKnowledegeBinding.bind(ver11);

      id = R.id.ver2;
      View ver2 = rootView.findViewById(id);
      if (ver2 == null) {
        break missingId;
      }
      EducationItemMusicKnowledegeBinding bindingVer2 = EducationItemMusicKnowledegeBinding.bind(ver2);

      id = R.id.ver3;
      View ver3 = rootView.findViewById(id);
      if (ver3 == null) {
        break missingId;
      }
      EducationItemMusicKnowledegeBinding bindingVer3 = EducationItemMusicKnowledegeBinding.bind(ver3);

      id = R.id.ver4;
      View ver4 = rootView.findViewById(id);
      if (ver4 == null) {
        break missingId;
      }
      EducationItemMusicKnowledegeBinding bindingVer4 = EducationItemMusicKnowledegeBinding.bind(ver4);

      // As the last lookup, a missing ver5 leaves id at R.id.ver5 after the other six views have
      // been found and the first four sections bound.
      id = R.id.ver5;
      View ver5 = rootView.findViewById(id);
      if (ver5 == null) {
        break missingId;
      }
      EducationItemMusicKnowledegeBinding bindingVer5 = EducationItemMusicKnowledegeBinding.bind(ver5);

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new EducationViewMusicTheoryBinding((ConstraintLayout) rootView, container1, title,
          bindingVer11, bindingVer2, bindingVer3, bindingVer4, bindingVer5);
    }
    // This is reached only through a break, and the resource name of the failed id becomes the end
    // of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
