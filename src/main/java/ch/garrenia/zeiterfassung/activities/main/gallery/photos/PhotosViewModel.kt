/*
 * Loads the photos of one gallery directory in the background and exposes them, with an access
 * token, to the UI through LiveData. loadPhotosList posts Loading, fetches the list on the IO
 * dispatcher, then gets a token through loadAccessToken. The token, the list and then Success are
 * posted only when both steps succeed. Each handled failure instead ends the coroutine with either
 * an Error carrying a string resource id or UserDeactivated. All updates use postValue because the
 * coroutine runs off the main thread.
 */
package ch.garrenia.zeiterfassung.activities.main.gallery.photos

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.garrenia.zeiterfassung.IntranetApplication
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.data.gallery.GalleryPhotoElement
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import com.squareup.moshi.JsonDataException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.IOException

class PhotosViewModel(application: Application) : AndroidViewModel(application) {

    sealed interface UiState {

        object Loading: UiState
        object Success: UiState
        object UserDeactivated: UiState

        /**
         * The message is a string resource id, such as
         * R.string.gallery_photos_list_error_load_elements, not display text.
         */
        class Error(
            val message: Int
        ) : UiState
    }

    companion object {
        const val thumbnailImageSize = 400
    }

    private val _uiState = MutableLiveData<UiState>(UiState.Loading)
    val uiState: LiveData<UiState>
        get() = _uiState

    val fragmentTitle = MutableLiveData<String?>(null)

    private val _photosList = MutableLiveData<List<GalleryPhotoElement>>(emptyList())
    val photosList: LiveData<List<GalleryPhotoElement>>
        get() = _photosList

    /**
     * Stays empty until a load succeeds completely; it is set just before the list.
     */
    private val _accessToken = MutableLiveData<String>("")
    val accessToken: LiveData<String>
        get() = _accessToken

    fun loadPhotosList(
        directoryId: Long
    ) = viewModelScope.launch(Dispatchers.Default) {

        // A value of -1 is rejected with the generic load error before any repository call is
        // made.
        if (directoryId == -1L) {
            _uiState.postValue(UiState.Error(R.string.gallery_photos_list_error_load_elements))
            return@launch
        }

        // Posting Loading again lets a repeated call show progress after an earlier Success or
        // Error.
        _uiState.postValue(UiState.Loading)

        // Every catch branch posts a state and returns from the launch, so later code runs only
        // with a loaded result.
        val photosList = try {
            withContext(Dispatchers.IO) {
                getApplication<IntranetApplication>().repositoryManager
                    .loadGalleryPhotoUrlsRemote(directoryId)
            }
        } catch(e: IOException) {
            if (Timber.treeCount > 0) Timber.e(e, "couldn't load photos.")
            _uiState.postValue(UiState.Error(R.string.gallery_photos_list_error_load_elements))
            return@launch
        } catch(e : JsonDataException) {
            if (Timber.treeCount > 0) Timber.e(e, "couldn't load photos.")
            _uiState.postValue(UiState.Error(R.string.gallery_photos_list_error_load_elements))
            return@launch
        } catch (e: MissingPermissionException) {
            if (Timber.treeCount > 0) Timber.e(e, "couldn't load photos.")
            _uiState.postValue(UiState.Error(R.string.general_error_backend_missing_permission))
            return@launch
        } catch (e: UserDeactivatedException) {
            if (Timber.treeCount > 0) Timber.i(e, "user deactivated")
            _uiState.postValue(UiState.UserDeactivated)
            return@launch
        }

        // A null result gets the same generic error as an IOException.
        if (photosList == null) {
            if (Timber.treeCount > 0) Timber.e(null as Throwable?, "couldn't load photos.")
            _uiState.postValue(UiState.Error(R.string.gallery_photos_list_error_load_elements))
            return@launch
        }

        // The token is fetched after the list, so a deactivated user at this step discards the
        // list that was already loaded.
        val accessToken = try {
            loadAccessToken()
        } catch (e: UserDeactivatedException) {
            _uiState.postValue(UiState.UserDeactivated)
            return@launch
        }

        // Each postValue queues a separate main-thread update in call order, so observers get the
        // token and the list before they see Success.
        _accessToken.postValue(accessToken)
        _photosList.postValue(photosList)
        _uiState.postValue(UiState.Success)
    }

    /**
     * Returns a non-empty token, or throws UserDeactivatedException for a deactivated user or a
     * null or empty token, so the caller needs just one catch for both cases.
     */
    private suspend fun loadAccessToken() : String {
        val token = try {
            getApplication<IntranetApplication>().repositoryManager.loadValidAccessToken()
        } catch (e: UserDeactivatedException) {
            if (Timber.treeCount > 0) Timber.i(e, "user deactivated")
            throw e
        }

        // an empty token is treated like a deactivated user
        if (token.isNullOrEmpty()) {
            if (Timber.treeCount > 0) Timber.e(null as Throwable?, "no accesstoken available")
            throw UserDeactivatedException()
        }
        return token
    }
}
