/*
 * Maps the app's layouts to their binding classes. getDataBinder turns a layout resource id into a
 * local id from 1 to 12 through INTERNAL_LAYOUT_ID_LOOKUP, switches on that id and checks the root
 * view's tag before constructing the matching BindingImpl. getLayoutId goes the other way, from a
 * tag string to a resource id, and convertBrIdToString turns a variable id into its name.
 * collectDependencies returns the library's base adapters mapper as this mapper's one dependency.
 */
package com.app.bbq.saathi;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.app.bbq.saathi.databinding.ActivityHomePageMobileBindingImpl;
import com.app.bbq.saathi.databinding.ActivityImageViewerBindingImpl;
import com.app.bbq.saathi.databinding.ActivityInnovationsBindingImpl;
import com.app.bbq.saathi.databinding.ActivityVideoPlayerBindingImpl;
import com.app.bbq.saathi.databinding.BottomSheetLayoutAttendenceBindingImpl;
import com.app.bbq.saathi.databinding.FragmentMattendenceBindingImpl;
import com.app.bbq.saathi.databinding.LayoutPopupPunchingDetailsBindingImpl;
import com.app.bbq.saathi.databinding.LikeRowBindingImpl;
import com.app.bbq.saathi.databinding.RecyclerItemCommentBindingImpl;
import com.app.bbq.saathi.databinding.RecyclerItemRangmanchImageBindingImpl;
import com.app.bbq.saathi.databinding.RecyclerItemRangmanchTextBindingImpl;
import com.app.bbq.saathi.databinding.RecyclerItemRangmanchVideoBindingImpl;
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
  /**
   * The local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * stand for a layout this mapper does not know.
   */
  private static final int LAYOUT_ACTIVITYHOMEPAGEMOBILE = 1;

  private static final int LAYOUT_ACTIVITYIMAGEVIEWER = 2;

  private static final int LAYOUT_ACTIVITYINNOVATIONS = 3;

  private static final int LAYOUT_ACTIVITYVIDEOPLAYER = 4;

  private static final int LAYOUT_BOTTOMSHEETLAYOUTATTENDENCE = 5;

  private static final int LAYOUT_FRAGMENTMATTENDENCE = 6;

  private static final int LAYOUT_LAYOUTPOPUPPUNCHINGDETAILS = 7;

  private static final int LAYOUT_LIKEROW = 8;

  private static final int LAYOUT_RECYCLERITEMCOMMENT = 9;

  private static final int LAYOUT_RECYCLERITEMRANGMANCHIMAGE = 10;

  private static final int LAYOUT_RECYCLERITEMRANGMANCHTEXT = 11;

  private static final int LAYOUT_RECYCLERITEMRANGMANCHVIDEO = 12;

  /**
   * Keys are R.layout ids and values are the local ids above; the capacity of 12 matches the
   * twelve entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    // Filled once when the class loads. Adding a layout needs all four pieces kept in step: a
    // LAYOUT_ constant, an entry here, a case in getDataBinder, and a tag entry in
    // InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.bbq.saathi.R.layout.activity_home_page_mobile, LAYOUT_ACTIVITYHOMEPAGEMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.bbq.saathi.R.layout.activity_image_viewer, LAYOUT_ACTIVITYIMAGEVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.bbq.saathi.R.layout.activity_innovations, LAYOUT_ACTIVITYINNOVATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.bbq.saathi.R.layout.activity_video_player, LAYOUT_ACTIVITYVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.bbq.saathi.R.layout.bottom_sheet_layout_attendence, LAYOUT_BOTTOMSHEETLAYOUTATTENDENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.bbq.saathi.R.layout.fragment_mattendence, LAYOUT_FRAGMENTMATTENDENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.bbq.saathi.R.layout.layout_popup_punching_details, LAYOUT_LAYOUTPOPUPPUNCHINGDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.bbq.saathi.R.layout.like_row, LAYOUT_LIKEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.bbq.saathi.R.layout.recycler_item_comment, LAYOUT_RECYCLERITEMCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.bbq.saathi.R.layout.recycler_item_rangmanch_image, LAYOUT_RECYCLERITEMRANGMANCHIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.bbq.saathi.R.layout.recycler_item_rangmanch_text, LAYOUT_RECYCLERITEMRANGMANCHTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.bbq.saathi.R.layout.recycler_item_rangmanch_video, LAYOUT_RECYCLERITEMRANGMANCHVIDEO);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.like_row gives 8 and reaches the LAYOUT_LIKEROW case; a layout id not in
    // the table gives 0 and ends in the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root view has no tag is an error here, not a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case accepts only its own tag with the _0 suffix; any other tag throws
      // IllegalArgumentException that names the layout and the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHOMEPAGEMOBILE: {
          // The equals call is made on the string literal, so a tag that is not a String simply
          // fails the check and reaches the throw instead of failing on a cast.
          if ("layout/activity_home_page_mobile_0".equals(tag)) {
            return new ActivityHomePageMobileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_page_mobile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGEVIEWER: {
          if ("layout/activity_image_viewer_0".equals(tag)) {
            return new ActivityImageViewerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_viewer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINNOVATIONS: {
          if ("layout/activity_innovations_0".equals(tag)) {
            return new ActivityInnovationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_innovations is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOPLAYER: {
          if ("layout/activity_video_player_0".equals(tag)) {
            return new ActivityVideoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_player is invalid. Received: " + tag);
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
        // Example: a view inflated from like_row with the tag "layout/like_row_0" gets a new
        // LikeRowBindingImpl bound to the given component.
        case  LAYOUT_LIKEROW: {
          if ("layout/like_row_0".equals(tag)) {
            return new LikeRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for like_row is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMCOMMENT: {
          if ("layout/recycler_item_comment_0".equals(tag)) {
            return new RecyclerItemCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMRANGMANCHIMAGE: {
          if ("layout/recycler_item_rangmanch_image_0".equals(tag)) {
            return new RecyclerItemRangmanchImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_rangmanch_image is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMRANGMANCHTEXT: {
          if ("layout/recycler_item_rangmanch_text_0".equals(tag)) {
            return new RecyclerItemRangmanchTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_rangmanch_text is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMRANGMANCHVIDEO: {
          if ("layout/recycler_item_rangmanch_video_0".equals(tag)) {
            return new RecyclerItemRangmanchVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_rangmanch_video is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, because every local id from 1 to 12 has a case that
    // either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Both branches return null, so this mapper never produces a binding from an array of root
    // views, whatever the array holds.
    if(views == null || views.length == 0) {
      return null;
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, which callers read as no layout.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/recycler_item_comment_0" gives R.layout.recycler_item_comment, while
    // "layout/recycler_item_comment_1" is not a key and gives 0. The null check comes before
    // unboxing, which would otherwise throw.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Gives null for any id other than 0, 1 or 2. Example: 1 gives "mViewModel".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Holds exactly one mapper, so the initial capacity is 1.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class is initialised by the JVM only on its first use, so this table is built
   * when convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    /**
     * The keys must stay equal to the BR constants of the same names.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "mViewModel");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Also built lazily, on the first getLayoutId call. Its keys are the same tag strings that
   * getDataBinder checks, and each maps back to its R.layout id.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      // Each tag here must match the literal in the corresponding switch case, or getLayoutId and
      // getDataBinder will disagree.
      sKeys.put("layout/activity_home_page_mobile_0", com.app.bbq.saathi.R.layout.activity_home_page_mobile);
      sKeys.put("layout/activity_image_viewer_0", com.app.bbq.saathi.R.layout.activity_image_viewer);
      sKeys.put("layout/activity_innovations_0", com.app.bbq.saathi.R.layout.activity_innovations);
      sKeys.put("layout/activity_video_player_0", com.app.bbq.saathi.R.layout.activity_video_player);
      sKeys.put("layout/bottom_sheet_layout_attendence_0", com.app.bbq.saathi.R.layout.bottom_sheet_layout_attendence);
      sKeys.put("layout/fragment_mattendence_0", com.app.bbq.saathi.R.layout.fragment_mattendence);
      sKeys.put("layout/layout_popup_punching_details_0", com.app.bbq.saathi.R.layout.layout_popup_punching_details);
      sKeys.put("layout/like_row_0", com.app.bbq.saathi.R.layout.like_row);
      sKeys.put("layout/recycler_item_comment_0", com.app.bbq.saathi.R.layout.recycler_item_comment);
      sKeys.put("layout/recycler_item_rangmanch_image_0", com.app.bbq.saathi.R.layout.recycler_item_rangmanch_image);
      sKeys.put("layout/recycler_item_rangmanch_text_0", com.app.bbq.saathi.R.layout.recycler_item_rangmanch_text);
      sKeys.put("layout/recycler_item_rangmanch_video_0", com.app.bbq.saathi.R.layout.recycler_item_rangmanch_video);
    }
  }
}
