/*
 * Turns a photo Uri into a file path through UriUtils.getFile, resolved against the fragment's
 * current context.
 */
package com.news.publication.ui

import android.net.Uri
import com.fentedex.common.utils.UriUtils

class PhotoUriToPathFunction(private val fragment: PostPhotosFragment) : (Uri) -> String {
    override fun invoke(uri: Uri): String {
        return UriUtils.getFile(fragment.context, uri).path
    }
}
