/*
 * Provides typed handles for the toolbar and WebView of activity_innovations, plus static
 * factories that inflate that layout or bind an already inflated view. The inflate overloads end
 * in ViewDataBinding.inflateInternal and the bind overloads in ViewDataBinding.bind. They
 * substitute DataBindingUtil.getDefaultComponent() when no component is passed. The class is
 * abstract and only stores the views, and rebinding is left to a subclass.
 */
package com.app.bbq.saathi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.bbq.saathi.R;

public abstract class ActivityInnovationsBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final WebView webView;

  protected ActivityInnovationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View toolbar, WebView webView) {
    // Both views arrive already located in the hierarchy, and _localFieldCount goes straight to
    // ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @NonNull
  public static ActivityInnovationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root. With false, root is used only for
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityInnovationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInnovationsBinding>inflateInternal(inflater, R.layout.activity_innovations, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInnovationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityInnovationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, nothing is attached and no layout parameters are
    // derived.
    return ViewDataBinding.<ActivityInnovationsBinding>inflateInternal(inflater, R.layout.activity_innovations, null, false, component);
  }

  public static ActivityInnovationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityInnovationsBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from activity_innovations. The layout id picks this binding type,
    // which makes the cast hold.
    return (ActivityInnovationsBinding)bind(component, view, R.layout.activity_innovations);
  }
}
