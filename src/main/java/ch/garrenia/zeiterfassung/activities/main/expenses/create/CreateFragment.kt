/*
 * Lets the user create an expense of the type passed in the navigation arguments. The type decides
 * which of title, description, hours and amount are shown or editable, and whether the amount is
 * prefilled from a daily or hourly rate. The currency starts as CHF in onCreate and is replaced by
 * the first currency loaded in the background, which also reformats the amount field. Pressing
 * submit disables the button and starts sendExpense, which validates the fields, compresses the
 * photos, sends everything and deletes the compressed copies on each handled outcome. After that
 * it either navigates away or re-enables the button through sendFailed.
 */
package ch.garrenia.zeiterfassung.activities.main.expenses.create

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.data.FileContainer
import ch.garrenia.zeiterfassung.data.expenses.CalculationType
import ch.garrenia.zeiterfassung.data.expenses.ExpenseCurrency
import ch.garrenia.zeiterfassung.data.expenses.ExpenseType
import ch.garrenia.zeiterfassung.databinding.FragmentExpenseCreateBinding
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import ch.garrenia.zeiterfassung.helper.DecimalParseHelper
import ch.garrenia.zeiterfassung.helper.UIDateFormatProvider
import ch.garrenia.zeiterfassung.multiphoto.MultiPhotoHandler
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.showProgress
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.squareup.moshi.JsonDataException
import java.io.IOException
import java.text.NumberFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Currency
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class CreateFragment : MainActivityFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; later accesses use ?. so coroutines or
     * listeners finishing after the view is gone leave the views alone.
     */
    private var binding: FragmentExpenseCreateBinding? = null
    /**
     * Bound to the view in onCreateView, unbound in onDestroyView and destroyed in onDestroy, so
     * it outlives a single view but not the fragment.
     */
    private val multiPhotoHandler: MultiPhotoHandler = MultiPhotoHandler(this)

    private val args: CreateFragmentArgs by navArgs()
    /**
     * When null, every requires flag reads false, no amount is prefilled from a rate and
     * sendExpense fails with the missing-type message.
     */
    private val expenseType: ExpenseType? get() = args.type

    /**
     * Set to today by setupDateElement during onViewCreated and changed by the date picker;
     * sendExpense treats it as missing if it was never set.
     */
    private lateinit var date: LocalDate
    private val dateFormatter: DateTimeFormatter by UIDateFormatProvider.getMediumDateFormatterLazy()
    /**
     * Created once per view with today's date, so reopening it shows the last picked day.
     */
    private var datePickerDialog: DatePickerDialog? = null
    /**
     * Checked in onResume so returning to the screen during a send doesn't re-enable submit.
     */
    private var sendJob: Job? = null

    /**
     * Replaced together with currency; its min and max fraction digits equal the currency's
     * default digits, so amounts are shown and rounded to that precision.
     */
    internal lateinit var currencyFormatter: NumberFormat
    private lateinit var currency: ExpenseCurrency

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The CHF default exists before loadCurrency starts, so loadingFailed can name a code and
        // setupAmountEditText has a formatter even if loading fails or is still running.
        val currencyObj = Currency.getInstance("CHF")
        currency = ExpenseCurrency(currencyObj.currencyCode, currencyObj.symbol)
        currencyFormatter = NumberFormat.getInstance().apply {
            minimumFractionDigits = currencyObj.defaultFractionDigits
            maximumFractionDigits = currencyObj.defaultFractionDigits
        }

        // Started before any view exists; if it finishes first, only currency and
        // currencyFormatter change and onViewCreated picks them up.
        loadCurrency()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentExpenseCreateBinding.inflate(inflater, container, false)
        multiPhotoHandler.bindView(binding!!.expenseCreateMultiPhotoLayout)

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fields are prefilled here before setVisibilitiesByType disables some of them and
        // before the rate-based amount below overwrites the amount field.
        binding?.run {
            hideKeyboardViews.apply {
                add(expenseCreateTitleTextInputEditText)
                add(expenseCreateDescriptionTextInputEditText)
                add(expenseCreateDate)
                add(expenseCreateHours)
                add(expenseCreateAmount)
            }
            setupDateTextView(expenseCreateDate)
            setupHoursEditText(expenseCreateHoursLayout, expenseCreateHours)
            setupAmountEditText(expenseCreateAmountLayout, expenseCreateAmount)
            setupSendButton(expenseCreateSubmitButton)

            expenseCreateAmountLayout.suffixText = currency.code
        }

        multiPhotoHandler.onViewCreated()

        setVisibilitiesByType()
        setupDateElement()

        // DAILY_RATE shows the rate itself; HOURLY_RATE starts at zero hours, so a rate of 25.0
        // shows as 0.00 until hours are typed.
        expenseType?.let { expenseType ->
            when (expenseType.calculationType) {
                CalculationType.DAILY_RATE -> updateAmountTextView(expenseType.rate)
                CalculationType.HOURLY_RATE -> updateAmountTextView(expenseType.rate, 0)
                else -> Unit
            }
        }

        expenseType?.displayName?.let { displayName ->
            getMainActivity()?.setActionBarTitle(displayName)
        }
    }

    override fun onResume() {
        super.onResume()

        multiPhotoHandler.onResume()
        // Re-enables submit after returning to this screen, for example from the camera or
        // gallery, unless an expense is still being sent.
        if (sendJob?.isActive != true) {
            binding?.expenseCreateSubmitButton?.isEnabled = true
        }
    }

    override fun onDestroyView() {
        // The registered views belong to the view being destroyed, so they are dropped before
        // binding is cleared.
        hideKeyboardViews.clear()
        multiPhotoHandler.unbindView()
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        multiPhotoHandler.destroy()
        super.onDestroy()
    }

    /**
     * Shows the loading screen, loads currencies on the IO dispatcher and returns the Job from
     * lifecycleScope, so the load is cancelled with the fragment.
     */
    private fun loadCurrency() = lifecycleScope.launch {
        getMainActivity()?.setLoadingScreenVisibility(true)

        val currencies: List<ExpenseCurrency>? = try {
            withContext(Dispatchers.IO) {
                this@CreateFragment.loadCurrencies()
            }
        } catch (e: IOException) {
            withContext(Dispatchers.Main) {
                loadingFailed(R.string.expense_create_error_loading_currency, e)
            }
            return@launch
        } catch (e: JsonDataException) {
            withContext(Dispatchers.Main) {
                loadingFailed(R.string.expense_create_error_loading_currency, e)
            }
            return@launch
        } catch (e: MissingPermissionException) {
            withContext(Dispatchers.Main) {
                loadingFailed(R.string.expense_create_error_loading_currency, e)
            }
            return@launch
        } catch (e: UserDeactivatedException) {
            // Checking treeCount skips building the log call when no Timber tree is planted; the
            // same guard is used for every log below.
            if (Timber.treeCount > 0) {
                Timber.i(e, "user deactivated")
            }

            // A deactivated user is logged out instead of being shown an error.
            getMainActivity()?.logout()
            return@launch
        }

        // A null or empty list keeps the CHF default and only hides the loading screen.
        if (currencies.isNullOrEmpty()) {
            withContext(Dispatchers.Main) {
                loadingFinished()
            }
        } else { // there are currencies
            // Only the first returned currency is used; the others are ignored.
            val newCurrency = currencies.first()
            currency = newCurrency
            updateCurrency(newCurrency)
            loadingFinished()
        }
    }

    internal fun loadingFailed(messageRes: Int, exception: Exception?) {
        // The current currency is captured once so the log and the message name the same code.
        val currency: ExpenseCurrency = currency

        if (Timber.treeCount > 0) {
            Timber.e(exception, "couldn't load expense currency. " + currency.code + " gets used instead.")
        }

        // The message resource receives the fallback currency code as its format argument.
        val errorMessage = getString(
            messageRes,
            currency.code
        )

        binding?.apply {
            Snackbar.make(root, errorMessage, Snackbar.LENGTH_LONG).show()
        }

        loadingFinished()
    }

    private fun loadingFinished() {
        getMainActivity()?.setLoadingScreenVisibility(false)
    }

    /**
     * Switches currency and formatter, then reformats the amount already in the field to the new
     * currency's fraction digits. The view changes happen on the Main dispatcher.
     */
    private suspend fun updateCurrency(newCurrency: ExpenseCurrency) {
        val requiresAmount: Boolean = expenseType?.requiresAmount == true

        // The old formatter is kept because the existing field text was written with the old
        // fraction digits and must be parsed with them.
        val previousFormatter: NumberFormat = currencyFormatter
        currency = newCurrency
        val newFormatter: NumberFormat = NumberFormat.getInstance().apply {
            val cur: Currency = Currency.getInstance(newCurrency.code)
            minimumFractionDigits = cur.defaultFractionDigits
            maximumFractionDigits = cur.defaultFractionDigits
        }
        currencyFormatter = newFormatter

        binding?.let { b: FragmentExpenseCreateBinding ->
            val previousAmountText: Editable? = b.expenseCreateAmount.text
            // Parsing gets the old formatter and a default-locale NumberFormat; empty or
            // unparsable text gives null.
            val amountValue: Double? = previousAmountText?.toString()?.let { text ->
                DecimalParseHelper.parseToDoubleOrNull(
                    text,
                    previousFormatter,
                    NumberFormat.getInstance(),
                )
            }
            // Zero in the new format serves as the placeholder, for example 0.00 for a currency
            // with two fraction digits.
            val maxValue: String = newFormatter.format(0.0)
            // A field the type doesn't require shows the value, or zero when it can't be parsed. A
            // required field shows the value only when it is non-zero; otherwise it is emptied so
            // the placeholder appears.
            val valueText: String = if (!requiresAmount) {
                newFormatter.format(amountValue ?: 0.0)
            } else if (amountValue != null && amountValue != 0.0) {
                newFormatter.format(amountValue)
            } else {
                ""
            }

            if (Timber.treeCount > 0) {
                Timber.d("previousAmountText: $previousAmountText, parsed: $amountValue, newAmountText: $valueText")
            }

            withContext(Dispatchers.Main) {
                b.expenseCreateAmountLayout.suffixText = newCurrency.code
                b.expenseCreateAmountLayout.placeholderText = maxValue
                b.expenseCreateAmount.text = SpannableStringBuilder(valueText)
            }
        }
    }

    private fun setupDateTextView(textView: TextView) {
        textView.setOnClickListener { view: View ->
            if (Timber.treeCount > 0) {
                Timber.v("date clicked")
            }

            datePickerDialog?.show()
        }
    }

    private fun setupHoursEditText(inputLayout: TextInputLayout, editText: EditText) {
        // Hours are whole numbers, so the placeholder is a plain 0 with no fraction digits.
        val maxValue = "0"
        inputLayout.placeholderText = maxValue
        // A field the type doesn't require is prefilled with 0 so the send validation and the
        // hourly amount have a number.
        if (expenseType?.requiresHours != true) {
            editText.text = SpannableStringBuilder(maxValue)
        }

        (editText as TextView).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                expenseType?.apply {
                    if (calculationType == CalculationType.HOURLY_RATE) {
                        // Empty or non-integer text counts as 0 hours; at a rate of 25.0, typing 3
                        // sets the amount to 75.00.
                        val hours: Int = s?.toString()?.toIntOrNull() ?: 0

                        updateAmountTextView(rate, hours)
                    }
                }
            }
        })
    }

    private fun setupAmountEditText(inputLayout: TextInputLayout, editText: EditText) {
        // The placeholder uses the current formatter, which is still the CHF default unless
        // loading finished before the view was created.
        val maxValue = currencyFormatter.format(0.0)
        inputLayout.placeholderText = maxValue
        if (expenseType?.requiresAmount != true) {
            editText.text = SpannableStringBuilder(maxValue)
        }
    }

    private fun setupSendButton(button: Button) {
        viewLifecycleOwner.bindProgressButton(button as TextView)
        button.setOnClickListener { view: View ->
            if (view.isEnabled) {
                view.isEnabled = false
                (button as TextView).showProgress { }

                sendJob = sendExpense()
            }
        }
    }

    private fun setVisibilitiesByType() {
        // The three flags drive visibility and editability separately: the receipt flag also
        // controls whether title and description can be edited.
        val requiresReceipt: Boolean = expenseType?.requiresReceipt == true
        val requiresHours: Boolean = expenseType?.requiresHours == true
        val requiresAmount: Boolean = expenseType?.requiresAmount == true

        binding?.apply {
            expenseCreateReceiptGroup?.visibility = if (!requiresReceipt) View.GONE else View.VISIBLE
            expenseCreateTitleTextInputEditText?.isEnabled = requiresReceipt
            expenseCreateDescriptionTextInputEditText?.isEnabled = requiresReceipt

            expenseCreateHoursGroup?.visibility = if (!requiresHours) View.GONE else View.VISIBLE
            expenseCreateHours?.isEnabled = requiresHours

            expenseCreateAmount?.isEnabled = requiresAmount
        }
    }

    /**
     * A new view always starts at today's date and does not keep a date picked in an earlier view.
     */
    private fun setupDateElement() {
        date = LocalDate.now()

        updateDateTextView(date)
        setupDatePickerDialog(date)
    }

    private fun setupDatePickerDialog(currentDate: LocalDate) {
        datePickerDialog = DatePickerDialog(
            requireContext(),
            {
                    _: DatePicker,
                    year: Int,
                    month: Int,
                    dayOfMonth: Int,
                ->

                if (Timber.treeCount > 0) {
                    Timber.v("DatePicker onDateSet with year=$year, month=$month, dayOfMonth=$dayOfMonth")
                }

                // The picker reports months from 0, so March arrives as 2 and becomes 3. Chaining
                // on the old date works because LocalDate clamps between steps: from 31 January,
                // withMonth(2) gives 28 or 29 February before withDayOfMonth sets the picked day.
                date = date
                    .withYear(year)
                    .withMonth(month + 1)
                    .withDayOfMonth(dayOfMonth)

                updateDateTextView(date)
            },
            currentDate.year,
            currentDate.monthValue - 1,
            currentDate.dayOfMonth,
        )
    }

    private fun updateDateTextView(newDate: LocalDate) {
        binding?.expenseCreateDate?.apply {
            text = SpannableStringBuilder(dateFormatter.format(newDate))
        }
    }

    /**
     * A null, infinite or NaN rate is not multiplied; it goes to the single-value overload, which
     * shows "null" for null or the formatter's own text for the others.
     */
    private fun updateAmountTextView(rate: Double?, hours: Int) {
        when {
            (rate == null || rate.isInfinite() || rate.isNaN()) -> updateAmountTextView(rate)
            else -> updateAmountTextView(rate * hours)
        }
    }

    private fun updateAmountTextView(amount: Double?) {
        binding?.expenseCreateAmount?.apply {
            // A null amount is shown as the literal text "null" instead of being left empty.
            val newText = amount?.let { currencyFormatter.format(it) } ?: "null"
            text = SpannableStringBuilder(newText)
        }
    }

    private fun sendExpense() = lifecycleScope.launch {
        // The type is read once into a local so it stays the same across suspension points.
        val expenseType: ExpenseType? = expenseType

        if (expenseType == null) {
            if (Timber.treeCount > 0) {
                Timber.w("no expense type.")
            }

            sendFailed(R.string.expense_create_error_missing_type)
        } else { // there is an ExpenseType
            val title: Editable? = binding?.expenseCreateTitleTextInputEditText?.text
            val images: List<FileContainer> = multiPhotoHandler.images
            val description: Editable? = binding?.expenseCreateDescriptionTextInputEditText?.text
            // Reading an uninitialized lateinit would throw, so the check turns that case into
            // null, which fails validation as an invalid date.
            val date: LocalDate? =
                if (this@CreateFragment::date.isInitialized) this@CreateFragment.date else null
            val hours: Editable? = binding?.expenseCreateHours?.text
            val amount: Editable? = binding?.expenseCreateAmount?.text

            if (Timber.treeCount > 0) {
                Timber.d("title: $title, description: $description, date: $date, hours: $hours, amount: $amount")
            }

            // Only plain integers parse; "1.5" or an empty field give null, which fails validation
            // when hours are required.
            val parsedHours: Int? = hours
                ?.toString()
                ?.toIntOrNull()
            // The amount is parsed with the current formatter, falling back to a default-locale
            // NumberFormat, then rounded to the currency's fraction digits.
            val parsedAmount: Double? = amount
                ?.toString()
                ?.let { amountText: String ->
                    DecimalParseHelper.parseToDoubleOrNull(
                        amountText,
                        this@CreateFragment.currencyFormatter,
                        NumberFormat.getInstance(),
                    )
                }
                ?.let {
                    // round to the fraction digits of the currency
                    val factor = Math.pow(10.0, currencyFormatter.maximumFractionDigits.toDouble())
                    // With two digits the factor is 100, so 12.346 becomes 1234.6, rint gives
                    // 1235, and the result is 12.35; rint rounds exact halves to the even
                    // neighbour.
                    Math.rint(it * factor) / factor
                }

            if (Timber.treeCount > 0) {
                Timber.d("parsedHours: $parsedHours, parsedAmount: $parsedAmount")
            }

            // The limit is a character count, so the largest allowed value is 10 to that power; a
            // limit of 3 gives 1000, allowing 1 to 1000 hours.
            val maxHours: Int = Math.pow(10.0, resources.getInteger(R.integer.expense_create_hours_character_limit).toDouble()).toInt()

            // The field is rewritten with the rounded value before validation, so the user sees
            // the value that will be sent even when validation then fails.
            parsedAmount?.let { itParsedAmount ->
                binding?.expenseCreateAmount?.let { amountView ->
                    amountView.post {
                        amountView.text = SpannableStringBuilder(currencyFormatter.format(itParsedAmount))
                    }
                }
            }

            // Title is required only with a receipt, hours must be in 1..maxHours when required,
            // and a required amount must be above zero; the date is checked for every type.
            val invalidTitle: Boolean = expenseType.requiresReceipt && (title == null || title.isEmpty())
            val invalidDate: Boolean = date == null
            val invalidHours: Boolean = expenseType.requiresHours && (parsedHours == null || parsedHours !in 1..maxHours)
            val invalidAmount: Boolean = expenseType.requiresAmount && (parsedAmount == null || parsedAmount <= 0.0)

            if (invalidTitle || invalidDate || invalidHours || invalidAmount) {
                if (Timber.treeCount > 0) {
                    var invalidText = "values invalid. "
                    if (invalidTitle) invalidText += "title: $title, "
                    if (invalidDate) invalidText += "date: $date, "
                    if (invalidHours) invalidText += "hours: $parsedHours, "
                    if (invalidAmount) invalidText += "amount: $parsedAmount, "
                    // The last two characters remove the trailing ", " left by the last invalid
                    // field.
                    invalidText = invalidText.substring(0, invalidText.length - 2)

                    Timber.i(invalidText)
                }

                sendFailed(R.string.expense_create_error_invalid_inputs)
            } else {
                // Images are compressed one at a time on the IO dispatcher, in the same order as
                // multiPhotoHandler.images.
                val compressedImages: MutableList<FileContainer> = ArrayList(images.size)
                for (image in images) {
                    val compressed: FileContainer = withContext(Dispatchers.IO) {
                        this@CreateFragment.compressImageForSending(image)
                    }

                    compressedImages.add(compressed)
                }

                // A null or false result is treated the same as rejected inputs below.
                val success: Boolean? = try {
                    withContext(Dispatchers.IO) {
                        this@CreateFragment.sendNewExpense(
                            expenseType,
                            title,
                            description,
                            date,
                            parsedHours,
                            parsedAmount,
                            compressedImages,
                        )
                    }
                } catch (e: IOException) {
                    // Each handled outcome, failure or success, deletes the compressed copies
                    // before leaving, so temporary files don't pile up.
                    deleteCompressedImages(compressedImages)

                    withContext(Dispatchers.Main) {
                        if (Timber.treeCount > 0) {
                            Timber.e(e, "expense couldn't be created.")
                        }
                        sendFailed(R.string.expense_create_error_network)
                    }
                    return@launch
                } catch (e: JsonDataException) {
                    deleteCompressedImages(compressedImages)

                    withContext(Dispatchers.Main) {
                        if (Timber.treeCount > 0) {
                            Timber.e(e, "expense couldn't be created.")
                        }
                        sendFailed(R.string.expense_create_error_invalid_response)
                    }
                    return@launch
                } catch (e: MissingPermissionException) {
                    deleteCompressedImages(compressedImages)

                    withContext(Dispatchers.Main) {
                        if (Timber.treeCount > 0) {
                            Timber.e(e, "expense couldn't be created.")
                        }
                        sendFailed(R.string.expense_create_error_missing_permission)
                    }
                    return@launch
                } catch (e: UserDeactivatedException) {
                    deleteCompressedImages(compressedImages)

                    if (Timber.treeCount > 0) {
                        Timber.i(e, "user deactivated")
                    }

                    getMainActivity()?.logout()
                    return@launch
                }

                if (success != true) {
                    deleteCompressedImages(compressedImages)

                    withContext(Dispatchers.Main) {
                        sendFailed(R.string.expense_create_error_invalid_inputs)
                    }
                } else {
                    deleteCompressedImages(compressedImages)
                    if (Timber.treeCount > 0) {
                        Timber.i("expense successfully created.")
                    }
                    // On success the screen is left through the generated navigation action; the
                    // button stays disabled because this fragment's view goes away.
                    val action = CreateFragmentDirections.actionExpenseCreated()
                    findNavController().navigate(action)
                }
            }
        }
    }

    private fun deleteCompressedImages(compressedImages: List<FileContainer>) {
        for (container in compressedImages) {
            // A failed delete is only logged; the loop goes on so one undeletable file doesn't
            // keep the others.
            val deleted: Boolean = try {
                container.file.delete()
            } catch (e: SecurityException) {
                if (Timber.treeCount > 0) {
                    Timber.w(e, "compressed image couldn't be deleted.")
                }
                continue
            } catch (e: Exception) {
                if (Timber.treeCount > 0) {
                    Timber.w(e, "compressed image couldn't be deleted.")
                }
                continue
            }

            // File.delete reports failure by returning false instead of throwing, so that case is
            // logged separately.
            if (!deleted && Timber.treeCount > 0) {
                Timber.w("compressed image couldn't be deleted.")
            }
        }
    }

    /**
     * Shows the message and restores the submit button's text and enabled state; with no view,
     * nothing happens.
     */
    internal fun sendFailed(errorMessage: Int) {
        binding?.let { binding ->
            Snackbar.make(binding.root, errorMessage, Snackbar.LENGTH_LONG).show()

            binding.expenseCreateSubmitButton.apply {
                isEnabled = true
                (this as TextView).hideProgress(R.string.expense_create_submit_button)
            }
        }
    }
}
