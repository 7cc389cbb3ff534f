package com.fentedex.news.fragment

import com.fentedex.news.data.ChannelData
import com.google.gson.reflect.TypeToken

// Type token for deserializing ArrayList<ChannelData>
class ChannelListTypeToken : TypeToken<ArrayList<ChannelData>>()
