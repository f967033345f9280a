/*
 * Gives typed access to the four views of the activity_step_five_guide layout, which sit under a
 * ConstraintLayout root: an ImageView, a TextView, a RoundTextView and a WebView. Each inflate
 * method builds the tree and hands it to bind, while bind alone wraps a tree inflated elsewhere.
 * Either way, bind finds each view by id and throws a NullPointerException naming the first one
 * that is absent.
 */
package com.torrerix.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.R;
import com.torrerix.component.view.RoundTextView;

import unnamed.ResourceMessages;

public final class ActivityStepFiveGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Filled from the id activity_step_five_guide_content, so the field name subtitle and the id
   * name differ.
   */
  @NonNull
  public final RoundTextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final WebView webview;

  private ActivityStepFiveGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activityStepFiveGuideBack,
      @NonNull RoundTextView activityStepFiveGuideContent,
      @NonNull TextView activityStepFiveGuideTitle, @NonNull WebView activityStepFiveGuideWebview) {
    this.rootView = rootView;
    this.back = activityStepFiveGuideBack;
    this.subtitle = activityStepFiveGuideContent;
    this.title = activityStepFiveGuideTitle;
    this.webview = activityStepFiveGuideWebview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStepFiveGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStepFiveGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it is attached below, only when attachToParent
    // is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_step_five_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStepFiveGuideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The lookup order decides which missing id is reported. If both the content and webview views
    // are absent, the break happens at the second lookup, so id holds
    // activity_step_five_guide_content.
    missingId: {
      id = R.id.activity_step_five_guide_back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.activity_step_five_guide_content;
      RoundTextView content = (RoundTextView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.activity_step_five_guide_title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.activity_step_five_guide_webview;
      WebView webview = (WebView) rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityStepFiveGuideBinding((ConstraintLayout) rootView, back, content, title,
          webview);
    }
    // getResourceName turns the failing numeric id into its full resource name, which follows the
    // ResourceMessages.message text in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ResourceMessages.message("").concat(missingId));
  }
}
