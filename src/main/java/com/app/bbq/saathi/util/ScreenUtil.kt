package com.app.bbq.saathi.util

import android.content.Context
import android.view.View
import android.view.ViewGroup

class ScreenUtil {

    //Sets the height of the View to a percentage of the screen height
    fun setViewHeightDynamicallyByPercentage(context: Context, v: View, percentage: Float) {

        val layoutParams: ViewGroup.LayoutParams = v.layoutParams
        // Takes a fraction, not a number out of 100: 0.5 on a 2000 px screen gives 1000 px.
        layoutParams.height = (context.resources.displayMetrics.heightPixels * percentage).toInt()
    }

    /**
     * The height is in pixels. The view must already have layout params, or this throws.
     */
    fun setFixedViewHeight(v: View, height:Int) {

        val layoutParams: ViewGroup.LayoutParams = v.layoutParams
        layoutParams.height = height
    }

    companion object {
        val instance=ScreenUtil()
    }

}
