package ch.garrenia.zeiterfassung.repository

import android.content.Context
import ch.garrenia.zeiterfassung.activities.main.WebViewModuleFragment
import ch.garrenia.zeiterfassung.data.Enrollment
import ch.garrenia.zeiterfassung.data.Question
import ch.garrenia.zeiterfassung.data.QuestionOption
import ch.garrenia.zeiterfassung.data.WVUrl
import ch.garrenia.zeiterfassung.helper.DateTimeHelper
import ch.garrenia.zeiterfassung.helper.SharedPrefHelper
import ch.garrenia.zeiterfassung.repository.remote.RetrofitClient
import ch.garrenia.zeiterfassung.repository.remote.data.enrollments.RemoteCompletedEnrollment
import ch.garrenia.zeiterfassung.repository.remote.data.enrollments.RemoteEnrollment
import ch.garrenia.zeiterfassung.repository.remote.data.enrollments.RemoteEnrollmentQuestion
import ch.garrenia.zeiterfassung.repository.remote.data.login.RemoteAppUserLogin
import ch.garrenia.zeiterfassung.repository.remote.data.login.RemoteEmployeeLogin
import com.squareup.moshi.JsonDataException
import java.io.IOException
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Response
import timber.log.Timber

@Suppress("unused","UNUSED_VARIABLE")
class RepositoryManager(appContext: Context) {

    // data model
    private lateinit var remoteDataClient: RetrofitClient

    // data sources / server connections
    private val sharedPrefHelper: SharedPrefHelper = SharedPrefHelper(appContext)



    // Enrollments

    /**
     * Load a single enrollment from the remote server.
     * @param enrollmentId of the enrollment to be loaded.
     * @return Enrollment The loaded enrollment or null, if it could not be loaded from the remote server.
     */
    suspend fun loadEnrollmentRemote(enrollmentId: Long): Enrollment? {
        // switch to IO thread
        return withContext(Dispatchers.IO) {
            // send request
            val call: Call<RemoteEnrollment> = remoteDataClient.loadEnrollment(enrollmentId)

            // Only IOException and JsonDataException are caught, logged and rethrown. Any other
            // exception passes through without logging.
            try {
                // execute request
                val response: Response<RemoteEnrollment> = call.execute()

                // handle request failure by logging and returning null, success by transforming the server response
                if (!response.isSuccessful) {
                    // errorBody().string() consumes the error body, so it can be read only once
                    // per response.
                    val code: Int = response.code()
                    val message: String = response.message()
                    val error: String? = response.errorBody()?.string()
                    // Logging is skipped entirely when no Timber tree is planted.
                    if (Timber.treeCount() > 0) {
                        Timber.e("loadEnrollmentRemote returned unsuccessful. code: $code, message: $message, error: $error")
                    }
                    return@withContext null
                }
                // A successful response with an empty body also yields null, so callers cannot
                // tell it apart from a failed request.
                response.body()?.let { remoteEnrollment ->
                    Enrollment(
                        remoteEnrollment.id,
                        remoteEnrollment.name,
                        remoteEnrollment.description ?: "",
                        Calendar.getInstance().apply {
                            // If the date is missing or cannot be parsed, the Calendar keeps the
                            // current time, so the enrollment falls back to "now" instead of
                            // failing.
                            DateTimeHelper.parseInstantSafely(remoteEnrollment.start_date)?.let { time = Date.from(it) }
                        },
                        Calendar.getInstance().apply {
                            DateTimeHelper.parseInstantSafely(remoteEnrollment.end_date)?.let { time = Date.from(it) }
                        },
                        remoteEnrollment.completed,
                        transformEnrollmentQuestions(remoteEnrollment.questions)
                    )
                }
            } catch (e: IOException) {
                // log and rethrow exception; handled by the view model
                if (Timber.treeCount() > 0) {
                    Timber.e(e, "loadEnrollmentRemote failed to send request.")
                }
                throw e
            } catch (j: JsonDataException) {
                // log and rethrow exception; handled by the view model
                if (Timber.treeCount() > 0) {
                    Timber.e(j, "loadEnrollmentRemote returned illegal JSON.")
                }
                throw j
            }
        }
    }

