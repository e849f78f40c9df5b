/*
 * Gives typed access to the five id'd views of the recycler_item_rangmanch_image's text-only
 * counterpart, recycler_item_rangmanch_text: avatar, user name, date and caption inside
 * linearLayoutMain. The inflate and bind overloads without a component fill in DataBindingUtil's
 * default one and delegate, so every route reaches ViewDataBinding with this layout's id. The
 * views themselves are found by RecyclerItemRangmanchTextBindingImpl, which passes them to the
 * constructor.
 */
package com.app.bbq.saathi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.bbq.saathi.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The fields are final and set only in the constructor, so they point at the same views for the
 * binding's whole life.
 */
public abstract class RecyclerItemRangmanchTextBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayoutMain;

  @NonNull
  public final TextView textViewCaption;

  @NonNull
  public final TextView textViewDateTime;

  @NonNull
  public final TextView textViewUserName;

  @NonNull
  public final CircleImageView userImage;

  /**
   * Parameter order is fixed and must match the order of the subclass's casts; _localFieldCount is
   * 0 there because nothing is observed.
   */
  protected RecyclerItemRangmanchTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayoutMain,
      TextView textViewCaption,
      TextView textViewDateTime,
      TextView textViewUserName,
      CircleImageView userImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayoutMain = linearLayoutMain;
    this.textViewCaption = textViewCaption;
    this.textViewDateTime = textViewDateTime;
    this.textViewUserName = textViewUserName;
    this.userImage = userImage;
  }

  /**
   * With a RecyclerView as root and attachToRoot false, the row gets the parent's layout params
   * without being added, since the RecyclerView adds rows itself.
   */
  @NonNull
  public static RecyclerItemRangmanchTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static RecyclerItemRangmanchTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecyclerItemRangmanchTextBinding>inflateInternal(inflater, R.layout.recycler_item_rangmanch_text, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params until it is added somewhere.
   */
  @NonNull
  public static RecyclerItemRangmanchTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static RecyclerItemRangmanchTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecyclerItemRangmanchTextBinding>inflateInternal(inflater, R.layout.recycler_item_rangmanch_text, null, false, component);
  }

  /**
   * The view has to be the root of recycler_item_rangmanch_text, because the lookup is keyed by
   * that layout id.
   */
  @NonNull
  public static RecyclerItemRangmanchTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static RecyclerItemRangmanchTextBinding bind(@NonNull View view, @Nullable Object component) {
    return (RecyclerItemRangmanchTextBinding)bind(component, view, R.layout.recycler_item_rangmanch_text);
  }
}
