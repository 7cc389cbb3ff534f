package com.news.publication.ui

import android.view.View
import androidx.transition.TransitionManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.news.publication.adapter.BackGroundAdapter
import com.news.publication.data.Background
import com.news.publication.data.CommonConfigResponse

class BackgroundConfigLoader(private val fragment: PostTextFragment) : Function1<CommonConfigResponse, Unit> {
    override fun invoke(config: CommonConfigResponse) {
        val configValue = config.configValue
        // A null or empty value leaves the current backgrounds and picker untouched.
        if (configValue.isNullOrEmpty()) {
            return
        }
        // Parsed with Gson as a list of Background.
        val list = Gson().fromJson<List<Background>>(configValue, object : TypeToken<List<Background>>() {}.type)
        fragment.backgrounds.clear()
        fragment.backgrounds.addAll(list)
        // With an empty list, the background row stays as it was and no adapter is set.
        if (fragment.backgrounds.isNotEmpty()) {
            // The adapter gets its own copy, so the leading null-url entry never enters
            // fragment.backgrounds.
            val dataSource = ArrayList<Background>()
            TransitionManager.beginDelayedTransition(fragment.binding.rootLayout)
            fragment.binding.relativeLayout.visibility = View.VISIBLE
            dataSource.addAll(fragment.backgrounds)
            // leading entry without a url stands for "no background"
            dataSource.add(0, Background(null as String?))
            fragment.binding.recyclerView.setAdapter(
                BackGroundAdapter(dataSource)
                    .apply {
                        listener = BackgroundSelectListener(fragment)
                    }
            )
        }
    }
}
