package ch.garrenia.zeiterfassung.activities.main.absence.create

import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.data.FileContainer
import ch.garrenia.zeiterfassung.databinding.FragmentAbsenceCreateBinding
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class CreateFragment : MainActivityFragment() {

    private var binding: FragmentAbsenceCreateBinding? = null

    private val photoElement = AbsencePhotoElement(this::pickAbsencePhoto)

    /**
     * Loads the stored absence photo into a newly created image file and shows it.
     * When loading fails, the image file is deleted again.
     */
    private suspend fun loadAbsencePhoto(imageName: String) {
        // An empty name means nothing is loaded, and the photo view is left as it is.
        if (imageName.isEmpty()) {
            return
        }

        // Deletion failures are only logged and never thrown, so cleanup cannot replace the load
        // error that triggered it.
        fun deleteImageFile(file: File) {
            val deleted = try {
                file.delete()
            } catch (e: SecurityException) {
                // Logging is skipped entirely when no Timber tree is planted.
                if (Timber.treeCount > 0) {
                    Timber.w(e, "couldn't delete file.")
                }
                return
            } catch (e: Exception) {
                if (Timber.treeCount > 0) {
                    Timber.w(e, "couldn't delete file.")
                }
                return
            }
            if (!deleted && Timber.treeCount > 0) {
                Timber.w(null as Throwable?, "couldn't delete file.")
            }
        }

        val tmpImageFile = try {
            withContext(Dispatchers.IO) {
                createImageFile(imageName)
            }
        } catch (e: IOException) {
            if (Timber.treeCount > 0) {
                Timber.e(e, "couldn't create image file")
            }
            null
        }

        if (tmpImageFile == null) {
            // The binding is read once into a local, so the null check and the use see the same
            // value. The photo is hidden only while a binding exists.
            val binding = this.binding
            if (binding != null) {
                withContext(Dispatchers.Main) {
                    hidePhoto(binding)
                }
            }
            return
        }

        // The type comes from the text after the last dot, so "scan.png" gives "image/png". A name
        // without a dot yields "image/" followed by the whole name.
        val mimeType = "image/${imageName.split(".").lastOrNull() ?: "jpg"}"

        runCatching {
            withContext(Dispatchers.IO) {
                loadResultFile(imageName, mimeType, tmpImageFile)
            }
        }.onFailure {
            // Only these three exception types are handled here. Any other failure, including
            // coroutine cancellation, is rethrown.
            when (it) {
                is IOException -> {
                    if (Timber.treeCount > 0) {
                        Timber.e(it, "couldn't load image.")
                    }
                    deleteImageFile(tmpImageFile)

                    val binding = this.binding
                    if (binding != null) {
                        withContext(Dispatchers.Main) {
                            hidePhoto(binding)
                        }
                    }
                    return
                }
                is MissingPermissionException -> {
                    if (Timber.treeCount > 0) {
                        Timber.e(it, "couldn't load image.")
                    }
                    deleteImageFile(tmpImageFile)

                    val binding = this.binding
                    if (binding != null) {
                        withContext(Dispatchers.Main) {
                            hidePhoto(binding)
                        }
                    }
                    return
                }
                is UserDeactivatedException -> {
                    if (Timber.treeCount > 0) {
                        Timber.i(it, "user deactivated")
                    }
                    deleteImageFile(tmpImageFile)
                    // A deactivated user is logged out instead of having the photo hidden.
                    mainActivity?.logout()
                    return
                }
                else -> throw it
            }
        }.onSuccess { file ->
            if (file == null) {
                if (Timber.treeCount > 0) {
                    Timber.e(null as Throwable?, "couldn't load image.")
                }
                deleteImageFile(tmpImageFile)

                val binding = this.binding
                if (binding != null) {
                    withContext(Dispatchers.Main) {
                        hidePhoto(binding)
                    }
                }
                return
            }

            // The container is set before the photo is shown.
            photoElement.setCurrentPhotoContainer(
                FileContainer(file, mimeType)
            )

            withContext(Dispatchers.Main) {
                showPhoto()
            }
        }
    }

}
