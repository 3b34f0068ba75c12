/*
 * Renders a fixed list of form elements in a RecyclerView, picking one layout per element subtype
 * and binding it into a matching holder. getItemViewType returns the layout resource id itself, so
 * onCreateViewHolder switches on that same id to inflate the view binding and choose the holder,
 * and onBindViewHolder hands the element to the holder's bind. Each holder keeps the last bound
 * element in a field, and the listeners it registers once in init read that field. User input is
 * written back into the element objects (text, selectionPosition) and reported to their callbacks
 * with the holder's current adapter position. Until bind has run, the field is null and every
 * event is ignored.
 */
package ch.garrenia.zeiterfassung.activities.main.workReport.form

import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.recyclerview.widget.RecyclerView
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.workReport.form.FormElement.DatePickerElement
import ch.garrenia.zeiterfassung.activities.main.workReport.form.FormElement.DoubleTextButton
import ch.garrenia.zeiterfassung.activities.main.workReport.form.FormElement.EmptyPhotoElement
import ch.garrenia.zeiterfassung.activities.main.workReport.form.FormElement.MultiLineInput
import ch.garrenia.zeiterfassung.activities.main.workReport.form.FormElement.PhotoElement
import ch.garrenia.zeiterfassung.activities.main.workReport.form.FormElement.SingleLineInput
import ch.garrenia.zeiterfassung.activities.main.workReport.form.FormElement.SpinnerElement
import ch.garrenia.zeiterfassung.databinding.ElementMultiLineInputBinding
import ch.garrenia.zeiterfassung.databinding.ElementPhotoUploadBinding
import ch.garrenia.zeiterfassung.databinding.ElementSingleLineInputBinding
import ch.garrenia.zeiterfassung.databinding.ElementSingleLineLabeledBinding
import ch.garrenia.zeiterfassung.databinding.ElementSpinnerBinding
import ch.garrenia.zeiterfassung.databinding.ElementWorkReportFormDoubleTextButtonBinding
import coil.Coil
import coil.request.ImageRequest

/**
 * The list is only read by position. The positions handed to element callbacks are indexes into
 * it.
 */
