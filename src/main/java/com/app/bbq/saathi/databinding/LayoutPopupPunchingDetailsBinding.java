/*
 * Declares the typed holder for the layout_popup_punching_details layout. It has eleven TextView
 * fields for the layout's views and a bindable HomeViewModel that the layout reads. Static inflate
 * and bind methods resolve through ViewDataBinding with R.layout.layout_popup_punching_details,
 * use the default component when none is given, and return the concrete subclass behind this
 * abstract type.
 */
package com.app.bbq.saathi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.bbq.saathi.R;
import com.app.bbq.saathi.mainScreenActivityPackage.HomeViewModel;

public abstract class LayoutPopupPunchingDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView empIdTv;

  @NonNull
  public final TextView locTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView punchInTv;

  @NonNull
  public final TextView punchOutTv;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView titleTv;

  @Bindable
  protected HomeViewModel mViewModel;

  /**
   * Stores the views the subclass found by slot; _localFieldCount is passed to ViewDataBinding
   * unchanged.
   */
  protected LayoutPopupPunchingDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView empIdTv, TextView locTv, TextView nameTv, TextView punchInTv,
      TextView punchOutTv, TextView textView10, TextView textView4, TextView textView5,
      TextView textView7, TextView textView9, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empIdTv = empIdTv;
    this.locTv = locTv;
    this.nameTv = nameTv;
    this.punchInTv = punchInTv;
    this.punchOutTv = punchOutTv;
    this.textView10 = textView10;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView7 = textView7;
    this.textView9 = textView9;
    this.titleTv = titleTv;
  }

  /**
   * Implementations store the model, set the model-changed bit and request a rebind; with null,
   * the text setters receive null values on the next pass.
   */
  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates into root with the default component, attaching only when attachToRoot is true.
   */
  @NonNull
  public static LayoutPopupPunchingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPopupPunchingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPopupPunchingDetailsBinding>inflateInternal(inflater, R.layout.layout_popup_punching_details, root, attachToRoot, component);
  }

  /**
   * No parent and no attach, so the caller places the returned root view.
   */
  @NonNull
  public static LayoutPopupPunchingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPopupPunchingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutPopupPunchingDetailsBinding>inflateInternal(inflater, R.layout.layout_popup_punching_details, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  @NonNull
  public static LayoutPopupPunchingDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPopupPunchingDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id keys the lookup, so the result is a subclass of this type.
    return (LayoutPopupPunchingDetailsBinding)bind(component, view, R.layout.layout_popup_punching_details);
  }
}
