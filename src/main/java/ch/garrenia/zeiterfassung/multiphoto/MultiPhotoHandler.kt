/*
 * Manages ten photo slots in a layout: each slot's button starts a selection process in
 * PhotoSelectionHelper, and the callbacks handed to that helper write the result into the slot
 * recorded in activePhotoElementIndex. Picked files are kept in the photos array, which is the
 * single source for the view state and for the images list read by callers. bindView must run
 * before onViewCreated, or no buttons get listeners. While a selection runs, every slot button is
 * disabled until onPhotoSelectionProcessFinished or onResume enables them again. destroy deletes
 * every stored file and the helper's temporary photo.
 */
package ch.garrenia.zeiterfassung.multiphoto

import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.data.FileContainer
import ch.garrenia.zeiterfassung.databinding.LayoutMultiPhotoBinding
import ch.garrenia.zeiterfassung.helper.PhotoSelectionHelper
import coil.Coil
import coil.request.ImageRequest
import com.google.android.material.snackbar.Snackbar
import timber.log.Timber

/**
 * Owns the selected files for one fragment; the view binding can come and go while the photos
 * array keeps its contents.
 */
class MultiPhotoHandler(fragment: Fragment) {

    /**
     * Nullable so the handler can outlive its views; every view access goes through binding?.let
     * or safe calls and silently does nothing while unbound.
     */
    private var binding: LayoutMultiPhotoBinding? = null

    /**
     * The four member references are this handler's callbacks, so the helper reports results back
     * into the slot chosen by showAddPhotoDialog.
     */
    private val photoSelectionHelper: PhotoSelectionHelper = PhotoSelectionHelper(
        fragment,
        ::onPhotoSelectionProcessError,
        ::onPhotoSelectionProcessSuccess,
        ::onShouldRemovePhoto,
        ::onPhotoSelectionProcessFinished
    )

    // index of the photo element which currently changes
    private var activePhotoElementIndex = -1
    /**
     * Slot i belongs to button i and image view i; a null entry means the slot is empty.
     */
    private val photos: Array<FileContainer?> = arrayOfNulls(MAXIMUM_AMOUNT_OF_PHOTOS)

    companion object {
        // The layout has exactly ten hard-coded slots (0 to 9); raising this value makes index 10
        // pass the range checks and then throw in updateImageView.
        private const val MAXIMUM_AMOUNT_OF_PHOTOS = 10
    }

    fun bindView(binding: LayoutMultiPhotoBinding) {
        this.binding = binding
    }

    fun unbindView() {
        binding = null
    }

    /**
     * Wires the buttons, then redraws every slot from the photos array, so photos picked before
     * the view was recreated reappear.
     */
    fun onViewCreated() {
        binding?.let {
            setupAddPhotoButtons(it)
        }
        updateVisibleImageElements()
        photos.indices.forEach {
            updateImageView(it)
        }
    }

    fun onResume() {
        setPhotoButtonsIsEnabled(true)
    }

    /**
     * Files are removed from disk here, not only dropped from the array, so callers must read
     * images before calling this.
     */
    fun destroy() {
        photos.indices.forEach {
            deleteCurrentPhoto(it)
        }

        photoSelectionHelper.deleteTempPhoto()
    }

    /**
     * Returns the filled slots in slot order with gaps removed, e.g. photos in slots 0 and 2 give
     * a list of two.
     */
    val images: List<FileContainer>
        get() = photos.filterNotNull()

    private fun setPhotoButtonsIsEnabled(isEnabled: Boolean) {
        binding?.let {
            it.multiPhotoAddPhotoButton0.isEnabled = isEnabled
            it.multiPhotoAddPhotoButton1.isEnabled = isEnabled
            it.multiPhotoAddPhotoButton2.isEnabled = isEnabled
            it.multiPhotoAddPhotoButton3.isEnabled = isEnabled
            it.multiPhotoAddPhotoButton4.isEnabled = isEnabled
            it.multiPhotoAddPhotoButton5.isEnabled = isEnabled
            it.multiPhotoAddPhotoButton6.isEnabled = isEnabled
            it.multiPhotoAddPhotoButton7.isEnabled = isEnabled
            it.multiPhotoAddPhotoButton8.isEnabled = isEnabled
            it.multiPhotoAddPhotoButton9.isEnabled = isEnabled
        }
    }

