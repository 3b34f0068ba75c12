/*
 * Collects a new task's title, description, due date and time, assignee, category, optional
 * customer and up to ten photos, then submits them. In onCreate, three coroutines load the
 * assignee, category and customer lists, and a shared counter hides the loading screen once all
 * three have finished or failed. A tap on a photo button stores its slot in
 * activePhotoElementIndex and disables every photo button; the camera or picker result comes back
 * through an activity-result launcher, is written into photoElements at that slot, and the index
 * is reset to -1. Sending checks the inputs, compresses the photos on the IO dispatcher and calls
 * sendNewTaskOrNull, then either navigates to getSuccessNavDirection or re-enables the send
 * button. Subclasses can prefill the form by overriding the three nav-arg properties.
 */
package ch.garrenia.zeiterfassung.activities.main.tasks.create

import android.Manifest
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.OpenableColumns
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivity
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.data.FileContainer
import ch.garrenia.zeiterfassung.data.TaskAssignee
import ch.garrenia.zeiterfassung.data.TaskCategory
import ch.garrenia.zeiterfassung.data.TaskCustomer
import ch.garrenia.zeiterfassung.databinding.FragmentTaskFormBinding
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import ch.garrenia.zeiterfassung.extensions.toString
import ch.garrenia.zeiterfassung.helper.DialogHelper
import ch.garrenia.zeiterfassung.helper.ImageCompressionHelper
import ch.garrenia.zeiterfassung.helper.PickPhotoResultContract
import ch.garrenia.zeiterfassung.helper.UIDateFormatProvider
import ch.garrenia.zeiterfassung.searchableDialog.SearchableDialogElement
import ch.garrenia.zeiterfassung.searchableDialog.SearchableSingleChoiceDialog
import coil.Coil
import coil.request.ImageRequest
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.snackbar.Snackbar
import com.squareup.moshi.JsonDataException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.DateFormat
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The class is open so subclasses can override the nav-arg defaults and the success destination,
 * while onCreateView is final, so every subclass uses the same layout and binding.
 */
open class TaskFormFragment : MainActivityFragment() {
    companion object {
        /**
         * These tags are passed to show() on childFragmentManager when each searchable dialog
         * opens, one tag per dialog kind.
         */
        private const val customerDialogTag = "CustomerDialog"
        private const val assigneeDialogTag = "AssigneeDialog"
        private const val categoryDialogTag = "CategoryDialog"
    }

    /**
     * Thrown when a photo index falls outside 0 until photoElements.size, which is 0..9 for the
     * ten slots.
     */
    private class PhotosIndexOutOfBoundsException(
        index: Int,
    ) : IndexOutOfBoundsException("$index is not an allowed index.")

    /**
     * Each value names one list loaded at startup and the string resource shown in a Snackbar when
     * that load fails. values().size, which is 3, is the number of finished loads that
     * elementsLoadingFinished waits for before it hides the loading screen. A failed customer load
     * hides the customer group instead of showing its message.
     */
    enum class ElementTypes(val errorMessage: Int) {
        ASSIGNEES(R.string.tasks_form_error_load_assignees),
        CATEGORIES(R.string.tasks_form_error_load_categories),
        CUSTOMERS(R.string.tasks_form_error_load_customers)
    }

    /**
     * Passes the request to loadElementList on whatever dispatcher the caller chose. loadList
     * treats a null result as a failed load and lets the listed exception types propagate to its
     * own catch blocks.
     */
    private suspend fun loadElementsFor(
        elementType: ElementTypes,
        fragment: TaskFormFragment
    ): List<*>? {
        return loadElementList(elementType, fragment)
    }

    /**
     * Empty by default. setupDescriptionEditText copies this value into the description field each
     * time the view is created, so a subclass override prefills the field.
     */
    open val descriptionNavArg: String
        get() = ""


    /**
     * Empty by default. setupTitleEditText writes it into the title field when the view is
     * created.
     */
    open val titleNavArg: String
        get() = ""

    /**
     * customersLoadingFinished preselects the customer whose id equals this value. With the
     * default of -1, nothing is preselected unless a loaded customer has that id.
     */
    open val customerIdNavArg: Long
        get() = -1

    /**
     * Set to the exact time in setupDateElement. The date click listener uses it as the date
     * picker's minDate, so days before the view was created cannot be picked. The listener
     * dereferences it with !!, which relies on setupDateElement having run first in onViewCreated.
     */
    private var currentDateTime: Calendar? = null

    /**
     * Non-null only between onCreateView and onDestroyView. That is why asynchronous callbacks and
     * load results reach views through ?. and do nothing once the view is gone.
     */
    internal var binding: FragmentTaskFormBinding? = null
    /**
     * Holds the dialog that is open, or null. The matching remove...Dialog method clears it on
     * dismiss, and the loading callbacks use it to push new elements into a dialog that is still
     * showing.
     */
    private var assigneeDialog: SearchableSingleChoiceDialog? = null
    private var categoryDialog: SearchableSingleChoiceDialog? = null
    private var customerDialog: SearchableSingleChoiceDialog? = null

    /**
     * Incremented once per finished or failed load and never reset. A reload started later from a
     * button therefore finds it already at or above 3, and it hides the loading screen again as
     * soon as that load ends.
     */
    private var loadingFinishedCounter = 0

    /**
     * True from the send click until a failure resets it. While it is true, onResume leaves the
     * send button disabled, so a pause and resume cannot re-enable it in the middle of a send.
     */
    private var isSendingTask = false

    /**
     * The due date edited in place by both pickers. setupDateElement creates it, and sendTask
     * sends this same instance.
     */
    private var date: Calendar? = null
    private var datePickerDialog: DatePickerDialog? = null
    private var timePickerDialog: TimePickerDialog? = null

    /**
     * A null selection means nothing is chosen. sendTask rejects a missing category or assignee,
     * but a null customer is allowed.
     */
    internal var selectedCategory: TaskCategory? = null
    internal var selectedAssignee: TaskAssignee? = null
    internal var selectedCustomer: TaskCustomer? = null

