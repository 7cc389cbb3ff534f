/*
 * Open base exception for download errors, holding an optional message or a wrapped cause.
 */
package com.fentedex.common.download.exception

open class DlException : Exception {
    constructor() : super()
    constructor(msg: String) : super(msg)
    constructor(e: Exception) : super(e)
}