    private fun setupAddPhotoButtons(binding: LayoutMultiPhotoBinding) {
        setupAddPhotoButton(binding.multiPhotoAddPhotoButton0, 0)
        setupAddPhotoButton(binding.multiPhotoAddPhotoButton1, 1)
        setupAddPhotoButton(binding.multiPhotoAddPhotoButton2, 2)
        setupAddPhotoButton(binding.multiPhotoAddPhotoButton3, 3)
        setupAddPhotoButton(binding.multiPhotoAddPhotoButton4, 4)
        setupAddPhotoButton(binding.multiPhotoAddPhotoButton5, 5)
        setupAddPhotoButton(binding.multiPhotoAddPhotoButton6, 6)
        setupAddPhotoButton(binding.multiPhotoAddPhotoButton7, 7)
        setupAddPhotoButton(binding.multiPhotoAddPhotoButton8, 8)
        setupAddPhotoButton(binding.multiPhotoAddPhotoButton9, 9)
    }

    /**
     * The range check makes a wrong hard-coded index fail at setup time instead of at click time.
     */
    private fun setupAddPhotoButton(button: Button, index: Int) {
        if (index !in photos.indices) {
            throw PhotosIndexOutOfBoundsException(index)
        }

        button.setOnClickListener {
            // Buttons are disabled on the first click, so a second tap before the process finishes
            // is ignored here.
            if (!button.isEnabled) {
                // multiple clicks prevention
                return@setOnClickListener
            }

            setPhotoButtonsIsEnabled(false)
            // Guarding with treeCount skips building the log string when no logging tree is
            // planted; the same pattern is used throughout.
            if (Timber.treeCount > 0) {
                Timber.i("add/change photo" + index + " clicked")
            }
            showAddPhotoDialog(index)
        }
    }

    private fun showAddPhotoDialog(index: Int) {
        if (index !in photos.indices) {
            throw PhotosIndexOutOfBoundsException(index)
        }

        // Remembered so the asynchronous callbacks know which slot to fill or clear.
        activePhotoElementIndex = index
        photoSelectionHelper.startProcess()
    }

    @VisibleForTesting
    internal fun onPhotoSelectionProcessError(@StringRes message: Int) {
        binding?.let {
            Snackbar.make(it.root, message, Snackbar.LENGTH_LONG).show()
        }
    }

    @VisibleForTesting
    internal fun onPhotoSelectionProcessSuccess(fileContainer: FileContainer) {
        // With no valid active slot, the result is rejected and the finish step runs here, so the
        // buttons are enabled again.
        val index = activePhotoElementIndex
        if (index !in photos.indices) {
            if (Timber.treeCount > 0) {
                Timber.w("Photo at index $index does not exist.")
            }
            onPhotoSelectionProcessError(R.string.general_error_read_file)
            onPhotoSelectionProcessFinished()
            return
        }

        // The old file for this slot is deleted before it is replaced, so changing a photo leaves
        // no orphaned file.
        deleteCurrentPhoto(index)

        photos[index] = fileContainer
        updateVisibleImageElements()
        updateImageView(index)
    }

    @VisibleForTesting
    internal fun onShouldRemovePhoto() {
        val index = activePhotoElementIndex
        if (index !in photos.indices) {
            if (Timber.treeCount > 0) {
                Timber.w("PhotoElement at index $index does not exist.")
            }

            onPhotoSelectionProcessError(R.string.photo_upload_error_failed_to_remove_photo)
            return
        }

        deleteCurrentPhoto(index)
        updateVisibleImageElements()
        updateImageView(index)
    }

