package ch.garrenia.zeiterfassung.repository

import ch.garrenia.zeiterfassung.data.Job
import ch.garrenia.zeiterfassung.data.News
import ch.garrenia.zeiterfassung.data.NewsDetail
import ch.garrenia.zeiterfassung.data.NewsDocument
import ch.garrenia.zeiterfassung.data.PhonebookEntry
import ch.garrenia.zeiterfassung.data.news.NewsCategory
import ch.garrenia.zeiterfassung.data.phonebook.SortOrder
import ch.garrenia.zeiterfassung.exceptions.BackendResponseException
import ch.garrenia.zeiterfassung.repository.local.SharedPreferencesManager
import ch.garrenia.zeiterfassung.repository.remote.RetrofitClient
import ch.garrenia.zeiterfassung.repository.remote.data.jobs.RemoteJobCategory
import ch.garrenia.zeiterfassung.repository.remote.data.jobs.RemoteJobContent
import ch.garrenia.zeiterfassung.repository.remote.data.news.RemoteCategory
import ch.garrenia.zeiterfassung.repository.remote.data.news.RemoteNewsContent
import ch.garrenia.zeiterfassung.repository.remote.data.phonebook.RemotePhonebookEntry
import com.squareup.moshi.JsonDataException
import java.io.IOException
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeParseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import timber.log.Timber

/**
 * Both lateinit fields must be assigned before any method runs; otherwise Kotlin throws
 * UninitializedPropertyAccessException on first access.
 */
class RepositoryManager {
	private lateinit var sharedPreferencesManager: SharedPreferencesManager
	private lateinit var remoteDataClient: RetrofitClient

	fun loadPhonebookSortOrderLocal(): SortOrder {
		return sharedPreferencesManager.loadPhonebookSort()
	}

	fun savePhonebookSortOrderLocal(phonebookSort: SortOrder) {
		sharedPreferencesManager.savePhonebookSort(phonebookSort)
	}

	@Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
	suspend fun loadPhonebookEntriesRemote(): List<PhonebookEntry>? {
		// Retrofit's execute() blocks the calling thread, so every remote call is moved onto the
		// IO dispatcher.
		return withContext(Dispatchers.IO) {
			val getEntriesRequest = remoteDataClient.loadPhonebookEntries()
			var remotePhonebookEntries: List<RemotePhonebookEntry>? = null
			try {
				val response = getEntriesRequest.execute()
				// An unsuccessful HTTP status is only logged and makes this method return null
				// instead of throwing, so callers cannot tell it apart from an empty body.
				if (!response.isSuccessful) {
					val code = response.code()
					val error = response.errorBody()?.string()
					// Logging is skipped entirely when no Timber tree is planted, so the message
					// string is built only when it can be written somewhere.
					if (Timber.treeCount() > 0) {
						Timber.e("loadPhonebookEntriesRemote returned unsuccessful. code: $code, error: $error")
					}
				} else {
					remotePhonebookEntries = response.body()
				}
			} catch (e: IOException) {
				if (Timber.treeCount() > 0) {
					Timber.e(e, "loadPhonebookEntriesRemote failed to send request.")
				}
				throw e
			} catch (e: JsonDataException) {
				if (Timber.treeCount() > 0) {
					Timber.e(e, "loadPhonebookEntriesRemote returned illegal JSON.")
				}
				throw e
			}
			// Yields null when the response failed or had no body; an empty list maps to an empty
			// list.
			remotePhonebookEntries?.map {
				// An empty chat_user_id is turned into null, so callers only need a null check to
				// tell that no chat user is linked.
				PhonebookEntry(
					it.id,
					it.firstName,
					it.lastName,
					it.email,
					it.phoneNumber,
					it.mobilePhoneNumber,
					it.emergencyPhoneNumber,
					it.workplace,
					it.profession,
					it.cost_center,
					it.profile_image,
					if (it.chat_user_id.isNullOrEmpty()) null else it.chat_user_id
				)
			}
		}
	}

	@Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
	suspend fun loadNewsCategoriesRemote(): List<NewsCategory>? {
		return withContext(Dispatchers.IO) {
			val isLoggedIn = checkIsLoggedInLocal()
			val getNewsCategoriesRequest: Call<List<RemoteCategory>>
			// The login state picks the endpoint. Without a login, the public variant is requested
			// and may return a smaller set.
			getNewsCategoriesRequest = if (isLoggedIn) {
				remoteDataClient.loadNewsCategories()
			} else {
				remoteDataClient.loadPublicNewsCategories()
			}
			var remoteNewsCategories: List<RemoteCategory>? = null
			try {
				val response = getNewsCategoriesRequest.execute()
				if (!response.isSuccessful) {
					val code = response.code()
					val error = response.errorBody()?.string()
					if (Timber.treeCount() > 0) {
						Timber.e("loadNewsCategoriesRemote returned unsuccessful. code: $code, error: $error")
					}
				} else {
					remoteNewsCategories = response.body()
				}
			} catch (e: IOException) {
				if (Timber.treeCount() > 0) {
					Timber.e(e, "loadNewsCategoriesRemote failed to send request.")
				}
				throw e
			} catch (e: JsonDataException) {
				if (Timber.treeCount() > 0) {
					Timber.e(e, "loadNewsCategoriesRemote returned illegal JSON.")
				}
				throw e
			}
			remoteNewsCategories?.map { NewsCategory(it.id, it.name) }
		}
	}

