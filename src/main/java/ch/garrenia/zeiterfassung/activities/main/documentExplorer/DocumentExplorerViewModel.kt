/*
 * Loads the whole document explorer list once, when the view model is created, on a background
 * coroutine. Results are published through two LiveData. uiState moves from Loading to Success or
 * Error. allDocuments only changes when a load succeeds. Failures are mapped to string resources
 * that the UI can show.
 */
package ch.garrenia.zeiterfassung.activities.main.documentExplorer

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.garrenia.zeiterfassung.IntranetApplication
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.data.documentExplorer.DocumentExplorerElement
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import com.squareup.moshi.JsonDataException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.IOException

class DocumentExplorerViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Starts as Loading so observers attached before the coroutine posts anything already see the
     * loading state.
     */
    private val _uiState = MutableLiveData<UIState>(UIState.Loading)
    val uiState: LiveData<UIState> get() = _uiState

    private val _allDocuments = MutableLiveData<List<DocumentExplorerElement>>(emptyList())
    val allDocuments: LiveData<List<DocumentExplorerElement>> get() = _allDocuments

    init {
        loadAllFiles()
    }

    /**
     * Runs on Dispatchers.Default, so every update uses postValue. Several posts made before the
     * main thread runs deliver only the last one, so a fast result can hide the Loading post.
     */
    private fun loadAllFiles(): Job = viewModelScope.launch(Dispatchers.Default) {
        _uiState.postValue(UIState.Loading)
        // Each caught exception type posts an Error and ends the coroutine. Any other exception is
        // not caught here.
        val documentsElements = try {
            (getApplication() as IntranetApplication).repositoryManager
                .loadDocumentExplorerAllDocumentsRemote()
        } catch (exception: IOException) {
            onLoadingFailed(exception)
            return@launch
        } catch (exception: JsonDataException) {
            onLoadingFailed(exception)
            return@launch
        } catch (exception: IllegalStateException) {
            onLoadingFailed(exception)
            return@launch
        } catch (exception: MissingPermissionException) {
            onLoadingFailed(exception)
            return@launch
        } catch (exception: UserDeactivatedException) {
            onUserDeactivated(exception)
            return@launch
        }
        // A null result from the repository counts as a failure with no exception, so it shows the
        // generic list error.
        documentsElements?.let {
            onLoadingSuccessful(it)
        } ?: run { onLoadingFailed() }
    }

    private fun onUserDeactivated(exception: UserDeactivatedException) {
        // A deactivated user gets the placeholder text rather than a load error message.
        _uiState.postValue(UIState.Error(exception, R.string.general_text_placeholder))
    }

    private fun onLoadingFailed(exception: Exception? = null) {
        // Only MissingPermissionException gets the permission message. Every other failure,
        // including the null-exception case, gets the list load error.
        val errorMessageRes = if (exception is MissingPermissionException) {
            R.string.general_error_backend_missing_permission
        } else {
            R.string.document_explorer_list_error_load_list
        }
        _uiState.postValue(UIState.Error(exception, errorMessageRes))
    }

    private fun onLoadingSuccessful(documentsElements: List<DocumentExplorerElement>) {
        // allDocuments is posted before uiState, so an observer reacting to Success can also read
        // the new list.
        _allDocuments.postValue(documentsElements)
        _uiState.postValue(UIState.Success(documentsElements))
    }

}
