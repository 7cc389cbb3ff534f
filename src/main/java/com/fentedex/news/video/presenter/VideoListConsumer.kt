package com.fentedex.news.video.presenter

/** The same forwarding consumer as the football one, under the name the user picker imports. */
typealias VideoListConsumer<T> = com.fentedex.news.football.activity.IndexedConsumer<T>
