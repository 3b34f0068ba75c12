/*
 * Shows a read-only summary of the time entry held in the shared TimelogBasicViewModel and sends
 * it to the backend. onCreate fills a list of label/value rows, and the RecyclerView adapter wraps
 * that same list. Tapping submit disables the button, shows progress and launches a coroutine that
 * sends the entry on the IO dispatcher. A "true" result navigates on. Any other result or a caught
 * exception shows a Snackbar and re-enables the button, except a deactivated user, which triggers
 * logout.
 */
package ch.garrenia.zeiterfassung.activities.main.timelog.basic.checkEntry

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.activities.main.timelog.basic.TimelogBasicViewModel
import ch.garrenia.zeiterfassung.data.TimelogConfig
import ch.garrenia.zeiterfassung.data.TimelogRecordMode
import ch.garrenia.zeiterfassung.data.timelogBasic.CreateEntry
import ch.garrenia.zeiterfassung.databinding.FragmentTimelogBasicCheckEntryBinding
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import ch.garrenia.zeiterfassung.helper.DurationHelper
import ch.garrenia.zeiterfassung.helper.UIDateFormatProvider
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.snackbar.Snackbar
import com.squareup.moshi.JsonDataException
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class CheckEntryFragment : MainActivityFragment() {
    private var binding: FragmentTimelogBasicCheckEntryBinding? = null
    /**
     * Scoped to the timelog basic nav graph, so the entry and config set on earlier screens of
     * that graph are visible here.
     */
    private val timelogBasicViewModel: TimelogBasicViewModel by navGraphViewModels(R.id.main_nav_graph_timelog_basic)
    /**
     * The adapter gets this exact list instance, so createList has to mutate it in place with
     * clear and add rather than assign a new list.
     */
    private val elements = mutableListOf<CheckEntryElement>()
    private val dateFormatter by UIDateFormatProvider.getMediumDateFormatterLazy()
    private val timeFormatter by UIDateFormatProvider.getShortTimeFormatterLazy()

    private var adapter: CheckEntryAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists, so binding is still null and createList's notify is
        // skipped; the adapter built later in setupRecyclerView simply reads the already filled
        // list.
        createList(timelogBasicViewModel.createEntry, timelogBasicViewModel.config)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTimelogBasicCheckEntryBinding.inflate(inflater, container, false)
        return binding?.root as View
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { binding ->
            setupRecyclerView(binding.timelogBasicCheckEntryRecyclerView)
            setupSubmitButton(binding.timelogBasicCheckEntryButton)
        }
    }

    override fun onResume() {
        super.onResume()

        val mainActivity = mainActivity
        mainActivity?.setLoadingScreenVisibility(false)
    }


    override fun onDestroyView() {
        // Dropped so the destroyed view is not kept; createList and failedToSaveEntry check
        // binding for null and skip view work when it is gone.
        binding = null
        super.onDestroyView()
    }

    /**
     * A null entry leaves the list empty, so the screen shows no rows.
     */
    private fun createList(entry: CreateEntry?, config: TimelogConfig?) {
        elements.clear()

        if (entry != null) {
            val customerName = entry.customer.name
            val project = entry.project
            val projectName = project?.displayName
            // Falls back to a placeholder string if the formatter yields null.
            val entryDate = dateFormatter.format(entry.startDate) ?: getString(R.string.general_date_placeholder)

            val entryStartTime = timeFormatter.format(entry.startDate) ?: getString(R.string.general_time_placeholder_1)
            val entryEndTime = timeFormatter.format(entry.endDate) ?: getString(R.string.general_time_placeholder_2)
            val entryDuration = entry.getDuration()
            var entryTimespanOrDuration = DurationHelper.formatDuration(entryDuration, withSeconds = false)

            val createExpense = entry.shouldCreateExpense.toYesNoString()
            val isHoliday = entry.isHoliday.toYesNoString()

            // The time row depends on the record mode from the view model's config. HOURS keeps
            // the bare duration, and FROMTO gives "start - end (duration)". With no mode, a
            // boolean resource decides, and false also gives the from-to form.
            when (timelogBasicViewModel.config?.recordMode) {
                TimelogRecordMode.HOURS -> {}
                TimelogRecordMode.FROMTO -> entryTimespanOrDuration = "$entryStartTime - $entryEndTime ($entryTimespanOrDuration)"
                null -> {
                    val enterTimespan = resources.getBoolean(R.bool.timelog_basic_enter_timespan)
                    if (!enterTimespan) {
                        entryTimespanOrDuration = "$entryStartTime - $entryEndTime ($entryTimespanOrDuration)"
                    }
                }

            }

            // Row order is customer, optional project, date, time, then the optional expense and
            // holiday rows.
            elements.add(CheckEntryElement(getString(R.string.general_customer_label), customerName))
            if (projectName != null) {
                elements.add(CheckEntryElement(getString(R.string.general_project_label), projectName))
            }
            elements.add(CheckEntryElement(getString(R.string.general_date_label), entryDate))
            elements.add(CheckEntryElement(getString(R.string.general_time_label), entryTimespanOrDuration))
            // Comparing with true means a null config omits the row.
            if (config?.useExpenseAllowance == true) {
                elements.add(CheckEntryElement(getString(R.string.timelog_basic_check_entry_create_expense_label), createExpense))
            }
            if (config?.useIsHoliday == true) {
                elements.add(CheckEntryElement(getString(R.string.timelog_basic_check_entry_is_holiday_label), isHoliday))
            }
        }

        binding?.let { binding ->
            binding.timelogBasicCheckEntryRecyclerView.post {
                adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        adapter = CheckEntryAdapter(elements).also { adapter ->
            recyclerView.adapter = adapter
        }
    }

    private fun setupSubmitButton(submitButton: Button) {
        // Links the progress drawable of this button to the view lifecycle.
        viewLifecycleOwner.bindProgressButton(submitButton)
        // Disabling blocks a second submit until failedToSaveEntry turns the button back on; on
        // success the screen navigates away and the button stays disabled.
        submitButton.setOnClickListener { button ->
            button.isEnabled = false
            (button as Button).showProgress {
                buttonTextRes = R.string.timelog_basic_check_entry_submit_button
                progressColorRes = R.color.primary_button_font_color
            }
            submit()
        }
    }

    /**
     * Uses the fragment's getString, so it needs an attached fragment.
     */
    private fun Boolean.toYesNoString(): String = if (this) {
            getString(R.string.general_yes_text)
        } else {
            getString(R.string.general_no_text)
        }

    /**
     * Launched in the fragment's lifecycleScope, not the view's, so the send can outlive the view;
     * later steps guard their view access through binding.
     */
    private fun submit() = lifecycleScope.launch {
        try {
            // saveEntry answers with a string: "true" is success, "false" a generic failure, and
            // any other text is a message passed on to the user.
            when (val response = saveEntry()) {
                "false" -> {
                    // withCreated runs the error handling only while the lifecycle is at least
                    // CREATED.
                    lifecycle.withCreated {
                        failedToSaveEntry()
                    }
                }

                "true" -> {
                    val action = CheckEntryFragmentDirections.actionFinishCreateTimeEntry()
                    findNavController().navigate(action)

                }

                else -> {
                    lifecycle.withCreated {
                        failedToSaveEntry(
                            customMessage = response
                        )
                    }
                }

            }

        } catch (ioException: IOException) {
            lifecycle.withCreated {
                failedToSaveEntry(exception = ioException)
            }
        } catch (jsonDataException: JsonDataException) {
            lifecycle.withCreated {
                failedToSaveEntry(exception = jsonDataException)
            }
        } catch (missingPermissionException: MissingPermissionException) {
            lifecycle.withCreated {
                failedToSaveEntry(exception = missingPermissionException)
            }
        } catch (userDeactivatedException: UserDeactivatedException) {
            // Logs only when at least one Timber tree is planted.
            if (!(Timber.treeCount == 0)) {
                Timber.i(userDeactivatedException, "user deactivated")
            }
            mainActivity?.logout()
        }
    }

    private suspend fun saveEntry(): String {
        // A missing entry, application or repository manager all become "false", which leads to
        // the generic send error.
        val createEntry = timelogBasicViewModel.createEntry ?: return "false"
        // The repository call runs on the IO dispatcher, and the result comes back on the
        // launching context.
        val sendTimelog = withContext(Dispatchers.IO) {
            val application = intranetApplication ?: return@withContext "false"
            val repositoryManager = application.repositoryManager ?: return@withContext "false"

            repositoryManager.sendTimeEntry(createEntry)
        }

        // A null answer from sendTimeEntry is also treated as "false".
        return sendTimelog ?: "false"
    }





    /**
     * Logs the failure and picks a message, with the first matching rule winning. A
     * MissingPermissionException gets the permission text. An empty or null message gets the
     * generic send error, and "Overlapping timelog" gets its localized text. Any other message is
     * shown as is.
     */
    private fun failedToSaveEntry(customMessage: String? = null, exception: Exception? = null) {
        if (!(Timber.treeCount == 0)) {
            Timber.e(exception, "Entry couldn't be saved. customMessage: $customMessage")
        }

        val message = when {
            exception is MissingPermissionException -> getString(R.string.general_error_backend_missing_permission)
            customMessage.isNullOrEmpty() -> getString(R.string.timelog_basic_check_entry_error_send)
            // Exact, case-sensitive match on the server text; any variant falls through and is
            // shown raw.
            customMessage == "Overlapping timelog" -> getString(R.string.timelog_basic_check_entry_error_send_overlapping)
            else -> customMessage
        }


        binding?.let { binding ->
            Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).show()
            // Turns the button back on and restores its label so the user can retry.
            binding.timelogBasicCheckEntryButton.isEnabled = true
            binding.timelogBasicCheckEntryButton.hideProgress(R.string.timelog_basic_check_entry_submit_button)
        }
    }
}
