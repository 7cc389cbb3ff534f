/*
 * On success with a non-null list, the new paths replace the old ones; on error or a null list,
 * the existing paths stay. Either way an "ADD" entry is appended and the adapter is refreshed.
 */
package com.news.publication.ui

class PhotoListUpdateHandler(private val fragment: PostPhotosFragment) :
    Function2<List<String?>?, Throwable?, Unit> {
    override fun invoke(paths: List<String?>?, throwable: Throwable?) {
        if (throwable != null) {
            fragment.imagePaths.add("ADD")
            fragment.adapter?.notifyDataSetChanged()
        } else {
            if (paths != null) {
                fragment.imagePaths.clear()
                fragment.imagePaths.addAll(paths)
            }
            fragment.imagePaths.add("ADD")
            fragment.adapter?.notifyDataSetChanged()
        }
    }
}
