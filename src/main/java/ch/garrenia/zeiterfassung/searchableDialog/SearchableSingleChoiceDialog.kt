/*
 * Shows a dialog with a search field above a list, from which the user picks one element. Callers
 * pass the full list to setElements. search copies the matching subset into visibleElements, which
 * the adapter reads directly, and then notifies the adapter. Each text change runs search again.
 * Picking a row reports the element and cancels the dialog, which then fires the dismiss callback.
 * The binding exists only between onCreateView and onDestroyView, so every view access is
 * null-guarded.
 */
package ch.garrenia.zeiterfassung.searchableDialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.databinding.SearchableDialogBinding
import ch.garrenia.zeiterfassung.helper.KeyboardHelper

class SearchableSingleChoiceDialog : AppCompatDialogFragment() {

    var onDismissCallback: (() -> Unit)? = null
    var onElementClickedCallback: ((element: SearchableDialogElement) -> Unit)? = null

    /**
     * Full list set by the caller; search only reads it.
     */
    private val allElements: MutableList<SearchableDialogElement> = mutableListOf()
    /**
     * The adapter holds this same list instance, so it is only ever rewritten in place and never
     * replaced.
     */
    private val visibleElements: MutableList<SearchableDialogElement> = mutableListOf()
    private lateinit var adapter: SearchableDialogAdapter

    private var binding: SearchableDialogBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = SearchableDialogBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.searchableDialogSearchTextInputEditText?.setupSearch()
        binding?.searchableDialogRecyclerView?.setupRecyclerView()
    }

    override fun onDestroyView() {
        // Cleared before super so no views are kept after destruction; later searches then skip
        // the adapter notify.
        binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    fun setElements(elements: List<SearchableDialogElement>) {
        allElements.clear()
        allElements.addAll(elements)
        // Refilters with the current query. Before the view exists the query is empty, which puts
        // every element into visibleElements for the adapter created later.
        search(binding?.searchableDialogSearchTextInputEditText?.text ?: "")
    }

    private fun EditText.setupSearch() {
        addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                this@SearchableSingleChoiceDialog.search(s ?: "")
            }
        })

        setOnEditorActionListener { view, actionId, _ ->
            when (actionId){
                EditorInfo.IME_ACTION_SEARCH -> {
                    KeyboardHelper.hideKeyboardFrom(requireContext(), view)
                    // Consumes the search action; any other action returns false and keeps its
                    // default handling.
                    return@setOnEditorActionListener true
                }
            }

            return@setOnEditorActionListener false
        }
    }

    private fun RecyclerView.setupRecyclerView() {
        this@SearchableSingleChoiceDialog.adapter = SearchableDialogAdapter(visibleElements, R.layout.element_searchable_dialog_single_choice, ::onElementClicked)
        addItemDecoration(DividerItemDecoration(this@SearchableSingleChoiceDialog.context, DividerItemDecoration.VERTICAL))
        // The unqualified adapter here is the RecyclerView's property, because the extension
        // receiver takes precedence over the dialog's member.
        adapter = this@SearchableSingleChoiceDialog.adapter
    }

    private fun search(searchTerm: CharSequence) {
        visibleElements.clear()

        if (searchTerm.isEmpty()) {
            visibleElements.addAll(allElements)
        }
        else {
            // Case-insensitive substring match: the query "ar" keeps "Garten" and "ARBEIT" but
            // drops "Büro".
            visibleElements.addAll(allElements.filter{ element -> element.text.contains(searchTerm, ignoreCase = true) })
        }

        // Notify right after the list changes, before any layout pass can see it
        if (::adapter.isInitialized) {
            binding?.searchableDialogRecyclerView?.let { adapter.notifyDataSetChanged() }
        }
    }

    private fun onElementClicked(element: SearchableDialogElement) {
        onElementClickedCallback?.invoke(element)
        // Cancelling dismisses the dialog, so onDismissCallback runs after the element callback;
        // if there is no dialog, nothing closes.
        dialog?.cancel()

    }
}
