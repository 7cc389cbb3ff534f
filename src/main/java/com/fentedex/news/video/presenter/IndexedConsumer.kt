package com.fentedex.news.video.presenter

/** The same forwarding consumer as the football one, under the name the hashtag screen imports. */
typealias IndexedConsumer<T> = com.fentedex.news.football.activity.IndexedConsumer<T>
