/*
 * Shows one tab's list of tasks inside a parent overview fragment and loads those tasks from the
 * repository using the tab's URL path element. The tab is assigned by a caller before use. It is
 * restored from the saved-instance bundle in onCreate and written back in onSaveInstanceState.
 * loadElements fetches tasks on the IO dispatcher and turns each into a list element with customer
 * name, title, due date and a tinted state icon, then passes the list to succeededToLoadList.
 * Errors go through the private failedToLoadList, which logs and reports once the lifecycle is at
 * least created, and clicks are forwarded to the parent OverviewFragment.
 */
package ch.garrenia.zeiterfassung.activities.main.tasks.overview.child

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.withCreated
import ch.garrenia.zeiterfassung.MainGeneralOverviewFragment
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.tasks.overview.OverviewFragment
import ch.garrenia.zeiterfassung.data.GeneralOverviewListElement
import ch.garrenia.zeiterfassung.data.Task
import ch.garrenia.zeiterfassung.databinding.FragmentTaskOverviewListBinding
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import ch.garrenia.zeiterfassung.helper.UIDateFormatProvider
import com.squareup.moshi.JsonDataException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.IOException
import java.text.DateFormat
import java.util.Calendar

class TaskOverviewFragment : MainGeneralOverviewFragment<Task>() {
    /**
     * Set only between onCreateView and onDestroyView, so the view hierarchy is not kept alive
     * after the view is destroyed.
     */
    private var binding: FragmentTaskOverviewListBinding? = null

    companion object {
        /**
         * Bundle key under which the selected tab is saved and restored.
         */
        private const val tabKey = "tab"
    }

    /**
     * Public and lateinit: loadElements and onSaveInstanceState check isInitialized before reading
     * it, so an unset tab never throws here.
     */
    lateinit var tab: TaskOverviewTabs

    /**
     * Date format for converting dates to strings
     */
    private val dateFormat: DateFormat by UIDateFormatProvider.getMediumDateFormatLazy()

    /**
     * Time format for converting times to strings
     */
    private val timeFormat: DateFormat by UIDateFormatProvider.getShortTimeFormatLazy()

    // FRAGMENT LIFECYCLE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(tabKey)) {
                // API 33 and later use the typed getSerializable. Older versions use the
                // deprecated untyped call with a safe cast, so a value of another type gives null
                // and leaves tab unchanged.
                val tab = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    savedInstanceState.getSerializable(tabKey, TaskOverviewTabs::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    savedInstanceState.getSerializable(tabKey) as? TaskOverviewTabs
                }
                if (tab != null) {
                    this.tab = tab
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentTaskOverviewListBinding.inflate(inflater, container, false)
        this.binding = binding

        // Hands the inner list layout to the base class.
        generalOverviewBinding = binding.taskOverviewListLayout
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        if (::tab.isInitialized) {
            outState.putSerializable(tabKey, tab)
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    // LOAD ELEMENTS

    override suspend fun loadElements() {
        // Without a tab there is no URL path to load, so the error is shown instead of fetching.
        if (!::tab.isInitialized) {
            if (Timber.treeCount > 0) {
                Timber.w("No tab set.")
            }
            lifecycle.withCreated {
                failedToLoadList(R.string.tasks_overview_error_load_list)
            }
            return
        }

        // Only the OPEN tab triggers a badge refresh on the main activity.
        if (tab == TaskOverviewTabs.OPEN) {
            mainActivity?.updateBadgesAsync()
        }

        val list = try {
            withContext(Dispatchers.IO) {
                // A missing application or repository manager makes the block return null, which
                // leads to the generic load error further down.
                val app = intranetApplication ?: return@withContext null
                app.repositoryManager?.loadTasksRemote(tab.urlPathElement)
            }
        } catch (e: IOException) {
            failedToLoadList(R.string.tasks_overview_error_load_list, e)
            return
        } catch (e: JsonDataException) {
            failedToLoadList(R.string.tasks_overview_error_load_list, e)
            return
        } catch (e: MissingPermissionException) {
            failedToLoadList(R.string.general_error_backend_missing_permission, e)
            return
        } catch (e: UserDeactivatedException) {
            if (Timber.treeCount > 0) {
                Timber.i(e, "user deactivated")
            }
            mainActivity?.logout()
            return
        }

        if (list != null) {
            val elements = list.map {
                val customer = it.customer
                val customerName = customer?.name ?: ""
                // A task without a due date shows the current date and time.
                val dueDate = it.dueDate ?: Calendar.getInstance()
                val icon = ResourcesCompat.getDrawable(
                    resources,
                    it.state.drawableRes,
                    null,
                )
                icon?.setTint(
                    ResourcesCompat.getColor(resources, it.state.tintColorRes, null)
                )

                GeneralOverviewListElement(
                    originalObject = it,
                    titleBold = customerName,
                    titleBoldVisibility = if (customerName.isEmpty())
                        View.GONE
                    else
                        View.VISIBLE,
                    titleNormal = it.title,
                    dateString1 = dateFormat.format(dueDate.time),
                    dateString2 = timeFormat.format(dueDate.time),
                    stateContentDescription = getString(it.state.textRes),
                    stateDrawable = icon,
                )
            }

            succeededToLoadList(elements)
        } else {
            failedToLoadList(R.string.tasks_overview_error_load_list, null)
        }
    }

    // EVENT HANDLERS

    override fun onElementClicked(element: Task) {
        if (Timber.treeCount > 0) {
            Timber.d("onTaskClicked: id: ${element.id}")
        }
        // Does nothing if the parent fragment is not an OverviewFragment.
        overviewFragment?.onTaskClicked(element)
    }

    // OTHER FUNCTIONS

    private val overviewFragment: OverviewFragment? get() = parentFragment as? OverviewFragment

    private suspend fun failedToLoadList(@StringRes errorTextRes: Int, exception: Exception?) {
        if (Timber.treeCount > 0) {
            Timber.e(exception, "couldn't load tasks")
        }
        // withCreated suspends until the lifecycle is at least CREATED, then calls the
        // single-argument overload to show the error text.
        lifecycle.withCreated {
            failedToLoadList(errorTextRes)
        }
    }
}
