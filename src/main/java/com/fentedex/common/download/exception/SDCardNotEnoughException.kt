package com.fentedex.common.download.exception

/**
 * The storage has too little free space for the download.
 */
class SDCardNotEnoughException : DlException()
