/*
 * Base for search result tabs: it reads the query from its arguments, wraps a view built once per
 * fragment in a LoadSir load layout, and on resume connects a subclass-supplied adapter to the
 * subclass view model's paged list and network state. onCreate must run before anything reads
 * queryString. onCreateView builds the load layout, and onResume binds observers to the current
 * view lifecycle. onDestroyView clears the flag so the next view binds again.
 */
package com.fentedex.news.search.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.util2.AppRuntime
import com.fentedex.common.widget.decoration.Decoration
import com.fentedex.news.JsonUtil
import com.fentedex.news.base.ReloadDispatchListener
import com.fentedex.news.databinding.SearchPeopleFragmentBinding
import com.fentedex.news.search.repository.reddit.ui.AbstractLoadingAdapter
import com.fentedex.news.search.viewmodel.BaseSearchViewModel
import com.fentedex.news.widget.loadsir.callback.Callback
import com.fentedex.news.widget.loadsir.core.LoadService
import com.fentedex.news.widget.loadsir.core.LoadSir
import com.fentedex.news.widget.loadsir.customcallback.EmptyCallback
import com.fentedex.news.widget.loadsir.customcallback.ErrorCallback
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback
import com.fentedex.news.widget.loadsir.customcallback.NoNetErrorCallback
import com.galviza.news.more.ke.R
import subtitle.LoadStateObserver
import subtitle.SearchListObserver

abstract class BaseSearchFragment<T> : Fragment(){

    var loadService: LoadService<*>? = null
    protected lateinit var queryString: String

    /**
     * Whether the adapter and the observers have already been set up.
     */
    private var observersBound = false

    /**
     * Lazy, so one binding is kept for the fragment's whole life; a recreated view reuses the same
     * root and RecyclerView.
     */
    private val binding = JsonUtil.createLazy {
        SearchPeopleFragmentBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Without arguments queryString stays uninitialized and reading it throws; a missing
            // key becomes an empty query.
            queryString = it.getString("QUERY_STRING") ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val container: FrameLayout = binding.value.root
        // Keep the callback that was showing before the view was recreated.
        val currentCallback = loadService?.loadLayout?.currentCallback
        loadService = LoadSir.Builder()
            .addCallback( LoadingCallback() )
            .addCallback( EmptyCallback( 0, R.string.no_data_search, 0 ) )
            .addCallback( ErrorCallback() )
            .addCallback( NoNetErrorCallback() )
            .setDefaultCallback( LoadingCallback::class.java )
            .build()
            .register( container, ReloadDispatchListener(this, 3) )
        // The stored class is reapplied only if it is a Callback subtype, which makes the
        // unchecked cast below hold; on first creation currentCallback is null and the builder's
        // default stays in place.
        if (currentCallback != null && Callback::class.java.isAssignableFrom(currentCallback)) {
            @Suppress("UNCHECKED_CAST")
            loadService?.showCallback(currentCallback as Class<out Callback>)
        }
        return loadService?.loadLayout
    }

    abstract fun getViewModel(): BaseSearchViewModel<T>
    abstract fun createAdapter(): AbstractLoadingAdapter<T>

    protected fun getBinding() = binding.value

    override fun onResume() {
        super.onResume()
        // Binds the adapter and the observers only once per view.
        if ( !observersBound ) {
            val adapter = createAdapter()
            getBinding().recyclerView.adapter = adapter
            // Because the binding outlives the view, a decoration added for an earlier view is
            // still attached; this check keeps a second one from stacking.
            if (getBinding().recyclerView.itemDecorationCount == 0) {
                context?.let { context ->
                    getBinding().recyclerView.addItemDecoration(
                        Decoration(
                            context,
                            AppRuntime.numberToDip(1f),
                            AppRuntime.numberToDip(72f),
                            AppRuntime.numberToDip(0f)
                        )
                    )
                }
            }
            // Both observers are tied to viewLifecycleOwner, so they stop with the view; that is
            // why onDestroyView resets observersBound.
            getViewModel().pagedList.observe(viewLifecycleOwner, SearchListObserver(adapter, this))
            getViewModel().networkState.observe(viewLifecycleOwner, LoadStateObserver(adapter, this))
            observersBound = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        observersBound = false
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
