package androidx.core.os

import com.fentedex.common.report.Report

/** Sends this report, as [ReportHelpers.submit] does. */
fun Report.Builder.submit() = ReportHelpers.submit(this)
