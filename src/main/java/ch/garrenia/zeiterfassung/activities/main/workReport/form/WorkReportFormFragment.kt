/*
 * Drives a scrollable form for creating a work report or reviewing an existing one. Form values
 * live in fields and are mirrored into a list of FormElement rows that WorkReportFormAdapter
 * renders. On creation it either loads an existing report by id, which fills assignees, dates,
 * downloaded photos and selections, or loads the assignee and selection options for a new report;
 * each load fetches on the IO dispatcher, then patches the matching rows and notifies the adapter.
 * Row callbacks write edits back into the fields, and a shared clickable flag blocks further taps
 * while a dialog, picker, selection screen or submission is open.
 */
package ch.garrenia.zeiterfassung.activities.main.workReport.form

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import androidx.annotation.StringRes
import androidx.annotation.UiThread
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.data.FileContainer
import ch.garrenia.zeiterfassung.data.workReport.WorkReportAssignee
import ch.garrenia.zeiterfassung.data.workReport.WorkReportDetail
import ch.garrenia.zeiterfassung.data.workReport.WorkReportSelection
import ch.garrenia.zeiterfassung.data.workReport.WorkReportSelectionOption
import ch.garrenia.zeiterfassung.data.workReport.WorkReportStatus
import ch.garrenia.zeiterfassung.databinding.FragmentWorkReportFormBinding
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import ch.garrenia.zeiterfassung.helper.DialogHelper
import ch.garrenia.zeiterfassung.helper.FileHelper
import ch.garrenia.zeiterfassung.helper.ImageCompressionHelper
import ch.garrenia.zeiterfassung.helper.PhotoSelectionHelper
import ch.garrenia.zeiterfassung.helper.UIDateFormatProvider
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.snackbar.Snackbar
import com.squareup.moshi.JsonDataException
import java.io.IOException
import java.time.LocalDate
import java.time.Month
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class WorkReportFormFragment : MainActivityFragment() {
    
    /**
     * Scoped to the form's navigation graph, so the selection screen reached from this form shares
     * this instance and its selectedItem value.
     */
    private val formViewModel: WorkReportFormViewModel by navGraphViewModels(R.id.main_work_report_form_graph)
    
    /**
     * Non-null only between onCreateView and onDestroyView; every view access goes through a safe
     * call, so callbacks arriving after the view is gone do nothing.
     */
    internal var binding: FragmentWorkReportFormBinding? = null
    private val args: WorkReportFormFragmentArgs by navArgs()
    
    /**
     * Navigation argument; -1 marks a new report, which onCreate uses to choose between loading a
     * report and loading the empty form's options.
     */
    private val workReportId: Long get() = args.id
    private val isWorkReportLead: Boolean get() = args.isLead
    /**
     * Set only after loadWorkReport succeeds, holding the downloaded temp photo files in place of
     * the remote ones; stays null for a new report.
     */
    private var workReport: WorkReportDetail? = null
    /**
     * Recomputed by updateIsWorkReportEditable and copied into each row when rows are built, so
     * rows built before a report loads are patched by the update methods once the real value is
     * known.
     */
    internal var isWorkReportEditable = true
    
    @StringRes
    internal var submitButtonText = R.string.general_submit_button
    
    /**
     * Counts loads still running so the shared loading screen is hidden only after the last one
     * ends; see loadingFinished.
     */
    private var loadingInProgressCounter = 0
    /**
     * Gate against double taps: rows and the submit button set it false before opening a dialog,
     * screen or upload. It becomes true again in onResume, on date dialog dismiss, when the photo
     * process finishes, or when submission fails. It starts false and is first set true in
     * onResume.
     */
    internal var clickable = false
        private set
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Only a lead opening an existing report (id >= 0) sees the confirm label; a new report or
        // a non-lead sees the generic submit label. It is set here, before the view exists, so
        // setupSubmitButton can use it.
        submitButtonText =
            if (workReportId >= 0 && isWorkReportLead) R.string.work_report_form_confirm_button else R.string.general_submit_button
        updateIsWorkReportEditable()
        
        binding?.workReportFormSubmitButton?.apply {
            setText(submitButtonText)
            isEnabled = getEditClickable()
            visibility = if (isWorkReportEditable) View.VISIBLE else View.GONE
        }
        // Rows are built from the default field values; the adapter does not exist yet, so they
        // first appear once setupRecyclerView creates it.
        initializeElements()
        // An existing report carries its own assignee list and selections, so only a new report
        // fetches them separately.
        if (workReportId != -1L) {
            loadWorkReport(workReportId)
        } else {
            loadAssignees()
            loadSelections()
        }
    }
    
    /**
     * Row order relied on by the update methods: title, assignee spinner, start date, end date,
     * one row per photo, the add-photo row, the message, then one button per selection.
     */
    private val elements = mutableListOf<FormElement>()
    private var title = ""
    /**
     * Parallel to assigneeNames: the spinner position in assigneeSelected indexes both lists, and
     * submitClicked reads the chosen assignee from here by that position.
     */
    private val assignees = mutableListOf<WorkReportAssignee>()
    /**
     * Both dates default to today, so an untouched new form has a zero-length range, which
     * submitClicked accepts.
     */
    private var startDate = LocalDate.now()
    private var endDate = LocalDate.now()
    /**
     * Temporary image files owned by this fragment, in the same order as the PhotoElement rows;
     * activePhotoElementIndex indexes this list, not elements.
     */
    private val photos = mutableListOf<FileContainer>()
    private var message = ""
    /**
     * Replaced wholesale by replaceSelectionElements and sent unchanged on submit.
     */
    private var selections = listOf<WorkReportSelection>()
    
    // elements
    private val assigneeNames = mutableListOf<String>()
    /**
     * Spinner position in assignees and assigneeNames; -1 means none chosen, which makes
     * submitClicked reject the form.
     */
    internal var assigneeSelected = -1
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWorkReportFormBinding.inflate(inflater, container, false)
        return binding!!.root
    }
    
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        
        binding?.apply {
            // Creates the adapter that the selectedItem observer below notifies.
            setupRecyclerView(workReportFormRecyclerView)
            setupSubmitButton(workReportFormSubmitButton)
        }
        
        // Receives the selection edited on the selection screen through the shared view model and
        // refreshes that button's summary text.
        formViewModel.selectedItem.observe(viewLifecycleOwner) { selection ->
            if (selection == null) return@observe
            
            // Matches on selection id rather than position, so the row is found even if the
            // selection rows moved.
            val elementIndex =
                elements.indexOfFirst { it is FormElement.DoubleTextButton && selection.id == it.selectionId }
            if (elementIndex == -1) {
                Timber.takeIf { it.treeCount > 0 }
                    ?.w("selection is not in the list of form elements. selection: $selection")
                return@observe
            }
            val selectionElement = elements[elementIndex] as FormElement.DoubleTextButton
            // Only the summary is refreshed; a null summary means no option has a positive amount.
            selectionElement.secondaryText = createButtonSecondaryText(selection.options)
            adapter?.notifyItemChanged(elementIndex)
        }
    }
    
    override fun onResume() {
        super.onResume()
        // Clearing the shared value keeps an old selection from being reapplied later; the
        // observer skips null. postValue delivers asynchronously on the main thread.
        formViewModel.selectedItem.postValue(null)
        
        // Tapping is first enabled here, and it is enabled again when returning from the selection
        // screen.
        setClickable(true)
    }
    
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
    
    override fun onDestroy() {
        // Deletes the form's temp photo files; each failure is only logged, so the remaining files
        // are still deleted.
        photos.map { it.file }.forEach {
            try {
                if (!it.delete()) Timber.takeIf { it.treeCount > 0 }?.w("can't delete file")
            } catch (e: SecurityException) {
                Timber.takeIf { it.treeCount > 0 }?.w(e, "can't delete file")
            } catch (e: Exception) {
                Timber.takeIf { it.treeCount > 0 }?.w(e, "can't delete file")
            }
        }
        // Also discards any temp photo the picker helper still holds.
        photoSelectionHelper.deleteTempPhoto()
        photos.clear()
        super.onDestroy()
    }
    
    internal var adapter: WorkReportFormAdapter? = null
    /**
     * Rebuilds every row from the current field values in the fixed order. Each tap callback
     * checks the clickable gate and clears it before acting.
     */
    private fun initializeElements() {
        elements.clear()
        
        // title
        val hint = getString(R.string.work_report_form_title_hint)
        val marginTop = resources.getDimensionPixelSize(R.dimen.work_report_form_title_margin_top)
        val marginHorizontal =
            resources.getDimensionPixelSize(R.dimen.work_report_form_title_margin_horizontal)
        // Text edits are written straight back to title; a null text becomes an empty string,
        // which submitClicked rejects.
        elements.add(
            FormElement.SingleLineInput(
                SpannableStringBuilder(title),
                hint,
                isWorkReportEditable,
                marginTop,
                marginHorizontal
            ) { _, text ->
                title = text?.toString() ?: ""
            })
        
        // assignee spinner
        val label = getString(R.string.work_report_form_assignee_label)
        // The spinner's adapter wraps assigneeNames, which updateAssigneeElement refills in place
        // before notifying this row.
        elements.add(
            FormElement.SpinnerElement(
                label,
                createAssigneeAdapter(),
                isWorkReportEditable,
                assigneeSelected
            ) { _, index ->
                assigneeSelected = index
            })
        
        // start date button
        elements.add(
            FormElement.DatePickerElement(getString(R.string.general_start_label),
                isWorkReportEditable,
                dateFormat.format(startDate)
            ) {
                // Date rows require both editability and the gate, and keep the gate closed until
                // the date dialog is dismissed.
                if (getEditClickable()) {
                    setClickable(false)
                    startDateClicked()
                }
            })
        
        // end date button
        elements.add(
            FormElement.DatePickerElement(getString(R.string.general_end_label),
                isWorkReportEditable,
                dateFormat.format(endDate)
            ) {
                if (getEditClickable()) {
                    setClickable(false)
                    endDateClicked()
                }
            })
        
        // listing photo elements
        photos.forEach { photo ->
            elements.add(
                FormElement.PhotoElement(
                    photo,
                    getString(R.string.general_change_photo_button),
                    isWorkReportEditable
                ) {
                    // Each photo row passes its own container, so the picker result replaces that
                    // photo instead of adding one.
                    if (getEditClickable()) {
                        setClickable(false)
                        photoUploadButtonClicked(photo)
                    }
                })
        }
        // add photo button
        elements.add(
            FormElement.EmptyPhotoElement(
                getString(R.string.general_add_photo_button),
                isWorkReportEditable
            ) {
                // Without a photo argument, the picker result is appended as a new photo.
                if (getEditClickable()) {
                    setClickable(false)
                    photoUploadButtonClicked()
                }
            })
        
        // message input
        val msgHint = getString(R.string.work_report_form_message_hint)
        val msgMarginHorizontal =
            resources.getDimensionPixelSize(R.dimen.work_report_form_message_margin_horizontal)
        elements.add(
            FormElement.MultiLineInput(
                SpannableStringBuilder(message),
                msgHint,
                isWorkReportEditable,
                msgMarginHorizontal
            ) { _, text ->
                message = text?.toString() ?: ""
            })
        
        // Selection buttons check only clickable, not editability, so a read-only report can still
        // open its selections; editability is passed on to the selection screen instead.
        selections.forEachIndexed { index, selection ->
            elements.add(
                FormElement.DoubleTextButton(
                    selection.id,
                    selection.name,
                    createButtonSecondaryText(selection.options)
                ) {
                    // The index captured here is the selection's position in selections when the
                    // row was built.
                    if (clickable) {
                        setClickable(false)
                        selectionClicked(index, selection)
                    }
                })
        }
        
        // Does nothing while adapter is null, as when called from onCreate.
        adapter?.notifyDataSetChanged()
    }
    
    /**
     * Fetches assignees for a new report on the IO dispatcher and resumes on lifecycleScope's main
     * thread. Each exception type maps to its own message, and a deactivated user is logged out
     * instead. A null result, whether from the safe calls or from the repository, is treated as a
     * backend error.
     */
    private fun loadAssignees() = lifecycleScope.launch {
        getMainActivity()?.setLoadingScreenVisibility(true)
        // Incremented together with showing the loading screen; the success path and each
        // failedToLoadAssignees call decrement it again.
        loadingInProgressCounter++
        
        val assignees = try {
            withContext(Dispatchers.IO) {
                intranetApplication?.repositoryManager?.loadWorkReportAssigneesRemote()
            }
        } catch (e: IOException) {
            withContext(Dispatchers.Main) {
                failedToLoadAssignees(R.string.general_error_network, e)
            }
            return@launch
        } catch (e: IllegalStateException) {
            withContext(Dispatchers.Main) {
                failedToLoadAssignees(R.string.general_error_backend, e)
            }
            return@launch
        } catch (e: MissingPermissionException) {
            withContext(Dispatchers.Main) {
                failedToLoadAssignees(R.string.general_error_backend_missing_permission, e)
            }
            return@launch
        } catch (e: UserDeactivatedException) {
            Timber.takeIf { it.treeCount > 0 }?.i(e, "user deactivated")
            getMainActivity()?.logout()
            return@launch
        }
        
        if (assignees == null) {
            withContext(Dispatchers.Main) {
                failedToLoadAssignees(R.string.general_error_backend, null)
            }
            return@launch
        }
        // For a new report workReport is null, so nothing is preselected and assigneeSelected
        // stays -1.
        updateAssigneeElement(workReport?.assignee, assignees)
        
        loadingFinished()
    }
    
    @UiThread
    internal fun failedToLoadAssignees(@StringRes message: Int, e: Exception?) {
        Timber.takeIf { it.treeCount > 0 }?.w(e, "couldn't load assignees")
        binding?.root?.let { root ->
            Snackbar.make(root, message, Snackbar.LENGTH_LONG).show()
        }
        loadingFinished()
    }
    
    /**
     * Same pattern as loadAssignees, for the selection options of a new report.
     */
    private fun loadSelections() = lifecycleScope.launch {
        getMainActivity()?.setLoadingScreenVisibility(true)
        loadingInProgressCounter++
        
        val selections = try {
            withContext(Dispatchers.IO) {
                intranetApplication?.repositoryManager?.loadWorkReportSelectionsRemote()
            }
        } catch (e: IOException) {
            withContext(Dispatchers.Main) {
                failedToLoadSelections(R.string.general_error_network, e)
            }
            return@launch
        } catch (e: IllegalStateException) {
            withContext(Dispatchers.Main) {
                failedToLoadSelections(R.string.general_error_backend, e)
            }
            return@launch
        } catch (e: MissingPermissionException) {
            withContext(Dispatchers.Main) {
                failedToLoadSelections(R.string.general_error_backend_missing_permission, e)
            }
            return@launch
        } catch (e: UserDeactivatedException) {
            Timber.takeIf { it.treeCount > 0 }?.i(e, "user deactivated")
            getMainActivity()?.logout()
            return@launch
        }
        
        if (selections == null) {
            withContext(Dispatchers.Main) {
                failedToLoadSelections(R.string.general_error_backend, null)
            }
            return@launch
        }
        
        // Inserts one button per selection after the message row.
        replaceSelectionElements(selections)
        
        loadingFinished()
    }
    
    @UiThread
    internal fun failedToLoadSelections(@StringRes message: Int, e: Exception?) {
        Timber.takeIf { it.treeCount > 0 }?.w(e, "couldn't load selections")
        binding?.root?.let { root ->
            Snackbar.make(root, message, Snackbar.LENGTH_LONG).show()
        }
        loadingFinished()
    }
    
    /**
     * Loads one report, downloads each named photo, stores the report, recomputes editability and
     * then patches every row. The submit button is refreshed after editability changes, because a
     * loaded report that is not a lead's submitted one becomes read-only and hides the button.
     */
    private fun loadWorkReport(id: Long) = lifecycleScope.launch {
        getMainActivity()?.setLoadingScreenVisibility(true)
        loadingInProgressCounter++
        
        // load work report from remote
        val workReport = try {
            withContext(Dispatchers.IO) {
                intranetApplication?.repositoryManager?.loadWorkReportRemote(id)
            }
        } catch (e: IOException) {
            withContext(Dispatchers.Main) {
                failedToLoadWorkReport(R.string.general_error_network, e)
            }
            return@launch
        } catch (e: IllegalStateException) {
            withContext(Dispatchers.Main) {
                failedToLoadWorkReport(R.string.general_error_backend, e)
            }
            return@launch
        } catch (e: MissingPermissionException) {
            withContext(Dispatchers.Main) {
                failedToLoadWorkReport(R.string.general_error_backend_missing_permission, e)
            }
            return@launch
        } catch (e: UserDeactivatedException) {
            Timber.takeIf { it.treeCount > 0 }?.i(e, "user deactivated")
            getMainActivity()?.logout()
            return@launch
        }
        if (workReport == null) {
            withContext(Dispatchers.Main) {
                failedToLoadWorkReport(R.string.general_error_backend, null)
            }
            return@launch
        }
        
        // Photos that fail to download are dropped, so the form can show fewer photos than the
        // report names.
        val photos =
            workReport.photoNames.mapNotNull { photoName -> loadPhoto(photoName) }
        val loadedWorkReport = workReport.copy(photos = photos)
        this@WorkReportFormFragment.workReport = loadedWorkReport
        // Must run before the row updates below, which copy isWorkReportEditable into each row.
        updateIsWorkReportEditable()
        
        withContext(Dispatchers.Main) {
            binding?.workReportFormSubmitButton?.apply {
                isEnabled = getEditClickable()
                visibility = if (isWorkReportEditable) View.VISIBLE else View.GONE
            }
        }
        
        // update views with work report
        updateTitleElement(loadedWorkReport.title)
        // Uses the report's own assignee list; the report's assignee is appended if that list
        // lacks it.
        updateAssigneeElement(loadedWorkReport.assignee, loadedWorkReport.assignees)
        updateDateElements(loadedWorkReport.startDate, loadedWorkReport.endDate)
        replacePhotoElements(loadedWorkReport.photos)
        updateCommentElement(loadedWorkReport.comment)
        replaceSelectionElements(loadedWorkReport.selections)
        
        loadingFinished()
    }
    
    /**
     * Downloads one photo into a new temp file and returns null when the download yields nothing
     * or fails. Example: "site.photo.jpg" splits into filename "site.photo" and extension "jpg"; a
     * name without a dot yields an empty filename and the whole name as the extension.
     */
    private suspend fun loadPhoto(photoName: String): FileContainer? {
        // get filename part of photoName and remove extension
        val filename =
            photoName.split(".").dropLast(1).joinToString(".") { it }
        // get file extension from photoName
        val extension = photoName.split(".").last()
        // The extension is used verbatim, so "jpg" gives "image/jpg".
        val mimeType = "image/$extension"
        // The temp file is created before the download and passed as its destination.
        val fileContainer =
            FileHelper.createTempImageFileContainer(context, filename, extension)
        try {
            val file =
                intranetApplication?.repositoryManager?.loadWorkReportPhotoRemote(
                    photoName,
                    mimeType,
                    fileContainer.file
                )
            if (file == null) {
                Timber.takeIf { it.treeCount > 0 }?.w("image $photoName couldn't be loaded.")
                return null
            }
            // Keeps the container's other fields and swaps in the returned file.
            return fileContainer.copy(file = file)
        } catch (e: IOException) {
            Timber.takeIf { it.treeCount > 0 }?.w(e, "image $photoName couldn't be loaded.")
        } catch (e: MissingPermissionException) {
            Timber.takeIf { it.treeCount > 0 }?.w(e, "image $photoName couldn't be loaded.")
        } catch (e: UserDeactivatedException) {
            Timber.takeIf { it.treeCount > 0 }?.w(e, "image $photoName couldn't be loaded.")
        }
        return null
    }
    
    /**
     * Updates the first SingleLineInput row, which is the title row in the fixed order.
     */
    private suspend fun updateTitleElement(title: String) {
        this.title = title
        val titleElementIndex = elements.indexOfFirst { element ->
            element is FormElement.SingleLineInput
        }
        if (titleElementIndex < 0) return
        val titleElement = elements[titleElementIndex] as? FormElement.SingleLineInput
        titleElement?.text = SpannableStringBuilder(title)
        titleElement?.editable = isWorkReportEditable
        withContext(Dispatchers.Main) {
            adapter?.notifyItemChanged(titleElementIndex)
        }
    }
    
    /**
     * Rebuilds the assignee lists and selects the given assignee by id. Example: with three loaded
     * assignees and a selected one whose id is not among them, it is appended at index 3 and
     * assigneeSelected becomes 3; if its id matches index 1, assigneeSelected becomes 1. A null
     * assignee leaves assigneeSelected unchanged.
     */
    private suspend fun updateAssigneeElement(
        selectedAssignee: WorkReportAssignee?,
        assignees: List<WorkReportAssignee>
    ) {
        // Works on a copy, so the caller's list is not modified by the append below.
        val allAssignees = assignees.toMutableList()
        if (selectedAssignee != null) {
            val loadedAssigneeIndex = allAssignees.indexOfFirst { it.id == selectedAssignee.id }
            if (loadedAssigneeIndex == -1) {
                allAssignees.add(selectedAssignee)
                this@WorkReportFormFragment.assigneeSelected = allAssignees.lastIndex
            } else {
                this@WorkReportFormFragment.assigneeSelected = loadedAssigneeIndex
            }
        }
        this.assignees.clear()
        this.assignees.addAll(allAssignees)
        // Refilled in place because the spinner's ArrayAdapter was built over this list.
        this.assigneeNames.clear()
        this.assigneeNames.addAll(this.assignees.map { it.displayName })
        val assigneeSpinnerElementIndex = elements.indexOfFirst { it is FormElement.SpinnerElement }
        val assigneeSpinnerElement = elements.getOrNull(assigneeSpinnerElementIndex) as? FormElement.SpinnerElement
        if (assigneeSpinnerElementIndex < 0 || assigneeSpinnerElement == null) return
        withContext(Dispatchers.Main) {
            // Row fields are changed on the main thread together with the notification.
            assigneeSpinnerElement.selectionPosition = assigneeSelected
            assigneeSpinnerElement.editable = isWorkReportEditable
            adapter?.notifyItemChanged(assigneeSpinnerElementIndex)
        }
    }
    
    /**
     * Relies on the end date row directly following the start date row, so both are refreshed as
     * one range of two rows.
     */
    private suspend fun updateDateElements(startDate: LocalDate, endDate: LocalDate) {
        this.startDate = startDate
        this.endDate = endDate
        val startDateElementIndex =
            elements.indexOfFirst { element -> element is FormElement.DatePickerElement }
        if (startDateElementIndex < 0) return
        val startDateElement = elements[startDateElementIndex] as? FormElement.DatePickerElement
        val endDateElement = elements[startDateElementIndex + 1] as? FormElement.DatePickerElement
        startDateElement?.let {
            startDateElement.dateString = dateFormat.format(startDate)
            startDateElement.editable = isWorkReportEditable
        }
        endDateElement?.let {
            endDateElement.dateString = dateFormat.format(endDate)
            endDateElement.editable = isWorkReportEditable
        }
        withContext(Dispatchers.Main) {
            adapter?.notifyItemRangeChanged(startDateElementIndex, 2)
        }
    }
    
    /**
     * Deletes the old temp files and adopts the downloaded ones. It then removes all photo rows
     * and inserts new rows just before the add-photo row, notifying the adapter after each step.
     */
    private suspend fun replacePhotoElements(loadedPhotos: List<FileContainer>) {
        this.photos.forEach { photoContainer ->
            // delete previous photos
            try {
                if (!photoContainer.file.delete()) Timber.takeIf { it.treeCount > 0 }
                    ?.w("failed to delete file")
            } catch (e: SecurityException) {
                Timber.takeIf { it.treeCount > 0 }?.w(e, "failed to delete file")
            } catch (e: Exception) {
                Timber.takeIf { it.treeCount > 0 }?.w(e, "failed to delete file")
            }
        }
        this.photos.clear()
        this.photos.addAll(loadedPhotos)
        
        // remove previous photo elements
        val firstIndex = elements.indexOfFirst { it is FormElement.PhotoElement }
        // Counted before removal, since it is the number of rows to report as removed.
        val originalSize = elements.count { it is FormElement.PhotoElement }
        elements.removeAll { it is FormElement.PhotoElement }
        withContext(Dispatchers.Main) {
            adapter?.notifyItemRangeRemoved(firstIndex, originalSize)
        }
        
        // insert loaded photo elements
        val indexOfInsertedPhotos =
            elements.indexOfFirst { it is FormElement.EmptyPhotoElement }.coerceAtLeast(0)
        // After removal, the add-photo row's index is where photo rows start. With four fixed rows
        // before it, two photos go to positions 4 and 5 and the add-photo row moves to 6.
        loadedPhotos.forEachIndexed { index, photoContainer ->
            elements.add(
                indexOfInsertedPhotos + index, FormElement.PhotoElement(
                    photoContainer,
                    getString(R.string.general_change_photo_button),
                    isWorkReportEditable
                ) {
                    if (getEditClickable()) {
                        setClickable(false)
                        photoUploadButtonClicked(photoContainer)
                    }
                }
            )
        }
        // Counts the rows just inserted, which is the length of the inserted range.
        val lastIndex = elements.count { it is FormElement.PhotoElement }
        withContext(Dispatchers.Main) {
            adapter?.notifyItemRangeInserted(indexOfInsertedPhotos, lastIndex)
        }
    }
    
    /**
     * Updates the first MultiLineInput row, which is the message row in the fixed order.
     */
    private suspend fun updateCommentElement(commentText: String) {
        this.message = commentText
        val commentElementIndex = elements.indexOfFirst { element ->
            element is FormElement.MultiLineInput
        }
        if (commentElementIndex < 0) return
        val commentElement = elements[commentElementIndex] as? FormElement.MultiLineInput
        commentElement?.text = SpannableStringBuilder(commentText)
        commentElement?.editable = isWorkReportEditable
        withContext(Dispatchers.Main) {
            adapter?.notifyItemChanged(commentElementIndex)
        }
    }
    
    /**
     * Replaces all selection buttons with one per new selection, keeping their position in the
     * list. Example: buttons at 7..9 are removed as a range of three, and two new selections are
     * inserted at 7 and 8.
     */
    private suspend fun replaceSelectionElements(newSelections: List<WorkReportSelection>) {
        this.selections = newSelections
        
        // remove old elements
        val firstIndex = elements.indexOfFirst { it is FormElement.DoubleTextButton }
        // With no existing buttons, the removed range is empty and sits at the end of the list, so
        // the removal notification covers zero rows.
        val range = if (firstIndex == -1) {
            elements.size..<elements.size
        } else {
            val lastIndex = elements.indexOfLast { it is FormElement.DoubleTextButton }
            firstIndex..lastIndex
        }
        elements.removeAll { it is FormElement.DoubleTextButton }
        withContext(Dispatchers.Main) {
            adapter?.notifyItemRangeRemoved(range.first, range.count())
        }
        
        // New buttons go where the old ones started, or are appended. With eight other rows and no
        // buttons, three selections land at positions 8, 9 and 10.
        val setupPosition = if (firstIndex < 0) elements.size else firstIndex
        
        // add new elements
        val updateRange = setupPosition..<(setupPosition + newSelections.size)
        newSelections.forEachIndexed { index, selection ->
            elements.add(setupPosition + index, FormElement.DoubleTextButton(
                    selection.id,
                    selection.name,
                    createButtonSecondaryText(selection.options)
                ) {
                    if (clickable) {
                        setClickable(false)
                        selectionClicked(index, selection)
                    }
                })
        }
        withContext(Dispatchers.Main) {
            adapter?.notifyItemRangeInserted(updateRange.first, updateRange.count())
        }
    }
    
    @UiThread
    internal fun failedToLoadWorkReport(@StringRes message: Int, e: Exception?) {
        Timber.takeIf { it.treeCount > 0 }?.w(e, "couldn't load work report")
        binding?.root?.let { root ->
            Snackbar.make(root, message, Snackbar.LENGTH_LONG).show()
        }
        loadingFinished()
    }
    
    /**
     * Editable when the form is new, when the report has not loaded yet, or when a lead views a
     * SUBMITTED report. A lead viewing any other status, or a non-lead viewing any loaded report,
     * gets a read-only form.
     */
    private fun updateIsWorkReportEditable() {
        val workReport = workReport
        isWorkReportEditable =
            workReportId < 0 || workReport == null || (isWorkReportLead && workReport.status == WorkReportStatus.SUBMITTED)
    }
    
    @UiThread
    internal fun setClickable(clickable: Boolean) {
        this.clickable = clickable
        binding?.workReportFormSubmitButton?.isEnabled =
            clickable && isWorkReportEditable
    }
    
    @UiThread
    private fun loadingFinished() {
        loadingInProgressCounter = (loadingInProgressCounter - 1).coerceAtLeast(0)
        if (loadingInProgressCounter <= 0) getMainActivity()?.setLoadingScreenVisibility(false)
    }
    
    /**
     * Lists only options with a finite positive amount, joined by ", ". Example: [A 2.0, B 0.0, C
     * 1.5] gives "A: 2.0, C: 1.5"; if none qualify, the empty string becomes null.
     */
    private fun createButtonSecondaryText(optionsList: List<WorkReportSelectionOption>) =
        optionsList.filter { !it.amount.isInfinite() && !it.amount.isNaN() && it.amount > 0f }
            .joinToString {
                "${it.name}: ${it.amount}"
            }.ifBlank { null }
    
    /**
     * Uses the platform's simple spinner layouts for the closed and drop-down views.
     */
    private fun createAssigneeAdapter(): ArrayAdapter<String> =
        ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, assigneeNames)
            .apply {
                setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            }
    
    private fun setupRecyclerView(recyclerView: RecyclerView) {
        // Every later row change is reported through notify calls on this adapter.
        adapter = WorkReportFormAdapter(elements)
        recyclerView.adapter = adapter
    }
    
    private fun setupSubmitButton(button: Button) {
        // Ties the progress-button library to the view lifecycle before showProgress is used in
        // the click listener.
        viewLifecycleOwner.bindProgressButton(button)
        with(button) {
            setText(submitButtonText)
            isEnabled = getEditClickable()
            visibility = if (isWorkReportEditable) View.VISIBLE else View.GONE
            setOnClickListener {
                // Rechecked because a click can still arrive after the button was disabled.
                if (!it.isEnabled) return@setOnClickListener
                // Closing the gate also disables this button until onSendFailed or a validation
                // failure reopens it.
                setClickable(false)
                (it as? Button)?.showProgress {
                    buttonTextRes = submitButtonText
                }
                Timber.takeIf { tree -> tree.treeCount > 0 }?.v("submit button clicked")
                submitClicked()
            }
        }
    }
    
    /**
     * Dismissal reopens tapping whether the user picked a date or cancelled.
     */
    private fun showDatePickerDialog(
        year: Int,
        month: Month,
        day: Int,
        callback: (year: Int, month: Month, day: Int) -> Unit
    ) {
        DialogHelper.createDatePickerDialog(requireContext(), year, month, day, callback)
            .also { dialog ->
                dialog.setOnDismissListener {
                    setClickable(true)
                }
            }.show()
    }
    
    /**
     * Applies the picked date as year, then month, then day. Setting the month before the day
     * avoids an invalid intermediate date. Example: from February 28, picking March 31 goes
     * through March 28 to March 31, whereas setting day 31 first would fail on February.
     */
    private fun startDateClicked() {
        showDatePickerDialog(
            startDate.year, startDate.month, startDate.dayOfMonth
        ) { year, month, day ->
            startDate = startDate.withYear(year).withMonth(month.value).withDayOfMonth(day)
            updateVisibleStartDate()
        }
    }
    
    /**
     * Uses the first date row, while updateVisibleEndDate uses the last, which keeps the two apart
     * as long as exactly two date rows exist.
     */
    private fun updateVisibleStartDate() {
        val startDateElementIndex =
            elements.indexOfFirst { it is FormElement.DatePickerElement }
        val startDateElement = elements.getOrNull(startDateElementIndex)
        if (startDateElement is FormElement.DatePickerElement) {
            startDateElement.dateString = dateFormat.format(startDate)
            adapter?.notifyItemChanged(startDateElementIndex)
        } else Timber.takeIf { it.treeCount > 0 }
            ?.w("startDate element not found. found element: $startDateElement")
    }
    
    private fun endDateClicked() {
        showDatePickerDialog(
            endDate.year, endDate.month, endDate.dayOfMonth
        ) { year, month, day ->
            endDate = endDate.withYear(year).withMonth(month.value).withDayOfMonth(day)
            updateVisibleEndDate()
        }
    }
    
    private fun updateVisibleEndDate() {
        val endDateElementIndex = elements.indexOfLast { it is FormElement.DatePickerElement }
        val endDateElement = elements.getOrNull(endDateElementIndex)
        if (endDateElement is FormElement.DatePickerElement) {
            endDateElement.dateString = dateFormat.format(endDate)
            adapter?.notifyItemChanged(endDateElementIndex)
        } else Timber.takeIf { it.treeCount > 0 }
            ?.w("endDate element not found. found element: $endDateElement")
    }
    
    // Photos
    private val dateFormat by UIDateFormatProvider.getMediumDateFormatterLazy()
    /**
     * Index into photos of the photo being replaced, or -1 while adding or when no photo flow is
     * running; onPhotoProcessFinished resets it.
     */
    private var activePhotoElementIndex = -1
    
    /**
     * Runs the photo pick or capture flow and reports back through the four callbacks; it also
     * holds a temp photo discarded in onDestroy.
     */
    private val photoSelectionHelper = PhotoSelectionHelper(
        this@WorkReportFormFragment,
        onSuccess = this@WorkReportFormFragment::onPhotoSuccess, onError = this@WorkReportFormFragment::onPhotoError,
        onProcessFinished = this@WorkReportFormFragment::onPhotoProcessFinished,
        onShouldRemove = this@WorkReportFormFragment::onShouldRemovePhoto
    )
    
    /**
     * Records which photo the result belongs to before the flow starts, since the callbacks read
     * activePhotoElementIndex.
     */
    private fun showAddPhotoDialog(index: Int) {
        activePhotoElementIndex = index
        photoSelectionHelper.startProcess()
    }
    
    /**
     * Appends the new photo when the index has no photo, as with -1. Otherwise it deletes the old
     * file and puts the new one in the same slot of photos and in the row that showed the old one.
     */
    private fun updatePhotosList(activePhotoElementIndex: Int, newPhoto: FileContainer) {
        val formPhoto = photos.getOrNull(activePhotoElementIndex)
        if (formPhoto == null) {
            photos.add(newPhoto)
            val photoIndex =
                elements.indexOfFirst { it is FormElement.EmptyPhotoElement }
            // Inserted at the add-photo row's index, which pushes that row down by one.
            elements.add(
                photoIndex, FormElement.PhotoElement(
                    newPhoto, getString(R.string.general_change_photo_button), isWorkReportEditable
                ) {
                    if (clickable) {
                        setClickable(false)
                        photoUploadButtonClicked(newPhoto)
                    }
                })
            
            adapter?.notifyItemInserted(photoIndex)
        } else {
            val photoElementIndex =
                elements.indexOfFirst { it is FormElement.PhotoElement && it.photo == formPhoto }
            
            // delete previous photo
            try {
                if (!formPhoto.file.delete()) Timber.takeIf { it.treeCount > 0 }
                    ?.w("can't delete file")
            } catch (e: SecurityException) {
                Timber.takeIf { it.treeCount > 0 }?.w(e, "can't delete file")
            } catch (e: Exception) {
                Timber.takeIf { it.treeCount > 0 }?.w(e, "can't delete file")
            }
            
            // Same slot in both lists, so photo order and row order stay aligned.
            photos[activePhotoElementIndex] = newPhoto
            elements[photoElementIndex] = FormElement.PhotoElement(
                newPhoto, getString(R.string.general_change_photo_button), isWorkReportEditable
            ) {
                if (clickable) {
                    setClickable(false)
                    photoUploadButtonClicked(newPhoto)
                }
            }
            adapter?.notifyItemChanged(photoElementIndex)
        }
    }
    
    // activity methods
    
    internal fun photoUploadButtonClicked(photo: FileContainer? = null) {
        // indexOf returns -1 for a photo no longer in the list, which then takes the append branch
        // in updatePhotosList.
        showAddPhotoDialog(if (photo != null) photos.indexOf(photo) else -1)
    }
    
    /**
     * True only when the form is editable and the gate is open; editable rows and the submit
     * button use it.
     */
    internal fun getEditClickable() = isWorkReportEditable && clickable
    
    internal fun selectionClicked(index: Int, selection: WorkReportSelection) {
        // Shares the tapped selection through the nav-graph-scoped view model before navigating.
        formViewModel.selectedItem.postValue(selection)
        val action =
            WorkReportFormFragmentDirections.actionWorkReportOpenSelection(isWorkReportEditable)
        findNavController().navigate(action)
    }
    
    /**
     * Runs on the IO dispatcher and first copies each field into a local, so the checks and the
     * upload use one consistent set of values. The local photos refers to the same list object,
     * not a copy.
     */
    private fun submitClicked() = lifecycleScope.launch(Dispatchers.IO) {
        val id = workReportId
        val title = title
        val assignee = assignees.getOrNull(assigneeSelected)
        val startDate = startDate
        val endDate = endDate
        val photos = photos
        val message = message
        val selections = selections
        
        // check preconditions
        when {
            // Checks run in order, and only the first failing one is reported; each restores the
            // button label and reopens tapping on the main thread.
            title.isEmpty() -> {
                Timber.takeIf { it.treeCount > 0 }?.i("Can't send report. Empty title")
                withContext(Dispatchers.Main) {
                    binding?.let {
                        Snackbar.make(it.root, R.string.work_report_form_error_empty_title, Snackbar.LENGTH_LONG).show()
                        it.workReportFormSubmitButton.hideProgress(submitButtonText)
                    }
                    setClickable(true)
                }
                return@launch
            }
            
            assignee == null -> {
                Timber.takeIf { it.treeCount > 0 }?.i("Can't send report. No assignee")
                withContext(Dispatchers.Main) {
                    binding?.let {
                        Snackbar.make(it.root, R.string.work_report_form_error_no_assignee, Snackbar.LENGTH_LONG).show()
                        it.workReportFormSubmitButton.hideProgress(submitButtonText)
                    }
                    setClickable(true)
                }
                return@launch
            }
            
            // isAfter is strict: a start on the 10th with an end on the 9th is rejected, while
            // equal dates pass.
            startDate.isAfter(endDate) -> {
                Timber.takeIf { it.treeCount > 0 }?.i("Can't send report. Negative duration")
                withContext(Dispatchers.Main) {
                    binding?.let {
                        Snackbar.make(it.root, R.string.work_report_form_error_negative_duration, Snackbar.LENGTH_LONG).show()
                        it.workReportFormSubmitButton.hideProgress(submitButtonText)
                    }
                    setClickable(true)
                }
                return@launch
            }
        }
        // Compressed copies are separate files, sent instead of the originals and deleted in the
        // finally block whether sending succeeds, fails or returns early.
        val compressedPhotos = photos.map { photo ->
            ImageCompressionHelper.compressImage(requireContext(), photo)
        }
        
        val success = try {
            try {
                intranetApplication?.repositoryManager?.createOrUpdateWorkReportRemote(
                    id, title, assignee, startDate, endDate, message, selections, compressedPhotos
                )
            } catch (e: IOException) {
                onSendFailed(R.string.work_report_form_error_send_work_report, e)
                return@launch
            } catch (e: JsonDataException) {
                onSendFailed(R.string.work_report_form_error_send_work_report, e)
                return@launch
            } catch (e: MissingPermissionException) {
                onSendFailed(R.string.general_error_backend_missing_permission, e)
                return@launch
            } catch (e: UserDeactivatedException) {
                Timber.takeIf { it.treeCount > 0 }?.i(e, "user deactivated")
                getMainActivity()?.logout()
                return@launch
            }
        } finally {
            deleteCompressedPhotos(compressedPhotos)
        }
        
        // A null result, as when no repository manager is reachable, counts as failure just like
        // false.
        if (success == true) {
            getMainActivity()?.updateBadgesAsync()
            // Navigation happens on the main thread; the button is not restored here.
            withContext(Dispatchers.Main) { navigateToWorkReportSent() }
        } else {
            onSendFailed(R.string.work_report_form_error_send_work_report)
        }
    }
    
    /**
     * Deletes each compressed file, logging failures with the file's position so the others are
     * still deleted.
     */
    private fun deleteCompressedPhotos(compressedPhotos: List<FileContainer>) {
        compressedPhotos.map { it.file }.forEachIndexed { index, file ->
            try {
                if (!file.delete()) Timber.takeIf { it.treeCount > 0 }
                    ?.w("failed to delete compressed photo $index")
            } catch (e: SecurityException) {
                Timber.takeIf { it.treeCount > 0 }
                    ?.w(e, "failed to delete compressed photo $index")
            } catch (e: Exception) {
                Timber.takeIf { it.treeCount > 0 }
                    ?.w(e, "failed to delete compressed photo $index")
            }
        }
    }
    
    /**
     * Logs the failure, then on the main thread shows the message, restores the button label and
     * reopens tapping.
     */
    private suspend fun onSendFailed(
        @StringRes message: Int,
        e: Exception? = null
    ) {
        Timber.takeIf { it.treeCount > 0 }?.w(e, "couldn't send work report")
        withContext(Dispatchers.Main) {
            binding?.let {
                Snackbar.make(it.root, message, Snackbar.LENGTH_LONG).show()
                it.workReportFormSubmitButton.hideProgress(submitButtonText)
            }
            setClickable(true)
        }
    }
    
    // photos
    
    internal fun onPhotoError(@StringRes messageRes: Int) {
        binding?.let {
            Snackbar.make(it.root, messageRes, Snackbar.LENGTH_LONG).show()
        }
    }
    
    /**
     * Called when the photo flow ends, however it ended; clears the target slot and reopens
     * tapping.
     */
    internal fun onPhotoProcessFinished() {
        activePhotoElementIndex = -1
        
        setClickable(true)
    }
    
    /**
     * Replaces the photo at activePhotoElementIndex, or appends one when that index has no photo.
     */
    internal fun onPhotoSuccess(photoContainer: FileContainer) {
        updatePhotosList(activePhotoElementIndex, photoContainer)
    }
    
    /**
     * Removes the photo being edited from both photos and the rows. While adding (index -1) there
     * is nothing to remove, so an error is shown instead.
     */
    internal fun onShouldRemovePhoto() {
        val formPhoto = photos.getOrNull(activePhotoElementIndex)
        if (formPhoto == null) {
            Timber.takeIf { it.treeCount > 0 }
                ?.w("PhotoElement at index $activePhotoElementIndex does not exist.")
            onPhotoError(R.string.photo_upload_error_failed_to_remove_photo)
        } else {
            val photoElementIndex =
                elements.indexOfFirst { it is FormElement.PhotoElement && it.photo == formPhoto }
            val photo = formPhoto.file
            
            // delete previous photo
            try {
                if (!photo.delete()) Timber.takeIf { it.treeCount > 0 }?.w("can't delete file")
            } catch (e: SecurityException) {
                Timber.takeIf { it.treeCount > 0 }?.w(e, "can't delete file")
            } catch (e: Exception) {
                Timber.takeIf { it.treeCount > 0 }?.w(e, "can't delete file")
            }
            
            // Removing the same photo from both lists keeps photo order and row order aligned.
            photos.removeAt(activePhotoElementIndex)
            elements.removeAt(photoElementIndex)
            adapter?.notifyItemRemoved(photoElementIndex)
        }
    }
}
