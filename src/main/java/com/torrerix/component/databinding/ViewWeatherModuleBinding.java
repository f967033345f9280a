/*
 * Binds the view_weather_module layout to typed fields, so callers reach its thirteen views
 * directly. inflate builds the tree from R.layout.view_weather_module and forwards the root to
 * bind. bind resolves the ids in field order and calls the private constructor only once every one
 * was found, so each public field of a finished binding is non-null. Besides text views, it
 * exposes a LinearLayout, a second ConstraintLayout and a WeatherIconView found under the root.
 */
package com.torrerix.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.R;
import com.torrerix.component.view.WeatherIconView;

import unnamed.StringDecoder;

public final class ViewWeatherModuleBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; its type comes from the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cloud;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView humidity;

  @NonNull
  public final TextView request;

  @NonNull
  public final LinearLayout requestLayout;

  @NonNull
  public final TextView searchTab;

  @NonNull
  public final TextView temp;

  @NonNull
  public final TextView visibility;

  @NonNull
  public final TextView weather;

  @NonNull
  public final ConstraintLayout weatherConstraint;

  @NonNull
  public final WeatherIconView weatherIcon;

  @NonNull
  public final TextView weatherSearchCity;

  @NonNull
  public final TextView windSpeed;

  /**
   * Reached only from bind, after all thirteen lookups succeeded.
   */
  private ViewWeatherModuleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cloud,
      @NonNull TextView date, @NonNull TextView humidity, @NonNull TextView request,
      @NonNull LinearLayout requestLayout, @NonNull TextView searchTab, @NonNull TextView temp,
      @NonNull TextView visibility, @NonNull TextView weather,
      @NonNull ConstraintLayout weatherConstraint, @NonNull WeatherIconView weatherIcon,
      @NonNull TextView weatherSearchCity, @NonNull TextView windSpeed) {
    this.rootView = rootView;
    this.cloud = cloud;
    this.date = date;
    this.humidity = humidity;
    this.request = request;
    this.requestLayout = requestLayout;
    this.searchTab = searchTab;
    this.temp = temp;
    this.visibility = visibility;
    this.weather = weather;
    this.weatherConstraint = weatherConstraint;
    this.weatherIcon = weatherIcon;
    this.weatherSearchCity = weatherSearchCity;
    this.windSpeed = windSpeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root's layout_ attributes are then not applied, and nothing is
   * attached.
   */
  @NonNull
  public static ViewWeatherModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since addView is called on it otherwise.
   */
  @NonNull
  public static ViewWeatherModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets its LayoutParams type shape the root's params, while inflate
    // still returns the module's own root view.
    View root = inflater.inflate(R.layout.view_weather_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWeatherModuleBinding bind(@NonNull View rootView) {
    // Carries the last id tried out of the labelled block, so the error path knows which view was
    // absent.
    int id;
    missingId: {
      id = R.id.cloud;
      TextView cloud = rootView.findViewById(id);
      if (cloud == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.humidity;
      TextView humidity = rootView.findViewById(id);
      if (humidity == null) {
        break missingId;
      }

      id = R.id.request;
      TextView request = rootView.findViewById(id);
      if (request == null) {
        break missingId;
      }

      id = R.id.requestLayout;
      LinearLayout requestLayout = rootView.findViewById(id);
      if (requestLayout == null) {
        break missingId;
      }

      id = R.id.searchTab;
      TextView searchTab = rootView.findViewById(id);
      if (searchTab == null) {
        break missingId;
      }

      id = R.id.temp;
      TextView temp = rootView.findViewById(id);
      if (temp == null) {
        break missingId;
      }

      id = R.id.visibility;
      TextView visibility = rootView.findViewById(id);
      if (visibility == null) {
        break missingId;
      }

      id = R.id.weather;
      TextView weather = rootView.findViewById(id);
      if (weather == null) {
        break missingId;
      }

      id = R.id.weatherConstraint;
      ConstraintLayout weatherConstraint = rootView.findViewById(id);
      if (weatherConstraint == null) {
        break missingId;
      }

      id = R.id.weatherIcon;
      WeatherIconView weatherIcon = rootView.findViewById(id);
      if (weatherIcon == null) {
        break missingId;
      }

      id = R.id.weatherSearchCity;
      TextView weatherSearchCity = rootView.findViewById(id);
      if (weatherSearchCity == null) {
        break missingId;
      }

      id = R.id.windSpeed;
      TextView windSpeed = rootView.findViewById(id);
      if (windSpeed == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Most arguments are TextView,
      // so a swap would still compile and bind the wrong views.
      return new ViewWeatherModuleBinding((ConstraintLayout) rootView, cloud, date, humidity,
          request, requestLayout, searchTab, temp, visibility, weather, weatherConstraint,
          weatherIcon, weatherSearchCity, windSpeed);
    }
    // Converts the failing id to its full resource name, then throws NullPointerException with the
    // StringDecoder text followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
