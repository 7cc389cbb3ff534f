package com.fentedex.news.football.activity

/** The tribe page's event consumer: the same forwarding consumer as [IndexedConsumer]. */
typealias ConsumerWrapper<T> = IndexedConsumer<T>
