/*
 * Gives typed access to each view of the recycler_item_rangmanch_video layout: a row with a user
 * image, name and date, a media area with a play button, like and comment counts, and like and
 * comment buttons. The static inflate methods create the view tree and the binding together, while
 * bind wraps a view tree that already exists. Every path ends in ViewDataBinding, which returns
 * the subclass instance whose constructor fills these final fields. The no-component overloads
 * pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that take the component
 * as an Object.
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

public abstract class RecyclerItemRangmanchVideoBinding extends ViewDataBinding {
  /**
   * Each view field is final and is set once in the constructor, so a holder can cache this
   * binding and reach the row's views without repeated findViewById lookups.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutCommentButton;

  @NonNull
  public final ConstraintLayout constraintLayoutLikeButton;

  @NonNull
  public final ImageView imageViewCommentButton;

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
  public final TextView textViewCommentButton;

  @NonNull
  public final TextView textViewCommentCount;

  @NonNull
  public final TextView textViewDateTime;

  @NonNull
  public final TextView textViewLikeCount;

  @NonNull
  public final TextView textViewUserName;

  @NonNull
  public final CircleImageView userImage;

  @NonNull
  public final ImageView videoPlayerView;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Hands the binding component, root and observed-field count to ViewDataBinding, then stores
   * each view. The subclass passes the views in exactly this parameter order, so moving a
   * parameter means changing every caller too; same-typed neighbours such as view1 and view2 would
   * be swapped silently rather than fail to compile.
   */
  protected RecyclerItemRangmanchVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraintLayoutCommentButton,
      ConstraintLayout constraintLayoutLikeButton, ImageView imageViewCommentButton,
      ConstraintLayout imageViewHolderPost, ImageView imageViewLikeButton,
      ImageView imageViewPlayButton, LinearLayout layoutCommentCount, LinearLayout layoutLikeCount,
      LinearLayout linearLayoutLikeCommentLabel, LinearLayout linearLayoutMain,
      TextView textViewCommentButton, TextView textViewCommentCount, TextView textViewDateTime,
      TextView textViewLikeCount, TextView textViewUserName, CircleImageView userImage,
      ImageView videoPlayerView, View view1, View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayoutCommentButton = constraintLayoutCommentButton;
    this.constraintLayoutLikeButton = constraintLayoutLikeButton;
    this.imageViewCommentButton = imageViewCommentButton;
    this.imageViewHolderPost = imageViewHolderPost;
    this.imageViewLikeButton = imageViewLikeButton;
    this.imageViewPlayButton = imageViewPlayButton;
    this.layoutCommentCount = layoutCommentCount;
    this.layoutLikeCount = layoutLikeCount;
    this.linearLayoutLikeCommentLabel = linearLayoutLikeCommentLabel;
    this.linearLayoutMain = linearLayoutMain;
    this.textViewCommentButton = textViewCommentButton;
    this.textViewCommentCount = textViewCommentCount;
    this.textViewDateTime = textViewDateTime;
    this.textViewLikeCount = textViewLikeCount;
    this.textViewUserName = textViewUserName;
    this.userImage = userImage;
    this.videoPlayerView = videoPlayerView;
    this.view1 = view1;
    this.view2 = view2;
  }

  @NonNull
  public static RecyclerItemRangmanchVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default binding component, so callers that need no custom
    // component can use this overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RecyclerItemRangmanchVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through the given inflater and returns its binding; when
    // attachToRoot is true the row is also added to root, which a RecyclerView adapter normally
    // avoids because the RecyclerView adds the row itself.
    return ViewDataBinding.<RecyclerItemRangmanchVideoBinding>inflateInternal(inflater, R.layout.recycler_item_rangmanch_video, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerItemRangmanchVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row with no parent, so it starts detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RecyclerItemRangmanchVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the inflater has no container to resolve the root element's layout_
    // attributes against, so the root gets default layout parameters until it is added somewhere.
    return ViewDataBinding.<RecyclerItemRangmanchVideoBinding>inflateInternal(inflater, R.layout.recycler_item_rangmanch_video, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of creating a new one.
   */
  public static RecyclerItemRangmanchVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static RecyclerItemRangmanchVideoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build for the view; the cast
    // holds because that id maps to this type.
    return (RecyclerItemRangmanchVideoBinding)bind(component, view, R.layout.recycler_item_rangmanch_video);
  }
}
