package ch.garrenia.zeiterfassung.activities.main.expenses.type

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.data.expenses.ExpenseType
import ch.garrenia.zeiterfassung.databinding.FragmentExpenseTypesBinding
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import ch.garrenia.zeiterfassung.helper.ExpenseTypeMapper
import com.google.android.material.snackbar.Snackbar
import com.squareup.moshi.JsonDataException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.IOException

class ExpenseTypesFragment : MainActivityFragment() {
    /**
     * Filtered view of allTypes; the adapter holds this same instance, so it is only ever cleared
     * and refilled in place, never reassigned.
     */
    private val types : MutableList<ExpenseType> = mutableListOf()
    /**
     * Full list from the backend; the search filter always starts from it.
     */
    private val allTypes : MutableList<ExpenseType> = mutableListOf()

    private var binding : FragmentExpenseTypesBinding? = null
    private var adapter: ExpenseTypesAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts here, before any view exists, so every UI access after a load uses
        // binding?. and is skipped if the view is gone.
        mainActivity?.setLoadingScreenVisibility(true)
        loadExpenseTypes()
    }

    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View {
        binding = FragmentExpenseTypesBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { binding ->
            hideKeyboardViews.add(binding.expenseTypesSearchTextInputEditText)

            setupSearchField(binding.expenseTypesSearchTextInputEditText)
            setupSwipeRefreshLayout(binding.expenseTypesSwipeRefreshLayout)
            setupRecyclerView(binding.expenseTypesRecyclerView)

            // The load may have finished before the view was created, so the no-data state is
            // applied here as well.
            binding.expenseTypesNoDataLayout.root.visibility = if(allTypes.isEmpty()) VISIBLE else GONE
        }
    }

    override fun onDestroyView() {
        // These are views of this binding; clearing them keeps the destroyed view from being held.
        hideKeyboardViews.clear()

        binding = null

        super.onDestroyView()
    }

    /**
     * Sends a request to the backend to get the list of expense types
     *
     * @return the [Job] which was created
     */
    private fun loadExpenseTypes() = lifecycleScope.launch {
        val expenseTypes = try {
            intranetApplication?.repositoryManager?.loadExpenseTypesRemote()
        } catch(ex : IOException) {
            failedToLoadList(R.string.expense_types_error_load_types, ex)
            return@launch
        } catch(ex : JsonDataException) {
            failedToLoadList(R.string.expense_types_error_load_types, ex)
            return@launch
        } catch(ex : MissingPermissionException) {
            failedToLoadList(R.string.general_error_backend_missing_permission, ex)
            return@launch
        } catch(ex : UserDeactivatedException) {
            if(Timber.treeCount > 0) {
                Timber.i(ex, "user deactivated")
            }
            mainActivity?.logout()
            return@launch
        }

        // Null when the application or repository manager is unavailable, which is reported like a
        // load failure.
        if(expenseTypes != null) {
            allTypes.clear()
            for(expenseType in expenseTypes) {
                // displayName is set before filtering because search matches against it.
                expenseType.displayName = ExpenseTypeMapper.mapExpenseTypeName(context, expenseType.name)
                allTypes.add(expenseType)
            }
            // Reapplies the current search term so a refresh keeps the filter; with no view the
            // term is empty and all types are kept.
            search(binding?.expenseTypesSearchTextInputEditText?.text ?: "")

            withContext(Dispatchers.Main) {
                loadingFinished()
            }
        } else {
            failedToLoadList(R.string.expense_types_error_load_types, null)
        }
    }

    /**
     * Notifies the user that we failed to get the expense type list from the backend
     *
     * @param messageFormatID : [Int] = the ID for the string resource to display
     * @param exception : [Exception] = the exception that caused the loading of the expense type list to fail or `null` if there wasn't an exception
     */
    private suspend fun failedToLoadList(@StringRes messageFormatID : Int, exception : Exception?) {
        // Skips logging when no Timber tree is planted.
        if(Timber.treeCount > 0) {
            Timber.e(exception, "couldn't load expense types")
        }
        withContext(Dispatchers.Main) {
            binding?.let { binding -> Snackbar.make(binding.root, messageFormatID, Snackbar.LENGTH_LONG).show() }
            loadingFinished()
        }
    }

    /**
     * Performs a search with the provided search term.
     *
     * @param searchTerm : [CharSequence] = the text to be searched for
     */
    private fun search(searchTerm : CharSequence) {
        types.clear()

        for(type in allTypes) {
            // Case-insensitive match on either the display name or the raw name; an empty term
            // keeps every type.
            if(searchTerm.isEmpty() || type.displayName.contains(searchTerm, true) || type.name.contains(searchTerm, true)) {
                types.add(type)
            }
        }

        // The list is notified right after the refill; with no view nothing is notified.
        if(binding != null) adapter?.notifyDataSetChanged()
    }

    /**
     * Finishes the loading in the UI (hides loading spinner) and displays the "no-data" indicator if necessary
     */
    private fun loadingFinished() {
        binding?.expenseTypesSwipeRefreshLayout?.isRefreshing = false
        // Based on allTypes, so a search with no hits does not show the no-data layout.
        binding?.expenseTypesNoDataLayout?.root?.visibility = if(allTypes.isEmpty()) VISIBLE else GONE
        mainActivity?.setLoadingScreenVisibility(false)
    }

    //region UI setup
    /**
     * Hooks the necessary listeners up to the search field
     *
     * @param editText : [EditText]
     */
    private fun setupSearchField(editText : EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s : CharSequence?, start : Int, count : Int, after : Int) {}

            override fun onTextChanged(s : CharSequence?, start : Int, before : Int, count : Int) {}

            override fun afterTextChanged(s : Editable?) {
                search(s ?: "")
            }
        })
    }

    /**
     * Sets an on-refresh listener on the provided layout that reloads the expense types
     *
     * @param swipeRefreshLayout : [SwipeRefreshLayout]
     */
    private fun setupSwipeRefreshLayout(swipeRefreshLayout : SwipeRefreshLayout) {
        swipeRefreshLayout.setOnRefreshListener {
            loadExpenseTypes()
        }
    }

    /**
     * Sets the adapter, as well as the divider decoration
     *
     * @param recyclerView : [RecyclerView]
     */
    private fun setupRecyclerView(recyclerView : RecyclerView) {
        // Passes the shared types list, which search() refills before notifying.
        adapter = ExpenseTypesAdapter(types) { type -> onExpenseTypeClicked(type) }

        recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        recyclerView.adapter = adapter
    }
    //endregion

    //region callback handlers
    private fun onExpenseTypeClicked(expenseType : ExpenseType) {
        findNavController().navigate(ExpenseTypesFragmentDirections.actionExpenseTypeSelected(expenseType))
    }
    //endregion
}
