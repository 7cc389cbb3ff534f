package com.news.publication.ui

import com.google.gson.reflect.TypeToken

/**
 * Gson type of the "post_hashtag_white_list" config: the ids of the users who may use more
 * hashtags in a post.
 */
class PostHashtagListToken : TypeToken<List<String>>()
