/*
 * Gives typed access to the views of the recycler_item_rangmanch_image layout. The static inflate
 * and bind methods create or attach a binding for that layout, and the protected constructor
 * stores one final reference per view that has an id, so callers fill the row through these fields
 * instead of through findViewById. Finding the views is left to
 * RecyclerItemRangmanchImageBindingImpl, which passes them in. Each overload without a component
 * fills in DataBindingUtil's default component and calls the overload that takes one, so both
 * routes end in the same ViewDataBinding call.
 */
package com.app.bbq.saathi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.bbq.saathi.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract so the view lookup stays in the concrete class. The fields are set once in the
 * constructor and never reassigned, so a binding keeps pointing at the same views for as long as
 * it lives.
 */
public abstract class RecyclerItemRangmanchImageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final ConstraintLayout constraintLayoutCommentButton;

  @NonNull
  public final ConstraintLayout constraintLayoutLikeButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewCommentButton;

  /**
   * Round image from the circleimageview library, the same type as userImage below.
   */
  @NonNull
  public final CircleImageView imageViewCommentedUser;

  @NonNull
  public final ConstraintLayout imageViewHolderPost;

  @NonNull
  public final ImageView imageViewLikeButton;

  @NonNull
  public final ImageView imageViewPlayButton;

  @NonNull
  public final LinearLayout layoutCommentCount;

  @NonNull
  public final LinearLayout layoutLikeCount;

  @NonNull
  public final LinearLayout linearLayoutLikeCommentLabel;

  @NonNull
  public final LinearLayout linearLayoutMain;

  @NonNull
  public final TextView textViewCaption;

  @NonNull
  public final TextView textViewComment;

  @NonNull
  public final TextView textViewCommentButton;

  @NonNull
  public final TextView textViewCommentCount;

  @NonNull
  public final TextView textViewCommentedUserName;

  @NonNull
  public final TextView textViewDateTime;

  @NonNull
  public final TextView textViewLikeCount;

  @NonNull
  public final TextView textViewUserName;

  @NonNull
  public final CircleImageView userImage;

  /**
   * Typed only as View, so only the base View methods are reachable through it; view2 below is the
   * same.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Receives every view already resolved. _localFieldCount goes to ViewDataBinding as the number
   * of observable fields to watch, and the subclass passes 0. The parameter order is fixed: views
   * passed in another order would land in the wrong fields or fail the subclass's casts.
   */
  protected RecyclerItemRangmanchImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout commentLayout,
      ConstraintLayout constraintLayoutCommentButton,
      ConstraintLayout constraintLayoutLikeButton,
      ImageView imageView,
      ImageView imageViewCommentButton,
      CircleImageView imageViewCommentedUser,
      ConstraintLayout imageViewHolderPost,
      ImageView imageViewLikeButton,
      ImageView imageViewPlayButton,
      LinearLayout layoutCommentCount,
      LinearLayout layoutLikeCount,
      LinearLayout linearLayoutLikeCommentLabel,
      LinearLayout linearLayoutMain,
      TextView textViewCaption,
      TextView textViewComment,
      TextView textViewCommentButton,
      TextView textViewCommentCount,
      TextView textViewCommentedUserName,
      TextView textViewDateTime,
      TextView textViewLikeCount,
      TextView textViewUserName,
      CircleImageView userImage,
      View view1,
      View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentLayout = commentLayout;
    this.constraintLayoutCommentButton = constraintLayoutCommentButton;
    this.constraintLayoutLikeButton = constraintLayoutLikeButton;
    this.imageView = imageView;
    this.imageViewCommentButton = imageViewCommentButton;
    this.imageViewCommentedUser = imageViewCommentedUser;
    this.imageViewHolderPost = imageViewHolderPost;
    this.imageViewLikeButton = imageViewLikeButton;
    this.imageViewPlayButton = imageViewPlayButton;
    this.layoutCommentCount = layoutCommentCount;
    this.layoutLikeCount = layoutLikeCount;
    this.linearLayoutLikeCommentLabel = linearLayoutLikeCommentLabel;
    this.linearLayoutMain = linearLayoutMain;
    this.textViewCaption = textViewCaption;
    this.textViewComment = textViewComment;
    this.textViewCommentButton = textViewCommentButton;
    this.textViewCommentCount = textViewCommentCount;
    this.textViewCommentedUserName = textViewCommentedUserName;
    this.textViewDateTime = textViewDateTime;
    this.textViewLikeCount = textViewLikeCount;
    this.textViewUserName = textViewUserName;
    this.userImage = userImage;
    this.view1 = view1;
    this.view2 = view2;
  }

  /**
   * Inflates with the default component. For a RecyclerView row, passing the parent as root with
   * attachToRoot false gives the view the parent's layout params without adding it, since the
   * RecyclerView adds rows itself.
   */
  @NonNull
  public static RecyclerItemRangmanchImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static RecyclerItemRangmanchImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, which ties every overload to this one layout; the type argument
    // only sets the return type.
    return ViewDataBinding.<RecyclerItemRangmanchImageBinding>inflateInternal(inflater, R.layout.recycler_item_rangmanch_image, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view is detached and gets no layout params from a parent
   * until it is added somewhere.
   */
  @NonNull
  public static RecyclerItemRangmanchImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static RecyclerItemRangmanchImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecyclerItemRangmanchImageBinding>inflateInternal(inflater, R.layout.recycler_item_rangmanch_image, null, false, component);
  }

  /**
   * Wraps a view inflated elsewhere; it has to be the root of this layout, because the lookup
   * below is keyed by this layout's id.
   */
  @NonNull
  public static RecyclerItemRangmanchImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static RecyclerItemRangmanchImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (RecyclerItemRangmanchImageBinding)bind(component, view, R.layout.recycler_item_rangmanch_image);
  }
}
