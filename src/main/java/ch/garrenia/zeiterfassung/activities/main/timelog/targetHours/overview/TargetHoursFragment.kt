/*
 * Fetches the vacation and flextime target-hours tables from the repository in a coroutine,
 * flattens them into title, header, row and footer elements, and shows those elements in a
 * RecyclerView with swipe-to-refresh. Loading starts in onCreate, before any view exists, so the
 * data can arrive before or after the view is built. For that reason onViewCreated and both result
 * handlers each recompute the empty-state layout from the shared elements list. Load failures show
 * a Snackbar with a message resource, and a deactivated user is logged out instead.
 */
package ch.garrenia.zeiterfassung.activities.main.timelog.targetHours.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.data.timelog.targetHours.TargetHoursResponse
import ch.garrenia.zeiterfassung.data.timelog.targetHours.TargetHoursRow
import ch.garrenia.zeiterfassung.data.timelog.targetHours.TargetHoursTable
import ch.garrenia.zeiterfassung.databinding.FragmentTimelogTargetHoursOverviewBinding
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import com.google.android.material.snackbar.Snackbar
import com.squareup.moshi.JsonDataException
import java.io.IOException
import java.text.NumberFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class TargetHoursFragment : MainActivityFragment() {
    /**
     * Set to null in onDestroyView, so results that arrive after the view is gone skip their UI
     * work through binding?.let.
     */
    private var binding: FragmentTimelogTargetHoursOverviewBinding? = null
    private var adapter: TargetHoursAdapter? = null

    /**
     * Always shows two fraction digits in the default locale, so 7.5 becomes "7.50" (or "7,50",
     * depending on the locale).
     */
    private val numberFormat: NumberFormat by lazy {
        NumberFormat.getNumberInstance().apply {
            this.maximumFractionDigits = 2
            this.minimumFractionDigits = 2
        }
    }

    /**
     * Written only inside withContext(Dispatchers.Main), and handed to each adapter that
     * setupRecyclerView creates.
     */
    private val elements = mutableListOf<TargetHoursElement>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every path through loadData hides the loading screen again, except the user-deactivated
        // path, which logs out instead.
        getMainActivity()?.setLoadingScreenVisibility(true)
        loadData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return FragmentTimelogTargetHoursOverviewBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { binding ->

            setupSwipeRefreshLayout(binding.timelogTargetHoursOverviewSwipeRefreshLayout)

            setupRecyclerView(binding.timelogTargetHoursOverviewRecyclerView)

            // If the data arrived before the view existed, elements is already filled and the
            // no-data layout stays hidden.
            binding.timelogTargetHoursOverviewNoDataLayout.root.visibility =
                if (elements.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Starts on Dispatchers.Default and switches to IO only for the remote call. A null result,
     * whether from a missing application or repository manager or a null return, takes the failure
     * path with the generic message.
     */
    private fun loadData(): Job = lifecycleScope.launch(Dispatchers.Default) {
        val targetHoursDataModel = try {
            withContext(Dispatchers.IO) {
                getIntranetApplication()?.repositoryManager?.loadTimelogTargetHoursDataRemote()
            }
        } catch (ioException: IOException) {
            failedToLoadTables(ioException, R.string.timelog_target_hours_error_load_data)
            // Ends the coroutine so that the null check below never runs with an unset model.
            return@launch
        } catch (jsonDataException: JsonDataException) {
            failedToLoadTables(jsonDataException, R.string.timelog_target_hours_error_load_data)
            return@launch
        } catch (missingPermissionException: MissingPermissionException) {
            failedToLoadTables(
                missingPermissionException,
                R.string.general_error_backend_missing_permission,
            )
            return@launch
        } catch (userDeactivatedException: UserDeactivatedException) {
            // Logs only when a Timber tree is planted.
            if (Timber.treeCount > 0) Timber.i(userDeactivatedException, "user deactivated")
            getMainActivity()?.logout()
            return@launch
        }
        if (targetHoursDataModel != null) {
            succeededToLoadTables(targetHoursDataModel)
        } else {
            failedToLoadTables(null, R.string.timelog_target_hours_error_load_data)
        }
    }

    private suspend fun failedToLoadTables(exception: Exception?, @StringRes messageId: Int) {
        if (Timber.treeCount > 0) Timber.w(exception, "couldn't load targethours tables.")
        getMainActivity()?.setLoadingScreenVisibility(false)
        withContext(Dispatchers.Main) {
            binding?.let {
                // Stops the pull-to-refresh spinner that a swipe started.
                it.timelogTargetHoursOverviewSwipeRefreshLayout.isRefreshing = false
                it.timelogTargetHoursOverviewNoDataLayout.root.visibility =
                    if (elements.isEmpty()) View.VISIBLE else View.GONE
                Snackbar.make(it.root, messageId, Snackbar.LENGTH_LONG).show()
            }
        }
    }

    private suspend fun succeededToLoadTables(response: TargetHoursResponse) {
        // The new list is built off the main thread and swapped in on Main, so the adapter never
        // sees a partly built list.
        val newElements = mutableListOf<TargetHoursElement>()
        mapTableTo(newElements, response.vacation, R.string.timelog_target_hours_vacation_label)
        mapTableTo(newElements, response.flextime, R.string.timelog_target_hours_flextime_label)

        getMainActivity()?.setLoadingScreenVisibility(false)
        withContext(Dispatchers.Main) {
            elements.clear()
            elements.addAll(newElements)
            // The whole list is replaced, so no finer-grained change notification applies.
            adapter?.notifyDataSetChanged()
            binding?.let {
                it.timelogTargetHoursOverviewSwipeRefreshLayout.isRefreshing = false
                it.timelogTargetHoursOverviewNoDataLayout.root.visibility =
                    if (elements.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Appends one table as a title, a header, one element per line and a footer, so a table with 2
     * lines adds 5 elements.
     */
    private fun mapTableTo(
        target: MutableList<TargetHoursElement>,
        table: TargetHoursTable,
        @StringRes tableName: Int,
    ) {
        target.add(TargetHoursElement.Title(tableName))

        target.add(
            TargetHoursElement.TableHeader(
                R.string.timelog_target_hours_name_label,
                R.string.timelog_target_hours_debit_label,
                R.string.timelog_target_hours_credit_label,
                R.string.timelog_target_hours_saldo_label,
            ),
        )

        mapRowsTo(target, table.lines)

        // The footer shows the table's final saldo in the same two-decimal format as the rows.
        target.add(
            TargetHoursElement.TableFooter(
                R.string.timelog_target_hours_final_saldo_label,
                numberFormat.format(table.saldo),
            ),
        )
    }

    /**
     * The comment's visibility depends on its content: a null or empty comment is hidden with
     * View.GONE, and a null comment is passed on as an empty string.
     */
    private fun mapRowsTo(target: MutableList<TargetHoursElement>, rows: List<TargetHoursRow>) {
        rows.forEach { row ->
            target.add(
                TargetHoursElement.TableRow(
                    row.text,
                    numberFormat.format(row.debitHours),
                    numberFormat.format(row.creditHours),
                    numberFormat.format(row.saldoHours),
                    if (row.comment.isNullOrEmpty()) View.GONE else View.VISIBLE,
                    row.comment ?: "",
                ),
            )
        }
    }

    private fun setupSwipeRefreshLayout(swipeRefreshLayout: SwipeRefreshLayout) {
        // Each swipe launches another loadData, and whichever handler finishes clears the refresh
        // indicator.
        swipeRefreshLayout.setOnRefreshListener { loadData() }
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        // A new adapter is created for each view, over the same elements list, so data loaded
        // before the view existed is available to it at once.
        adapter = TargetHoursAdapter(elements).also {
            recyclerView.adapter = it
        }
    }
}
