/*
 * Loads one expense from the backend by the id in the navigation arguments, shows it as rows in a
 * RecyclerView and lets the user delete it. Loading starts in onCreate on the fragment's lifecycle
 * scope and fills the shared expenseDetailElements list, which is the same list instance handed to
 * the adapter in onViewCreated, then posts a data refresh. The loaded expense is kept in a field
 * that onResume, the delete click handler and deleteFailed read to decide whether deleting is
 * allowed. Deleting runs on the view's lifecycle scope and navigates away on success. Failures
 * show a snackbar, and a deactivated user is logged out in both flows.
 */
package ch.garrenia.zeiterfassung.activities.main.expenses.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.annotation.MainThread
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivity
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.data.expenses.Expense
import ch.garrenia.zeiterfassung.databinding.FragmentExpenseDetailBinding
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import ch.garrenia.zeiterfassung.helper.ExpenseTypeMapper
import ch.garrenia.zeiterfassung.helper.UIDateFormatProvider
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.snackbar.Snackbar
import com.squareup.moshi.JsonDataException
import timber.log.Timber
import java.io.IOException
import java.text.NumberFormat
import java.time.format.DateTimeFormatter
import java.util.Currency
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Fragment to show a single expense. The id of the expense to show
 * is passed as an argument (navigation arguments).
 */
class DetailFragment : MainActivityFragment() {
    /**
     * Only the id argument is read, through expenseId.
     */
    private val args: DetailFragmentArgs by navArgs()
    /**
     * Set in onCreateView and cleared in onDestroyView. Every later access uses safe calls because
     * the loader coroutine can finish while no view exists.
     */
    private var binding: FragmentExpenseDetailBinding? = null

    /**
     * Stays null until onViewCreated, so a refresh posted earlier does nothing.
     */
    private var adapter: ExpenseDetailsAdapter? = null

    private val dateFormatter: DateTimeFormatter by UIDateFormatProvider.getMediumDateFormatterLazy()
    /**
     * Created once with the default locale. updateList works on a clone, so setting a per-expense
     * currency never changes this shared instance.
     */
    private val currencyFormat: NumberFormat by lazy {
        val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
        format
    }

    /**
     * Filled in place and passed by reference to the adapter, so it must be cleared and refilled
     * rather than reassigned.
     */
    private val expenseDetailElements: MutableList<ExpenseDetailElement> =
        ArrayList()

    /**
     * Null until a load succeeds and stays null after a failed load. In that case a delete click
     * only shows an error snackbar.
     */
    private var expense: Expense? = null

