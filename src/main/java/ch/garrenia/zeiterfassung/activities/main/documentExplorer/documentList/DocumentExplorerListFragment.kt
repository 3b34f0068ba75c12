/*
 * Shows one directory level of a document explorer and opens the documents in it. The
 * nav-graph-scoped view model delivers every element. displayDirectoryContent collects all
 * descendants of the current directory id into currentCompleteList, and search filters them into
 * currentList, the list the adapter renders. Tapping a directory navigates to this same screen
 * with the directory's id. Tapping a file downloads it into a temporary file, exposes it through
 * FileProvider and starts a viewer intent. documentClickable blocks repeated taps until onResume
 * or a failure re-enables it, and the single temporaryFile is deleted on resume or destroy.
 */
package ch.garrenia.zeiterfassung.activities.main.documentExplorer.documentList

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.activities.main.documentExplorer.DocumentExplorerViewModel
import ch.garrenia.zeiterfassung.activities.main.documentExplorer.UIState
import ch.garrenia.zeiterfassung.data.documentExplorer.DocumentExplorerElement
import ch.garrenia.zeiterfassung.data.documentExplorer.DocumentExplorerElement.DocumentExplorerDirectory
import ch.garrenia.zeiterfassung.data.documentExplorer.DocumentExplorerElement.DocumentExplorerFile
import ch.garrenia.zeiterfassung.databinding.FragmentDocumentExplorerListBinding
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import ch.garrenia.zeiterfassung.extensions.safeViewLifecycleOwner
import ch.garrenia.zeiterfassung.helper.DocumentsIntentHelper
import com.google.android.material.snackbar.Snackbar
import java.io.File
import java.io.IOException
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class DocumentExplorerListFragment : MainActivityFragment() {
    /**
     * Scoped to the document explorer nav graph, so every list screen in that graph shares one
     * instance and one loaded element list.
     */
    private val documentsVM: DocumentExplorerViewModel by navGraphViewModels(R.id.main_nav_graph_document_explorer)
    private val navArguments: DocumentExplorerListFragmentArgs by navArgs()
    private var binding: FragmentDocumentExplorerListBinding? = null

    /**
     * Holds every descendant of the current directory; currentList is the filtered subset. The
     * adapter keeps a reference to currentList, so both lists are only mutated in place and never
     * reassigned.
     */
    private val currentCompleteList = ArrayList<DocumentExplorerElement>()
    private val currentList = ArrayList<DocumentExplorerElement>()
    private var adapter: DocumentExplorerListAdapter? = null
    /**
     * The single downloaded document currently handed to a viewer; any older one is deleted before
     * this field is replaced.
     */
    private var temporaryFile: File? = null
    /**
     * Starts false and only becomes true in onResume or onFileFailedToOpen; a tap sets it false so
     * a second tap is ignored while the first is being handled.
     */
    private var documentClickable = false

    private fun isRootDirectory(): Boolean {
        // -1 marks the root; top-level elements carry the same value as their parentId, which the
        // search filters rely on.
        return navArguments.directoryId == -1L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observed against the fragment lifecycle rather than the view, so it can fire while no
        // view exists; search then reads an empty term and the binding-null guards skip the UI
        // updates.
        documentsVM.allDocuments.observe(this) { allElements ->
            displayDirectoryContent(allElements, navArguments.directoryId)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDocumentExplorerListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    // **********************************************
    //      shared widget callbacks
    // **********************************************

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity?.setActionBarVisibility(true)

        binding?.apply {
            setupRecyclerView(documentExplorerListRecyclerView)
            setupSearchField(documentExplorerListSearchTextInputEditText)
            // Searching is only offered at the root, and in a subdirectory the field is also
            // disabled.
            documentExplorerListSearchTextInputLayout.visibility = if (isRootDirectory()) View.VISIBLE else View.GONE
            documentExplorerListSearchTextInputEditText.isEnabled = isRootDirectory()

            if (isRootDirectory()) {
                // Clears any restored text at the root so the list starts unfiltered.
                documentExplorerListSearchTextInputEditText.text = SpannableStringBuilder("")
            }

            hideKeyboardViews.add(documentExplorerListSearchTextInputEditText)

            // Filters immediately because the element list may already have been delivered before
            // the view and adapter existed.
            search(documentExplorerListSearchTextInputEditText.text?.toString() ?: "")
        }

        // uiState only drives the loading screen, the title and errors; the list content comes
        // from allDocuments.
        documentsVM.uiState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is UIState.Loading -> mainActivity?.setLoadingScreenVisibility(true)
                is UIState.Success -> {
                    manageActionBarTitle(state.elements, navArguments.directoryId)
                    mainActivity?.setLoadingScreenVisibility(false)
                }

                is UIState.Error -> {
                    displayError(state.exception, state.errorMessageRes)
                    mainActivity?.setLoadingScreenVisibility(false)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding?.documentExplorerListSearchTextInputEditText?.clearFocus()
        // Moving focus to the background takes it from the search field, whose focus listener then
        // hides the keyboard.
        binding?.documentExplorerListBackground?.requestFocus()

        // Resuming usually means the user came back from the external viewer, so the downloaded
        // copy is no longer needed.
        try {
            temporaryFile?.delete()
        } catch (e: SecurityException) {
            if (Timber.treeCount > 0) {
                Timber.w(e, "couldn't delete file")
            }
        }
        temporaryFile = null
        // Taps are enabled here and not at creation, so the list stays inert until the fragment is
        // fully resumed.
        documentClickable = true
    }

    override fun onDestroyView() {
        hideKeyboardViews.clear()
        // The view is gone, so every later callback reaches the views through nullable binding
        // checks.
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        try {
            temporaryFile?.delete()
        } catch (e: SecurityException) {
            if (Timber.treeCount > 0) {
                Timber.w(e, "couldn't delete file")
            }
        }
        temporaryFile = null
        super.onDestroy()
    }

    // **********************************************
    //      private work methods
    // **********************************************

    /**
     * Compile the list from the [allElements] only for the current [currentId].
     * Then display the list.
     */
    private fun displayDirectoryContent(allElements: List<DocumentExplorerElement>, currentId: Long) {
        // Rebuilt from scratch on each emission, then re-filtered with the current search text so
        // an active search survives a reload.
        currentCompleteList.clear()
        addElementsRecursively(currentCompleteList, allElements, currentId)
        search(binding?.documentExplorerListSearchTextInputEditText?.text?.toString() ?: "")
    }

    /**
     * Searches the entire list for elements with the correct parentId [id],
     * and adds them to [targetList].
     */
    private fun addElementsRecursively(
        targetList: MutableList<DocumentExplorerElement>,
        allElements: List<DocumentExplorerElement>,
        id: Long
    ) {
        // Collects the whole subtree in pre-order, each directory directly followed by its
        // contents. Example: for id 5 with directory 7 under 5 and file 9 under 7, the list gets 7
        // and then 9.
        for (element in allElements) {
            if (element is DocumentExplorerFile) {
                if (element.parentId == id) {
                    targetList.add(element)
                }
            } else if (element is DocumentExplorerDirectory) {
                if (element.parentId == id) {
                    targetList.add(element)
                    addElementsRecursively(targetList, allElements, element.id)
                }
            }
        }
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        // Both click handlers share the documentClickable guard, so a directory tap and a file tap
        // cannot both go through.
        adapter = DocumentExplorerListAdapter(currentList, { documentExplorerDirectory: DocumentExplorerDirectory ->
            if (documentClickable) {
                documentClickable = false
                directoryPressed(documentExplorerDirectory)
            }
        }, { documentExplorerFile: DocumentExplorerFile ->
            if (documentClickable) {
                documentClickable = false
                filePressed(documentExplorerFile)
            }
        })
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        recyclerView.adapter = adapter
    }

    private fun setupSearchField(searchEditText: EditText) {
        searchEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                hideKeyboard()
            }
        }
        // Every edit re-filters the whole currentCompleteList; only afterTextChanged does any
        // work.
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                search(s?.toString() ?: "")
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    private fun manageActionBarTitle(allElements: List<DocumentExplorerElement>, currentId: Long) {
        // The root (-1) has no directory element of its own, so the title is left as is.
        if (currentId < 0) {
            return
        }

        val element = allElements.firstOrNull {
            it is DocumentExplorerDirectory && it.id == currentId
        }

        if (element is DocumentExplorerDirectory) {
            mainActivity?.setActionBarTitle(element.title)
        }
    }

    private fun displayError(exception: Exception?, @StringRes messageRes: Int) {
        // A deactivated user is logged out with no snackbar.
        if (exception is UserDeactivatedException) {
            if (Timber.treeCount > 0) {
                Timber.i(exception, "user deactivated")
            }
            mainActivity?.logout()
            return
        }

        if (Timber.treeCount > 0) {
            Timber.e(exception, "couldn't load documents.")
        }
        // The snackbar needs a view to anchor to, so it is dropped when the view is gone.
        binding?.let { binding ->
            Snackbar.make(binding.root, messageRes, Snackbar.LENGTH_LONG).show()
        }
    }

    private fun search(searchTerm: String) {
        currentList.clear()
        for (o in currentCompleteList) {
            if (searchMatchesElement(searchTerm, o)) {
                currentList.add(o)
            }
        }
        // A full notify is used because the list is replaced wholesale rather than changed item by
        // item.
        adapter?.notifyDataSetChanged()

        // The empty-state layout shows whenever no element passes the filter, including an empty
        // directory.
        binding?.documentExplorerNoDataLayout?.root?.visibility = if (currentList.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun searchMatchesElement(searchTerm: String, documentElement: DocumentExplorerElement): Boolean {
        return when (documentElement) {
            is DocumentExplorerDirectory -> {
                searchMatchesDirectory(searchTerm, documentElement)
            }

            is DocumentExplorerFile -> {
                searchMatchesFile(searchTerm, documentElement)
            }
        }
    }

    private fun searchMatchesDirectory(searchTerm: String, directoryElement: DocumentExplorerDirectory): Boolean {
        // Three cases: at the root with no term only top-level directories pass; with a term any
        // directory in the subtree whose title contains it, ignoring case, passes at any depth;
        // otherwise only direct children of the current directory pass.
        if (searchTerm.isEmpty() && isRootDirectory()) {
            //show only the top level elements since we are in the root
            if (directoryElement.parentId != -1L) {
                return false
            }
        } else if (searchTerm.isNotEmpty()) {
            // show only elements where the search term is in the title.
            return directoryElement.title.contains(searchTerm, ignoreCase = true)
        } else {
            //show only the direct children of the current directory if we are not in the root
            if (directoryElement.parentId != navArguments.directoryId) {
                return false
            }
        }
        return true
    }

    private fun searchMatchesFile(searchTerm: String, fileElement: DocumentExplorerFile): Boolean {
        // Same cases as for directories, but a term may also match the description or any keyword,
        // ignoring case. Example: the term "rep" matches a file whose title lacks it but which has
        // the keyword "Report". A null description counts as no match.
        if (searchTerm.isEmpty() && isRootDirectory()) {
            //show only the top level elements since we are in the root
            if (fileElement.parentId != -1L) {
                return false
            }
        } else if (searchTerm.isEmpty()) {
            //show only the direct children of the current directory if we are not in the root
            if (fileElement.parentId != navArguments.directoryId) {
                return false
            }
        } else if (!fileElement.title.contains(searchTerm, ignoreCase = true) && !(fileElement.description?.contains(
                searchTerm, ignoreCase = true
            ) ?: false) && fileElement.keywords.none { it.contains(searchTerm, ignoreCase = true) }) {
            return false
        }
        return true
    }

    // **********************************************
    //      navigation and clicks
    // **********************************************

    private fun directoryPressed(documentExplorerDirectory: DocumentExplorerDirectory) {
        // Opens another instance of this screen whose directoryId is the tapped directory;
        // documentClickable is reset when that screen's onResume runs.
        val directions =
            DocumentExplorerListFragmentDirections.actionDocumentExplorerOpenDirectory(documentExplorerDirectory.id)
        findNavController().navigate(directions)
    }

    /**
     * Runs on the fragment's lifecycleScope: create the empty file, download into it, swap it into
     * temporaryFile, get a content Uri, then start a viewer. Every failure path hides the loading
     * screen and re-enables taps through onFileFailedToOpen, except logout.
     */
    private fun filePressed(documentExplorerFile: DocumentExplorerFile) = lifecycleScope.launch {
        mainActivity?.setLoadingScreenVisibility(true)

        val mimeType = documentExplorerFile.mimeType
        val tempFile = try {
            // File creation touches storage, so it runs on the IO dispatcher.
            withContext(Dispatchers.IO) {
                createFile(documentExplorerFile.fileName, mimeType)
            }
        } catch (ioE: IOException) {
            if (Timber.treeCount > 0) {
                Timber.e(ioE, "couldn't create temp File.")
            }
            onFileFailedToOpen(false, R.string.document_explorer_list_error_open_document)
            return@launch
        } catch (sE: SecurityException) {
            if (Timber.treeCount > 0) {
                Timber.e(sE, "couldn't create temp File.")
            }
            onFileFailedToOpen(false, R.string.document_explorer_list_error_open_document)
            return@launch
        }

        // createFile returns null when the external documents directory is unavailable.
        tempFile ?: run {
            // for debugging
            if (Timber.treeCount > 0) {
                Timber.e("couldn't create temp File.")
            }
            onFileFailedToOpen(false, R.string.document_explorer_list_error_open_document)
            return@launch
        }

        val loadedFile = try {
            withContext(Dispatchers.IO) {
                // A missing application or repository manager yields null, which is handled below
                // like a failed download.
                val application = intranetApplication ?: return@withContext null
                val repositoryManager = application.repositoryManager ?: return@withContext null
                repositoryManager.loadDocumentExplorerFileRemote(
                    documentExplorerFile.url, mimeType, tempFile
                )
            }
        } catch (ioE: IOException) {
            if (Timber.treeCount > 0) {
                Timber.e(ioE, "couldn't load file from remote.")
            }
            // The new file is not yet stored in temporaryFile, so it is deleted here and
            // onFileFailedToOpen is told not to touch the previous file.
            try {
                tempFile.delete()
            } catch (e: SecurityException) {
                if (Timber.treeCount > 0) {
                    Timber.w(e, "couldn't delete file")
                }
            }
            onFileFailedToOpen(false, R.string.document_explorer_list_error_open_document)
            return@launch
        } catch (mPE: MissingPermissionException) {
            if (Timber.treeCount > 0) {
                Timber.e(mPE, "couldn't load file from remote.")
            }
            try {
                tempFile.delete()
            } catch (e: SecurityException) {
                if (Timber.treeCount > 0) {
                    Timber.w(e, "couldn't delete file")
                }
            }
            // A missing backend permission gets its own message instead of the generic open error.
            onFileFailedToOpen(false, R.string.general_error_backend_missing_permission)
            return@launch
        } catch (usE: UserDeactivatedException) {
            if (Timber.treeCount > 0) {
                Timber.i(usE, "user deactivated")
            }
            mainActivity?.logout()
            return@launch
        }

        loadedFile ?: run {
            // for debugging
            if (Timber.treeCount > 0) {
                Timber.e("couldn't load file from remote.")
            }
            try {
                tempFile.delete()
            } catch (e: SecurityException) {
                if (Timber.treeCount > 0) {
                    Timber.w(e, "couldn't delete file")
                }
            }
            onFileFailedToOpen(false, R.string.document_explorer_list_error_open_document)
            return@launch
        }

        // Only one downloaded document is kept: the previous one is deleted before the new one
        // takes its place.
        temporaryFile?.let { oldTempFile ->
            try {
                oldTempFile.delete()
            } catch (e: SecurityException) {
                if (Timber.treeCount > 0) {
                    Timber.w(e, "can't delete old file.")
                }
            }
        }
        temporaryFile = loadedFile

        val fileUri = try {
            // The authority must match a FileProvider declared in the manifest; an
            // IllegalArgumentException is thrown when the file lies outside the provider's
            // configured paths.
            FileProvider.getUriForFile(
                requireContext(),
                "ch.garrenia.repoxit_intranet.provider",
                loadedFile
            )
        } catch (e: IllegalArgumentException) {
            if (Timber.treeCount > 0) {
                Timber.e(e, "couldn't create public Uri for file.")
            }

            // From here on the new file is stored in temporaryFile, so the failure handler is told
            // to delete it.
            onFileFailedToOpen(true, R.string.document_explorer_list_error_open_document)
            return@launch
        }

        try {
            // HTML documents are opened as a URL; every other type goes through an intent typed
            // with the file's mime type.
            val installAppIntent = if (mimeType == HTML_MIME_TYPE) {
                DocumentsIntentHelper.createUrlIntent(fileUri)
            } else {
                DocumentsIntentHelper.createIntentWithMimeType(fileUri, mimeType)
            }

            // The assignment replaces any flags the helper set and grants the receiving app read
            // access to the content Uri.
            installAppIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

            // The activity is only started when some installed app resolves the intent; otherwise
            // the user gets the error snackbar.
            val resolveInfo = installAppIntent.resolveActivity(requireContext().packageManager)
            if (resolveInfo != null) {
                startActivity(installAppIntent)
                // documentClickable stays false here and is re-enabled when the user returns and
                // onResume runs.
                mainActivity?.setLoadingScreenVisibility(false)
            } else {
                // for debugging
                if (Timber.treeCount > 0) {
                    Timber.w("couldn't open url " + fileUri + " for mimeType " + mimeType)
                }
                onFileFailedToOpen(true, R.string.document_explorer_list_error_open_document)
            }

        } catch (e: ActivityNotFoundException) {
            if (Timber.treeCount > 0) {
                Timber.w(e, "couldn't open url " + fileUri + " for mimeType " + mimeType)
            }
            onFileFailedToOpen(true, R.string.document_explorer_list_error_open_document)
        }
    }

    /**
     * Creates a file in the app's external documents directory with [fileName], or the timestamp and the
     * subtype of [mimeType] as extension if [fileName] is not set.
     * @return The created File or null if the external files directory isn't available.
     * @throws IOException If the file can't be created for unknown reasons.
     * @throws SecurityException If the file can't be created because access to it is denied.
     * @see Environment
     */
    @Throws(SecurityException::class, IOException::class)
    @VisibleForTesting
    fun createFile(fileName: String?, mimeType: String): File? {
        // Without a usable name, the current time in milliseconds plus the mime subtype is used,
        // so "application/pdf" gives the millisecond value followed by ".pdf". A given name has
        // its separators URL-encoded, so "a/b.pdf" becomes "a%2Fb.pdf" and cannot point into a
        // subdirectory.
        val name = if (fileName.isNullOrBlank()) {
            System.currentTimeMillis().toString() + "." + mimeType.split("/").last()
        } else {
            fileName.replace(File.separator, URLEncoder.encode(File.separator, "UTF-8"))
        }

        // The app-specific external documents directory; null when shared storage is not currently
        // available.
        val directory = context?.getExternalFilesDir(
            Environment.DIRECTORY_DOCUMENTS
        )

        directory ?: return null

        val tempFile = File(directory, name)
        // Removes an earlier file of the same name so createNewFile yields a fresh empty file; its
        // boolean result is not checked.
        if (tempFile.exists()) {
            tempFile.delete()
        }
        tempFile.createNewFile()
        // Marks the file for deletion when the JVM exits, in addition to the explicit deletes in
        // the lifecycle callbacks.
        tempFile.deleteOnExit()

        return tempFile
    }

    /**
     * shouldDeleteTemporaryFile is true only when temporaryFile already refers to the file that
     * failed to open.
     */
    private fun onFileFailedToOpen(shouldDeleteTemporaryFile: Boolean, @StringRes messageRes: Int) {
        if (shouldDeleteTemporaryFile) {
            try {
                temporaryFile?.delete()
            } catch (e: SecurityException) {
                if (Timber.treeCount > 0) {
                    Timber.w(e, "file couldn't be deleted.")
                }
            }
            temporaryFile = null
        }
        mainActivity?.setLoadingScreenVisibility(false)
        documentClickable = true

        // The snackbar is posted only if a view lifecycle owner is returned, and withCreated waits
        // until the fragment lifecycle is at least CREATED before showing it.
        safeViewLifecycleOwner()?.lifecycleScope?.launch {
            lifecycle.withCreated {
                binding?.let { binding ->
                    Snackbar.make(binding.root, messageRes, Snackbar.LENGTH_LONG).show()
                }
            }
        }
    }

    companion object {
        /**
         * Compared against a file's mime type to choose the URL intent over the typed intent.
         */
        internal const val HTML_MIME_TYPE = "text/html"
    }
}