    /**
     * Helper function to transform the remote enrollment questions into Question objects.
     * Unknown question types are treated as free text questions.
     * @param remoteQuestions The remote questions to be transformed.
     * @return Question List, empty if no remote questions were given.
     */
    private fun transformEnrollmentQuestions(remoteQuestions: List<RemoteEnrollmentQuestion>?): List<Question> {
        // A null question list gives an empty list, and any unrecognised type falls through to a
        // free text question.
        return remoteQuestions?.map { question ->
            when (question.type) {
                // Incoming type strings are matched against the Kotlin simple class names,
                // case-sensitively, so renaming a Question subclass changes which server values it
                // accepts. The literal fallback is used only when simpleName is null. Every
                // question starts with all options unselected and the last flag false.
                Question.SingleChoice::class.simpleName ?: "SingleChoice" -> Question.SingleChoice(question.id, question.title, question.description ?: "", question.options?.map { QuestionOption(it, false) } ?: emptyList(), false)
                // A missing exit option becomes -1, which matches no option index.
                Question.SingleChoiceExit::class.simpleName ?: "SingleChoiceExit" -> Question.SingleChoiceExit(question.id, question.title, question.description ?: "", question.options?.map { QuestionOption(it, false) } ?: emptyList(), question.exitoption ?: -1, false)
                Question.MultipleChoice::class.simpleName ?: "MultipleChoice" -> Question.MultipleChoice(question.id, question.title, question.description ?: "", question.options?.map { QuestionOption(it, false) } ?: emptyList(), false)
                Question.FreeText::class.simpleName ?: "FreeText" -> Question.FreeText(question.id, question.title, question.description ?: "", "", false)
                // The rating starts at 0f. transformCompletedEnrollment treats 0f as unanswered,
                // so this initial value is never sent.
                Question.StarRating::class.simpleName ?: "StarRating" -> Question.StarRating(question.id, question.title, question.description ?: "", 0f, false)
                else -> Question.FreeText(question.id, question.title, question.description ?: "", "", false)
            }
        } ?: emptyList()
    }

    /**
     * Send the completed enrollment to the remote server for storage.
     * @param enrollmentId of the completed enrollment
     * @param questions with the questions and their answers.
     * @return Boolean true if sent successfully, null otherwise.
     */
    suspend fun sendEnrollmentAnswers(enrollmentId: Long, questions: List<Question>): Boolean? {
        // switch to IO thread
        return withContext(Dispatchers.IO) {
            // transform question list into remote completed enrollment list
            val completeList: List<RemoteCompletedEnrollment> = transformCompletedEnrollment(questions)

            // send request
            val call: Call<Boolean> = remoteDataClient.sendEnrollment(enrollmentId, completeList)

            try {
                // execute request
                val response: Response<Boolean> = call.execute()

                // handle request failure by logging and returning null, success by returning true
                if (!response.isSuccessful) {
                    val code: Int = response.code()
                    val message: String = response.message()
                    val error: String? = response.errorBody()?.string()
                    if (Timber.treeCount() > 0) {
                        Timber.e("sendEnrollmentAnswers returned unsuccessful. code: $code, message: $message, error: $error")
                    }
                    // Failure is reported as null rather than false, so callers must null-check
                    // and cannot rely on a false value.
                    return@withContext null
                } else {
                    // Success is judged by the HTTP status alone; the Boolean body the server
                    // returns is not read.
                    return@withContext true
                }
            } catch (e: IOException) {
                // log and rethrow exception; handled by the view model
                if (Timber.treeCount() > 0) {
                    Timber.e(e, "sendEnrollmentAnswers failed to send request.")
                }
                throw e
            } catch (j: JsonDataException) {
                // log and rethrow exception; handled by the view model
                if (Timber.treeCount() > 0) {
                    Timber.e(j, "sendEnrollmentAnswers returned illegal JSON.")
                }
                throw j
            }
        }
    }

    /**
     * Helper function to transform contents of Question list into CompletedEnrollmentEntry list.
     * @param questionList The Question list to be transformed.
     * @return CompletedEnrollmentEntry List containing the data needed to transfer Answers to the remote server.
     */
    private fun transformCompletedEnrollment(questionList: List<Question>): List<RemoteCompletedEnrollment> {
        val completeList: MutableList<RemoteCompletedEnrollment> = mutableListOf()
        for (question: Question in questionList) {
            // This when is used as an expression without an else branch, so it compiles only while
            // these branches cover every Question subtype. A new subtype needs a branch here.
            // Entries keep the order of questionList, one per question.
            completeList.add(when (question) {
                is Question.SingleChoice -> {
                    // indexOfFirst returns -1 when nothing is selected, and that becomes null so
                    // no index is sent. If several options are flagged, only the first index is
                    // sent.
                    val selectedOption: Int = question.options.indexOfFirst { it.isSelected }
                    RemoteCompletedEnrollment(question.id, Question.SingleChoice::class.simpleName ?: "SingleChoice", if (selectedOption >= 0) selectedOption else null)
                }
                is Question.SingleChoiceExit -> {
                    val selectedOption: Int = question.options.indexOfFirst { it.isSelected }
                    RemoteCompletedEnrollment(question.id, Question.SingleChoiceExit::class.simpleName ?: "SingleChoiceExit", if (selectedOption >= 0) selectedOption else null)
                }
                is Question.MultipleChoice -> {
                    // For selections [false, true, false, true] this maps to [-1, 1, -1, 3] and
                    // filters to [1, 3]. An empty result is sent as null rather than an empty
                    // list.
                    val selectedOptions: List<Int> = question.options.mapIndexed { index, questionOption -> if (questionOption.isSelected) index else -1 }.filter { it != -1 }
                    RemoteCompletedEnrollment(question.id, Question.MultipleChoice::class.simpleName ?: "MultipleChoice", optionsSelected = selectedOptions.ifEmpty { null })
                }
                is Question.FreeText -> {
                    val text: String? = question.answer
                    // Empty or whitespace-only answers are sent as null.
                    RemoteCompletedEnrollment(question.id, Question.FreeText::class.simpleName ?: "FreeText", freeTextAnswer = if (text.isNullOrBlank()) null else text)
                }
                is Question.StarRating -> {
                    val rating: Float = question.rating
                    // Only positive ratings are sent; 0f, the value set on load, counts as no
                    // answer.
                    RemoteCompletedEnrollment(question.id, Question.StarRating::class.simpleName ?: "StarRating", starRating = if (rating > 0f) rating else null)
                }
            })
        }

        return completeList
    }


