package com.app.bbq.saathi;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.app.bbq.saathi.databinding.ActivityHomePageMobileBindingImpl;
import com.app.bbq.saathi.databinding.BottomSheetLayoutAttendenceBindingImpl;
import com.app.bbq.saathi.databinding.FragmentMattendenceBindingImpl;
import com.app.bbq.saathi.databinding.LayoutPopupPunchingDetailsBindingImpl;
import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYHOMEPAGEMOBILE = 1;

  private static final int LAYOUT_BOTTOMSHEETLAYOUTATTENDENCE = 2;

  private static final int LAYOUT_FRAGMENTMATTENDENCE = 3;

  private static final int LAYOUT_LAYOUTPOPUPPUNCHINGDETAILS = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.bbq.saathi.R.layout.activity_home_page_mobile, LAYOUT_ACTIVITYHOMEPAGEMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.bbq.saathi.R.layout.bottom_sheet_layout_attendence, LAYOUT_BOTTOMSHEETLAYOUTATTENDENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.bbq.saathi.R.layout.fragment_mattendence, LAYOUT_FRAGMENTMATTENDENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.bbq.saathi.R.layout.layout_popup_punching_details, LAYOUT_LAYOUTPOPUPPUNCHINGDETAILS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHOMEPAGEMOBILE: {
          if ("layout/activity_home_page_mobile_0".equals(tag)) {
            return new ActivityHomePageMobileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_page_mobile is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETLAYOUTATTENDENCE: {
          if ("layout/bottom_sheet_layout_attendence_0".equals(tag)) {
            return new BottomSheetLayoutAttendenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_layout_attendence is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMATTENDENCE: {
          if ("layout/fragment_mattendence_0".equals(tag)) {
            return new FragmentMattendenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mattendence is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPOPUPPUNCHINGDETAILS: {
          if ("layout/layout_popup_punching_details_0".equals(tag)) {
            return new LayoutPopupPunchingDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_popup_punching_details is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "mViewModel");
      sKeys.put(2, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_home_page_mobile_0", com.app.bbq.saathi.R.layout.activity_home_page_mobile);
      sKeys.put("layout/bottom_sheet_layout_attendence_0", com.app.bbq.saathi.R.layout.bottom_sheet_layout_attendence);
      sKeys.put("layout/fragment_mattendence_0", com.app.bbq.saathi.R.layout.fragment_mattendence);
      sKeys.put("layout/layout_popup_punching_details_0", com.app.bbq.saathi.R.layout.layout_popup_punching_details);
    }
  }
}
