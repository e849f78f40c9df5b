/*
 * Parcelable pair of status and punchInBy strings; @Parcelize generates the parceling code.
 */
package com.app.bbq.saathi.appModels.internal

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PunchInStatusAndType(val status: String, val punchInBy: String): Parcelable