    // WebViewModules

    /**
     * Try to load a programmed module from the remote server.
     * @param webViewModule Reference to the WebViewModule to be loaded.
     * @return WVUrl The desired URL or null, if could not be loaded from the remote server.
     */
    @Suppress("KotlinConstantConditions")
    suspend fun loadWVUrlRemote(webViewModule: WebViewModuleFragment.WebViewModule): WVUrl? {
        // call.execute() blocks, so both login requests run on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            // build either employee or appuser login request, depending on who is signed in
            if (sharedPrefHelper.userIsEmployee.value!!) {

                val call: Call<RemoteEmployeeLogin> = remoteDataClient.loadEmployeeLogin()

                // execute request
                val response: Response<RemoteEmployeeLogin>
                // Only the execute call is wrapped here, unlike the enrollment methods. Reading
                // the error body below happens outside this try.
                try {
                    response = call.execute()
                } catch (e: IOException) {
                    // log and rethrow exception; handled by the view model
                    if (Timber.treeCount() > 0) {
                        Timber.e(e, "employeeLogin failed to send request.")
                    }
                    throw e
                } catch (j: JsonDataException) {
                    // log and rethrow exception; handled by the view model
                    if (Timber.treeCount() > 0) {
                        Timber.e(j, "employeeLogin returned illegal JSON.")
                    }
                    throw j
                }

                // handle request failure by logging and returning null, success by returning employee login credentials
                if (!response.isSuccessful) {
                    val code: Int = response.code()
                    val message: String = response.message()
                    val error: String? = response.errorBody()?.string()
                    if (Timber.treeCount() > 0) {
                        Timber.e("employeeLogin returned unsuccessful. code: $code, message: $message, error: $error")
                    }
                    return@withContext null
                } else {
                    val remoteEmployeeLogin: RemoteEmployeeLogin? = response.body()
                    // A successful response without a url yields null, the same result as a failed
                    // request.
                    if (remoteEmployeeLogin?.url != null) {
                        return@withContext WVUrl(0, appOwnerInfo.value!!.id, remoteEmployeeLogin, webViewModule)
                    } else {
                        return@withContext null
                    }
                }
            }
            else if (!sharedPrefHelper.userIsEmployee.value!!) {

                val call: Call<RemoteAppUserLogin> = remoteDataClient.loadAppUserLogin()

                // execute request
                val response: Response<RemoteAppUserLogin>
                try {
                    response = call.execute()
                } catch (e: IOException) {
                // log and rethrow exception; handled by the view model
                    if (Timber.treeCount() > 0) {
                        Timber.e(e, "appUserLogin failed to send request.")
                    }
                    throw e
                } catch (j: JsonDataException) {
                    // log and rethrow exception; handled by the view model
                    if (Timber.treeCount() > 0) {
                        Timber.e(j, "appUserLogin returned illegal JSON.")
                    }
                    throw j
                }

                // handle request failure by logging and returning null, success by returning app user login credentials
                if (!response.isSuccessful) {
                    val code: Int = response.code()
                    val message: String = response.message()
                    val error: String? = response.errorBody()?.string()
                    if (Timber.treeCount() > 0) {
                        Timber.e("appUserLogin returned unsuccessful. code: $code, message: $message, error: $error")
                    }
                    return@withContext null
                } else {
                    val remoteAppUserLogin: RemoteAppUserLogin? = response.body()
                    // As in the employee branch, a body or url of null yields null.
                    if (remoteAppUserLogin?.url != null) {
                        // the invoice id is taken from the shared preferences
                        return@withContext WVUrl(0, sharedPrefHelper.invoiceId.value ?: "Cannot retrieve ID", remoteAppUserLogin, webViewModule)
                    } else {
                        return@withContext null
                    }
                }
            }
            else {
                return@withContext null
            }
        }
    }
}
