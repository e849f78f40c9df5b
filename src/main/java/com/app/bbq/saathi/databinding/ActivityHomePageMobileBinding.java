/*
 * Declares the typed view handles and the bindable view model for the activity_home_page_mobile
 * layout. It also provides static factories that inflate that layout or attach to an already
 * inflated view. Every inflate overload ends in ViewDataBinding.inflateInternal with this layout
 * id, and both bind overloads end in ViewDataBinding.bind. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(). The class is abstract: the constructor only
 * stores the views it receives, and setViewModel and all view model wiring are left to a subclass.
 */
package com.app.bbq.saathi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.bbq.saathi.R;
import com.app.bbq.saathi.mainScreenActivityPackage.HomeViewModel;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public abstract class ActivityHomePageMobileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView attendanceButton;

  @NonNull
  public final ImageView attendanceLogo;

  @NonNull
  public final TextView attendanceText;

  @NonNull
  public final TextView bdayList;

  @NonNull
  public final TextView birthdayText;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final TextView currentLocation;

  @NonNull
  public final TextView feedbacText;

  @NonNull
  public final ImageView feedbackImage;

  @NonNull
  public final TextView gsiText;

  @NonNull
  public final ImageView hrImage;

  @NonNull
  public final TextView hrText;

  @NonNull
  public final TextView hrannouncement;

  @NonNull
  public final ImageView imgInnovation;

  @NonNull
  public final LinearLayout mainMenu;

  @NonNull
  public final LinearLayout middlePart;

  @NonNull
  public final ImageView reqHistory;

  @NonNull
  public final TextView requestText;

  @NonNull
  public final RelativeLayout topToolbar;

  @NonNull
  public final TextView versionTextView;

  @NonNull
  public final YouTubePlayerView youTubeView;

  @NonNull
  public final ImageView zomatoImage;

  @NonNull
  public final TextView zomatoText;

  /**
   * Written by the subclass's setViewModel and read back through getViewModel. It stays null until
   * a view model is set.
   */
  @Bindable
  protected HomeViewModel mViewModel;

  /**
   * The views arrive already located in the inflated hierarchy. _localFieldCount is the number of
   * observable fields the subclass tracks, and it is passed straight to ViewDataBinding.
   */
  protected ActivityHomePageMobileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView attendanceButton, ImageView attendanceLogo, TextView attendanceText, TextView bdayList,
      TextView birthdayText, LinearLayout bottom, TextView currentLocation, TextView feedbacText,
      ImageView feedbackImage, TextView gsiText, ImageView hrImage, TextView hrText,
      TextView hrannouncement, ImageView imgInnovation, LinearLayout mainMenu, LinearLayout middlePart,
      ImageView reqHistory, TextView requestText, RelativeLayout topToolbar, TextView versionTextView,
      YouTubePlayerView youTubeView, ImageView zomatoImage, TextView zomatoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attendanceButton = attendanceButton;
    this.attendanceLogo = attendanceLogo;
    this.attendanceText = attendanceText;
    this.bdayList = bdayList;
    this.birthdayText = birthdayText;
    this.bottom = bottom;
    this.currentLocation = currentLocation;
    this.feedbacText = feedbacText;
    this.feedbackImage = feedbackImage;
    this.gsiText = gsiText;
    this.hrImage = hrImage;
    this.hrText = hrText;
    this.hrannouncement = hrannouncement;
    this.imgInnovation = imgInnovation;
    this.mainMenu = mainMenu;
    this.middlePart = middlePart;
    this.reqHistory = reqHistory;
    this.requestText = requestText;
    this.topToolbar = topToolbar;
    this.versionTextView = versionTextView;
    this.youTubeView = youTubeView;
    this.zomatoImage = zomatoImage;
    this.zomatoText = zomatoText;
  }

  /**
   * Implementations store the model and schedule a rebind, and null is an accepted value.
   */
  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHomePageMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityHomePageMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id given here decides which binding type inflateInternal returns, so the generic
    // result matches this class.
    return ViewDataBinding.<ActivityHomePageMobileBinding>inflateInternal(inflater, R.layout.activity_home_page_mobile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomePageMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout parameters from a container until
    // it is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityHomePageMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false matches the three-argument inflate with no container.
    return ViewDataBinding.<ActivityHomePageMobileBinding>inflateInternal(inflater, R.layout.activity_home_page_mobile, null, false, component);
  }

  public static ActivityHomePageMobileBinding bind(@NonNull View view) {
    // For a view already inflated from activity_home_page_mobile. It returns the binding for that
    // view hierarchy instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityHomePageMobileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects this binding type.
    return (ActivityHomePageMobileBinding)bind(component, view, R.layout.activity_home_page_mobile);
  }
}