    private val expenseId: Long
        get() = args.id

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance rather than once per view. If the load finishes before
        // the view exists, the list is already filled when setupRecyclerView later builds the
        // adapter from it.
        loadExpenseDetail(expenseId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentExpenseDetailBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { binding ->
            setupRecyclerView(binding.expenseDetailRecyclerView)
            setupDeleteButton(binding.expenseDetailDeleteButton)
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-applies canDelete on every resume, for example when the load finished while no view
        // existed. Only the enabled state is set here, not the visibility.
        binding?.expenseDetailDeleteButton?.isEnabled = expense?.canDelete == true
    }

    override fun onDestroyView() {
        // Cleared before super so nothing touches the released views during teardown.
        binding = null
        super.onDestroyView()
    }

    /**
     * Shows the loading screen, fetches the expense on the IO dispatcher and then builds the rows.
     * Each failure path hides the loading screen with its own message, except a deactivated user,
     * who is logged out instead. Exceptions thrown inside updateList are outside this try block.
     */
    @MainThread
    private fun loadExpenseDetail(expenseId: Long) = lifecycleScope.launch {
        getMainActivity()?.setLoadingScreenVisibility(true)
        val expense = try {
            withContext(Dispatchers.IO) {
                // Yields null when the application or repository manager is unavailable, which is
                // handled by the null check below.
                getIntranetApplication()?.repositoryManager?.loadExpenseDetailRemote(expenseId)
            }
        } catch (e: IOException) {
            withContext(Dispatchers.Main) {
                loadingFailed(R.string.expense_detail_error_load_expense, e)
            }
            return@launch
        } catch (e: JsonDataException) {
            withContext(Dispatchers.Main) {
                loadingFailed(R.string.expense_detail_error_load_expense, e)
            }
            return@launch
        } catch (e: MissingPermissionException) {
            withContext(Dispatchers.Main) {
                loadingFailed(R.string.general_error_backend_missing_permission, e)
            }
            return@launch
        } catch (e: UserDeactivatedException) {
            if (Timber.treeCount > 0) {
                Timber.i(e, "user deactivated")
            }
            getMainActivity()?.logout()
            return@launch
        }
        if (expense == null) {
            withContext(Dispatchers.Main) {
                loadingFailed(R.string.expense_detail_error_load_expense, null)
            }
            return@launch
        }
        // The display name is derived from the raw type name and written onto the expense object,
        // because the Title row reads it.
        expense.type.displayName =
            ExpenseTypeMapper.mapExpenseTypeName(context, expense.type.name)
        // Stored before the rows are built so the delete handler and onResume can read canDelete.
        this@DetailFragment.expense = expense
        updateList(expense)
        updateDeleteButtonVisibility(expense)
        loadingFinished()
    }

    private fun loadingFailed(@StringRes errorMessage: Int, e: Exception?) {
        if (Timber.treeCount > 0) {
            Timber.e(e, "couldn't load expense content.")
        }
        binding?.apply {
            Snackbar.make(root, errorMessage, Snackbar.LENGTH_LONG).show()
        }
        loadingFinished()
    }

    private fun loadingFinished() {
        getMainActivity()?.setLoadingScreenVisibility(false)
    }

    @MainThread
    private suspend fun updateList(expense: Expense) {
        expenseDetailElements.clear()

        // Cloned so the currency set on the next line stays local to this call. For example, an
        // expense in CHF is formatted with the CHF symbol but with the default locale's grouping
        // and decimal separator.
        val format = currencyFormat.clone() as NumberFormat
        // Currency.getInstance requires a valid ISO 4217 code and throws IllegalArgumentException
        // for any other value.
        format.currency = Currency.getInstance(expense.currency)

        // the access token is only needed to load images
        val accessToken = if (expense.imageNames.isEmpty()) null else getAccessToken()
        // The insertion order sets the on-screen order: type title, title, description, images,
        // date, hours, amount and rejection reason.
        expenseDetailElements.add(ExpenseDetailElement.Title(expense.type.displayName))
        if (!expense.title.isNullOrEmpty()) {
            expenseDetailElements.add(ExpenseDetailElement.LabeledLong(R.string.general_title_label, expense.title))
        }
        if (!expense.description.isNullOrEmpty()) {
            expenseDetailElements.add(ExpenseDetailElement.LabeledLong(R.string.general_description_label, expense.description))
        }
        // Adds one Image row per image name, and every row shares the single token fetched above.
        expense.imageNames.forEach { imageName ->
            val imageUrl = getCompleteImageUrl(imageName)
            expenseDetailElements.add(
                ExpenseDetailElement.Image(
                    imageUrl,
                    accessToken,
                    getString(R.string.expense_detail_image_description)
                )
            )
        }
        expense.date?.let {
            expenseDetailElements.add(ExpenseDetailElement.Labeled(R.string.general_date_label, dateFormatter.format(it)))
        }
        expense.hours?.let {
            expenseDetailElements.add(ExpenseDetailElement.Labeled(R.string.expense_detail_hours_label, it.toString()))
        }
        // Always added, even when every optional field is missing.
        expenseDetailElements.add(ExpenseDetailElement.Labeled(R.string.expense_detail_amount_label,
            format.format(expense.total)
            ))
        if (!expense.reason.isNullOrEmpty()) {
            expenseDetailElements.add(ExpenseDetailElement.LabeledLong(R.string.expense_detail_rejection_reason_label, expense.reason))
        }

        // Posted to the view's message queue so the refresh runs on the UI thread after the
        // current pass. If no view exists yet, nothing is posted.
        binding?.expenseDetailRecyclerView?.post {
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Returns null when there is no repository manager, when the user is not logged in locally, or
     * when the user is deactivated. Any other exception from loadValidAccessToken propagates to
     * the caller.
     */
    private suspend fun getAccessToken(): String? {
        val repositoryManager = getIntranetApplication()?.repositoryManager
        if (repositoryManager == null || !repositoryManager.checkIsLoggedInLocal()) {
            return null
        }
        return try {
            repositoryManager.loadValidAccessToken()
        } catch (e: UserDeactivatedException) {
            if (Timber.treeCount > 0) {
                Timber.i(e, "User deactivated.")
            }
            null
        }
    }

    /**
     * Builds an absolute document URL from the repository's base URL. For example, base "h/" and
     * image name "a.jpg" give "h/api/app/expense_documents/a.jpg". Without a base URL the name is
     * returned unchanged.
     */
    private fun getCompleteImageUrl(backendImageUrl: String): String {
        val host = getIntranetApplication()?.repositoryManager?.baseUrl
        return if (host != null) {
            // Trailing slashes are trimmed so the joined path never contains a double slash.
            val trimmedHost = host.trimEnd('/')
            trimmedHost + "/api/app/expense_documents/" + backendImageUrl
        } else {
            backendImageUrl
        }
    }

    /**
     * Hides the button entirely when the expense cannot be deleted, and also sets its enabled
     * state to match.
     */
    @MainThread
    private fun updateDeleteButtonVisibility(expense: Expense) {
        binding?.expenseDetailDeleteButton?.let { button ->
            button.visibility = if (expense.canDelete) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        binding?.expenseDetailDeleteButton?.isEnabled = expense.canDelete

        // The bottom padding switches along with the button, so the last row is not hidden behind
        // a visible button and no empty gap remains when the button is gone.
        val paddingBottomRes = if (expense.canDelete) {
            R.dimen.expense_detail_recycler_view_padding_bottom
        } else {
            R.dimen.expense_detail_recycler_view_gone_padding_bottom
        }
        binding?.expenseDetailRecyclerView?.apply {
            val paddingBottom = this@DetailFragment.resources.getDimensionPixelOffset(paddingBottomRes)
            // Only the bottom padding changes; the start, top and end padding are kept as they
            // are.
            setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom)
        }
    }

    /**
     * Initializes the recycler view. It is bound to the [DetailFragment.expenseDetailElements] list and
     * shows a single {@link ExpenseDetailElement}, either {@link ExpenseDetailElement.Title},
     * something with a {@link ExpenseDetailElement.Labeled label}, or an
     * {@link ExpenseDetailElement.Image}.
     */
    private fun setupRecyclerView(recyclerView: RecyclerView) {
        // Each setup gets a new adapter built on the same list, so rows loaded before the view
        // existed appear at once.
        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter =
            ExpenseDetailsAdapter(expenseDetailElements)
        recyclerView.adapter = adapter
    }

    /**
     * Initializes the delete button.
     */
    private fun setupDeleteButton(deleteButton: Button) {
        // Binding to the view's lifecycle lets the progress-button library tie its state to this
        // view rather than to the fragment.
        viewLifecycleOwner.bindProgressButton(deleteButton)

        deleteButton.setOnClickListener { v ->
            val localExpenseId = expense?.id
            // The button is disabled while a delete is in progress, so repeated taps cannot start
            // a second request.
            if (!v.isEnabled) {
                return@setOnClickListener
            }
            if (localExpenseId != null) {
                // Disabled before the request is launched. Only deleteFailed turns it back on, and
                // a successful delete leaves this screen.
                v.isEnabled = false
                (v as? Button)?.showProgress {
                    progressColorRes = R.color.primary_button_font_color
                    buttonTextRes = R.string.expense_detail_delete_button
                }
                deleteExpense(localExpenseId)
            } else {
                if (Timber.treeCount > 0) {
                    Timber.w("no expense available.")
                }
                binding?.apply {
                    Snackbar.make(root, R.string.expense_detail_error_delete, Snackbar.LENGTH_LONG)
                        .show()
                }
            }
        }
    }

    /**
     * Deletes the expense with the given serverId. If the expense was successfully deleted in the
     * backend the user is navigated away from this fragment. If there was an error, a snack bar
     * with an error message is shown.
     *
     * @param serverId the ID of the expense to delete.
     */
    private fun deleteExpense(serverId: Long) = viewLifecycleOwner.lifecycleScope.launch {
        // Runs on the view's lifecycle scope, so it is cancelled when the view is destroyed. A
        // null result, meaning there is no repository manager, counts as a failure below.
        val success: Boolean? = try {
            withContext(Dispatchers.IO) {
                getIntranetApplication()?.repositoryManager?.deleteExpenseRemote(serverId)
            }
        } catch (e: IOException) {
            // withCreated suspends until the fragment's lifecycle is at least CREATED, then runs
            // the failure handling on the main thread.
            withCreated {
                deleteFailed(R.string.expense_detail_error_delete, e)
            }
            return@launch
        } catch (e: JsonDataException) {
            withCreated {
                deleteFailed(R.string.expense_detail_error_delete, e)
            }
            return@launch
        } catch (e: MissingPermissionException) {
            withCreated {
                deleteFailed(R.string.general_error_backend_missing_permission, e)
            }
            return@launch
        } catch (e: UserDeactivatedException) {
            if (Timber.treeCount > 0) {
                Timber.i(e, "user deactivated")
            }
            // Logging out replaces the error snackbar, and the button is left in its progress
            // state.
            getMainActivity()?.logout()
            return@launch
        }

        // Only an explicit true counts as success; both false and null show the generic delete
        // error.
        if (success == true) {
            findNavController()
                .navigate(DetailFragmentDirections.actionExpenseDeleted())
        } else {
            withCreated {
                deleteFailed(R.string.expense_detail_error_delete)
            }
        }
    }

    /**
     * Shows an error message and resets the Button text.
     *
     * @param strResource the string resource showing the error message.
     */
    private fun deleteFailed(@StringRes strResource: Int, e: Exception? = null) {
        // e defaults to null for the case where the backend simply reports that the delete did not
        // succeed.
        if (Timber.treeCount > 0) {
            Timber.e(e, "couldn't delete the expense")
        }
        binding?.apply {
            Snackbar.make(root, strResource, Snackbar.LENGTH_LONG).show()
            // Re-enables the button only when the loaded expense still allows deletion, rather
            // than always.
            expenseDetailDeleteButton.isEnabled = expense?.canDelete == true
            // Removes the progress indicator and puts the button's delete label back.
            expenseDetailDeleteButton.hideProgress(R.string.expense_detail_delete_button)
        }
    }
}
