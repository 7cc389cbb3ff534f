package com.fentedex.news.football.activity

/** Error consumer of the unfollow request: the same forwarding consumer as [IndexedConsumer]. */
typealias CrashHandler<T> = IndexedConsumer<T>
