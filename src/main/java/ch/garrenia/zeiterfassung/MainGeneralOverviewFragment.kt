/*
 * Shows a list of loaded elements in a swipe-to-refresh RecyclerView, with an empty-state layout
 * and the main activity's loading screen. Loading starts in onCreate and again on every swipe; the
 * subclass's loadElements must report through succeededToLoadList or failedToLoadList, both of
 * which end in loadingFinished to hide the spinners and update the empty-state view. The elements
 * getter returns _elements itself, not a copy, and that reference is what the adapter receives, so
 * the list is only mutated in place. Clicks are gated by a flag that a successful click clears and
 * onResume sets again.
 */
package ch.garrenia.zeiterfassung

import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.data.GeneralOverviewListElement
import ch.garrenia.zeiterfassung.databinding.GeneralOverviewBinding

import com.google.android.material.snackbar.Snackbar

import kotlinx.coroutines.launch

import timber.log.Timber

abstract class MainGeneralOverviewFragment<T> : MainActivityFragment {
    /**
     * Created in setupRecyclerView, so it stays null if the binding was null when onViewCreated
     * ran.
     */
    private var adapter: GeneralOverviewListAdapter<T>? = null
    protected var generalOverviewBinding: GeneralOverviewBinding? = null

    /**
     * Never reassigned: the adapter was built on this same reference, so a new list would not
     * reach it.
     */
    private val _elements = mutableListOf<GeneralOverviewListElement<T>>()
    protected val elements: List<GeneralOverviewListElement<T>>
        get() = _elements

    private var elementClickable: Boolean = false

    constructor(contentLayoutId: Int) : super(contentLayoutId)
    constructor() : super()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Hidden again only by loadingFinished, so every loadElements path must end in a success
        // or failure call.
        mainActivity?.setLoadingScreenVisibility(true)

        // Runs in lifecycleScope, so a load still pending when the fragment is destroyed is
        // cancelled.
        lifecycleScope.launch {
            loadElements()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subclass must set the binding before this runs, or no adapter, refresh listener or
        // empty state is set up.
        generalOverviewBinding?.let {
            it.generalOverviewListSwipeRefreshLayout.setupSwipeRefreshLayout()
            it.generalOverviewListRecyclerView.setupRecyclerView()
            // Covers a load that finished before the view existed, when loadingFinished found no
            // binding.
            it.generalOverviewListNoDataLayout.root.visibility = if (elements.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        elementClickable = true
    }

    override fun onDestroyView() {
        // Later callbacks from a load still running then skip all view updates through the safe
        // calls.
        generalOverviewBinding = null
        super.onDestroyView()
    }

    protected abstract suspend fun loadElements()

    protected abstract fun onElementClicked(element: T)

    protected fun failedToLoadList(messageRes: Int) {
        generalOverviewBinding?.let { Snackbar.make(it.root, messageRes, Snackbar.LENGTH_LONG).show() }
        loadingFinished()
    }

    protected fun failedToLoadList(message: CharSequence) {
        generalOverviewBinding?.let { Snackbar.make(it.root, message, Snackbar.LENGTH_LONG).show() }
        loadingFinished()
    }

    protected suspend fun succeededToLoadList(elements: List<GeneralOverviewListElement<T>>) {
        _elements.clear()
        _elements.addAll(elements)
        generalOverviewBinding?.generalOverviewListRecyclerView?.let {
            // Posted to the view's queue so the adapter is notified on the main thread, even when
            // this suspend function is resumed elsewhere.
            it.post {
                adapter?.notifyDataSetChanged()
            }
        }

        // Suspends until the lifecycle is at least CREATED before touching the loading indicators.
        lifecycle.withCreated {
            loadingFinished()
        }
    }

    protected open fun loadingFinished() {
        generalOverviewBinding?.generalOverviewListSwipeRefreshLayout?.isRefreshing = false

        generalOverviewBinding?.generalOverviewListNoDataLayout?.root?.visibility = if (elements.isEmpty()) View.VISIBLE else View.GONE
        mainActivity?.setLoadingScreenVisibility(false)
    }

    protected fun updateRecyclerViewList(listChanges: (MutableList<GeneralOverviewListElement<T>>) -> Unit) {
        // The callback edits the backing list directly; notification and the empty-state check
        // follow afterwards.
        listChanges(_elements)

        generalOverviewBinding?.generalOverviewListRecyclerView?.let {
            it.post {
                adapter?.notifyDataSetChanged()
            }
        }

        generalOverviewBinding?.generalOverviewListNoDataLayout?.root?.let {
            it.post {
                it.visibility = if (elements.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    private fun SwipeRefreshLayout.setupSwipeRefreshLayout() {
        this.setOnRefreshListener {
            lifecycleScope.launch {
                loadElements()
            }
        }
    }

    private fun RecyclerView.setupRecyclerView() {
        // Clicks go to the private overload below, which unwraps originalObject for the abstract
        // handler.
        this@MainGeneralOverviewFragment.adapter = GeneralOverviewListAdapter(elements) { onElementClicked(it) }

        this.addItemDecoration(
            DividerItemDecoration(
                this@MainGeneralOverviewFragment.context,
                DividerItemDecoration.VERTICAL
            )
        )

        this.adapter = this@MainGeneralOverviewFragment.adapter
    }

    private fun onElementClicked(element: GeneralOverviewListElement<T>?) {
        // A null element, a disabled element or a click before the next onResume is ignored, and
        // only logged when a Timber tree is planted.
        element ?: run {
            if(Timber.treeCount > 0) {
                Timber.w("onElementClicked: element is null")
            }
            return
        }

        if (!elementClickable) {
            if(Timber.treeCount > 0) {
                Timber.v("onElementClicked: not clickable")
            }
            return
        }

        if (!element.enabled) {
            if(Timber.treeCount > 0) {
                Timber.v("onElementClicked: element is disabled")
            }
            return
        }

        // Further clicks are ignored until the fragment is resumed again
        elementClickable = false
        if(Timber.treeCount > 0) {
            Timber.d("onElementClicked: titleBold: ${element.titleBold}, titleNormal: ${element.titleNormal}, dateString1: ${element.dateString1}, dateString2: ${element.dateString2}")
        }
        onElementClicked(element.originalObject)
    }
}
