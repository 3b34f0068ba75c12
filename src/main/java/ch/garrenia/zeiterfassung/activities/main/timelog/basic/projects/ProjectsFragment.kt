/*
 * Shows the projects of the customer selected earlier in the flow, lets the user filter them by
 * search text, and stores the chosen one before navigating on. On creation a coroutine fills
 * completeList from the nav-graph-scoped TimelogBasicViewModel, putting a synthetic "no project"
 * entry first. The projects list is the filtered subset shown by the adapter, and search rebuilds
 * it from completeList. Tapping an entry writes the selection into the shared view model. onResume
 * clears that selection again so each visit starts fresh.
 */
package ch.garrenia.zeiterfassung.activities.main.timelog.basic.projects

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.activities.main.timelog.basic.TimelogBasicViewModel
import ch.garrenia.zeiterfassung.data.timelogBasic.Project
import ch.garrenia.zeiterfassung.databinding.FragmentTimelogBasicProjectsBinding
import ch.garrenia.zeiterfassung.helper.KeyboardHelper
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class ProjectsFragment: MainActivityFragment() {
    /**
     * Scoped to the timelog basic nav graph, so the selected customer set on an earlier screen and
     * the project chosen here are shared across that graph's fragments.
     */
    private val timelogBasicViewModel by navGraphViewModels<TimelogBasicViewModel>(R.id.main_nav_graph_timelog_basic)

    private var binding: FragmentTimelogBasicProjectsBinding? = null

    /**
     * Unfiltered source for search, which rebuilds projects from it on every text change.
     */
    internal val completeList = mutableListOf<Project>()
    /**
     * This same instance is handed to ProjectsAdapter, so it must be changed in place and never
     * reassigned, or the adapter would keep showing a stale list.
     */
    private val projects = mutableListOf<Project>()
    private lateinit var adapter: ProjectsAdapter

    // Blocks further clicks until the fragment is resumed again
    private var projectClickable = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shown here and hidden again at the end of loadList once the data is in place.
        mainActivity?.setLoadingScreenVisibility(true)
        loadList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentTimelogBasicProjectsBinding.inflate(inflater, container, false).also { binding ->
            this.binding = binding
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { binding ->
            hideKeyboardViews.add(binding.timelogBasicProjectsSearchTextInputEditText)

            // Setup recyclerView
            setupRecyclerView(binding.timelogBasicProjectsRecyclerView)

            // Setup search editText
            setupSearchEditText(binding.timelogBasicProjectsSearchTextInputEditText)
        }
    }

    override fun onResume() {
        super.onResume()
        // Returning to this screen with Back drops the earlier choice, so a stale project or entry
        // is not carried forward.
        resetViewModel()
        removeFocusFromEditText()
        // Re-enables taps that projectPressed turned off before navigating, so one tap cannot
        // trigger two navigations.
        projectClickable = true
    }

    override fun onDestroyView() {
        // Cleared together with binding so no views of the destroyed layout stay referenced.
        hideKeyboardViews.clear()
        binding = null
        super.onDestroyView()
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        adapter = ProjectsAdapter(projects) { position: Int ->
            projectPressed(position)
        }
        recyclerView.adapter = adapter
    }

    private fun setupSearchEditText(editText: EditText) {
        editText.setOnFocusChangeListener { view, hasFocus ->
            if(!hasFocus) {
                activity?.window?.let {
                    KeyboardHelper.hideKeyboard(it, view)
                }
            }
        }
        editText.addTextChangedListener(
            object: TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        search(it.toString())
                    }
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }
        )
    }

    private fun resetViewModel() {
        // Clear the previous selection in the viewmodel
        timelogBasicViewModel.selectedProject = null
        timelogBasicViewModel.createEntry = null
    }

    private fun removeFocusFromEditText() {
        // Remove focus from editText
        binding?.timelogBasicProjectsSearchTextInputEditText?.apply {
            clearFocus()
        }

        binding?.timelogBasicProjectsBackground?.apply {
            requestFocus()
        }
    }

    private fun loadList() = lifecycleScope.launch {
        addDataToList()
        binding?.timelogBasicProjectsRecyclerView?.post {
            adapter.notifyDataSetChanged()
        }
        // Show noData when appropriate
        binding?.timelogBasicProjectsNoDataLayout?.root?.apply {
            post {
                // After a successful load completeList always holds at least the "no project"
                // entry. It can only be empty when addDataToList returned early because the
                // customer had no projects list.
                visibility = if(completeList.isEmpty())View.VISIBLE else View.GONE
            }
        }
        // Hide loading screen
        mainActivity?.setLoadingScreenVisibility(false)
        // Applies any text already in the search field to the freshly loaded data. An empty term
        // matches every entry.
        search(binding?.timelogBasicProjectsSearchTextInputEditText?.text?.toString() ?: "")
    }

    private suspend fun addDataToList() {
        val customerProjects = timelogBasicViewModel.selectedCustomer?.projects

        if(customerProjects == null) {
            // Logs only when a Timber tree is planted.
            if(Timber.treeCount > 0)
                Timber.e("couldn't load projects.")
            withContext(Dispatchers.Main) {
                showErrorMessage()
            }
            // Returns before clearing, so on failure both lists keep their previous contents.
            return
        }

        // Sort projects
        val sortedProjects = customerProjects.sorted()
        projects.clear()
        completeList.clear()
        // add no project option
        Project(
            -1,
            getString(R.string.timelog_basic_project_list_no_project_option),
            getString(R.string.timelog_basic_project_list_no_project_option),
            true
        ).let {
            projects.add(it)
            completeList.add(it)
        }

        sortedProjects.forEach {
            projects.add(it)
            completeList.add(it)
        }
    }

    private fun showErrorMessage() {
        binding?.let { binding ->
            Snackbar.make(
                binding.root,
                R.string.timelog_basic_project_list_error_load_projects,
                Snackbar.LENGTH_LONG
            ).show()
        }
    }

    internal fun projectPressed(position: Int) {
        // Ignores taps while navigation is already under way and positions outside the current
        // filtered list.
        if(!projectClickable || position !in projects.indices)
            return
        projectClickable = false
        projects[position].let { project ->
            // Save selected project into the viewmodel
            timelogBasicViewModel.selectedProject = if (project.isNoProject) null else project
            // Move to next screen
            ProjectsFragmentDirections.actionProjectSelected().let {
                findNavController().navigate(it)
            }
        }
    }

    /**
     * Keeps the "no project" entry plus every project whose displayName contains the term,
     * ignoring case. For example, "ab" keeps "Labor" but drops "Design".
     */
    private fun search(searchTerm: String) {
        projects.clear()
        completeList.forEach {
            if(
                it.isNoProject
                || it.displayName.contains(searchTerm, ignoreCase = true)
            ) {
                projects.add(it)
            }
        }
        // The list is sorted again because filtering builds it from completeList.
        projects.sort()
        // Skips the refresh when there is no view, where the lateinit adapter may not be set yet.
        binding?.timelogBasicProjectsRecyclerView?.let {
            adapter.notifyDataSetChanged()
        }
    }
}