    // check permission first
    private val requestCameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            // The launchers are registered in field initialisers because registerForActivityResult
            // must run before the fragment is created. A grant continues to startCamera; a denial
            // shows a Snackbar and resets the photo state.
            requestCameraPermissionResponse(it)
        }
    private val takePictureLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) {
            // TakePicture writes into the URI passed to launch() and reports only success or
            // failure. The file it wrote is the one stored in the active slot's
            // tempPhotoContainer.
            takePictureResponse(it)
        }
    private val pickPhotoLauncher =
        registerForActivityResult(PickPhotoResultContract()) {
            // readFileFromIntent receives the result and treats a null intent as a cancelled pick.
            readFileFromIntent(it)
        }

    // save index for duration of system picture apps
    private var activePhotoElementIndex: Int = -1

    /**
     * Each of these lists is cleared and refilled by its loading callback. The searchable dialogs
     * and the id lookups in the element-click callbacks read from them.
     */
    internal val assignees = mutableListOf<TaskAssignee>()
    internal val categories = mutableListOf<TaskCategory>()
    internal val customers = mutableListOf<TaskCustomer>()

    /**
     * These lazy formatters render the due date and time into the two text views each time a
     * picker changes the date.
     */
    private val dateFormat: DateFormat by UIDateFormatProvider.getMediumDateFormatLazy()
    private val timeFormat: DateFormat by UIDateFormatProvider.getShortTimeFormatLazy()

    /**
     * Ten slots, where slot i belongs to taskFormAddPhotoButton i, taskFormPhotoImageView i and
     * taskFormPhoto i Group. Each slot holds a current container, which is shown and sent, and a
     * temp container, which is the camera's target until a capture succeeds. The array outlives
     * the view, so photos survive view recreation.
     */
    private val photoElements: Array<TaskPhotoElement> = arrayOf(
        TaskPhotoElement(), TaskPhotoElement(), TaskPhotoElement(),
        TaskPhotoElement(), TaskPhotoElement(), TaskPhotoElement(),
        TaskPhotoElement(), TaskPhotoElement(), TaskPhotoElement(),
        TaskPhotoElement()
    )

    /**
     * The lists are loaded here rather than in onViewCreated, so they load once per fragment
     * instance. Results may arrive before or after the view exists, which is why the loading
     * callbacks reach views through the nullable binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getMainActivity()?.updateBadgesAsync()

        // Each type gets its own coroutine, so the three loads can finish in any order. Only the
        // shared counter decides when the loading screen goes away.
        ElementTypes.values().forEach {
            loadList(it)
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding!! cannot fail here because binding was assigned on the line before.
        binding = FragmentTaskFormBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let {
            // The two text fields are added to hideKeyboardViews, and onDestroyView clears that
            // collection again before the binding is dropped.
            hideKeyboardViews.apply {
                add(it.taskFormTitleTextInputEditText)
                add(it.taskFormDescriptionTextInputEditText)
            }
            setupTitleEditText(it.taskFormTitleTextInputEditText)
            setupDescriptionEditText(it.taskFormDescriptionTextInputEditText)
            setupAddPhotoButtons(it)

            setupDateTextView(it.taskFormDueDate)
            setupTimeTextView(it.taskFormDueTime)

            setupAssigneeButton(it.taskFormAssignee)
            setupCategoryButton(it.taskFormCategory)
            setupCustomerButton(it.taskFormCustomer)

            setupSendButton(it.taskFormSendButton)
        }
        // Creates the picker dialogs and fills the date and time texts. Clicks cannot arrive
        // before onViewCreated returns, so the date listener attached above always finds
        // currentDateTime set.
        setupDateElement()

        // photoElements outlives the view, so these calls restore the photo rows, images and
        // button labels on a recreated view from the files picked earlier.
        updateVisibleImageElements()
        photoElements.indices.forEach { updateImageView(it) }
    }

    /**
     * Photo and dialog buttons are disabled while a dialog or an external camera or picker app is
     * open. Resuming re-enables them, which is also how the photo buttons come back after the
     * camera or picker returns a result. The send button stays disabled while a send is in
     * progress.
     */
    override fun onResume() {
        super.onResume()
        setPhotoButtonsIsEnabled(true)
        binding?.taskFormAssignee?.isEnabled = true
        binding?.taskFormCategory?.isEnabled = true
        binding?.taskFormCustomer?.isEnabled = true
        if (!isSendingTask) {
            binding?.taskFormSendButton?.isEnabled = true
        }
    }

    override fun onDestroyView() {
        assigneeDialog?.dismiss()
        categoryDialog?.dismiss()
        customerDialog?.dismiss()

        hideKeyboardViews.clear()
        binding = null
        super.onDestroyView()
    }

    /**
     * Removes every slot's files when the fragment itself is destroyed, not only its view.
     */
    override fun onDestroy() {
        photoElements.forEach {
            // This comparison must happen before deleteCurrentPhoto, which nulls
            // currentPhotoContainer. For example, if current is null and temp points at a pending
            // camera file, the two differ and the temp file is deleted as well. If both are null
            // they are equal and nothing more is done.
            val needsTempPhotoDeletion =
                it.currentPhotoContainer?.file != it.tempPhotoContainer?.file
            deleteCurrentPhoto(it)
            if (needsTempPhotoDeletion) {
                deleteTempPhoto(it)
            }
            it.currentPhotoContainer = null
            it.tempPhotoContainer = null
        }
        super.onDestroy()
    }

    /**
     * The destination used after a successful send. Subclasses may return a different one.
     */
    open fun getSuccessNavDirection(): NavDirections =
        TaskFormFragmentDirections.actionTaskSubmit()

    /**
     * All ten buttons are toggled together, so only one photo flow can run at a time. This matches
     * the single activePhotoElementIndex that the flow relies on.
     */
    private fun setPhotoButtonsIsEnabled(isEnabled: Boolean) {
        binding?.let {
            it.taskFormAddPhotoButton0.isEnabled = isEnabled
            it.taskFormAddPhotoButton1.isEnabled = isEnabled
            it.taskFormAddPhotoButton2.isEnabled = isEnabled
            it.taskFormAddPhotoButton3.isEnabled = isEnabled
            it.taskFormAddPhotoButton4.isEnabled = isEnabled
            it.taskFormAddPhotoButton5.isEnabled = isEnabled
            it.taskFormAddPhotoButton6.isEnabled = isEnabled
            it.taskFormAddPhotoButton7.isEnabled = isEnabled
            it.taskFormAddPhotoButton8.isEnabled = isEnabled
            it.taskFormAddPhotoButton9.isEnabled = isEnabled
        }
    }

    /**
     * Shows the loading screen, runs the load on the IO dispatcher, and sends every outcome to
     * exactly one handler. A failure or a null result goes through loadingFailed, which counts as
     * a finished load. A deactivated user logs out without counting.
     */
    private fun loadList(
        type: ElementTypes
    ) = lifecycleScope.launch {
        getMainActivity()?.setLoadingScreenVisibility(true)
        val elements: List<*>? = try {
            withContext(Dispatchers.IO) {
                loadElementsFor(type, this@TaskFormFragment)
            }
        } catch (e: IOException) {
            loadingFailed(type, e)
            return@launch
        } catch (e: JsonDataException) {

            loadingFailed(type, e)
            return@launch
        } catch (e: MissingPermissionException) {

            loadingFailed(type, e)
            return@launch
        } catch (e: UserDeactivatedException) {

            // Timber calls in this class are guarded by treeCount, so nothing is logged when no
            // tree is planted.
            if (Timber.treeCount > 0) {
                Timber.i(e, "user deactivated")
            }

            getMainActivity()?.logout()
            return@launch
        }
        if (elements == null) {
            loadingFailed(type, null)
            return@launch
        }

        // withCreated suspends until the lifecycle is at least CREATED before the lists and
        // selections are replaced and the counter advances.
        lifecycle.withCreated {
            when (type) {
                ElementTypes.ASSIGNEES -> assigneeLoadingFinished(elements)
                ElementTypes.CATEGORIES -> categoryLoadingFinished(elements)
                ElementTypes.CUSTOMERS -> customersLoadingFinished(elements)
            }
            elementsLoadingFinished()
        }
    }

    /**
     * Rebuilds the assignee list from an untyped result and throws IllegalStateException if any
     * element is not a TaskAssignee. A null element throws from the it!! inside the message.
     */
    internal fun assigneeLoadingFinished(assignees: List<*>) {
        this.assignees.clear()
        assignees.forEach {
            if (it !is TaskAssignee) {
                throw IllegalStateException(
                    "Assignee is of type ${it!!::class.qualifiedName} " +
                            "instead of ${TaskAssignee::class.qualifiedName}."
                )
            }
            this.assignees.add(it)
        }
        // A reload replaces the list, so any earlier selection is dropped and the button text is
        // reset to its label to match.
        selectedAssignee = null

        // The button text is updated by a Runnable posted to the view's message queue, not
        // synchronously.
        binding?.taskFormAssignee?.let { view ->
            view.post(AssigneeLoadingFinishedRunnable(view))
        }

        // A dialog opened while the list was still empty gets the new elements here, with no need
        // to reopen it.
        assigneeDialog?.setElements(createAssigneeDialogElements(this.assignees))
    }

    /**
     * Works the same way as assigneeLoadingFinished, but for categories. Any earlier category
     * selection is dropped.
     */
    internal fun categoryLoadingFinished(categories: List<*>) {
        this.categories.clear()
        categories.forEach {
            if (it !is TaskCategory) {
                throw IllegalStateException(
                    "Category is of type ${it!!::class.qualifiedName} " +
                            "instead of ${TaskCategory::class.qualifiedName}."
                )
            }
            this.categories.add(it)
        }
        selectedCategory = null

        binding?.taskFormCategory?.let { view ->
            view.post(CategoryLoadingFinishedRunnable(view))
        }

        categoryDialog?.setElements(createCategoryDialogElements(this.categories))
    }

    /**
     * Unlike the other two lists, the customer selection is derived again from customerIdNavArg. A
     * reload therefore replaces a customer the user picked with the nav-arg one, or with none. For
     * example, with customerIdNavArg 42 and a customer of id 42 in the list, that customer is
     * preselected.
     */
    internal fun customersLoadingFinished(customers: List<*>) {
        this.customers.clear()
        customers.forEach {
            if (it !is TaskCustomer) {
                throw IllegalStateException(
                    "Customer is of type ${it!!::class.qualifiedName} " +
                            "instead of ${TaskCustomer::class.qualifiedName}."
                )
            }
            this.customers.add(it)
        }
        selectedCustomer = this.customers.firstOrNull { it.id == customerIdNavArg }

        // The selection is copied into a val so the posted Runnable gets the value chosen here,
        // even if selectedCustomer changes before the Runnable runs.
        val customer = selectedCustomer
        binding?.taskFormCustomer?.let { view ->
            view.post(CustomersLoadingFinishedRunnable(view, customer, this))
        }

        customerDialog?.setElements(createCustomerDialogElements(this.customers))
    }

    /**
     * A failed customer load hides the whole customer group, since a customer is optional. A
     * missing permission on the other lists gets the general backend message, and any other
     * failure gets that type's own errorMessage. The load is always counted afterwards, so the
     * loading screen can still be hidden.
     */
    private suspend fun loadingFailed(elementType: ElementTypes, exception: Exception?) {
        if (Timber.treeCount > 0) {
            Timber.e(
                exception, "couldn't load "
                        + elementType.name.lowercase()
            )
        }
        lifecycle.withCreated {
            if (elementType == ElementTypes.CUSTOMERS) {
                setCustomersVisible(false)
            } else if (exception is MissingPermissionException) {
                binding?.let {
                    Snackbar.make(
                        it.root,
                        R.string.general_error_backend_missing_permission, Snackbar.LENGTH_LONG
                    ).show()
                }
            } else {
                binding?.let {
                    Snackbar.make(it.root, elementType.errorMessage, Snackbar.LENGTH_LONG).show()
                }
            }
        }

        elementsLoadingFinished()
    }

    internal fun elementsLoadingFinished() {
        // The screen is hidden when the count reaches 3, the number of ElementTypes. For example,
        // two successes and one failure still reach 3.
        loadingFinishedCounter++
        if (loadingFinishedCounter >= ElementTypes.values().size) {
            getMainActivity()?.setLoadingScreenVisibility(false)
        }
    }

    internal fun setCustomersVisible(isVisible: Boolean) {
        binding?.taskFormCustomerGroup?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setupTitleEditText(editText: EditText) {
        val title: CharSequence = titleNavArg
        // EditText.text takes an Editable, so the nav-arg string is wrapped in a
        // SpannableStringBuilder.
        editText.text = SpannableStringBuilder(title)
    }

    private fun setupDescriptionEditText(editText: EditText) {
        val description: CharSequence = descriptionNavArg
        editText.text = SpannableStringBuilder(description)
    }

    private fun setupAddPhotoButtons(binding: FragmentTaskFormBinding) {
        setupAddPhotoButton(binding.taskFormAddPhotoButton0, 0)
        setupAddPhotoButton(binding.taskFormAddPhotoButton1, 1)
        setupAddPhotoButton(binding.taskFormAddPhotoButton2, 2)
        setupAddPhotoButton(binding.taskFormAddPhotoButton3, 3)
        setupAddPhotoButton(binding.taskFormAddPhotoButton4, 4)
        setupAddPhotoButton(binding.taskFormAddPhotoButton5, 5)
        setupAddPhotoButton(binding.taskFormAddPhotoButton6, 6)
        setupAddPhotoButton(binding.taskFormAddPhotoButton7, 7)
        setupAddPhotoButton(binding.taskFormAddPhotoButton8, 8)
        setupAddPhotoButton(binding.taskFormAddPhotoButton9, 9)
    }

    /**
     * An invalid index is rejected when the listener is set up, not at click time.
     */
    private fun setupAddPhotoButton(button: Button, index: Int) {
        if (index < 0 || index >= photoElements.size) {
            throw PhotosIndexOutOfBoundsException(index)
        }

        button.setOnClickListener {
            // A disabled button ignores clicks that were queued before it was disabled, so a fast
            // double tap cannot start two photo flows.
            if (!button.isEnabled) {
                return@setOnClickListener
            }

            setPhotoButtonsIsEnabled(false)
            if (Timber.treeCount > 0) {
                Timber.i("add/change photo$index clicked")
            }
            showAddPhotoDialog(index)
        }
    }

    private fun setupDateTextView(textView: TextView) {
        textView.setOnClickListener {
            if (Timber.treeCount > 0) {
                Timber.v("date clicked")
            }

            // minDate is set again on each open from currentDateTime, which is fixed at view
            // creation. If the dialog was not created yet, the click does nothing.
            datePickerDialog?.let {
                it.datePicker.minDate = currentDateTime!!.timeInMillis
                it.show()
            }
        }
    }

    private fun setupTimeTextView(textView: TextView) {
        textView.setOnClickListener {
            if (Timber.treeCount > 0) {
                Timber.v("time clicked")
            }

            // The time picker has no lower bound, so a time earlier than now can still be chosen
            // for today's date.
            timePickerDialog?.show()
        }
    }

    /**
     * The button stays disabled until its dialog is dismissed. If the list is empty, for example
     * after a failed initial load, a reload starts and the dialog opens at once with the empty
     * list; assigneeLoadingFinished later fills the open dialog through setElements.
     */
    private fun setupAssigneeButton(button: Button) {
        button.setOnClickListener {
            if (!it.isEnabled) {
                return@setOnClickListener
            }

            it.isEnabled = false

            if (assignees.isEmpty()) {
                getMainActivity()?.updateBadgesAsync()
                loadList(ElementTypes.ASSIGNEES)
            }
            assigneeDialog = SearchableSingleChoiceDialog().apply {
                setElements(createAssigneeDialogElements(assignees))
                onDismissCallback = {
                    removeAssigneeDialog()
                    this@TaskFormFragment.binding?.taskFormAssignee?.isEnabled = true
                }
                // The clicked element's uniqueId is mapped back to the assignee with the same id,
                // and the element text becomes the button label.
                onElementClickedCallback = { element ->
                    selectedAssignee = assignees.firstOrNull { assignee -> assignee.id == element.uniqueId }
                    this@TaskFormFragment.binding?.taskFormAssignee?.text = element.text
                }
            }
            assigneeDialog!!.show(childFragmentManager, assigneeDialogTag)
        }
    }

    /**
     * Each element carries the assignee id as uniqueId, which the click callback uses to find the
     * assignee again.
     */
    private fun createAssigneeDialogElements(assignees: List<TaskAssignee>) =
        assignees.map { SearchableDialogElement(it.id, it.displayName) }

    /**
     * Behaves like the assignee button, using the category list and its dialog.
     */
    private fun setupCategoryButton(button: Button) {
        button.setOnClickListener {
            if (!it.isEnabled) {
                return@setOnClickListener
            }

            it.isEnabled = false

            if (categories.isEmpty()) {
                getMainActivity()?.updateBadgesAsync()
                loadList(ElementTypes.CATEGORIES)
            }
            categoryDialog = SearchableSingleChoiceDialog().apply {
                setElements(createCategoryDialogElements(categories))
                onDismissCallback = {
                    removeCategoryDialog()
                    this@TaskFormFragment.binding?.taskFormCategory?.isEnabled = true
                }
                onElementClickedCallback = { element ->
                    selectedCategory = categories.firstOrNull { category -> category.id == element.uniqueId }
                    this@TaskFormFragment.binding?.taskFormCategory?.text = element.text
                }
            }
            categoryDialog!!.show(childFragmentManager, categoryDialogTag)
        }
    }

    private fun createCategoryDialogElements(categories: List<TaskCategory>) =
        categories.map { SearchableDialogElement(it.id, it.name) }

    /**
     * Behaves like the assignee button, using the customer list and its dialog.
     */
    private fun setupCustomerButton(button: Button) {
        button.setOnClickListener {
            if (!it.isEnabled) {
                return@setOnClickListener
            }

            it.isEnabled = false

            if (customers.isEmpty()) {
                getMainActivity()?.updateBadgesAsync()
                loadList(ElementTypes.CUSTOMERS)
            }
            customerDialog = SearchableSingleChoiceDialog().apply {
                setElements(createCustomerDialogElements(customers))
                onDismissCallback = {
                    removeCustomerDialog()
                    this@TaskFormFragment.binding?.taskFormCustomer?.isEnabled = true
                }
                onElementClickedCallback = { element ->
                    selectedCustomer = customers.firstOrNull { customer -> customer.id == element.uniqueId }
                    this@TaskFormFragment.binding?.taskFormCustomer?.text = element.text
                }
            }
            customerDialog!!.show(childFragmentManager, customerDialogTag)
        }

        // set "no customer" or the name of the active customer on the dialog button
        val name = selectedCustomer?.name ?: getString(R.string.general_no_customer)
        // On a recreated view, selectedCustomer still holds the earlier choice, so this restores
        // the label. Before the customer list has loaded, the label shows "no customer" until the
        // posted Runnable updates it.
        button.text = name
    }

    /**
     * The "no customer" entry comes first with uniqueId -1. Picking it runs firstOrNull with id
     * -1, which yields null unless a loaded customer has that id, so selectedCustomer is cleared.
     */
    private fun createCustomerDialogElements(customers: List<TaskCustomer>) =
        mutableListOf<SearchableDialogElement>().apply {
            this.add(
                SearchableDialogElement(-1, getString(R.string.general_no_customer))
            )
            customers.forEach {
                this.add(SearchableDialogElement(it.id, it.name))
            }
        }

    private fun setupSendButton(button: Button) {
        // The progress button is bound to viewLifecycleOwner, so its progress drawable is tied to
        // this view and not to the fragment.
        viewLifecycleOwner.bindProgressButton(button)
        button.setOnClickListener {
            if (!button.isEnabled) {
                return@setOnClickListener
            }

            // Disabling, showing progress and setting isSendingTask all happen before sendTask.
            // sendTask and sendFailed undo all three on failure.
            button.isEnabled = false
            button.showProgress { progressColor = Color.WHITE }

            isSendingTask = true
            sendTask()
        }
    }

    /**
     * currentDateTime keeps the exact current moment for minDate, while date gets a clone with
     * seconds and milliseconds zeroed. For example, 14:37:52.318 starts the due date at
     * 14:37:00.000. Both pickers open on that initial value.
     */
    private fun setupDateElement() {
        currentDateTime = Calendar.getInstance()
        val initialDate = (currentDateTime!!.clone() as Calendar).apply {
            clear(Calendar.ZONE_OFFSET)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // date and initialDate are the same instance, and the picker callbacks later change it in
        // place through date.
        date = initialDate
        updateDateTextView(initialDate)
        updateTimeTextView(initialDate)

        setupDatePickerDialog(initialDate)
        setupTimePickerDialog(initialDate)
    }

    /**
     * The callback sets only year, month and day, so the chosen time of day is kept.
     * DatePickerDialog's month is zero-based, like Calendar.MONTH, so it is stored unchanged.
     */
    private fun setupDatePickerDialog(initialDate: Calendar) {
        datePickerDialog = DatePickerDialog(
            requireContext(), { _, year, month, dayOfMonth ->
                if (Timber.treeCount > 0) {
                    Timber.v("DatePicker onDateSet with year=$year, month=$month, dayOfMonth=$dayOfMonth")
                }

                date!!.set(Calendar.YEAR, year)
                date!!.set(Calendar.MONTH, month)
                date!!.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                updateDateTextView(date!!)
            }, initialDate.get(Calendar.YEAR),
            initialDate.get(Calendar.MONTH), initialDate.get(Calendar.DAY_OF_MONTH)
        )
    }

    /**
     * Opens in 24-hour mode and sets only hour and minute. Seconds and milliseconds stay at the
     * zero set by setupDateElement.
     */
    private fun setupTimePickerDialog(initialDate: Calendar) {
        timePickerDialog = TimePickerDialog(
            requireContext(), { _, hourOfDay, minute ->
                if (Timber.treeCount > 0) {
                    Timber.v("TimePicker onTimeSet with hourOfDay=$hourOfDay, minute=$minute")
                }

                date!!.set(Calendar.HOUR_OF_DAY, hourOfDay)
                date!!.set(Calendar.MINUTE, minute)
                updateTimeTextView(date!!)
            }, initialDate.get(Calendar.HOUR_OF_DAY),
            initialDate.get(Calendar.MINUTE), true
        )
    }

    private fun updateDateTextView(date: Calendar) {
        binding?.taskFormDueDate?.text = dateFormat.format(date.time)
    }

    private fun updateTimeTextView(time: Calendar) {
        binding?.taskFormDueTime?.text = timeFormat.format(time.time)
    }

    /**
     * The slot index is stored before the dialog opens, because the option handlers and the later
     * activity results read it from the field. The three option strings are at positions 0, 1 and
     * 2, which addPhotoOptionSelected maps to camera, picker and remove.
     */
    private fun showAddPhotoDialog(index: Int) {
        if (index < 0 || index >= photoElements.size) {
            throw PhotosIndexOutOfBoundsException(index)
        }

        activePhotoElementIndex = index
        DialogHelper.showSimpleSingleChoiceDialog(
            requireContext(), arrayOf(
                getString(R.string.general_take_photo_button),
                getString(R.string.general_select_photo_button),
                getString(R.string.general_remove_photo_button)
            ), { addPhotoOptionSelected(it) }, { addPhotoDialogCanceled() }
        )
    }

    /**
     * Camera and picker leave the buttons disabled and the index set until their results arrive.
     * removePhoto resets both itself. Any other position resets them here.
     */
    internal fun addPhotoOptionSelected(selection: Int) {
        when (selection) {
            0 /* take photo */ -> attemptStartingCamera()
            1 /* select photo */ -> attemptSelectingPhoto()
            2 /* remove photo */ -> removePhoto()
            else /* unknown option */ -> {
                if (Timber.treeCount > 0) {
                    Timber.e("invalid item selected.")
                }
                binding?.let {
                    Snackbar.make(
                        it.root, R.string.general_error_invalid_option, Snackbar.LENGTH_LONG
                    ).show()
                }
                activePhotoElementIndex = -1

                setPhotoButtonsIsEnabled(true)
            }
        }
    }

    /**
     * Cancelling the dialog ends the photo flow without any change to the slot.
     */
    internal fun addPhotoDialogCanceled() {
        activePhotoElementIndex = -1
        setPhotoButtonsIsEnabled(true)
    }

    /**
     * The camera starts directly when permission is already granted. Otherwise the request
     * launcher asks first and continues in requestCameraPermissionResponse.
     */
    private fun attemptStartingCamera() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        } else {
            startCamera()
        }
    }

    private fun requestCameraPermissionResponse(isGranted: Boolean?) {
        // A null or false answer counts as a denial.
        if (isGranted == true) {
            startCamera()
        } else {
            binding?.let {
                Snackbar.make(
                    it.root, R.string.general_error_permission_denied, Snackbar.LENGTH_LONG
                ).show()
            }

            activePhotoElementIndex = -1

            setPhotoButtonsIsEnabled(true)
        }
    }

    /**
     * An IOException from createImageFile is treated the same as a missing slot: photoFile stays
     * null and the run block resets the flow. Otherwise the FileProvider URI for the new file goes
     * to the camera app, which writes the picture into that file.
     */
    private fun startCamera() {
        var photoFile: File?
        try {
            photoFile = createImageFile()
        } catch (e: IOException) {
            if (Timber.treeCount > 0) {
                Timber.e(e, "failed to create photo file.")
            }
            photoFile = null
        }

        photoFile?.let {
            val photoURI = FileProvider.getUriForFile(
                requireContext(), "ch.garrenia.repoxit_intranet.provider", it
            )
            try {
                takePictureLauncher.launch(photoURI)
            } catch (e: ActivityNotFoundException) {
                if (Timber.treeCount > 0) {
                    Timber.e(e, "no camera app available.")
                }
                activePhotoElementIndex = -1

                setPhotoButtonsIsEnabled(true)

                binding?.let { binding ->
                    Snackbar.make(
                        binding.root,
                        R.string.general_error_start_camera, Snackbar.LENGTH_LONG
                    )
                        .show()
                }
            }
        } ?: run {
            activePhotoElementIndex = -1

            setPhotoButtonsIsEnabled(true)
        }
    }

    /**
     * Needs a valid activePhotoElementIndex and returns null without one. The file is created in
     * the app-specific external Pictures directory, named with the current milliseconds as prefix
     * and .jpg as suffix. If that directory is null, createTempFile falls back to the default
     * temporary-file directory.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File? {
        val photoElement = photoElements.getOrNull(activePhotoElementIndex)

        if (photoElement == null) {
            if (Timber.treeCount > 0) {
                Timber.w("PhotoElement is null.")
            }
            return null
        } else {
            // Create an image file name
            val timeStamp = "${System.currentTimeMillis()}"
            val storageDir: File? = context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            return File.createTempFile(
                timeStamp, /* prefix */
                ".jpg", /* suffix */
                storageDir /* directory */
            ).apply {
                deleteOnExit()
                // The new file becomes the slot's temp container, which replaces any earlier temp
                // reference. takePictureResponse promotes it to current or deletes it.
                photoElement.tempPhotoContainer = FileContainer(this, "image/jpg")
            }
        }
    }

    /**
     * On success, the slot's previous current file is deleted and the temp container becomes
     * current. On failure or cancellation, the temp file is deleted. The photo buttons are not
     * touched here; onResume re-enables them after the camera app returns.
     */
    private fun takePictureResponse(success: Boolean?) {
        val index = activePhotoElementIndex
        val photoElement = photoElements.getOrNull(index)
        if (photoElement == null) {
            if (Timber.treeCount > 0) {
                Timber.w("PhotoElement at index $index does not exist.")
            }

            binding?.let {
                Snackbar.make(
                    it.root, R.string.general_error_read_file, Snackbar.LENGTH_LONG
                ).show()
            }
            activePhotoElementIndex = -1
            return
        }

        if (success == true) {
            deleteCurrentPhoto(photoElement)
            photoElement.currentPhotoContainer = photoElement.tempPhotoContainer
            photoElement.tempPhotoContainer = null

            activePhotoElementIndex = -1

            updateVisibleImageElements()
            updateImageView(index)
        } else {
            activePhotoElementIndex = -1
            deleteTempPhoto(photoElement)
        }
    }

    /**
     * The container is set to null on every path, whether delete succeeds, returns false or
     * throws. A false result from delete is only logged.
     */
    private fun deleteTempPhoto(element: TaskPhotoElement) {
        val fileToDelete = element.tempPhotoContainer?.file

        fileToDelete?.let {
            if (try {
                    !fileToDelete.delete()
                } catch (e: SecurityException) {
                    if (Timber.treeCount > 0) {
                        Timber.w(e, "can't delete file")
                    }
                    element.tempPhotoContainer = null
                    return
                } catch (e: Exception) {
                    if (Timber.treeCount > 0) {
                        Timber.w(e, "can't delete file")
                    }
                    element.tempPhotoContainer = null
                    return
                }
            ) {
                if (Timber.treeCount > 0) {
                    Timber.w("can't delete file")
                }
            }
        }
        element.tempPhotoContainer = null
    }

    /**
     * Works the same way as deleteTempPhoto, but for the current container. Callers rely on
     * currentPhotoContainer being null afterwards.
     */
    private fun deleteCurrentPhoto(element: TaskPhotoElement) {
        val fileToDelete = element.currentPhotoContainer?.file

        fileToDelete?.let {
            if (try {
                    !fileToDelete.delete()
                } catch (e: SecurityException) {
                    if (Timber.treeCount > 0) {
                        Timber.w(e, "can't delete file")
                    }
                    element.currentPhotoContainer = null
                    return
                } catch (e: Exception) {
                    if (Timber.treeCount > 0) {
                        Timber.w(e, "can't delete file")
                    }
                    element.currentPhotoContainer = null
                    return
                }
            ) {
                if (Timber.treeCount > 0) {
                    Timber.w("can't delete file")
                }
            }
        }
        element.currentPhotoContainer = null
    }

    /**
     * The buttons and index stay set until readFileFromIntent runs. Only a missing picker app
     * resets them here.
     */
    private fun attemptSelectingPhoto() {
        try {
            pickPhotoLauncher.launch(Unit)
        } catch (e: ActivityNotFoundException) {
            if (Timber.treeCount > 0) {
                Timber.e(e, "no file manager available.")
            }
            binding?.let {
                Snackbar.make(
                    it.root, R.string.general_error_start_file_manager, Snackbar.LENGTH_LONG
                ).show()
            }

            activePhotoElementIndex = -1

            setPhotoButtonsIsEnabled(true)
        }
    }

    /**
     * Copies the picked content into a local temp file and makes it the active slot's current
     * photo. Each failure, from a cancelled pick to a missing slot, resets activePhotoElementIndex
     * and returns without changing the slot.
     */
    private fun readFileFromIntent(intent: Intent?) {
        if (intent == null) { // canceled
            if (Timber.treeCount > 0) {
                Timber.i("file selection canceled")
            }

            activePhotoElementIndex = -1
            return
        }

        val uri = intent.data

        if (uri == null) {
            if (Timber.treeCount > 0) {
                Timber.w("no data available")
            }
            binding?.let {
                Snackbar.make(
                    it.root, R.string.general_error_read_file, Snackbar.LENGTH_LONG
                ).show()
            }

            activePhotoElementIndex = -1
            return
        }

        if (uri.path.isNullOrEmpty()) {
            if (Timber.treeCount > 0) {
                Timber.d("no file path returned.")
            }
            binding?.let {
                Snackbar.make(
                    it.root, R.string.general_error_read_file, Snackbar.LENGTH_LONG
                ).show()
            }

            activePhotoElementIndex = -1
            return
        }

        // The display name comes from the content resolver, the extension from the reported mime
        // type.
        var fileName: String? = getFileNameFromCursor(uri)
        val mimeType = context?.contentResolver?.getType(uri)
        val fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)

        // A blank name is replaced by the current milliseconds. A name that already ends in the
        // extension has it removed, because uriToFile adds it back as the suffix. For example,
        // "photo.png" with extension png becomes the prefix "photo", and createTempFile produces
        // photo followed by random digits and then .png.
        if (fileName.isNullOrBlank()) {
            fileName = System.currentTimeMillis().toString()
        } else if (fileName.endsWith(".$fileExtension")) {
            fileName = fileName.removeSuffix(".$fileExtension")
        }

        val file = uriToFile(uri, fileName, ".$fileExtension")

        if (file == null) {
            if (Timber.treeCount > 0) {
                Timber.w("file couldn't be created")
            }
            binding?.let {
                Snackbar.make(
                    it.root, R.string.general_error_read_file, Snackbar.LENGTH_LONG
                ).show()
            }
            activePhotoElementIndex = -1
            return
        }

        val index = activePhotoElementIndex
        val photoElement = photoElements.getOrNull(index)
        if (photoElement == null) {
            if (Timber.treeCount > 0) {
                Timber.w("PhotoElement at index $index does not exist.")
            }
            binding?.let {
                Snackbar.make(
                    it.root, R.string.general_error_read_file, Snackbar.LENGTH_LONG
                ).show()
            }
            activePhotoElementIndex = -1
            return
        }
        // A missing mime type is stored as "image".
        photoElement.currentPhotoContainer = FileContainer(file, mimeType ?: "image")

        activePhotoElementIndex = -1

        updateVisibleImageElements()
        updateImageView(index)
    }

    /**
     * Returns the provider's DISPLAY_NAME for the URI, or null when the query, the first row or
     * the column is missing. use() closes the cursor on every path.
     */
    private fun getFileNameFromCursor(uri: Uri): String? {
        var result: String? = null
        context?.contentResolver?.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (columnIndex != -1) {
                        result = cursor.getString(columnIndex)
                    }
                }
            }
        return result
    }

    /**
     * Streams the content into a new file in the default temporary-file directory. Any exception
     * becomes null, including createTempFile rejecting a prefix shorter than three characters. A
     * null context or a null input stream also yields null.
     */
    private fun uriToFile(uri: Uri, prefix: String, suffix: String): File? {
        return try {
            context?.contentResolver?.openInputStream(uri)?.use { inputStream ->
                val tempFile = File.createTempFile(prefix, suffix)
                tempFile.deleteOnExit()
                FileOutputStream(tempFile).use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
                tempFile
            }
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /**
     * Deleting the current file and refreshing the row turns the slot back into an empty "add
     * photo" slot. The index and buttons are reset whether or not the slot existed.
     */
    private fun removePhoto() {
        val index = activePhotoElementIndex
        val photoElement = photoElements.getOrNull(index)

        if (photoElement == null) {
            if (Timber.treeCount > 0) {
                Timber.w("PhotoElement at index $index does not exist.")
            }

            binding?.let {
                Snackbar.make(
                    it.root, R.string.tasks_form_error_remove_file, Snackbar.LENGTH_LONG
                ).show()
            }
        } else {
            deleteCurrentPhoto(photoElement)

            updateVisibleImageElements()
            updateImageView(index)
        }
        activePhotoElementIndex = -1

        setPhotoButtonsIsEnabled(true)
    }

    /**
     * Maps a slot index to its image view and button. binding may be null here, so the views
     * passed on may be null and are then skipped. The else branch is reached only if photoElements
     * has more than ten slots.
     */
    private fun updateImageView(index: Int) {
        val photoElement = photoElements.getOrNull(index)
        binding.let { binding ->
            if (photoElement == null) {
                if (Timber.treeCount > 0) {
                    Timber.w("PhotoElement at index $index does not exist.")
                }
                return
            } else {
                when (index) {
                    0 -> updateImageView(
                        binding?.taskFormPhotoImageView0, binding?.taskFormAddPhotoButton0,
                        photoElement
                    )
                    1 -> updateImageView(
                        binding?.taskFormPhotoImageView1, binding?.taskFormAddPhotoButton1,
                        photoElement
                    )
                    2 -> updateImageView(
                        binding?.taskFormPhotoImageView2, binding?.taskFormAddPhotoButton2,
                        photoElement
                    )
                    3 -> updateImageView(
                        binding?.taskFormPhotoImageView3, binding?.taskFormAddPhotoButton3,
                        photoElement
                    )
                    4 -> updateImageView(
                        binding?.taskFormPhotoImageView4, binding?.taskFormAddPhotoButton4,
                        photoElement
                    )
                    5 -> updateImageView(
                        binding?.taskFormPhotoImageView5, binding?.taskFormAddPhotoButton5,
                        photoElement
                    )
                    6 -> updateImageView(
                        binding?.taskFormPhotoImageView6, binding?.taskFormAddPhotoButton6,
                        photoElement
                    )
                    7 -> updateImageView(
                        binding?.taskFormPhotoImageView7, binding?.taskFormAddPhotoButton7,
                        photoElement
                    )
                    8 -> updateImageView(
                        binding?.taskFormPhotoImageView8, binding?.taskFormAddPhotoButton8,
                        photoElement
                    )
                    9 -> updateImageView(
                        binding?.taskFormPhotoImageView9, binding?.taskFormAddPhotoButton9,
                        photoElement
                    )
                    else -> {
                        if (Timber.treeCount > 0) {
                            Timber.wtf(
                                "element at index $index exists but is not a " +
                                        "number in the range 0 to 9."
                            )
                        }
                        throw PhotosIndexOutOfBoundsException(index)
                    }
                }
            }
        }
    }

    /**
     * Without a file, the image view is hidden and reset to the logo, and the button reads "add".
     * With a file, Coil loads it into the view asynchronously with a placeholder, and the button
     * reads "change".
     */
    private fun updateImageView(imageView: ImageView?, button: Button?, element: TaskPhotoElement) {
        val photoFile = element.currentPhotoContainer?.file

        if (photoFile == null) {
            imageView?.visibility = View.GONE
            imageView?.setImageResource(R.drawable.logo)
            button?.setText(R.string.general_add_photo_button)
        } else {
            imageView?.let {
                val request = ImageRequest.Builder(it.context)
                    .data(photoFile)
                    .target(it)
                    .placeholder(R.drawable.placeholder_image)
                    .build()
                Coil.imageLoader(it.context).enqueue(request)
            }
            imageView?.visibility = View.VISIBLE
            button?.setText(R.string.general_change_photo_button)
        }
    }

    /**
     * Shows the photo rows up to one past the last filled slot, so there is always one empty row
     * to add the next photo. Image views are shown only for slots that hold a file.
     */
    private fun updateVisibleImageElements() {
        fun hasFile(index: Int) = photoElements[index].currentPhotoContainer?.file != null

        // The highest slot with a file, or -1 when none has one.
        val maxVisibleIndex = photoElements.indices.findLast { hasFile(it) } ?: -1
        val binding = binding ?: return

        binding.apply {
            // Row 0 is always shown. Row k is shown when maxVisibleIndex is at least k-1. For
            // example, with a file only in slot 2, rows 0 to 3 are visible, but only image view 2
            // is shown. With no files, only row 0 is visible.
            taskFormPhoto0Group.visibility = View.VISIBLE

            taskFormPhoto1Group.visibility =
                if (maxVisibleIndex >= 0) View.VISIBLE else View.GONE
            taskFormPhoto2Group.visibility =
                if (maxVisibleIndex >= 1) View.VISIBLE else View.GONE
            taskFormPhoto3Group.visibility =
                if (maxVisibleIndex >= 2) View.VISIBLE else View.GONE
            taskFormPhoto4Group.visibility =
                if (maxVisibleIndex >= 3) View.VISIBLE else View.GONE
            taskFormPhoto5Group.visibility =
                if (maxVisibleIndex >= 4) View.VISIBLE else View.GONE
            taskFormPhoto6Group.visibility =
                if (maxVisibleIndex >= 5) View.VISIBLE else View.GONE
            taskFormPhoto7Group.visibility =
                if (maxVisibleIndex >= 6) View.VISIBLE else View.GONE
            taskFormPhoto8Group.visibility =
                if (maxVisibleIndex >= 7) View.VISIBLE else View.GONE
            taskFormPhoto9Group.visibility =
                if (maxVisibleIndex >= 8) View.VISIBLE else View.GONE

            taskFormPhotoImageView0.visibility = if (hasFile(0)) View.VISIBLE else View.GONE
            taskFormPhotoImageView1.visibility =
                if (maxVisibleIndex >= 0 && hasFile(1)) View.VISIBLE else View.GONE
            taskFormPhotoImageView2.visibility =
                if (maxVisibleIndex >= 1 && hasFile(2)) View.VISIBLE else View.GONE
            taskFormPhotoImageView3.visibility =
                if (maxVisibleIndex >= 2 && hasFile(3)) View.VISIBLE else View.GONE
            taskFormPhotoImageView4.visibility =
                if (maxVisibleIndex >= 3 && hasFile(4)) View.VISIBLE else View.GONE
            taskFormPhotoImageView5.visibility =
                if (maxVisibleIndex >= 4 && hasFile(5)) View.VISIBLE else View.GONE
            taskFormPhotoImageView6.visibility =
                if (maxVisibleIndex >= 5 && hasFile(6)) View.VISIBLE else View.GONE
            taskFormPhotoImageView7.visibility =
                if (maxVisibleIndex >= 6 && hasFile(7)) View.VISIBLE else View.GONE
            taskFormPhotoImageView8.visibility =
                if (maxVisibleIndex >= 7 && hasFile(8)) View.VISIBLE else View.GONE
            taskFormPhotoImageView9.visibility =
                if (maxVisibleIndex >= 8 && hasFile(9)) View.VISIBLE else View.GONE
        }
    }

    /**
     * Clears both callbacks before dropping the reference, so the dismissed dialog holds no
     * lambdas bound to this fragment. This method runs from inside the dialog's own dismiss
     * callback.
     */
    internal fun removeAssigneeDialog() {
        assigneeDialog?.onDismissCallback = null
        assigneeDialog?.onElementClickedCallback = null
        assigneeDialog = null
    }

    /**
     * Works the same way as removeAssigneeDialog, for the category dialog.
     */
    internal fun removeCategoryDialog() {
        categoryDialog?.onDismissCallback = null
        categoryDialog?.onElementClickedCallback = null
        categoryDialog = null
    }

    /**
     * Works the same way as removeAssigneeDialog, for the customer dialog.
     */
    internal fun removeCustomerDialog() {
        customerDialog?.onDismissCallback = null
        customerDialog?.onElementClickedCallback = null
        customerDialog = null
    }

    /**
     * Takes a snapshot of all inputs before any suspension point, so edits made during the send do
     * not affect it. Photos are gathered in slot order, and empty slots are skipped.
     */
    private fun sendTask() {
        val title = binding?.taskFormTitleTextInputEditText?.text
        val description = binding?.taskFormDescriptionTextInputEditText?.text
        val dueDate = date
        val assignee = selectedAssignee
        val category = selectedCategory
        val customer = selectedCustomer
        val containersToSend = photoElements.mapNotNull { it.currentPhotoContainer }

        val titleCharacterLimit =
            resources.getInteger(R.integer.task_form_title_character_limit)
        // The title must be non-empty and at most the integer resource's length; for example, a
        // title one character over the limit is rejected. A due date, an assignee and a category
        // are also required. The description and customer may be empty or null.
        if (title.isNullOrEmpty() || title.length > titleCharacterLimit || dueDate == null ||
            assignee == null || category == null
        ) {
            if (Timber.treeCount > 0) {
                Timber.i(
                    "values invalid. " +
                            "title: $title, " +
                            "description: $description, " +
                            "dueDate: ${dueDate.toString()}, " +
                            "assignee: $assignee, " +
                            "category: $category"
                )
            }
            // Validation failure undoes what the send click set up: the flag, the disabled state
            // and the progress indicator.
            isSendingTask = false
            binding?.let {
                Snackbar.make(
                    it.root, R.string.tasks_form_error_invalid_inputs, Snackbar.LENGTH_LONG
                ).show()

                it.taskFormSendButton.isEnabled = true
                it.taskFormSendButton.hideProgress(R.string.general_record_button)
            }
            return
        }

        lifecycleScope.launch {
            // Compression runs before the try, on the IO dispatcher. Each branch below deletes the
            // compressed copies, while the originals stay in photoElements.
            val compressedImages = withContext(Dispatchers.IO) {
                compressImages(containersToSend)
            }
            try {
                val isSuccessful = withContext(Dispatchers.IO) {
                    sendNewTaskOrNull(
                        this@TaskFormFragment, title, description, dueDate,
                        category, customer, assignee, compressedImages
                    )
                }
                // Both false and null count as failure here.
                if (isSuccessful != true) {
                    deleteCompressedImages(compressedImages)
                    // sendFailed touches views and state, so it waits until the lifecycle is at
                    // least CREATED.
                    lifecycle.withCreated {
                        sendFailed(R.string.tasks_form_error_send_data, null)
                    }
                    return@launch
                }
                getMainActivity()?.updateBadgesAsync()

                deleteCompressedImages(compressedImages)

                if (Timber.treeCount > 0) {
                    Timber.i("task successfully created.")
                }

                findNavController().navigate(getSuccessNavDirection())
            } catch (e: IOException) {
                deleteCompressedImages(compressedImages)
                lifecycle.withCreated {
                    sendFailed(R.string.tasks_form_error_send_data, e)
                }
            } catch (e: JsonDataException) {
                deleteCompressedImages(compressedImages)
                lifecycle.withCreated {
                    sendFailed(R.string.tasks_form_error_send_data, e)
                }
            } catch (e: MissingPermissionException) {
                deleteCompressedImages(compressedImages)
                lifecycle.withCreated {
                    sendFailed(R.string.general_error_backend_missing_permission, e)
                }
            } catch (e: UserDeactivatedException) {
                deleteCompressedImages(compressedImages)

                if (Timber.treeCount > 0) {
                    Timber.i(e, "user deactivated")
                }

                getMainActivity()?.logout()
            }
        }
    }

    /**
     * Each file is attempted on its own. return@forEach skips to the next file after an exception,
     * and a false result from delete is only logged.
     */
    private fun deleteCompressedImages(images: List<FileContainer>) {
        images.forEach {
            if (try {
                    !it.file.delete()
                } catch (e: SecurityException) {
                    if (Timber.treeCount > 0) {
                        Timber.w(e, "compressed image couldn't be deleted.")
                    }
                    return@forEach
                } catch (e: Exception) {
                    if (Timber.treeCount > 0) {
                        Timber.w(e, "compressed image couldn't be deleted.")
                    }
                    return@forEach
                }
            ) {
                if (Timber.treeCount > 0) {
                    Timber.w("compressed image couldn't be deleted.")
                }
            }
        }
    }

    /**
     * Returns one compressed container per input, in the same order. requireContext throws an
     * IllegalStateException if the fragment is no longer attached when this runs.
     */
    internal suspend fun compressImages(
        photoContainers: List<FileContainer>
    ): List<FileContainer> {
        return photoContainers.map {
            requireContext().let { it1 -> ImageCompressionHelper.compressImage(it1, it) }
        }
    }

    /**
     * Clears isSendingTask, so onResume may enable the send button again. Logs with the exception
     * when there is one, shows the given message, and restores the send button's label and enabled
     * state.
     */
    internal fun sendFailed(messageRes: Int, exception: Exception?) {
        isSendingTask = false
        if (exception != null) {
            if (Timber.treeCount > 0) {
                Timber.e(exception, "couldn't send task")
            }
        } else {
            if (Timber.treeCount > 0) {
                Timber.e("couldn't send task")
            }
        }

        binding?.let {
            Snackbar.make(
                it.root, messageRes, Snackbar.LENGTH_LONG
            ).show()

            it.taskFormSendButton.isEnabled = true
            it.taskFormSendButton.hideProgress(R.string.general_record_button)
        }
    }
}