	@Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
	suspend fun loadNewsRemote(categories: List<NewsCategory>): List<News>? {
		return withContext(Dispatchers.IO) {
			loadNewsRemoteBody(categories)
		}
	}

	@Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
	suspend fun loadNewsContentRemote(newsId: Long): NewsDetail? {
		return withContext(Dispatchers.IO) {
			val isLoggedIn = checkIsLoggedInLocal()
			val getNewsContentRequest: Call<RemoteNewsContent>
			getNewsContentRequest = if (isLoggedIn) {
				remoteDataClient.loadNewsContent(newsId)
			} else {
				remoteDataClient.loadPublicNewsContent(newsId)
			}
			var remoteNewsContent: RemoteNewsContent? = null
			try {
				val response = getNewsContentRequest.execute()
				if (!response.isSuccessful) {
					val code = response.code()
					val error = response.errorBody()?.string()
					if (Timber.treeCount() > 0) {
						Timber.e("loadNewsContentRemote returned unsuccessful. code: $code, error: $error")
					}
				} else {
					remoteNewsContent = response.body()
				}
			} catch (e: IOException) {
				if (Timber.treeCount() > 0) {
					Timber.e(e, "loadNewsContentRemote failed to send request.")
				}
				throw e
			} catch (e: JsonDataException) {
				if (Timber.treeCount() > 0) {
					Timber.e(e, "loadNewsContentRemote returned illegal JSON.")
				}
				throw e
			}
			// Only a successful response with a body gives a NewsDetail. Each document's keywords
			// are turned into a List, so NewsDocument gets a List whatever collection type the
			// remote model holds.
			if (remoteNewsContent != null) {
				val newsContent = remoteNewsContent.content
				val newsDocuments = remoteNewsContent.documents.map {
					NewsDocument(
						it.id,
						it.mimeType,
						it.title,
						it.description,
						it.fileName,
						it.fileSize,
						it.url,
						it.keywords.toList()
					)
				}
				NewsDetail(newsContent, newsDocuments)
			} else {
				null
			}
		}
	}

	@Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
	suspend fun loadJobsRemote(): List<Job>? {
		return withContext(Dispatchers.IO) {
			val isLoggedIn = checkIsLoggedInLocal()
			val getJobsRequest: Call<List<RemoteJobCategory>>
			getJobsRequest = if (isLoggedIn) {
				remoteDataClient.loadJobs()
			} else {
				remoteDataClient.loadPublicJobs()
			}
			var remoteJobCategories: List<RemoteJobCategory>? = null
			try {
				val response = getJobsRequest.execute()
				if (!response.isSuccessful) {
					// Unlike the phonebook and news loaders, the error body is read only when a
					// tree is planted. Without one, the body is never consumed.
					if (Timber.treeCount() > 0) {
						val code = response.code()
						val message = response.message()
						val error = response.errorBody()?.string()
						Timber.e("loadJobsRemote returned unsuccessful. code: $code, message: $message, error: $error")
					}
				} else {
					remoteJobCategories = response.body()
				}
			} catch (e: IOException) {
				if (Timber.treeCount() > 0) {
					Timber.e(e, "loadJobsRemote failed to send request.")
				}
				throw e
			} catch (e: JsonDataException) {
				if (Timber.treeCount() > 0) {
					Timber.e(e, "loadJobsRemote returned illegal JSON.")
				}
				throw e
			}
			// Categories are flattened into one list, and each Job keeps its category's name. A
			// category with no jobs adds nothing.
			remoteJobCategories?.flatMap { jobCategory ->
				jobCategory.jobs.map {
					// Unparsable dates fall back to the current time
					val instant = try {
						Instant.parse(it.date)
					} catch (e: DateTimeParseException) {
						Instant.now()
					}
					// Parsed instants are shown in the device's default time zone, so the same job
					// can display a different local time on devices set to other zones.
					Job(
						jobCategory.category,
						it.id,
						instant.atZone(ZoneId.systemDefault()),
						it.title,
						it.leadText,
						it.read
					)
				}
			}
		}
	}

	@Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
	suspend fun loadJobDetailsRemote(jobId: Long): String? {
		return withContext(Dispatchers.IO) {
			val isLoggedIn = checkIsLoggedInLocal()
			val getJobDetailsRequest: Call<RemoteJobContent>
			getJobDetailsRequest = if (isLoggedIn) {
				remoteDataClient.loadJobDetails(jobId)
			} else {
				remoteDataClient.loadPublicJobDetails(jobId)
			}
			var remoteJobDetails: RemoteJobContent? = null
			try {
				val response = getJobDetailsRequest.execute()
				if (!response.isSuccessful) {
					if (Timber.treeCount() > 0) {
						val code = response.code()
						val message = response.message()
						val error = response.errorBody()?.string()
						Timber.e("loadJobDetailsRemote returned unsuccessful. code: $code, message: $message, error: $error")
					}
				} else {
					remoteJobDetails = response.body()
				}
			} catch (e: IOException) {
				if (Timber.treeCount() > 0) {
					Timber.e(e, "loadJobDetailsRemote failed to send request.")
				}
				throw e
			} catch (e: JsonDataException) {
				if (Timber.treeCount() > 0) {
					Timber.e(e, "loadJobDetailsRemote returned illegal JSON.")
				}
				throw e
			}
			// Null when the request was unsuccessful or the body was missing.
			remoteJobDetails?.content
		}
	}

}