    @VisibleForTesting
    internal fun onPhotoSelectionProcessFinished() {
        // Resetting to -1 makes any late success or remove callback fall into the invalid-index
        // branch instead of touching a stale slot.
        activePhotoElementIndex = -1
        setPhotoButtonsIsEnabled(true)
    }

    private fun deleteCurrentPhoto(index: Int) {
        if (index !in photos.indices) {
            if (Timber.treeCount > 0) {
                Timber.w("PhotoElement at index $index does not exist.")
            }
            binding?.let {
                Snackbar.make(
                    it.root,
                    R.string.photo_upload_error_failed_to_remove_photo,
                    Snackbar.LENGTH_LONG,
                ).show()
            }
            return
        }

        // Deletion failures, whether a false return or an exception, are only logged; the slot is
        // cleared at the end either way.
        photos[index]?.file?.let { file ->
            try {
                val deleted = file.delete()
                if (!deleted && Timber.treeCount > 0) {
                    Timber.w("can't delete file")
                }
            } catch (e: SecurityException) {
                if (Timber.treeCount > 0) {
                    Timber.w(e, "can't delete file")
                }
            } catch (e: Exception) {
                if (Timber.treeCount > 0) {
                    Timber.w(e, "can't delete file")
                }
            }
        }
        photos[index] = null
    }

    private fun updateImageView(index: Int) {
        if (index !in photos.indices) {
            if (Timber.treeCount > 0) {
                Timber.w("Photo at index $index does not exist.")
            }
            return
        }

        val photo = photos[index]
        // The photos index maps one-to-one onto the binding's numbered views; the else branch is
        // reached only if the array is larger than the ten layout slots.
        when (index) {
            0 -> updateImageView(binding?.multiPhotoImageView0, binding?.multiPhotoAddPhotoButton0, photo)
            1 -> updateImageView(binding?.multiPhotoImageView1, binding?.multiPhotoAddPhotoButton1, photo)
            2 -> updateImageView(binding?.multiPhotoImageView2, binding?.multiPhotoAddPhotoButton2, photo)
            3 -> updateImageView(binding?.multiPhotoImageView3, binding?.multiPhotoAddPhotoButton3, photo)
            4 -> updateImageView(binding?.multiPhotoImageView4, binding?.multiPhotoAddPhotoButton4, photo)
            5 -> updateImageView(binding?.multiPhotoImageView5, binding?.multiPhotoAddPhotoButton5, photo)
            6 -> updateImageView(binding?.multiPhotoImageView6, binding?.multiPhotoAddPhotoButton6, photo)
            7 -> updateImageView(binding?.multiPhotoImageView7, binding?.multiPhotoAddPhotoButton7, photo)
            8 -> updateImageView(binding?.multiPhotoImageView8, binding?.multiPhotoAddPhotoButton8, photo)
            9 -> updateImageView(binding?.multiPhotoImageView9, binding?.multiPhotoAddPhotoButton9, photo)
            else -> {
                if (Timber.treeCount > 0) {
                    Timber.wtf("element at index $index exists but is not a number in the range 0 to 9.")
                }
                throw PhotosIndexOutOfBoundsException(index)
            }
        }
    }

    private fun updateImageView(imageView: ImageView?, button: Button?, photo: FileContainer?) {
        // An empty slot hides its image view, resets it to the logo and labels the button for
        // adding; a filled slot loads the file asynchronously with a placeholder and labels the
        // button for changing.
        val file = photo?.file
        if (file == null) {
            imageView?.visibility = View.GONE
            imageView?.setImageResource(R.drawable.logo)

            button?.setText(R.string.general_add_photo_button)
        } else {
            imageView?.let {
                Coil.imageLoader(it.context).enqueue(ImageRequest.Builder(it.context)
                    .data(file)
                    .target(it)
                    .apply {
                        placeholder(R.drawable.placeholder_image)
                    }
                    .build()
                )
            }
            imageView?.visibility = View.VISIBLE

            button?.setText(R.string.general_change_photo_button)
        }
    }

