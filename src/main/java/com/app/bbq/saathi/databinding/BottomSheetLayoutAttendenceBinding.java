/*
 * Abstract binding for bottom_sheet_layout_attendence that owns the six TextViews, the
 * RecyclerView and the mMViewModel variable. The subclass decides how setMViewModel schedules a
 * rebind. Every inflate and bind overload without a component forwards with
 * DataBindingUtil.getDefaultComponent(). The component-taking forms hand the layout id to
 * inflateInternal or bind.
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
import androidx.recyclerview.widget.RecyclerView;

import com.app.bbq.saathi.R;
import com.app.bbq.saathi.attendanceActivityPackage.attendence.AttendenceViewModel;

/**
 * Typed view holder for bottom_sheet_layout_attendence: the tapped day's own record and today's team
 * list. Every view field is set once in the constructor and never reassigned.
 */
public abstract class BottomSheetLayoutAttendenceBinding extends ViewDataBinding {
  @NonNull
  public final TextView sheetFirstPunch;

  @NonNull
  public final TextView sheetLastPunch;

  @NonNull
  public final TextView sheetLocation;

  @NonNull
  public final TextView sheetShiftDate;

  @NonNull
  public final TextView sheetSource;

  @NonNull
  public final TextView sheetStatus;

  @NonNull
  public final RecyclerView teamRecycler;

  /**
   * Current view model (layout variable mViewModel). It stays null until setMViewModel is called.
   */
  @Bindable
  protected AttendenceViewModel mMViewModel;

  /**
   * The parameters follow the field order; the subclass maps its binding slots to this order.
   */
  protected BottomSheetLayoutAttendenceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView sheetFirstPunch, TextView sheetLastPunch,
      TextView sheetLocation, TextView sheetShiftDate, TextView sheetSource, TextView sheetStatus,
      RecyclerView teamRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sheetFirstPunch = sheetFirstPunch;
    this.sheetLastPunch = sheetLastPunch;
    this.sheetLocation = sheetLocation;
    this.sheetShiftDate = sheetShiftDate;
    this.sheetSource = sheetSource;
    this.sheetStatus = sheetStatus;
    this.teamRecycler = teamRecycler;
  }

  /**
   * BottomSheetLayoutAttendenceBindingImpl stores the model, marks it dirty and asks for a rebind;
   * null is accepted.
   */
  public abstract void setMViewModel(@Nullable AttendenceViewModel mViewModel);

  @Nullable
  public AttendenceViewModel getMViewModel() {
    // Returns whatever was last set, with no rebind.
    return mMViewModel;
  }

  @NonNull
  public static BottomSheetLayoutAttendenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetLayoutAttendenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives layout params and becomes the parent only when attachToRoot is true.
    return ViewDataBinding.<BottomSheetLayoutAttendenceBinding>inflateInternal(inflater, R.layout.bottom_sheet_layout_attendence, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetLayoutAttendenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetLayoutAttendenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the root has no container layout params.
    return ViewDataBinding.<BottomSheetLayoutAttendenceBinding>inflateInternal(inflater, R.layout.bottom_sheet_layout_attendence, null, false, component);
  }

  @NonNull
  public static BottomSheetLayoutAttendenceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetLayoutAttendenceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of a bottom_sheet_layout_attendence.
    return (BottomSheetLayoutAttendenceBinding)bind(component, view, R.layout.bottom_sheet_layout_attendence);
  }
}
