/*
 * Declares the typed holder for the recycler_item_comment layout: a guideline, two image views and
 * three text views for user name, comment and time, with no bound variable. Callers get an
 * instance from inflate or bind, which resolve R.layout.recycler_item_comment through
 * ViewDataBinding and return the concrete subclass. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.app.bbq.saathi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.bbq.saathi.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RecyclerItemCommentBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView imageViewCommentLabel;

  @NonNull
  public final CircleImageView imageViewUserLabel;

  @NonNull
  public final TextView textViewComment;

  @NonNull
  public final TextView textViewCommentTime;

  @NonNull
  public final TextView textViewUserName;

  /**
   * Stores the six views found by the subclass; _localFieldCount is passed to ViewDataBinding
   * unchanged.
   */
  protected RecyclerItemCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideLine, ImageView imageViewCommentLabel, CircleImageView imageViewUserLabel,
      TextView textViewComment, TextView textViewCommentTime, TextView textViewUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideLine = guideLine;
    this.imageViewCommentLabel = imageViewCommentLabel;
    this.imageViewUserLabel = imageViewUserLabel;
    this.textViewComment = textViewComment;
    this.textViewCommentTime = textViewCommentTime;
    this.textViewUserName = textViewUserName;
  }

  /**
   * Inflates into root with the default component and adds the result to root only when
   * attachToRoot is true.
   */
  @NonNull
  public static RecyclerItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component; the two-argument overload below calls inflateInternal in
   * the same way, but with no parent.
   */
  @NonNull
  @Deprecated
  public static RecyclerItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecyclerItemCommentBinding>inflateInternal(inflater, R.layout.recycler_item_comment, root, attachToRoot, component);
  }

  /**
   * No parent and no attach, so the caller places the returned item view.
   */
  @NonNull
  public static RecyclerItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecyclerItemCommentBinding>inflateInternal(inflater, R.layout.recycler_item_comment, null, false, component);
  }

  /**
   * Wraps an item view already inflated from recycler_item_comment.
   */
  @NonNull
  public static RecyclerItemCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerItemCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id keys the lookup, so the result is a subclass of this type.
    return (RecyclerItemCommentBinding)bind(component, view, R.layout.recycler_item_comment);
  }
}
