/*
 * Shows an attendance calendar and reacts to one-off events from a view model shared with the host
 * activity. onCreateView binds the layout to the view model and builds a bottom-sheet dialog bound
 * to the same view model. onViewCreated then requests the attendance data and starts observing
 * events. Each event either shows a loading shimmer with the calendar controls locked, fills the
 * calendar and unlocks it, opens a calendar dialog for another employee, or shows the bottom
 * sheet. The bottom sheet must exist before any event arrives, and building it inside onCreateView
 * ensures this.
 */
package com.app.bbq.saathi.attendanceActivityPackage.attendence

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer

import com.app.bbq.saathi.R
import com.app.bbq.saathi.databinding.BottomSheetLayoutAttendenceBinding
import com.app.bbq.saathi.databinding.FragmentMattendenceBinding
import com.app.bbq.saathi.utilityPackage.SingleEventConstants
import com.app.bbq.saathi.utilityPackage.myCalender.CalendarView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MAttendenceFragment : Fragment() {

    /**
     * Koin's sharedViewModel takes the instance from the activity's scope, so other fragments in
     * the same activity share its state and events.
     */
    val attendenceViewModel: AttendenceViewModel by sharedViewModel()
    private lateinit var binding: FragmentMattendenceBinding
    /**
     * Assigned only in inflateBottomSheet during onCreateView. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bottomSheetDialog:BottomSheetDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mattendence, container, false)
        binding.viewModel = attendenceViewModel
        inflateBottomSheet()
        return binding.root
    }

    private fun inflateBottomSheet() {

        // Inflated with no parent because the root becomes the dialog's content view.
        val bottomSheetLayoutAttendenceBinding = DataBindingUtil.inflate<BottomSheetLayoutAttendenceBinding>(
            LayoutInflater.from(context), R.layout.bottom_sheet_layout_attendence, null, false
        )
        bottomSheetLayoutAttendenceBinding.mViewModel = attendenceViewModel

        bottomSheetDialog = BottomSheetDialog(context!!,R.style.BottomSheetDialogTheme)
        bottomSheetDialog.setContentView(bottomSheetLayoutAttendenceBinding.root)

        bottomSheetDialog.setCancelable(true)

        // Expand the sheet when shown and hide it as soon as the user starts dragging
        bottomSheetDialog.setOnShowListener { dialog ->
            val d = dialog as BottomSheetDialog
            // design_bottom_sheet is the Material container inside BottomSheetDialog. It is looked
            // up in the show listener because the dialog's views are in place by then.
            val designBottomSheet = d.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(designBottomSheet)
            // Forces the full height on every show, so tall content does not open at peek height.
            behavior.state=BottomSheetBehavior.STATE_EXPANDED
            BottomSheetBehavior.from(designBottomSheet).addBottomSheetCallback(object: BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // A BottomSheetDialog cancels itself when its sheet reaches STATE_HIDDEN, so
                    // the first drag closes the dialog instead of letting it slide.
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {

                }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The data request is issued before the observer is attached.
        callStoreListAPI()
        initObservers()
    }

    private fun callStoreListAPI() {
        attendenceViewModel.loadAttendance(activity!!)
    }

    private fun initObservers() {
        // viewLifecycleOwner keeps this observer active only while the fragment's view exists,
        // which getView()!! inside the branches relies on.
        attendenceViewModel.singleEventStatus.observe(viewLifecycleOwner, Observer {
            when(it){
                // Gives the calendar the view model's day statuses and punch types, removes the
                // shimmer and the dummy overlay, and then re-enables navigation.
                SingleEventConstants.UPDATE_CALANDER->{
                    getView()!!.findViewById<CalendarView>(R.id.calender_view_cv).updateCalendar(attendenceViewModel.attendence_Days_Status,attendenceViewModel.punchType_Status)
                    getView()!!.findViewById<View>(R.id.cal_shimmer_layout).visibility = View.GONE
                    getView()!!.findViewById<View>(R.id.cal_shimmer_layout)
                        .findViewById<ShimmerFrameLayout>(R.id.shimmer_layout).stopShimmer()
                    getView()!!.findViewById<View>(R.id.dummy_view).visibility = View.GONE
                    getView()!!.findViewById<CalendarView>(R.id.calender_view_cv).enableControls(true)
                }
                // Mirror of the update branch: it locks navigation and covers the calendar while
                // data is being fetched.
                SingleEventConstants.REQ_CALANDER_DATA->{
                    getView()!!.findViewById<CalendarView>(R.id.calender_view_cv).enableControls(false)
                    getView()!!.findViewById<View>(R.id.dummy_view).visibility = View.VISIBLE
                    getView()!!.findViewById<View>(R.id.cal_shimmer_layout).visibility = View.VISIBLE
                    getView()!!.findViewById<View>(R.id.cal_shimmer_layout)
                        .findViewById<ShimmerFrameLayout>(R.id.shimmer_layout).startShimmer()
                }
                SingleEventConstants.EMPLOYEE_DATA->{
                    val mcalenderdialog = MCalenderDialog()

                    val bundle = Bundle()

                    // The employee id is handed to the dialog as the "empId" argument.
                    bundle.putString("empId", attendenceViewModel.otherEmpId)

                    mcalenderdialog.arguments = bundle

                    val ft: FragmentTransaction = childFragmentManager.beginTransaction()
                    // An existing fragment tagged "dialog" is removed in the same transaction, so
                    // a repeated event replaces it instead of stacking a second one.
                    val prev = childFragmentManager.findFragmentByTag("dialog")
                    if (prev != null) {
                        ft.remove(prev)
                    }
                    // With the transaction on the back stack, Back pops the dialog.
                    ft.addToBackStack(null)

                    mcalenderdialog.show(ft,"dialog")

                }
                SingleEventConstants.SHOW_TEAM_ATTENDANCE_BOTTOM_DIAOG->{
                    // The same dialog instance built in onCreateView is shown on every such event.
                    bottomSheetDialog.show()
                }
            }

        })
    }

}
