/*
 * Wraps a ListVideo in a BaseEvent subclass; the video field is mutable.
 */
package com.fentedex.news.video.data

import com.fentedex.news.data.ListVideo

import event.BaseEvent

data class VideoLike(var video: ListVideo) : BaseEvent()
