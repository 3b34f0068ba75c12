/*
 * Opens the news document at a list index in an external app. It shows the loading screen, gets a
 * temp file from emptyFile, and fills it through resultFile, with both steps on the IO dispatcher.
 * The result replaces temporaryFile after the previous one is deleted, is exposed as a
 * FileProvider content URI, and is handed to a viewer intent with read permission. Every failure
 * is logged and ends in onDocumentFailedToOpen, except a deactivated user, who is logged out
 * instead.
 */
package ch.garrenia.zeiterfassung.activities.main.news.detail

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.core.content.FileProvider
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import ch.garrenia.zeiterfassung.helper.DocumentsIntentHelper
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Only the file work switches to Dispatchers.IO. The fragment and intent calls run in the caller's
 * coroutine context.
 */
internal suspend fun NewsDetailFragment.openDocument(index: Int) {
    getMainActivity()?.setLoadingScreenVisibility(true)
    // An index outside 0 until documents.size gives null and aborts before any file work. For
    // example, index 3 in a list of size 3 aborts.
    val document = documents.getOrNull(index) ?: run {
        // Checking treeCount skips building the log message when no Timber tree is planted.
        if (Timber.treeCount > 0) {
            Timber.e("index $index does not exist in list with size ${documents.size}")
        }
        onDocumentFailedToOpen(false, R.string.news_detail_error_open_file)
        return
    }
    val mimeType = document.mimeType
    // An IOException, a SecurityException or a null result all abort with the generic error. No
    // file exists yet that would need cleanup.
    val tmpFile =
            try {
                withContext(Dispatchers.IO) {
                    emptyFile(
                        document = document,
                        mimeType = mimeType
                    )
                }
            } catch (ex: IOException) {
                if (Timber.treeCount > 0) {
                    Timber.e(ex, "couldn't create temp File.")
                }
                onDocumentFailedToOpen(false, R.string.news_detail_error_open_file)
                return
            } catch (ex: SecurityException) {
                if (Timber.treeCount > 0) {
                    Timber.e(ex, "couldn't create temp File.")
                }
                onDocumentFailedToOpen(false, R.string.news_detail_error_open_file)
                return
            }
            ?: run {
                if (Timber.treeCount > 0) {
                    Timber.e("couldn't create temp File.")
                }
                onDocumentFailedToOpen(false, R.string.news_detail_error_open_file)
                return
            }

    // On any failure except a deactivated user, the empty temp file is deleted before the error is
    // reported. A missing permission shows the backend-permission message.
    val resultFile =
            try {
                withContext(Dispatchers.IO) {
                    resultFile(
                        document = document,
                        mimeType = mimeType,
                        tmpFile = tmpFile
                    )
                }
            } catch (ex: IOException) {
                if (Timber.treeCount > 0) {
                    Timber.e(ex, "couldn't load document.")
                }

                try {
                    tmpFile.delete()
                } catch (ex: SecurityException) {
                    if (Timber.treeCount > 0) {
                        Timber.w(ex, "couldn't delete file")
                    }
                }
                onDocumentFailedToOpen(
                    false,
                    R.string.news_detail_error_open_file
                )
                return
            } catch (ex: MissingPermissionException) {
                if (Timber.treeCount > 0) {
                    Timber.e(ex, "couldn't load document.")
                }

                try {
                    tmpFile.delete()
                } catch (ex: SecurityException) {
                    if (Timber.treeCount > 0) {
                        Timber.w(ex, "couldn't delete file")
                    }
                }
                onDocumentFailedToOpen(
                    false,
                    R.string.general_error_backend_missing_permission
                )
                return
            } catch (ex: UserDeactivatedException) {
                if (Timber.treeCount > 0) {
                    Timber.i(ex, "user deactivated")
                }

                getMainActivity()?.logout()
                return
            }

    // A null result is treated like a load exception, so the temp file is removed and the generic
    // error is shown.
    if (resultFile == null) {
        if (Timber.treeCount > 0) {
            Timber.e("couldn't load document.")
        }
        try {
            tmpFile.delete()
        } catch (ex: SecurityException) {
            if (Timber.treeCount > 0) {
                Timber.w(ex, "couldn't delete file")
            }
        }
        onDocumentFailedToOpen(false, R.string.news_detail_error_open_file)
        return
    }

    // Only one opened file is kept at a time, so the previous one is deleted first. A failed
    // deletion is only logged.
    temporaryFile?.let {
        try {
            it.delete()
        } catch (ex: SecurityException) {
            if (Timber.treeCount > 0) {
                Timber.w(ex, "can't delete old file.")
            }
        }
    }

    temporaryFile = resultFile

    // getUriForFile throws IllegalArgumentException when the file lies outside the provider's
    // configured paths. Failures from here on pass true, after temporaryFile has already been
    // replaced.
    val fileUri =
            try {
                FileProvider.getUriForFile(
                        requireContext(),
                        "ch.garrenia.repoxit_intranet.provider",
                        resultFile
                )
            } catch (ex: IllegalArgumentException) {
                if (Timber.treeCount > 0) {
                    Timber.e(ex, "couldn't create public Uri for file.")
                }
                onDocumentFailedToOpen(true, R.string.news_detail_error_open_file)
                return
            }


    // HTML documents are opened through a URL intent, everything else by mime type
    val intent = if (mimeType == "text/html") {
        DocumentsIntentHelper.createUrlIntent(fileUri)
    } else {
        DocumentsIntentHelper.createIntentWithMimeType(fileUri, mimeType)
    }
    // Assigning flags replaces any flags the helper set. The read grant lets the receiving app
    // open the content URI.
    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

    // resolveActivity returns null when no app handles the intent. The catch still covers
    // startActivity failing anyway.
    if (intent.resolveActivity(requireContext().packageManager) != null) {
        try {
            startActivity(intent)
            getMainActivity()?.setLoadingScreenVisibility(false)
        } catch (ex: ActivityNotFoundException) {
            if (Timber.treeCount > 0) {
                Timber.w(ex, "couldn't open url $fileUri for mimeType $mimeType")
            }
            onDocumentFailedToOpen(true, R.string.news_detail_error_open_file)
        }
    } else {
        if (Timber.treeCount > 0) {
            Timber.w("couldn't open url $fileUri for mimeType $mimeType")
        }
        onDocumentFailedToOpen(true, R.string.news_detail_error_open_file)
    }

}
