package com.fentedex.news.football.activity

/** The hashtag search's error consumer: the same forwarding consumer as [IndexedConsumer]. */
typealias ErrorConsumer<T> = IndexedConsumer<T>
