/*
 * Shows a phonebook list that can be searched and sorted. Entries are fetched remotely on the IO
 * dispatcher into completeList, the full set; search copies the matches into phonebookEntries,
 * which the adapter displays, and then notifies the adapter. The sort order comes from local
 * storage when the view is created and changes through a single-choice dialog in the options menu.
 * It is applied by setting firstNameFirst on each entry before sorting. Tapping an entry stores it
 * in the nav-graph-scoped view model and navigates onward, and a flag blocks further taps until
 * the next resume.
 */
package ch.garrenia.zeiterfassung.activities.main.phonebook.entries

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.activities.main.phonebook.PhonebookViewModel
import ch.garrenia.zeiterfassung.data.PhonebookEntry
import ch.garrenia.zeiterfassung.data.phonebook.SortOrder
import ch.garrenia.zeiterfassung.databinding.FragmentPhonebookEntriesBinding
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException

import com.google.android.material.snackbar.Snackbar
import com.squareup.moshi.JsonDataException

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class EntriesFragment : MainActivityFragment() {

    /*
        Attributes
        */

    lateinit var adapter: EntriesAdapter

    /**
     * Non-null only between onCreateView and onDestroyView, so every use goes through safe calls,
     * because coroutine callbacks can run after the view is gone.
     */
    var binding: FragmentPhonebookEntriesBinding? = null

    /**
     * False until onResume and again after each accepted tap, so a quick double tap cannot
     * navigate twice.
     */
    private var entryClickable = false

    /**
     * Scoped to the phonebook nav graph, so the destination reached in entryPressed can read the
     * entry selected here.
     */
    private val phonebookViewModel: PhonebookViewModel by navGraphViewModels(R.id.main_nav_graph_phonebook)

    /**
     * The adapter holds this exact list, so it is changed in place and never replaced.
     */
    private val phonebookEntries = mutableListOf<PhonebookEntry>()

    /**
     * Holds every loaded entry, and search always filters from it, so clearing the search restores
     * the full list.
     */
    val completeList = mutableListOf<PhonebookEntry>()

    private var selectedSortOption = SortOrder.FirstnameFirst

    /**
     * Assigned in onViewCreated; the menu provider is only active from RESUMED, so the dialog
     * never reads it uninitialised.
     */
    private lateinit var sortingOptions: Array<CharSequence>

    /*
    Overrides
    */

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        /*
         * Creates, inflates and retrieves all views for later use
         */

        val fragmentBinding = FragmentPhonebookEntriesBinding.inflate(inflater, container, false)

        // Runs before binding is assigned, which is why the views are passed in directly.
        setupRecyclerView(fragmentBinding.phonebookEntriesRecyclerView)
        setupSearchField(fragmentBinding.phonebookEntriesSearchTextInputEditText)

        binding = fragmentBinding
        mainActivity?.setActionBarVisibility(true)
        // The loading screen stays visible until loadList has finished loading.
        mainActivity?.setLoadingScreenVisibility(true)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order must be known before loadList, because addDataToList applies
        // selectedSortOption to the freshly fetched entries.
        loadSortOrder()
        loadList()

        sortingOptions = createSortingOptionsTextArray()

        // Bound to viewLifecycleOwner, so the sort menu goes away with the view and is only active
        // while RESUMED.
        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.phonebook_sort, menu)
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    return if (menuItem.itemId == R.id.phonebook_sort) {
                        showSortingDialog()
                        true
                    } else false
                }

            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
    }

    override fun onResume() {
        super.onResume()

        // Moving focus off the search field also fires its focus listener, which hides the
        // keyboard.
        removeFocusFromEditText()
        // Re-enables taps, for example after returning from the entry screen.
        entryClickable = true
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /*
    Methods
     */

    private fun showSortingDialog() {
        // The chosen index is only applied when the positive button is pressed; the neutral button
        // discards it. It works as an ordinal because sortingOptions is built in
        // SortOrder.values() order.
        var tempIndex = selectedSortOption.ordinal

        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.general_sort_by_label)
            .setSingleChoiceItems(sortingOptions, tempIndex) { _: DialogInterface, int: Int ->
                tempIndex = int
            }
            .setPositiveButton(R.string.general_sort_by_label) { _: DialogInterface, _: Int ->
                updateSortOrder(SortOrder.values()[tempIndex])
                // Runs after updateSortOrder, so the value saved is the newly chosen order.
                intranetApplication?.repositoryManager?.savePhonebookSortOrderLocal(
                    selectedSortOption
                )
            }
            .setNeutralButton(R.string.general_alert_negative_button) { _, _ -> }
            .show()

        // Changed after show() so the dialog spans the full width.
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }


    private fun setupRecyclerView(recyclerView: RecyclerView) {
        adapter = EntriesAdapter(phonebookEntries)
        with(recyclerView) {
            layoutManager = LinearLayoutManager(this@EntriesFragment.context)
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(DividerItemDecoration(this@EntriesFragment.context, DividerItemDecoration.VERTICAL))

            adapter = this@EntriesFragment.adapter
            this@EntriesFragment.adapter.setOnItemClickListener(object : EntriesAdapter.ClickListener {
                override fun onItemClick(position: Int, v: View) {
                    // The bounds check rejects positions that no longer exist after search rebuilt
                    // the list.
                    if (entryClickable && position in phonebookEntries.indices) {
                        entryClickable = false
                        entryPressed(position)
                    }
                }
            })
        }
    }

    private fun setupSearchField(searchEditText: EditText) {
        // Hides the keyboard whenever the field loses focus, including when onResume moves focus
        // away.
        searchEditText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                hideKeyboardFrom(requireContext(), searchEditText)
            }
        }

        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Every edit re-filters the complete list.
            override fun afterTextChanged(s: Editable?) {
                s?.let { editable ->
                    search(editable.toString())
                }
            }

        })
    }

    private fun loadSortOrder() {
        // Falls back to FirstnameFirst when the application, the repository manager or the stored
        // value is null.
        val order = intranetApplication?.repositoryManager?.loadPhonebookSortOrderLocal()
            ?: SortOrder.FirstnameFirst
        updateSortOrder(order)
    }


    /**
     * Re-flags and re-sorts the full list, then reruns search with the current text so the visible
     * list follows the new order. Without a view, the search term is empty and all entries match.
     */
    private fun updateSortOrder(sortOrder: SortOrder) {
        selectedSortOption = sortOrder
        setSortOrderInList(completeList)
        completeList.sort()
        val searchTerm = if (binding == null) {
            ""
        } else {
            binding?.phonebookEntriesSearchTextInputEditText?.text?.toString() ?: ""
        }

        search(searchTerm)
    }

    /**
     * Runs in the view lifecycle scope, so loading is cancelled when the view is destroyed.
     */
    private fun loadList() = viewLifecycleOwner.lifecycleScope.launch {
        addDataToList()

        // withCreated suspends until the fragment lifecycle is at least CREATED before any view
        // work is done.
        lifecycle.withCreated {
            binding?.phonebookEntriesRecyclerView?.post {
                adapter.notifyDataSetChanged()
            }
            mainActivity?.setLoadingScreenVisibility(false)
            binding?.phonebookEntriesNoDataLayout?.root?.apply {
                post {
                    // The empty-state layout shows only when completeList is empty. A failed load
                    // returns before the lists are cleared, so a first failed load shows it.
                    visibility = if (completeList.isEmpty()) View.VISIBLE else View.GONE
                }
            }
            val text = binding?.phonebookEntriesSearchTextInputEditText?.text?.toString()
            search(text ?: "")
        }
    }

    /**
     * Each failure branch returns early, leaving both lists as they were.
     */
    private suspend fun addDataToList() {
        val newList = try {
            withContext(Dispatchers.IO) {
                // Yields null if the application or repository manager is null; that case is
                // handled below.
                intranetApplication?.repositoryManager?.loadPhonebookEntriesRemote()
            }
        } catch (e: IOException) {
            // Logs only when a Timber tree has been planted.
            Timber.takeIf { it.treeCount > 0 }?.e(e, "couldn't load entries.")
            lifecycle.withCreated {
                binding?.let {
                    Snackbar.make(
                        it.root,
                        getString(R.string.phonebook_entries_error_load_entries),
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
            return
        } catch (e: JsonDataException) {
            Timber.takeIf { it.treeCount > 0 }?.e(e, "couldn't load entries.")
            lifecycle.withCreated {
                binding?.let {
                    Snackbar.make(
                        it.root,
                        getString(R.string.phonebook_entries_error_load_entries),
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
            return
        } catch (e: MissingPermissionException) {
            Timber.takeIf { it.treeCount > 0 }?.e(e, "couldn't load entries.")
            binding?.run {
                // Unlike the other branches, this switches straight to the main dispatcher instead
                // of waiting through withCreated.
                withContext(Dispatchers.Main) {
                    Snackbar.make(
                        root,
                        getString(R.string.general_error_backend_missing_permission),
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
            return
        } catch (e: UserDeactivatedException) {
            Timber.takeIf { it.treeCount > 0 }?.i(e, "user deactivated")
            // A deactivated user is logged out, with no snackbar.
            mainActivity?.logout()
            return
        }

        if (newList == null) {
            Timber.takeIf { it.treeCount > 0 }?.e("couldn't load entries.")
            lifecycle.withCreated {
                binding?.let {
                    Snackbar.make(
                        it.root,
                        getString(R.string.phonebook_entries_error_load_entries),
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
            return
        } else {
            // The flags are set before the lists are filled and sorted below.
            setSortOrderInList(newList)
        }

        // Both lists get the same entries. phonebookEntries stays unfiltered until loadList calls
        // search.
        phonebookEntries.clear()
        completeList.clear()

        phonebookEntries.addAll(newList)
        completeList.addAll(newList)

        phonebookEntries.sort()
        completeList.sort()
    }

    /**
     * With LastnameFirst selected, every entry in the list gets firstNameFirst = false.
     */
    private fun setSortOrderInList(list: List<PhonebookEntry>) {
        val isFirstNameFirst = selectedSortOption == SortOrder.FirstnameFirst
        list.forEach { it.firstNameFirst = isFirstNameFirst }
    }

    /**
     * The array follows SortOrder.values() order, so each index equals the ordinal used in
     * showSortingDialog. The leading name part is shown in bold.
     */
    private fun createSortingOptionsTextArray(): Array<CharSequence> {
        return SortOrder.values().map {
            when (it) {
                SortOrder.FirstnameFirst ->
                    buildSpannedString {
                        bold { append(getString(R.string.general_first_name_label)) }
                        append(" ")
                        append(getString(R.string.general_family_name_label))
                    }

                SortOrder.LastnameFirst ->
                    buildSpannedString {
                        bold { append(getString(R.string.general_family_name_label)) }
                        append(" ")
                        append(getString(R.string.general_first_name_label))
                    }

            }
        }.toTypedArray<CharSequence>()
    }

    /**
     * Case-insensitive substring match on combinedName, so the term "ANN" keeps any name
     * containing "ann". An empty term keeps every entry.
     */
    fun search(searchTerm: String) {
        phonebookEntries.clear()
        completeList.forEach {
            if (it.combinedName.toString().contains(searchTerm, true)) {
                phonebookEntries.add(it)
            }
        }
        phonebookEntries.sort()
        // The list is notified right after it is rebuilt, before any layout pass can see it.
        binding?.phonebookEntriesRecyclerView?.let {
            // Skipped when there is no view; the next search or loadList notifies the adapter
            // instead.
            adapter.notifyDataSetChanged()
        }

    }

    private fun entryPressed(pos: Int) {
        // pos has already been checked against phonebookEntries.indices by the click listener.
        phonebookViewModel.selectedPhonebookEntry = phonebookEntries[pos]
        val directions = EntriesFragmentDirections.actionShowPhonebookEntry()
        findNavController().navigate(directions)
    }

    private fun removeFocusFromEditText() {
        binding?.let {
            it.phonebookEntriesSearchTextInputEditText.clearFocus()
            // Focus is given to the background so that the search field does not simply take it
            // back.
            it.phonebookEntriesBackground.requestFocus()
        }
    }

    private fun hideKeyboardFrom(context: Context, view: View) {
        val imm: InputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Passing 0 as flags hides the keyboard regardless of how it was shown.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
