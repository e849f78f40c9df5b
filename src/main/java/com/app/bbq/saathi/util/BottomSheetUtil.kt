/*
 * Builds a BottomSheetDialog from a layout resource with the app's bottom-sheet theme and makes it
 * open fully expanded. Callers use the shared companion instance and get back a dialog that is not
 * yet shown. When they call show, the listener below runs.
 */
package com.app.bbq.saathi.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.app.bbq.saathi.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetUtil {

    fun inflateBottomSheetWithView(context: Context, resourceId: Int, isCancelable: Boolean): BottomSheetDialog {
        val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Because the parent is null, the XML root's layout attributes are not resolved against
        // any container at this point.
        val bottomSheetLayout: View = inflater.inflate(resourceId, null)
        val customizedSheetDialog = BottomSheetDialog(context, R.style.BottomSheetDialogTheme)
        customizedSheetDialog.setContentView(bottomSheetLayout)
        customizedSheetDialog.setCancelable(isCancelable)
        // Opens the sheet fully expanded once the dialog is shown
        customizedSheetDialog.setOnShowListener { dialogInterface ->
            val bottomSheet = (dialogInterface as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            // The sheet container is looked up by the Material library's design_bottom_sheet id.
            // Forcing STATE_EXPANDED keeps a tall layout from opening only partly visible.
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            BottomSheetBehavior.from(bottomSheet).addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }


        return customizedSheetDialog
    }

    companion object {
        /**
         * The class keeps no fields, so this one instance serves every caller.
         */
        val instance=BottomSheetUtil()
    }


}
