package com.news.publication.ui

import android.net.Uri
import files.UriFileUtils

class PhotoPathFunction(private val fragment: PostPhotosFragment) :
    Function1<Uri, String?> {
    override fun invoke(it: Uri): String? {
        // Resolves the picked Uri to a file through the fragment's context and returns that file's
        // path.
        return UriFileUtils.toFile(fragment.context, it).path
    }
}
