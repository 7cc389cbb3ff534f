/*
 * On creation, inflates the test layout and shows the launching intent's extras, turned into text
 * by toText(), in tvInfo.
 */
package com.fentedex.news.web.test

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fentedex.news.databinding.ActivityJsTestBinding

open class JSTestActivity : AppCompatActivity() {
    lateinit var binding: ActivityJsTestBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityJsTestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val extras = intent.extras
        val string = extras.toText()
        binding.tvInfo.text = string
    }
}
