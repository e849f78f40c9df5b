/*
 * Declares the typed view holder for the fragment_mattendence layout. Each public final field
 * holds one view from that layout, and the bindable mViewModel holds the AttendenceViewModel that
 * the layout reads. Every static inflate and bind method resolves through ViewDataBinding with
 * R.layout.fragment_mattendence, so callers get an instance of the concrete subclass without
 * naming it. Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 * Subclasses supply setViewModel, which stores the model and schedules a rebind.
 */
package com.app.bbq.saathi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.bbq.saathi.R;
import com.app.bbq.saathi.attendanceActivityPackage.attendence.AttendenceViewModel;
import com.app.bbq.saathi.utilityPackage.myCalender.CalendarView;

public abstract class FragmentMattendenceBinding extends ViewDataBinding {
  @NonNull
  public final View calShimmerLayout;

  @NonNull
  public final ConstraintLayout calenderLayout;

  @NonNull
  public final CalendarView calenderViewCv;

  @NonNull
  public final View dummyView;

  @NonNull
  public final TextView teamLocationOnMap;

  @NonNull
  public final TextView textViewAbsent;

  @NonNull
  public final TextView textViewCasualLeave;

  @NonNull
  public final TextView textViewCompensatoryLeave;

  @NonNull
  public final TextView textViewOfficeClose;

  @NonNull
  public final TextView textViewOfficialTour;

  @NonNull
  public final TextView textViewPresent;

  @NonNull
  public final TextView textViewPrivilegeLeave;

  @NonNull
  public final TextView textViewSickLeave;

  @NonNull
  public final TextView textViewWeekOff;

  @NonNull
  public final View view4;

  @Bindable
  protected AttendenceViewModel mViewModel;

  /**
   * Receives views the subclass has already found and keeps them in the final fields;
   * _localFieldCount is passed to ViewDataBinding unchanged.
   */
  protected FragmentMattendenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View calShimmerLayout, ConstraintLayout calenderLayout, CalendarView calenderViewCv,
      View dummyView, TextView teamLocationOnMap, TextView textViewAbsent,
      TextView textViewCasualLeave, TextView textViewCompensatoryLeave, TextView textViewOfficeClose,
      TextView textViewOfficialTour, TextView textViewPresent, TextView textViewPrivilegeLeave,
      TextView textViewSickLeave, TextView textViewWeekOff, View view4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calShimmerLayout = calShimmerLayout;
    this.calenderLayout = calenderLayout;
    this.calenderViewCv = calenderViewCv;
    this.dummyView = dummyView;
    this.teamLocationOnMap = teamLocationOnMap;
    this.textViewAbsent = textViewAbsent;
    this.textViewCasualLeave = textViewCasualLeave;
    this.textViewCompensatoryLeave = textViewCompensatoryLeave;
    this.textViewOfficeClose = textViewOfficeClose;
    this.textViewOfficialTour = textViewOfficialTour;
    this.textViewPresent = textViewPresent;
    this.textViewPrivilegeLeave = textViewPrivilegeLeave;
    this.textViewSickLeave = textViewSickLeave;
    this.textViewWeekOff = textViewWeekOff;
    this.view4 = view4;
  }

  /**
   * Implementations store the model in mViewModel, set the model-changed dirty bit and request a
   * rebind; null is accepted and leaves the layout with no model.
   */
  public abstract void setViewModel(@Nullable AttendenceViewModel viewModel);

  @Nullable
  public AttendenceViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates the layout with the default component and adds the result to root only when
   * attachToRoot is true.
   */
  @NonNull
  public static FragmentMattendenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMattendenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMattendenceBinding>inflateInternal(inflater, R.layout.fragment_mattendence, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root view
   * itself.
   */
  @NonNull
  public static FragmentMattendenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMattendenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMattendenceBinding>inflateInternal(inflater, R.layout.fragment_mattendence, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_mattendence, using the default component.
   */
  @NonNull
  public static FragmentMattendenceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMattendenceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup is keyed by R.layout.fragment_mattendence, which maps to a
    // subclass of this type.
    return (FragmentMattendenceBinding)bind(component, view, R.layout.fragment_mattendence);
  }
}