class WorkReportFormAdapter(
    private val elements: List<FormElement>
) : RecyclerView.Adapter<WorkReportFormAdapter.BaseViewHolder>() {


    override fun getItemCount(): Int = elements.size

    /**
     * The when has no else branch, so it compiles only while these branches cover every
     * FormElement subtype. A new subtype needs a branch here and a matching layout case in
     * onCreateViewHolder. Both photo types share one layout, so a single PhotoUploadViewHolder can
     * be rebound from an empty photo element to a filled one and back.
     */
    override fun getItemViewType(position: Int): Int {
        return when (elements[position]) {
            is SpinnerElement -> R.layout.element_spinner
            is DatePickerElement -> R.layout.element_single_line_labeled
            is EmptyPhotoElement, is PhotoElement -> R.layout.element_photo_upload
            is SingleLineInput -> R.layout.element_single_line_input
            is MultiLineInput -> R.layout.element_multi_line_input
            is DoubleTextButton -> R.layout.element_work_report_form_double_text_button
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // viewType is always one of the layout ids returned by getItemViewType. Any other value
        // means the two methods disagree, and it throws.
        return when (viewType) {
            R.layout.element_multi_line_input -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ElementMultiLineInputBinding.inflate(inflater, parent, false)
                MultiLineInputViewHolder(binding)
            }

            R.layout.element_photo_upload -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ElementPhotoUploadBinding.inflate(inflater, parent, false)
                PhotoUploadViewHolder(binding)
            }

            R.layout.element_single_line_input -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ElementSingleLineInputBinding.inflate(inflater, parent, false)
                SingleLineInputViewHolder(binding)
            }

            R.layout.element_single_line_labeled -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ElementSingleLineLabeledBinding.inflate(inflater, parent, false)
                DatePickerViewHolder(binding)
            }

            R.layout.element_spinner -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ElementSpinnerBinding.inflate(inflater, parent, false)
                SpinnerViewHolder(binding)
            }

            R.layout.element_work_report_form_double_text_button -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ElementWorkReportFormDoubleTextButtonBinding.inflate(inflater, parent, false)
                DoubleTextButtonViewHolder(binding)
            }

            else -> throw IllegalArgumentException("viewType $viewType not allowed")
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(elements[position])
    }


    /**
     * bind takes the base type, so each subclass checks the concrete type itself and throws
     * IllegalArgumentException on a mismatch.
     */
    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(element: FormElement)
    }

    class DatePickerViewHolder(private val binding: ElementSingleLineLabeledBinding) :
        BaseViewHolder(binding.root) {

        /**
         * Holds the currently bound element; the click listener reads it at click time, so a
         * recycled holder calls the callback of whatever it shows now.
         */
        private var element: DatePickerElement? = null

        init {
            binding.root.setOnClickListener {
                element?.let { dateElement ->
                    if (!dateElement.editable || bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    dateElement.onClick.invoke(bindingAdapterPosition)
                }
            }
        }

        override fun bind(element: FormElement) {
            if (element !is DatePickerElement) throw IllegalArgumentException("expected element of type ${DatePickerElement::class.qualifiedName} but got ${element::class.qualifiedName}")
            this.element = element

            binding.singleLineLabeledElementLabel.text = element.label
            // dateString is shown exactly as the element provides it; no formatting happens here.
            binding.singleLineLabeledElementText.text = element.dateString
        }
    }

    class DoubleTextButtonViewHolder(private val binding: ElementWorkReportFormDoubleTextButtonBinding) :
        BaseViewHolder(binding.root) {

        private var element: DoubleTextButton? = null

        init {
            binding.root.setOnClickListener {
                element?.let { dateElement ->
                    if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    dateElement.onClick.invoke(bindingAdapterPosition)
                }
            }
        }

        override fun bind(element: FormElement) {
            if (element !is DoubleTextButton) throw IllegalArgumentException("expected element of type ${DoubleTextButton::class.qualifiedName} but got ${element::class.qualifiedName}")
            this.element = element

            binding.workReportFormDoubleTextButtonPrimaryText.text = element.primaryText
            // A null secondaryText sets an empty string, so a recycled view does not keep the
            // previous element's text.
            binding.workReportFormDoubleTextButtonSecondaryText.text =
                element.secondaryText ?: ""
        }
    }

    class MultiLineInputViewHolder(private val binding: ElementMultiLineInputBinding) :
        BaseViewHolder(binding.root) {

        private var element: MultiLineInput? = null

        init {
            // The watcher is attached once per holder. Because bind assigns the element before
            // calling setText, the setText on rebind runs through this watcher, stores the same
            // text in the new element and reports it to that element's callback. Swapping those
            // two steps would write the new text into the previously bound element.
            binding.multiLineInputElementTextInputEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun afterTextChanged(p0: Editable?) {
                    element?.let { multiLineInput ->
                        multiLineInput.text = p0 ?: SpannableStringBuilder("")
                        if (bindingAdapterPosition == RecyclerView.NO_POSITION) return
                        multiLineInput.afterTextChanged.invoke(bindingAdapterPosition, multiLineInput.text)
                    }
                }
            })
        }

        override fun bind(element: FormElement) {
            if (element !is MultiLineInput) throw IllegalArgumentException("expected element of type ${MultiLineInput::class.qualifiedName} but got ${element::class.qualifiedName}")
            this.element = element

            binding.multiLineInputElementTextInputEditText.setText(element.text)
            binding.multiLineInputElementTextInputLayout.hint = element.hint
            // Here the whole TextInputLayout is disabled, hint included; the single-line holder
            // disables only the EditText.
            binding.multiLineInputElementTextInputLayout.isEnabled = element.editable
            binding.multiLineInputElementTextInputLayout.apply {
                // Margins are applied only when the parent gave margin-capable params. Assigning
                // layoutParams back is what makes the view request a new layout, because editing
                // the object alone does not.
                val layoutParams = this.layoutParams
                    ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    // Margins are set on every bind, in pixels, so a recycled view never keeps the
                    // margins of an earlier element.
                    layoutParams.marginStart = element.horizontalMargin
                    layoutParams.marginEnd = element.horizontalMargin
                }
                this.layoutParams = layoutParams
            }
        }
    }

    class PhotoUploadViewHolder(private val binding: ElementPhotoUploadBinding) :
        BaseViewHolder(binding.root) {

        /**
         * Typed as FormElement because this holder serves both EmptyPhotoElement and PhotoElement.
         */
        private var element: FormElement? = null

        init {
            binding.photoUploadAddPhotoButton.setOnClickListener {
                element?.let { photoElement ->
                    when (photoElement) {
                        is PhotoElement -> {
                            if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                            photoElement.onButtonClicked.invoke(bindingAdapterPosition)
                        }
                        is EmptyPhotoElement -> {
                            if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                            photoElement.onButtonClicked.invoke(bindingAdapterPosition)
                        }
                        else -> throw IllegalArgumentException("expected element of type ${EmptyPhotoElement::class.qualifiedName} or ${PhotoElement::class.qualifiedName} but got ${photoElement::class.qualifiedName}")
                    }
                }
            }
        }

        override fun bind(element: FormElement) {
            when (element) {
                is EmptyPhotoElement -> {
                    this.element = element

                    binding.photoUploadAddPhotoButton.isEnabled = element.editable
                    binding.photoUploadAddPhotoButton.text = element.buttonText
                    // Hiding the image and resetting it to the logo keeps a recycled view from
                    // showing a photo bound to an earlier element.
                    binding.photoUploadImageView.visibility = View.GONE
                    binding.photoUploadImageView.setImageResource(R.drawable.logo)
                }
                is PhotoElement -> {
                    this.element = element

                    binding.photoUploadAddPhotoButton.isEnabled = element.editable
                    // A PhotoElement whose photo is null takes the run branch and looks like an
                    // empty element, apart from its own button text.
                    element.photo?.let { container ->
                        binding.photoUploadImageView.visibility = View.VISIBLE
                        val imageView = binding.photoUploadImageView
                        // Coil loads container.file asynchronously into the ImageView and shows
                        // the placeholder until it finishes. enqueue returns immediately, so bind
                        // does not wait for the image.
                        val imageLoader = Coil.imageLoader(imageView.context)
                        val request = ImageRequest.Builder(imageView.context)
                            .data(container.file)
                            .target(imageView)
                            .placeholder(R.drawable.placeholder_image)
                            .build()
                        imageLoader.enqueue(request)
                    } ?: run {
                        binding.photoUploadImageView.visibility = View.GONE
                        binding.photoUploadImageView.setImageResource(R.drawable.logo)
                    }
                    binding.photoUploadAddPhotoButton.text = element.buttonText
                }
                else -> {
                    throw IllegalArgumentException("expected element of type ${EmptyPhotoElement::class.qualifiedName} or ${PhotoElement::class.qualifiedName} but got ${element::class.qualifiedName}")
                }
            }
        }
    }

    class SingleLineInputViewHolder(private val binding: ElementSingleLineInputBinding) :
        BaseViewHolder(binding.root) {

        private var element: SingleLineInput? = null

        init {
            binding.singleLineInputElementTextInputEditText.addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                // Same flow as the multi-line watcher. Because bind assigns the element before
                // setText, each rebind reports the element's own text back to its callback.
                override fun afterTextChanged(p0: Editable?) {
                    element?.let { singleLineInput ->
                        singleLineInput.text = p0 ?: SpannableStringBuilder("")
                        if (bindingAdapterPosition == RecyclerView.NO_POSITION) return
                        singleLineInput.afterTextChanged.invoke(bindingAdapterPosition, singleLineInput.text)
                    }
                }
            })
        }

        override fun bind(element: FormElement) {
            if (element !is SingleLineInput) throw IllegalArgumentException("expected element of type ${SingleLineInput::class.qualifiedName} but got ${element::class.qualifiedName}")
            this.element = element

            binding.singleLineInputElementTextInputEditText.setText(element.text)
            binding.singleLineInputElementTextInputLayout.hint = element.hint
            // Only the EditText is disabled, so the hint and layout keep their enabled look.
            binding.singleLineInputElementTextInputEditText.isEnabled = element.editable
            binding.singleLineInputElementTextInputLayout.apply {
                val layoutParams = this.layoutParams
                    ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    // Unlike the multi-line holder, the top margin is also taken from the element,
                    // again in pixels.
                    layoutParams.topMargin = element.topMargin
                    layoutParams.marginStart = element.horizontalMargin
                    layoutParams.marginEnd = element.horizontalMargin
                }
                this.layoutParams = layoutParams
            }
        }
    }

    class SpinnerViewHolder(private val binding: ElementSpinnerBinding) :
        BaseViewHolder(binding.root) {

        private var element: SpinnerElement? = null

        init {
            binding.spinnerElementSpinner.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    // p2 is the index chosen in the spinner's own adapter. Storing it in
                    // selectionPosition lets a later bind restore it through setSelection. Unlike
                    // the text watchers, nothing is stored when the holder is detached, because
                    // the position check comes first.
                    override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                        val spinner = element ?: return
                        val position = bindingAdapterPosition
                        if (position == RecyclerView.NO_POSITION) return
                        spinner.selectionPosition = p2
                        spinner.onElementSelected.invoke(position, p2)
                    }

                    override fun onNothingSelected(p0: AdapterView<*>?) {
                        val spinner = element ?: return
                        // Reports the spinner's current selected index, or INVALID_POSITION when
                        // no AdapterView is passed. That value is also stored, so a later
                        // setSelection receives it.
                        val selectionPosition = p0?.selectedItemPosition ?: AdapterView.INVALID_POSITION
                        val position = bindingAdapterPosition
                        if (position == RecyclerView.NO_POSITION) return
                        spinner.selectionPosition = selectionPosition
                        spinner.onElementSelected.invoke(position, selectionPosition)
                    }

                }
        }

        override fun bind(element: FormElement) {
            if (element !is SpinnerElement) throw IllegalArgumentException("expected element of type ${SpinnerElement::class.qualifiedName} but got ${element::class.qualifiedName}")
            this.element = element

            binding.spinnerElementLabel.text = element.label
            // prompt is the title shown when the spinner opens as a dialog, so it matches the
            // visible label.
            binding.spinnerElementSpinner.prompt = element.label
            // The adapter is set before setSelection because the selection index refers to the
            // items of that adapter. Setting the selection may later trigger onItemSelected, which
            // writes the same index back and invokes the callback.
            binding.spinnerElementSpinner.adapter = element.adapter
            binding.spinnerElementSpinner.isEnabled = element.editable
            binding.spinnerElementSpinner.setSelection(element.selectionPosition)
        }
    }
}
