/*
 * Builds ACTION_VIEW intents for opening a location in another app. Each String or File overload
 * turns its input into a Uri through Uri.parse or Uri.fromFile and calls the matching Uri
 * overload. The typed variants attach a fixed PDF or legacy Office MIME type through
 * createIntentWithMimeType. The intent is only built here, so the caller must start it and handle
 * the case where no activity can resolve it.
 */
package ch.garrenia.zeiterfassung.helper

import android.content.Intent
import android.net.Uri

import java.io.File

object DocumentsIntentHelper {

    /**
     * Uri.parse does not validate its input, so malformed text still yields a Uri.
     */
    fun createPDFIntent(url: String): Intent = createPDFIntent(Uri.parse(url))

    fun createPDFIntent(file: File): Intent = createPDFIntent(Uri.fromFile(file))

    fun createPDFIntent(uri: Uri): Intent = createIntentWithMimeType(uri, "application/pdf")

    fun createDocumentIntent(url: String): Intent = createDocumentIntent(Uri.parse(url))

    fun createDocumentIntent(file: File): Intent = createDocumentIntent(Uri.fromFile(file))

    fun createDocumentIntent(uri: Uri): Intent = createIntentWithMimeType(uri, "application/msword")

    fun createSpreadsheetIntent(url: String): Intent = createSpreadsheetIntent(Uri.parse(url))

    fun createSpreadsheetIntent(file: File): Intent = createSpreadsheetIntent(Uri.fromFile(file))

    fun createSpreadsheetIntent(uri: Uri): Intent = createIntentWithMimeType(uri, "application/vnd.ms-excel")

    fun createPresentationIntent(url: String): Intent = createPresentationIntent(Uri.parse(url))

    fun createPresentationIntent(file: File): Intent = createPresentationIntent(Uri.fromFile(file))

    fun createPresentationIntent(uri: Uri): Intent = createIntentWithMimeType(uri, "application/vnd.ms-powerpoint")

    fun createIntentWithMimeType(url: String, mimeType: String): Intent = createIntentWithMimeType(Uri.parse(url), mimeType)

    fun createIntentWithMimeType(file: File, mimeType: String): Intent = createIntentWithMimeType(Uri.fromFile(file), mimeType)

    /**
     * setDataAndType sets both values together, because calling setData clears the type and
     * calling setType clears the data.
     */
    fun createIntentWithMimeType(uri: Uri, mimeType: String): Intent = createIntent().apply {
        setDataAndType(uri, mimeType)
    }

    fun createUrlIntent(url: String): Intent = createUrlIntent(Uri.parse(url))

    fun createUrlIntent(file: File): Intent = createUrlIntent(Uri.fromFile(file))

    /**
     * Only the data is set and the MIME type stays null, so activity resolution relies on the URI
     * itself.
     */
    fun createUrlIntent(uri: Uri): Intent = createIntent().apply {
        data = uri
    }

    private fun createIntent() = Intent(Intent.ACTION_VIEW)

}
