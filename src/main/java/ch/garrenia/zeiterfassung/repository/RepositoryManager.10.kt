package ch.garrenia.zeiterfassung.repository

import ch.garrenia.zeiterfassung.data.AbsenceState
import ch.garrenia.zeiterfassung.data.FileContainer
import ch.garrenia.zeiterfassung.data.Survey
import ch.garrenia.zeiterfassung.data.absence.SubmitResponse
import ch.garrenia.zeiterfassung.exceptions.BackendResponseException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import ch.garrenia.zeiterfassung.helper.DateTimeHelper
import ch.garrenia.zeiterfassung.repository.remote.RetrofitClient
import ch.garrenia.zeiterfassung.repository.remote.data.absence.RemoteSubmitErrorResponse
import ch.garrenia.zeiterfassung.repository.remote.data.damageReport.RemoteDamageReport
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Response
import timber.log.Timber
import java.io.File
import java.io.IOException
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import javax.net.ssl.HttpsURLConnection

class RepositoryManager {

	private val moshi: Moshi = Moshi.Builder().build()
	/**
	 * Must be assigned before any remote call, otherwise access throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var remoteDataClient: RetrofitClient

	@Throws(UserDeactivatedException::class)
	suspend fun createOrUpdateAbsenceRemote(
		id: Long? = null,
		reason: String,
		employeeId: Long,
		start: LocalDateTime,
		end: LocalDateTime,
		fullDay: Boolean,
		state: AbsenceState = AbsenceState.OPEN,
		note: String?,
		attachment: FileContainer?,
	): SubmitResponse {
		return withContext(Dispatchers.IO) {
			// Arguments are passed in a different order than this function's parameters: fullDay
			// comes before end, and id goes last.
			submitAbsenceRemote(reason, employeeId, start, fullDay, end, state, note, attachment, id)
		}
	}

	/**
	 * Returns local date as string or local date and time as string in UTC as depending on daysOnly.
	 */
	private fun transformAbsenceSubmitDate(time: LocalDateTime, daysOnly: Boolean): String {
		// Checking for a planted tree skips building the log strings when logging is off.
		if (Timber.treeCount() > 0) {
			Timber.d("transformAbsenceSubmitDate: date: $time")
		}
		if (daysOnly) {
			return time.toLocalDate().toString()
		}
		// Interprets the local time in the device's default zone and emits a UTC instant, so at
		// UTC+1 a local 08:00 becomes "…T07:00:00Z". Changing the device zone changes the
		// submitted value.
		val instantZ = time.atZone(ZoneId.systemDefault()).toInstant()
		if (Timber.treeCount() > 0) {
			Timber.d("transformAbsenceSubmitDate: instant: $instantZ")
		}
		return instantZ.toString()
	}

	@Throws(IOException::class)
	private fun parseAbsenceErrorResponse(response: Response<ResponseBody?>): SubmitResponse {
		val code = response.code()
		val message = response.message()
		val body: ResponseBody? = response.errorBody()
		// The error body can be consumed only once, so it is read here and the same string is used
		// for both logging and parsing.
		val bodyList = body?.string()

		if (Timber.treeCount() > 0) {
			Timber.e("parseAbsenceErrorResponse returned unsuccessful. code: $code, message: $message, error: $bodyList")
		}
		// Only 400 with a non-empty body is parsed. Every other code, and an empty 400 body, falls
		// through to GeneralError.
		when (code) {
			HttpsURLConnection.HTTP_BAD_REQUEST -> {
				val errorResponse: RemoteSubmitErrorResponse?
				if (!bodyList.isNullOrEmpty()) {
					try {
						errorResponse =
							moshi.adapter(RemoteSubmitErrorResponse::class.java).fromJson(bodyList)
						// fromJson yields null when the body is the JSON literal null.
						if (errorResponse == null) {
							return SubmitResponse.GeneralError
						}
					} catch (e: JsonDataException) {
						if (Timber.treeCount() > 0) {
							Timber.e(e, "parseAbsenceErrorResponse failed to parse response")
						}
						return SubmitResponse.GeneralError
					}
					// Only the overlap rule gets its own result. Any other rule passes the backend
					// message and rule name through unchanged.
					return if (errorResponse.rule == "AbsenceDateOverlap") {
						SubmitResponse.Overlap
					} else {
						SubmitResponse.RuleSpecified(errorResponse.message, errorResponse.rule)
					}
				}
			}
		}
		return SubmitResponse.GeneralError
	}

	/**
	 * Returns whether sending was successful
	 */
	@Throws(IOException::class, IllegalStateException::class, BackendResponseException::class)
	suspend fun deleteAbsenceRemote(
		id: Long,
	): Boolean? {
		// execute() blocks, so the call runs on the IO dispatcher.
		return withContext(Dispatchers.IO) {
			val call = remoteDataClient.deleteAbsence(id)
			try {
				val response = call.execute()
				if (!response.isSuccessful) {
					if (Timber.treeCount() > 0) {
						val code = response.code()
						val message = response.message()
						// The error body is read only when logging is enabled, so it stays
						// unconsumed otherwise.
						val bodyList = response.errorBody()?.string()
						Timber.e("deleteAbsenceRemote returned unsuccessful. code: $code, message: $message, error: $bodyList")
					}
					// Returns null rather than false on an error status. Success only ever returns
					// true.
					return@withContext null
				}

				@Suppress("UNUSED_VARIABLE")
				val body: ResponseBody? = response.body()
			} catch (e: IOException) {
				if (Timber.treeCount() > 0) {
					Timber.e(e, "deleteAbsenceRemote failed to send request.")
				}
				throw e
			} catch (e: IllegalStateException) {
				if (Timber.treeCount() > 0) {
					Timber.e(e, "deleteAbsenceRemote returned illegal JSON.")
				}
				throw e
			}
			return@withContext true
		}
	}

