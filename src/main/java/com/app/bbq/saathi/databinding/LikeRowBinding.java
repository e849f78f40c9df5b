/*
 * Declares the typed holder for the like_row layout, exposing its CircleImageView and name
 * TextView with no bound variable. Static inflate and bind methods resolve R.layout.like_row
 * through ViewDataBinding, use the default component when none is passed, and return the concrete
 * subclass.
 */
package com.app.bbq.saathi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.bbq.saathi.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class LikeRowBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView imageViewUserLike;

  @NonNull
  public final TextView textViewUserLikeName;

  /**
   * Receives the two views found by the subclass and keeps them in final fields.
   */
  protected LikeRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView imageViewUserLike, TextView textViewUserLikeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewUserLike = imageViewUserLike;
    this.textViewUserLikeName = textViewUserLikeName;
  }

  /**
   * Inflates into root with the default component, attaching only when attachToRoot is true.
   */
  @NonNull
  public static LikeRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LikeRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LikeRowBinding>inflateInternal(inflater, R.layout.like_row, root, attachToRoot, component);
  }

  /**
   * No parent and no attach, so the caller places the returned root view.
   */
  @NonNull
  public static LikeRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LikeRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LikeRowBinding>inflateInternal(inflater, R.layout.like_row, null, false, component);
  }

  /**
   * Wraps a view already inflated from like_row.
   */
  @NonNull
  public static LikeRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LikeRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id keys the lookup, so the cast holds.
    return (LikeRowBinding)bind(component, view, R.layout.like_row);
  }
}
