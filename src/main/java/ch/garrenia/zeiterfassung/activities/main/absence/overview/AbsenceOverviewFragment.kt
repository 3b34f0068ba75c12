/*
 * Shows the user's absences for one tab (open, accepted or rejected) in the list provided by
 * MainGeneralOverviewFragment, and lets the user delete an absence by swiping it. loadElements
 * fetches all absences from the remote repository on the IO dispatcher. It turns each one into a
 * GeneralOverviewListElement with formatted dates, a tinted state icon and a title, then keeps
 * only those whose state matches tab. tab must be set before loading, and it is carried across
 * recreation in the saved instance state. In both the load and delete paths, a deactivated user is
 * logged out instead of being shown an error.
 */
package ch.garrenia.zeiterfassung.activities.main.absence.overview

import android.content.DialogInterface
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.withCreated
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.data.Absence
import ch.garrenia.zeiterfassung.data.AbsenceState
import ch.garrenia.zeiterfassung.data.GeneralOverviewListElement
import ch.garrenia.zeiterfassung.MainGeneralOverviewFragment
import ch.garrenia.zeiterfassung.databinding.FragmentAbsenceOverviewListBinding
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import ch.garrenia.zeiterfassung.helper.UIDateFormatProvider
import ch.garrenia.zeiterfassung.swipecontroller.RevealType
import ch.garrenia.zeiterfassung.swipecontroller.SwipeController
import ch.garrenia.zeiterfassung.swipecontroller.SwipeControllerActions