	/**
	 * Returns the location strings, or null if the request was unsuccessful
	 */
	@Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
	suspend fun loadDamageReportLocationStringsRemote(
	): List<String>? {
		return withContext(Dispatchers.IO) {
			val call = remoteDataClient.loadDamageReportLocations()
			try {
				val response = call.execute()
				// A successful response with no body also yields null, so callers cannot tell it
				// apart from a failed request.
				var list: List<String>? = null
				if (!response.isSuccessful) {
					val code = response.code()
					val message = response.message()
					val bodyList = response.errorBody()?.string()
					if (Timber.treeCount() > 0) {
						Timber.e("loadDamageReportLocationStringsRemote returned unsuccessful. code: $code, message: $message, error: $bodyList")
					}
					return@withContext null
				}
				val body = response.body()
				if (body != null) {
					list = body.map { remoteDamageReportLocation ->
						remoteDamageReportLocation.combinedString
					}
				}
				return@withContext list
			} catch (e: IOException) {
				if (Timber.treeCount() > 0) {
					Timber.e(e, "loadDamageReportLocationStringsRemote failed to send request.")
				}
				// Transport failures are logged and rethrown, never turned into null.
				throw e
			} catch (e: JsonDataException) {
				if (Timber.treeCount() > 0) {
					Timber.e(e, "loadDamageReportLocationStringsRemote returned illegal JSON.")
				}
				throw e
			}
		}
	}

	/**
	 * Returns whether sending was successful
	 */
	@Throws(IOException::class, BackendResponseException::class)
	suspend fun sendDamageReport(
		damageReport: RemoteDamageReport,
		photo: File?,
	): Boolean {
		return withContext(Dispatchers.IO) {
			sendDamageReportRemote(damageReport, photo)
		}
	}

	/**
	 * Returns the loaded surveys, or null if the request was unsuccessful
	 */
	@Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
	suspend fun loadSurveysRemote(
	): List<Survey>? {
		return withContext(Dispatchers.IO) {
			val call = remoteDataClient.loadSurveys()
			try {
				val response = call.execute()
				var list: List<Survey>? = null
				if (!response.isSuccessful) {
					val code = response.code()
					val message = response.message()
					val bodyList = response.errorBody()?.string()
					if (Timber.treeCount() > 0) {
						Timber.e("loadSurveysRemote returned unsuccessful. code: $code, message: $message, error: $bodyList")
					}
					return@withContext null
				}
				val body = response.body()
				if (body != null) {
					list = body.map { remoteSurvey ->
						Survey(
							remoteSurvey.id,
							remoteSurvey.name,
							remoteSurvey.description ?: "",
							Calendar.getInstance().apply {
								DateTimeHelper.parseInstantSafely(remoteSurvey.start_date)?.let { time = Date.from(it) }
							},
							Calendar.getInstance().apply {
								DateTimeHelper.parseInstantSafely(remoteSurvey.end_date)?.let { time = Date.from(it) }
							},
							remoteSurvey.anonymized,
							remoteSurvey.completed,
							transformSurveyQuestions(remoteSurvey.questions)
						)
					}
				}
				return@withContext list
			} catch (e: IOException) {
				if (Timber.treeCount() > 0) {
					Timber.e(e, "loadSurveysRemote failed to send request.")
				}
				throw e
			} catch (e: JsonDataException) {
				if (Timber.treeCount() > 0) {
					Timber.e(e, "loadSurveysRemote returned illegal JSON.")
				}
				throw e
			}
		}
	}

	/**
	 * Returns the loaded survey, or null if the request was unsuccessful
	 */
	@Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
	suspend fun loadSurveyRemote(
		surveyId: Long
	): Survey? {
		return withContext(Dispatchers.IO) {
			val call = remoteDataClient.loadSurvey(surveyId)
			try {
				val response = call.execute()
				var survey: Survey? = null
				if (!response.isSuccessful) {
					val code = response.code()
					val message = response.message()
					val bodyList = response.errorBody()?.string()
					if (Timber.treeCount() > 0) {
						Timber.e("loadSurveyRemote returned unsuccessful. code: $code, message: $message, error: $bodyList")
					}
					return@withContext null
				}
				val body = response.body()
				if (body != null) {
					survey = Survey(
						body.id,
						body.name,
						body.description ?: "",
						Calendar.getInstance().apply {
							// Same fallback as the list: an unparseable date leaves the current
							// time.
							DateTimeHelper.parseInstantSafely(body.start_date)?.let { time = Date.from(it) }
						},
						Calendar.getInstance().apply {
							DateTimeHelper.parseInstantSafely(body.end_date)?.let { time = Date.from(it) }
						},
						body.anonymized,
						body.completed,
						transformSurveyQuestions(body.questions)
					)
				}
				return@withContext survey
			} catch (e: IOException) {
				if (Timber.treeCount() > 0) {
					Timber.e(e, "loadSurveyRemote failed to send request.")
				}
				throw e
			} catch (e: JsonDataException) {
				if (Timber.treeCount() > 0) {
					Timber.e(e, "loadSurveyRemote returned illegal JSON.")
				}
				throw e
			}
		}
	}

}
