package androidx.core.os

import com.fentedex.common.report.Report

/** Sends this report, as [c_2.d] does. */
fun Report.Builder.d() = c_2.d(this)
