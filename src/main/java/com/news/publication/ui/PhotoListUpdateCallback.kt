/*
 * Rebuilds the fragment's imagePaths once photo loading finishes. On success, a non-null list
 * replaces the current paths. In every case the "ADD" entry is appended last and the adapter
 * refreshed.
 */
package com.news.publication.ui

class PhotoListUpdateCallback(private val fragment: PostPhotosFragment) : (List<String>?, Throwable?) -> Unit {

    override fun invoke(paths: List<String>?, throwable: Throwable?) {
        if (null != throwable) {
            // On error the existing paths are kept and "ADD" is appended after them.
            fragment.imagePaths.add("ADD")
            fragment.adapter?.notifyDataSetChanged()
        } else {
            if (null != paths) {
                fragment.imagePaths.clear()
                fragment.imagePaths.addAll(paths)
            }
            fragment.imagePaths.add("ADD")
            fragment.adapter?.notifyDataSetChanged()
        }
    }
}
