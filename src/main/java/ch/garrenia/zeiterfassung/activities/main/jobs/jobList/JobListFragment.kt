/*
 * Shows remotely loaded jobs in a RecyclerView and opens a job's details either on a click or
 * directly when the fragment is started with a job id. onCreateView builds the binding and an
 * adapter over the shared jobList. onViewCreated first runs checkForNotificationStart, and only if
 * that returns false shows the loading screen and starts loadList. loadList fills jobList through
 * addDataToList, then refreshes the adapter and the empty-state layout. The chosen job id reaches
 * the details screen through the graph-scoped JobsViewModel.
 */
package ch.garrenia.zeiterfassung.activities.main.jobs.jobList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.activities.main.jobs.JobsViewModel
import ch.garrenia.zeiterfassung.data.Job
import ch.garrenia.zeiterfassung.databinding.FragmentJobListBinding
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import ch.garrenia.zeiterfassung.helper.UIDateFormatProvider
import com.google.android.material.snackbar.Snackbar
import com.squareup.moshi.JsonDataException
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class JobListFragment : MainActivityFragment() {
    /**
     * Scoped to the jobs navigation graph, so reading it throws IllegalArgumentException when that
     * graph is not on the back stack; checkForNotificationStart catches this.
     */
    private val jobsViewModel: JobsViewModel by navGraphViewModels(R.id.main_nav_graph_jobs)

    /**
     * The adapter holds this same list instance, so it is only changed in place (clear and
     * addAll), never reassigned.
     */
    internal val jobList = mutableListOf<Job>()

    /**
     * Set to null in onDestroyView, so coroutine code that finishes later reaches it only through
     * safe calls.
     */
    internal var binding: FragmentJobListBinding? = null
    internal lateinit var adapter: JobsListAdapter

    /**
     * Set true in onResume and cleared by the first accepted click, so repeated taps before the
     * next resume navigate only once.
     */
    private var allowClicks = false

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentJobListBinding.inflate(inflater, container, false)
        val recycler = binding.jobListRecyclerView

        // Creates the lateinit adapter before loadList can run, which onViewCreated only starts
        // after this method.
        setupRecyclerView(recycler)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // stop here if we left the jobs graph or forwarded to the job details
        if (checkForNotificationStart()) return

        // reset action bar behaviour to default
        mainActivity?.setActionBarVisibility(true)
        mainActivity?.setLoadingScreenVisibility(true)
        loadList()
    }

    override fun onResume() {
        super.onResume()
        allowClicks = true
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Returns true when this fragment should do nothing more. For example, jobId 42 with
     * isNotificationStart false sets the flag, posts 42, stores -1 and opens the details. When the
     * view is created again on return, the flag is true, so the block is skipped and the reset
     * path returns false.
     */
    private fun checkForNotificationStart(): Boolean {
        val navController = findNavController()
        if (navController.currentDestination?.parent?.id != R.id.main_nav_graph_jobs) {
            if (Timber.treeCount > 0) {
                Timber.d("no longer in jobsGraph.")
            }
            return true
        }

        val viewModel = try {
            jobsViewModel
        } catch (e: IllegalArgumentException) {
            if (Timber.treeCount > 0) {
                Timber.w(e, "navigated away from jobsGraph after previous check.")
            }
            return true
        }

        if (!viewModel.isNotificationStart) {
            arguments?.let { JobListFragmentArgs.fromBundle(it) }?.let { args ->
                val jobId = args.jobId
                // a non-negative jobId means the fragment was started for a specific job
                if (jobId >= 0) {
                    viewModel.isNotificationStart = true
                    viewModel.selectedJobId.postValue(jobId)

                    // reset jobId argument to a negative value (reusing the same JobListFragment instance)
                    arguments?.putLong("jobId", -1)

                    // open the job details directly
                    findNavController().navigate(JobListFragmentDirections.actionShowJobDetails())

                    return true
                }
            }
        }
        // Reached on a normal start or after returning from a direct start, so that later starts
        // with a job id work again.
        viewModel.isNotificationStart = false
        viewModel.selectedJobId.postValue(null)
        return false
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        adapter = JobsListAdapter(jobList, UIDateFormatProvider.getLongDateFormatter(), this::jobClicked)

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
    }

    /**
     * Launched in the view lifecycle scope, so it is cancelled when the view is destroyed.
     */
    private fun loadList() = viewLifecycleOwner.lifecycleScope.launch {
        mainActivity?.updateBadgesAsync()

        addDataToList()
        lifecycle.withCreated {
            // Guards the lateinit adapter, which setupRecyclerView sets in onCreateView.
            if (::adapter.isInitialized) {
                adapter.notifyDataSetChanged()
            }

            mainActivity?.setLoadingScreenVisibility(false)
            binding?.jobListNoDataLayout?.root?.let {
                // On a failed load jobList keeps its previous contents, so the empty layout
                // appears only if nothing was loaded before.
                it.visibility = if (jobList.isEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

    /**
     * On success it replaces jobList with the loaded jobs in descending natural order. On a null
     * result, IOException or JsonDataException it logs, shows the load-error snackbar and leaves
     * jobList unchanged. It does not notify the adapter; loadList does that.
     */
    private suspend fun addDataToList() {
        try {
            val loadedJobs = withContext(Dispatchers.IO) {
                intranetApplication?.repositoryManager
                        ?.loadJobsRemote()
            }
            // Null also results when intranetApplication or its repositoryManager is null, not
            // only when the load itself returns null.
            if (loadedJobs == null) {
                if (Timber.treeCount > 0) {
                    Timber.e("couldn't load jobs.")
                }

                lifecycle.withCreated {
                    binding?.let {
                        Snackbar.make(
                                it.root,
                                R.string.jobs_overview_error_load_jobs,
                                Snackbar.LENGTH_SHORT
                        ).show()
                    }
                }
                return
            }
            // The sorted copy is built before clearing, and both list changes happen together
            // after the IO context returns.
            loadedJobs.sortedDescending().let {
                jobList.clear()
                jobList.addAll(it)
            }
        } catch (ioException: IOException) {
            if (Timber.treeCount > 0) {
                Timber.e(ioException, "couldn't load jobs.")
            }

            lifecycle.withCreated {
                binding?.let {
                    Snackbar.make(
                            it.root,
                            R.string.jobs_overview_error_load_jobs,
                            Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
        } catch (jsonDataException: JsonDataException) {
            if (Timber.treeCount > 0) {
                Timber.e(jsonDataException, "couldn't load jobs.")
            }

            lifecycle.withCreated {
                binding?.let {
                    Snackbar.make(
                            it.root,
                            R.string.jobs_overview_error_load_jobs,
                            Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
        } catch (missingPermissionException: MissingPermissionException) {
            if (Timber.treeCount > 0) {
                Timber.e(missingPermissionException, "couldn't load jobs.")
            }

            // Unlike the other branches, this one checks binding when the exception is caught, not
            // when the lifecycle reaches CREATED, and shows a permission-specific message.
            binding?.let {
                withContext(Dispatchers.Main) {
                    Snackbar.make(
                            it.root,
                            R.string.general_error_backend_missing_permission,
                            Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
        } catch (userDeactivatedException: UserDeactivatedException) {
            if (Timber.treeCount > 0) {
                Timber.i(userDeactivatedException, "user deactivated")
            }

            (mainActivity)?.logout()
        }
    }

    /**
     * position indexes jobList directly. The log is written before the gate, so ignored clicks are
     * still recorded.
     */
    internal fun jobClicked(position: Int) {
        val job = jobList[position]
        if (Timber.treeCount > 0) {
            Timber.v("job ${job.title} clicked. position: $position, allowClicks: $allowClicks")
        }
        if (!allowClicks) return
        allowClicks = false

        // The job is marked read locally and only this row is redrawn, before its id is posted for
        // the details screen.
        job.isRead = true
        adapter.notifyItemChanged(position)
        jobsViewModel.selectedJobId.postValue(job.id)

        findNavController().navigate(JobListFragmentDirections.actionShowJobDetails())
    }
}