    private fun updateVisibleImageElements() {
        // Index of the highest slot holding a file, or -1 when none do.
        val lastElementWithPhoto = photos.indices.findLast {
            photos[it]?.file != null
        } ?: -1

        binding?.let {
            // Group k is shown when slot k-1 or a later slot holds a file, so one empty group
            // always follows the last filled one. Example: files in slots 0 and 2 give 2, so
            // groups 0 to 3 are shown; with no files only group 0 is shown.
            it.multiPhotoGroup0.visibility = View.VISIBLE
            it.multiPhotoGroup1.visibility = if (lastElementWithPhoto >= 0) View.VISIBLE else View.GONE
            it.multiPhotoGroup2.visibility = if (lastElementWithPhoto >= 1) View.VISIBLE else View.GONE
            it.multiPhotoGroup3.visibility = if (lastElementWithPhoto >= 2) View.VISIBLE else View.GONE
            it.multiPhotoGroup4.visibility = if (lastElementWithPhoto >= 3) View.VISIBLE else View.GONE
            it.multiPhotoGroup5.visibility = if (lastElementWithPhoto >= 4) View.VISIBLE else View.GONE
            it.multiPhotoGroup6.visibility = if (lastElementWithPhoto >= 5) View.VISIBLE else View.GONE
            it.multiPhotoGroup7.visibility = if (lastElementWithPhoto >= 6) View.VISIBLE else View.GONE
            it.multiPhotoGroup8.visibility = if (lastElementWithPhoto >= 7) View.VISIBLE else View.GONE
            it.multiPhotoGroup9.visibility = if (lastElementWithPhoto >= 8) View.VISIBLE else View.GONE

            // An image view is shown only when its group is visible and its own slot holds a file.
            // With files in slots 0 and 2, image view 1 stays hidden inside its visible group.
            it.multiPhotoImageView0.visibility = if (photos.getOrNull(0)?.file == null) View.GONE else View.VISIBLE
            it.multiPhotoImageView1.visibility = if (lastElementWithPhoto < 0 || photos.getOrNull(1)?.file == null) View.GONE else View.VISIBLE
            it.multiPhotoImageView2.visibility = if (lastElementWithPhoto < 1 || photos.getOrNull(2)?.file == null) View.GONE else View.VISIBLE
            it.multiPhotoImageView3.visibility = if (lastElementWithPhoto < 2 || photos.getOrNull(3)?.file == null) View.GONE else View.VISIBLE
            it.multiPhotoImageView4.visibility = if (lastElementWithPhoto < 3 || photos.getOrNull(4)?.file == null) View.GONE else View.VISIBLE
            it.multiPhotoImageView5.visibility = if (lastElementWithPhoto < 4 || photos.getOrNull(5)?.file == null) View.GONE else View.VISIBLE
            it.multiPhotoImageView6.visibility = if (lastElementWithPhoto < 5 || photos.getOrNull(6)?.file == null) View.GONE else View.VISIBLE
            it.multiPhotoImageView7.visibility = if (lastElementWithPhoto < 6 || photos.getOrNull(7)?.file == null) View.GONE else View.VISIBLE
            it.multiPhotoImageView8.visibility = if (lastElementWithPhoto < 7 || photos.getOrNull(8)?.file == null) View.GONE else View.VISIBLE
            it.multiPhotoImageView9.visibility = if (lastElementWithPhoto < 8 || photos.getOrNull(9)?.file == null) View.GONE else View.VISIBLE
        }
    }

    /**
     * Thrown for slot indices outside the ten slots, from setup, click handling and view updates.
     */
    private class PhotosIndexOutOfBoundsException(index: Int) :
        IndexOutOfBoundsException("$index is not an allowed index.")
}
