package com.fentedex.common.download.exception

/**
 * The user paused or cancelled the download.
 */
class UserInterceptException : DlException()
