/*
 * Lists closed quality submissions and opens a tapped one as a PDF in an external viewer.
 * onCreateView builds the RecyclerView around qualityReportsList, and onViewCreated starts
 * loadList, which fetches submissions on the IO dispatcher, refills that list and then refreshes
 * the adapter and the empty-state view. A tap runs openQualityReport: it downloads the submission
 * into a temporary file, exposes it through a FileProvider URI and starts a viewing activity. The
 * qualityReportClickable flag blocks further taps while an open is in progress, and the last
 * downloaded file is deleted on the next onResume or in onDestroy. Load errors appear as a
 * Snackbar once the fragment is resumed, and a deactivated user is logged out.
 */
package ch.garrenia.zeiterfassung.activities.main.quality.overview.closed

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import androidx.lifecycle.withResumed
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivity
import ch.garrenia.zeiterfassung.activities.main.quality.overview.QualityOverviewFragment
import ch.garrenia.zeiterfassung.data.QualitySubmission
import ch.garrenia.zeiterfassung.databinding.FragmentQualityReportOverviewClosedBinding
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import ch.garrenia.zeiterfassung.helper.DocumentsIntentHelper
import ch.garrenia.zeiterfassung.helper.UIDateFormatProvider
import com.google.android.material.snackbar.Snackbar
import com.squareup.moshi.JsonDataException
import java.io.File
import java.io.IOException
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class ClosedFragment : QualityOverviewFragment() {

    /**
     * Set to null in onDestroyView, so every later use goes through a safe call and does nothing
     * once the view is gone.
     */
    @VisibleForTesting
    internal var binding: FragmentQualityReportOverviewClosedBinding? = null

    @VisibleForTesting
    internal lateinit var adapter: ClosedAdapter

    /**
     * Passed to the adapter and changed only in place with clear and addAll, followed by
     * notifyDataSetChanged.
     */
    private val qualityReportsList: MutableList<QualitySubmission> = ArrayList()

    /**
     * False until the first onResume. A tap sets it false. It becomes true again on resume after
     * the viewer closes, and on every failure path except user deactivation.
     */
    @Volatile
    private var qualityReportClickable: Boolean = false

    /**
     * Holds the PDF handed to the viewer. It cannot be deleted right after startActivity because
     * the viewer may still be reading it.
     */
    private var temporaryFile: File? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentQualityReportOverviewClosedBinding.inflate(inflater, container, false)

        setupRecyclerView(binding.qualityReportOverviewClosedRecyclerView)

        this.binding = binding
        return this.binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadList()
    }

    override fun onResume() {
        super.onResume()

        // Coming back from the viewer resumes this fragment, so the file from the previous open is
        // no longer needed.
        temporaryFile?.delete()
        temporaryFile = null

        qualityReportClickable = true
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        temporaryFile?.delete()
        super.onDestroy()
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        adapter = ClosedAdapter(
            qualityReportsList = qualityReportsList,
            dateFormat = UIDateFormatProvider.getMediumDateFormat(),
            clickListener = object : ClosedClickListener {
                override fun onQualityReportClicked(position: Int) {
                    // getOrNull ignores a position that is stale after the list was reloaded.
                    // Checking the flag and clearing it at once drops a second tap while a
                    // download is still running.
                    val qualityReport = qualityReportsList.getOrNull(position)
                    if (qualityReportClickable && null != qualityReport) {
                        qualityReportClickable = false
                        openQualityReport(qualityReport)
                    }
                }
            }
        )

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        )
        recyclerView.adapter = adapter
    }

    /**
     * Runs in the view lifecycle scope, so it is cancelled when the view is destroyed. The UI work
     * inside withCreated waits until the lifecycle is at least CREATED.
     */
    private fun loadList(): Job = viewLifecycleOwner.lifecycleScope.launch {
        addDataToList()

        withCreated {
            binding?.qualityReportOverviewClosedRecyclerView?.post {
                adapter.notifyDataSetChanged()
            }
            // Called even after a failed load, because addDataToList catches its expected errors
            // and returns normally.
            mainActivity?.setLoadingScreenVisibility(false)
            binding?.qualityReportOverviewClosedNoDataLayout?.root?.let { noDataView ->
                noDataView.post {
                    // After a failed first load the list is still empty, so the no-data layout
                    // shows alongside the error Snackbar.
                    noDataView.visibility =
                        if (qualityReportsList.isEmpty()) View.VISIBLE else View.GONE
                }
            }
        }
    }

    /**
     * On a null result or a caught exception the current list is left unchanged. Exceptions of
     * other types propagate out of the calling coroutine.
     */
    private suspend fun addDataToList() {
        try {
            val quality: List<QualitySubmission>? = withContext(Dispatchers.IO) {
                qualityReportViewModel.loadQualitySubmissions()
            }

            if (null == quality) {
                if (Timber.treeCount > 0) Timber.e("couldn't load submissions.")
                showFailedToLoadListError(R.string.quality_report_overview_error_load_submissions)
                return
            }

            // This runs back on the launching dispatcher after withContext returns, so the list is
            // changed on the main thread, not from the IO dispatcher.
            qualityReportsList.clear()
            qualityReportsList.addAll(quality)
        } catch (e: IOException) {
            if (Timber.treeCount > 0) Timber.e(e, "couldn't load submissions.")
            showFailedToLoadListError(R.string.quality_report_overview_error_load_submissions)
        } catch (e: JsonDataException) {
            if (Timber.treeCount > 0) Timber.e(e, "couldn't load submissions.")
            showFailedToLoadListError(R.string.quality_report_overview_error_load_submissions)
        } catch (e: MissingPermissionException) {
            if (Timber.treeCount > 0) Timber.e(e, "couldn't load submissions.")
            showFailedToLoadListError(R.string.general_error_backend_missing_permission)
        } catch (e: UserDeactivatedException) {
            if (Timber.treeCount > 0) Timber.i(e, "user deactivated")
            // Logs out without a Snackbar and without touching the list.
            mainActivity?.logout()
        }
    }

    /**
     * Each failure step removes whatever file exists at that point and sets the flag back to true,
     * so the user can tap again.
     */
    private fun openQualityReport(qualityReport: QualitySubmission): Job =
        viewLifecycleOwner.lifecycleScope.launch {
            val document: File = try {
                withContext(Dispatchers.IO) {
                    createPdfFile(qualityReport.filename)
                }
            } catch (e: IOException) {
                if (Timber.treeCount > 0) Timber.e(e, "couldn't create temp File.")
                showFailedToLoadDocumentError(R.string.quality_report_overview_error_open_submission)
                qualityReportClickable = true
                return@launch
            }

            val resultFile: File? = try {
                withContext(Dispatchers.IO) {
                    qualityReportViewModel.loadQualitySubmission(qualityReport.id, document)
                }
            } catch (e: IOException) {
                if (Timber.treeCount > 0) Timber.e(e, "couldn't load submission.")
                showFailedToLoadDocumentError(R.string.quality_report_overview_error_open_submission)
                // The file is not yet in temporaryFile, so it must be deleted here or nothing
                // would remove it.
                document.delete()
                qualityReportClickable = true
                return@launch
            } catch (e: MissingPermissionException) {
                if (Timber.treeCount > 0) Timber.e(e, "couldn't load submission.")
                showFailedToLoadDocumentError(R.string.general_error_backend_missing_permission)
                document.delete()
                qualityReportClickable = true
                return@launch
            } catch (e: UserDeactivatedException) {
                if (Timber.treeCount > 0) Timber.i(e, "user deactivated")
                mainActivity?.logout()
                // The flag is not restored because the user is being logged out.
                return@launch
            }

            if (null == resultFile) {
                if (Timber.treeCount > 0) Timber.e("couldn't load submission.")
                showFailedToLoadDocumentError(R.string.quality_report_overview_error_open_submission)
                document.delete()
                qualityReportClickable = true
                return@launch
            }

            // Stored before the URI step, so later failure paths, onResume and onDestroy can all
            // delete it.
            temporaryFile = resultFile

            val publicUri: Uri = try {
                // FileProvider throws IllegalArgumentException when the file is not under a path
                // configured for this authority.
                FileProvider.getUriForFile(
                    requireContext(),
                    "ch.garrenia.repoxit_intranet.provider",
                    resultFile
                )
            } catch (iae: IllegalArgumentException) {
                if (Timber.treeCount > 0) Timber.e(iae, "couldn't create public Uri for file.")
                showFailedToLoadDocumentError(R.string.quality_report_overview_error_open_submission)
                temporaryFile?.delete()
                temporaryFile = null
                qualityReportClickable = true
                return@launch
            }

            val intent: Intent = DocumentsIntentHelper.createPDFIntent(publicUri).apply {
                // Lets the viewer read the content URI. Assigning flags replaces any flags the
                // helper had already set.
                this.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }

            try {
                // On success the flag stays false until onResume runs after the viewer returns.
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                if (Timber.treeCount > 0) Timber.w(e, "couldn't open uri $publicUri")
                showFailedToLoadDocumentError(R.string.quality_report_overview_error_open_submission)
                temporaryFile?.delete()
                temporaryFile = null
                qualityReportClickable = true
            }
        }

    @VisibleForTesting
    internal fun createPdfFile(fileName: String?): File {
        // Example: "report.pdf" becomes "report". A null name falls back to the current time in
        // milliseconds.
        val fileNameWithoutExtension: String = fileName?.removeSuffix(".pdf")
            ?: System.currentTimeMillis().toString()

        // createTempFile needs a prefix of at least three characters
        val filePrefix: String = when (fileNameWithoutExtension.length) {
            0 -> "000"
            // Example: "ab" becomes "0ab" and "7" becomes "007". The empty name becomes "000".
            1 -> "00$fileNameWithoutExtension"
            2 -> "0$fileNameWithoutExtension"
            else -> fileNameWithoutExtension
        }

        // createTempFile inserts random characters between the prefix and ".pdf". If the context
        // is null the directory is null, and Java then uses the default temporary directory.
        return File.createTempFile(
            filePrefix, ".pdf", context?.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
        ).apply { deleteOnExit() }
    }

    /**
     * withResumed holds the Snackbar back until the fragment is resumed. Launching a separate
     * coroutine means the caller does not suspend while it waits.
     */
    private fun showFailedToLoadListError(@StringRes messageRes: Int): Job =
        viewLifecycleOwner.lifecycleScope.launch {
            withResumed {
                binding?.let {
                    Snackbar.make(it.root, getString(messageRes), Snackbar.LENGTH_LONG).show()
                }
            }
        }

    /**
     * Same behaviour as showFailedToLoadListError. It is kept separate for errors raised while
     * opening a single submission.
     */
    private fun showFailedToLoadDocumentError(@StringRes messageRes: Int): Job =
        viewLifecycleOwner.lifecycleScope.launch {
            withResumed {
                binding?.let {
                    Snackbar.make(it.root, getString(messageRes), Snackbar.LENGTH_LONG).show()
                }
            }
        }

}
