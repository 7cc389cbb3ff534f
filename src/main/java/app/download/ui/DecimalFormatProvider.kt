/*
 * Builds a new two-decimal DecimalFormat per call, so 3.14159 formats as "3.14".
 */
package app.download.ui

import java.text.DecimalFormat

object DecimalFormatProvider :()->DecimalFormat{
    override fun invoke(): DecimalFormat {
        return DecimalFormat("#0.00")
    }
}
