/*
 * Maps a content Uri to the file path that UriUtils.getFile resolves with the fragment's context.
 */
package com.news.publication.ui

import android.net.Uri
import com.fentedex.common.utils.UriUtils

class PhotoPathFunction(private val fragment: PostPhotosFragment) :
    Function1<Uri, String?> {
    override fun invoke(it: Uri): String? {
        return UriUtils.getFile(fragment.context, it).path
    }
}
