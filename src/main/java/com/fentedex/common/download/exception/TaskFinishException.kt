package com.fentedex.common.download.exception

/**
 * The download had already finished; the file is complete.
 */
class TaskFinishException : DlException()