import com.google.android.material.snackbar.Snackbar

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class AbsenceOverviewFragment : MainGeneralOverviewFragment<Absence>() {

    companion object {
        /**
         * Bundle key under which the selected tab is saved and restored.
         */
        private const val tabKey = "tab"
    }

    /**
     * Non-null only between onCreateView and onDestroyView; callers use binding?.let so that work
     * finishing after the view is gone does nothing.
     */
    var binding: FragmentAbsenceOverviewListBinding? = null

    private val dateFormat by UIDateFormatProvider.getMediumDateFormatterLazy()
    private val timeFormat by UIDateFormatProvider.getShortTimeFormatterLazy()

    private lateinit var swipeController: SwipeController

    /**
     * Decides which absence state loadElements keeps, so it must be assigned before the first
     * load.
     */
    lateinit var tab: AbsenceOverviewTabs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restores the tab only if the bundle holds a value of the right type; otherwise tab keeps
        // whatever it already had.
        savedInstanceState?.let { bundle ->
            if (bundle.containsKey(tabKey)) {
                // From API 33 the typed getSerializable overload is used; older versions fall back
                // to the untyped call and a safe cast, which yields null on a type mismatch.
                val tab = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable(tabKey, AbsenceOverviewTabs::class.java)
                } else {
                    bundle.getSerializable(tabKey) as? AbsenceOverviewTabs
                }

                if (tab != null) {
                    this.tab = tab
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAbsenceOverviewListBinding.inflate(inflater, container, false)
        // Hands the nested list layout to the base class; super.onViewCreated and the swipe setup
        // read generalOverviewBinding, so this must happen here first.
        generalOverviewBinding = binding!!.absenceOverviewListLayout
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setup recyclerView with a swipe controller
        generalOverviewBinding?.generalOverviewListRecyclerView?.let { recyclerView ->
            setupSwipeController(recyclerView)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Skips saving when tab was never assigned, because reading an uninitialized lateinit
        // property would throw.
        if (this::tab.isInitialized) {
            outState.putSerializable(tabKey, tab)
        }
    }

    override fun onDestroyView() {
        // Drops the binding so the view hierarchy is not held after the view is destroyed.
        binding = null
        super.onDestroyView()
    }

    override suspend fun loadElements() {
        val absences = try {
            withContext(Dispatchers.IO) {
                // Yields null if the application or its repository manager is absent, which the
                // elvis below turns into the generic load error.
                intranetApplication?.repositoryManager?.loadAbsencesRemote() ?: return@withContext null
            }
        } catch (e: IOException) {
            return failedToLoadList(R.string.absence_overview_error_load_list, e)
        } catch (e: IllegalStateException) {
            return failedToLoadList(R.string.absence_overview_error_load_list, e)
        } catch (e: MissingPermissionException) {
            return failedToLoadList(R.string.general_error_backend_missing_permission, e)
        } catch (e: UserDeactivatedException) {
            // A deactivated user is logged out and no error message is shown.
            Timber.i(e, "user deactivated")
            mainActivity?.logout()
            return
        } ?: return failedToLoadList(R.string.absence_overview_error_load_list)

        val listItems = absences.map {
            val startString = dateFormat.format(it.startDateTime)
            // For a whole-day absence, the second string is the end date. Otherwise it is a time
            // range on the start day, for example a start at 09:00 and an end at 12:00 give "09:00
            // - 12:00".
            val endString = if (it.completeDay) {
                dateFormat.format(it.endDateTime)
            } else {
                timeFormat.format(it.startDateTime) + " - " + timeFormat.format(it.endDateTime)
            }
            val icon = ResourcesCompat.getDrawable(resources, it.absenceState.drawableRes, null)
            // The drawable is tinted with the colour tied to the absence state, so the icon colour
            // follows the state.
            icon?.setTint(ResourcesCompat.getColor(resources, it.absenceState.tintColorRes, null))
            // A null or blank title is replaced by a placeholder string so the row is never empty.
            val title = if (it.title.isNullOrBlank()) getString(R.string.absence_overview_empty_title_replacement) else it.title
            val contentDescription = getString(it.absenceState.contentDescriptionRes)

            GeneralOverviewListElement(
                originalObject = it,
                titleNormal = title,
                dateString1 = startString,
                dateString2 = endString,
                stateDrawable = icon,
                stateContentDescription = contentDescription
            )
        }
        // Every absence is fetched on each load and filtered here, so each tab only shows items
        // whose absenceState matches its own state.
        val state = when (tab) {
            AbsenceOverviewTabs.OPEN -> AbsenceState.OPEN
            AbsenceOverviewTabs.ACCEPTED -> AbsenceState.ACCEPTED
            AbsenceOverviewTabs.REJECTED -> AbsenceState.REJECTED
        }
        succeededToLoadList(listItems.filter {
            it.originalObject.absenceState == state
        })
    }

    /**
     * This method is called when the user clicks on one of the elements in the list.
     */
    override fun onElementClicked(element: Absence) {
        Timber.d("onAbsenceClicked: id: %s", element.id)
        // Navigates to the absence detail screen, passing only the absence id.
        findNavController().navigate(OverviewFragmentDirections.actionOpenAbsence(element.id))
    }

    /**
     * Returns the parent fragment if it is an OverviewFragment, otherwise null.
     */
    private fun getOverviewFragment(): ch.garrenia.zeiterfassung.activities.main.tasks.overview.OverviewFragment? =
        (parentFragment as? ch.garrenia.zeiterfassung.activities.main.tasks.overview.OverviewFragment)

    /**
     * This method is called when the elements couldn't be loaded.
     * It logs the exception and displays an error message to the user,
     * once the lifecycle is at least in the created state.
     *
     * @param errorMessageId the id of the string resource, containing the error message
     * @param e              the exception that caused this method to be called, if any
     */
    private suspend fun failedToLoadList(errorMessageId: Int, e: Exception? = null) {
        // The inner call sits in a non-suspending block, so it resolves to the other
        // failedToLoadList overload rather than calling this suspend function again.
        Timber.e(e, "couldn't load absences")
        withCreated {
            failedToLoadList(errorMessageId)
        }
    }

    /**
     * This Method sets up the swipeController for [recyclerView].
     * <br>
     * [recyclerView] is the RecyclerView, displaying all absence elements in this fragment.
     */
    private fun setupSwipeController(recyclerView: RecyclerView) {
        swipeController = SwipeController(object : SwipeControllerActions {
            override fun onRightClicked(position: Int) {
                Timber.i("delete clicked for entry at position %s", position)
                // getOrNull makes the action do nothing if the position no longer exists in
                // elements, for example after the list changed.
                val element = elements.getOrNull(position) ?: return
                AlertDialog.Builder(requireContext()).apply {
                    setTitle(R.string.absence_overview_delete_alert_title)
                    setPositiveButton(R.string.general_delete_button) { dialog: DialogInterface, _: Int ->
                        Timber.v("delete dialog positive clicked.")
                        dialog.dismiss()
                        // The element and position are captured when the swipe button is clicked,
                        // and the delete happens only after the user confirms.
                        deleteAbsence(element.originalObject, position)
                    }
                    setNegativeButton(R.string.general_alert_negative_button) { dialog: DialogInterface, _: Int ->
                        Timber.v("delete dialog negative clicked.")
                        dialog.dismiss()
                    }
                    setCancelable(true)
                }.show()
            }
        }, RevealType.DELETE, null) {
            // The trailing lambda gives the controller the absence_delete_available boolean
            // resource.
            resources.getBoolean(R.bool.absence_delete_available)
        }
        ItemTouchHelper(swipeController).attachToRecyclerView(recyclerView)

        // The decoration passes each RecyclerView draw pass to the swipe controller so its
        // revealed button is painted under the items.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                swipeController.onDraw(c)
            }
        })
    }

    /**
     * Runs in lifecycleScope and returns the launched Job. The remote delete runs on the IO
     * dispatcher, and failures are reported with a Snackbar once the fragment is at least created.
     */
    private fun deleteAbsence(absence: Absence, position: Int) = lifecycleScope.launch {
        Timber.v("should delete absence: %s", absence)

        val success = try {
            withContext(Dispatchers.IO) {
                // A missing application or repository manager counts as an unsuccessful delete.
                return@withContext intranetApplication?.repositoryManager?.deleteAbsenceRemote(absence.id) ?: return@withContext false
            }
        } catch (e: IOException) {
            Timber.e(e, "couldn't delete absence")
            withCreated {
                binding?.let { binding ->
                    Snackbar.make(binding.root, R.string.absence_overview_error_delete, Snackbar.LENGTH_LONG).show()
                }
            }
            false
        } catch (e: MissingPermissionException) {
            Timber.e(e, "couldn't delete absence")
            withCreated {
                binding?.let { binding ->
                    Snackbar.make(binding.root, R.string.general_error_backend_missing_permission, Snackbar.LENGTH_LONG).show()
                }
            }
            false
        } catch (e: UserDeactivatedException) {
            Timber.i(e, "user deactivated")
            mainActivity?.logout()
            // Leaves the coroutine without touching the list, because logout takes over.
            return@launch
        }

        if (success) {
            updateRecyclerViewList { list ->
                list.removeAll { it.originalObject.id == absence.id }
            }
        }
    }
}
