package ch.garrenia.zeiterfassung.repository

import ch.garrenia.zeiterfassung.data.Enrollment
import ch.garrenia.zeiterfassung.data.Question
import ch.garrenia.zeiterfassung.data.QuestionOption
import ch.garrenia.zeiterfassung.exceptions.BackendResponseException
import ch.garrenia.zeiterfassung.helper.DateTimeHelper
import ch.garrenia.zeiterfassung.repository.remote.RetrofitClient
import ch.garrenia.zeiterfassung.repository.remote.data.surveys.RemoteCompletedSurvey
import ch.garrenia.zeiterfassung.repository.remote.data.surveys.RemoteSurveyQuestion
import com.squareup.moshi.JsonDataException
import java.io.IOException
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class RepositoryManager(
    internal val remoteDataClient: RetrofitClient,
) {
    /**
        Transform a list of Remote Questions to local Questions.
    */
    private fun transformSurveyQuestions(
        remoteQuestions: List<RemoteSurveyQuestion>?
    ): List<Question> {
        // A null list from the server yields no questions rather than an error.
        if (remoteQuestions == null) return emptyList()

        val questions = ArrayList<Question>(remoteQuestions.size)

        for (rq in remoteQuestions) {
            val question: Question = when (rq.type) {
                // The wire "type" string is the Kotlin simple name of each Question subclass, so
                // renaming a subclass changes which remote types match here and what
                // transformCompletedSurvey sends.
                Question.SingleChoice::class.simpleName ?: "SingleChoice" -> {
                    Question.SingleChoice(
                        rq.id,
                        rq.title,
                        rq.description ?: "",
                        rq.options?.map { QuestionOption(it, false) } ?: emptyList(),
                        false
                    )
                }
                Question.SingleChoiceExit::class.simpleName ?: "SingleChoiceExit" -> {
                    Question.SingleChoiceExit(
                        rq.id,
                        rq.title,
                        rq.description ?: "",
                        rq.options?.map { QuestionOption(it, false) } ?: emptyList(),
                        rq.exitoption ?: -1,
                        false
                    )
                }
                Question.MultipleChoice::class.simpleName ?: "MultipleChoice" -> {
                    Question.MultipleChoice(
                        rq.id,
                        rq.title,
                        rq.description ?: "",
                        rq.options?.map { QuestionOption(it, false) } ?: emptyList(),
                        false
                    )
                }
                Question.FreeText::class.simpleName ?: "FreeText" -> {
                    Question.FreeText(
                        rq.id,
                        rq.title,
                        rq.description ?: "",
                        "",
                        false
                    )
                }
                Question.StarRating::class.simpleName ?: "StarRating" -> {
                    Question.StarRating(
                        rq.id,
                        rq.title,
                        rq.description ?: "",
                        0.0f,
                        false
                    )
                }
                else -> {
                    Question.FreeText(
                        rq.id,
                        rq.title,
                        rq.description ?: "",
                        "",
                        false
                    )
                }
            }

            questions.add(question)
        } // for

        return questions
    } // fun transformSurveyQuestions


    /**
        Send completed survey to server.
    */
    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun sendSurveyAnswers(
        surveyId: Long,
        questions: List<Question>
    ): Boolean? =
        withContext(Dispatchers.IO) {
            val completedSurvey = transformCompletedSurvey(questions)
            val call = remoteDataClient.sendSurvey(surveyId, completedSurvey)

            try {
                val response = call.execute()

                // The body is not read on success; only the status code decides the result.
                return@withContext if (response.isSuccessful) {
                    true
                }
                else {
                    @Suppress("TimberArgCount")
                    Timber.e(
                        "sendSurveyAnswers returned unsuccessful. code: ${response.code()}, message: ${response.message()}, error: ${response.errorBody()?.string()}"
                    )
                    null
                }
            } catch (exc: IOException) {
                @Suppress("TimberArgCount")
                Timber.e(exc,"sendSurveyAnswers failed to send request.")
                throw(exc)
            } catch (exc: JsonDataException) {
                @Suppress("TimberArgCount")
                Timber.e(exc,"sendSurveyAnswers returned illegal JSON.")
                throw(exc)
            }
        }

    /**
        Transform list of questions to a list of allowed remote options.
    */
    private fun transformCompletedSurvey(questions: List<Question>): List<RemoteCompletedSurvey> =
        questions.map { q ->
            when (q) {
                is Question.SingleChoice -> {
                    // indexOfFirst gives -1 when nothing is selected; that is sent as null. Only
                    // the first selected option counts.
                    val selectedValue = q.options.indexOfFirst { it.isSelected }
                    RemoteCompletedSurvey(
                        id = q.id,
                        type = Question.SingleChoice::class.simpleName ?: "SingleChoice",
                        selectedoption = if (selectedValue >= 0) selectedValue else null
                    )
                }
                is Question.SingleChoiceExit -> {
                    val selectedValue = q.options.indexOfFirst { it.isSelected }
                    RemoteCompletedSurvey(
                        id = q.id,
                        type = Question.SingleChoiceExit::class.simpleName ?: "SingleChoiceExit",
                        selectedoption = if (selectedValue >= 0) selectedValue else null
                    )
                }
                is Question.MultipleChoice -> {
                    // Sends the indices of all selected options, e.g. options [a, b, c] with a and
                    // c selected give [0, 2]; no selection sends null.
                    val selectedValues: List<Int> = q.options.mapIndexed { idx, opt ->
                            if (opt.isSelected) idx else null
                        }.mapNotNull{it} // convert List<Int?> to List<Int>
                    RemoteCompletedSurvey(
                        id = q.id,
                        type = Question.MultipleChoice::class.simpleName ?: "MultipleChoice",
                        selectedoptions = if (selectedValues.isNotEmpty()) selectedValues else null
                    )
                }
                is Question.FreeText -> {
                    val freeTextStr = q.answer
                    RemoteCompletedSurvey(
                        id = q.id,
                        type = Question.FreeText::class.simpleName ?: "FreeText",
                        freetextanswer = freeTextStr.ifBlank { null }
                    )
                }
                is Question.StarRating -> {
                    val ratingValue = q.rating
                    RemoteCompletedSurvey(
                        id = q.id,
                        type = Question.StarRating::class.simpleName ?: "StarRating",
                        starratinganswer = if (ratingValue > 0.0f) ratingValue else null
                    )
                }
            }
        }


    /**
        Load list of enrollments from server.
    */
    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun loadEnrollmentsRemote(): List<Enrollment>? = withContext(Dispatchers.IO) {
        val call = remoteDataClient.loadEnrollments()

        try {
            val response = call.execute()

            return@withContext if (response.isSuccessful) {
                // A successful response with a null body also yields null, the same as an
                // unsuccessful one.
                response.body()?.map { remoteEnrollment ->
                    val calendarStartDate = Calendar.getInstance()
                    DateTimeHelper.parseInstantSafely(remoteEnrollment.start_date)?.let {
                        calendarStartDate.time = Date.from(it)
                    }

                    // Same rule as the start date: an unparseable end date leaves the current
                    // time.
                    val calendarEndDate = Calendar.getInstance()
                    DateTimeHelper.parseInstantSafely(remoteEnrollment.end_date)?.let {
                        calendarEndDate.time = Date.from(it)
                    }

                    Enrollment(
                        id = remoteEnrollment.id,
                        name = remoteEnrollment.name,
                        description = remoteEnrollment.description ?: "",
                        startDate = calendarStartDate,
                        endDate = calendarEndDate,
                        completed = remoteEnrollment.completed,
                        questions = transformEnrollmentQuestions(remoteEnrollment.questions)
                    )
                }
            } else {
                // Reading errorBody() consumes it, so it can be read only once per response.
                @Suppress("TimberArgCount")
                Timber.e("loadEnrollmentsRemote returned unsuccessful. code: ${response.code()}, message: ${response.message()}, error: ${response.errorBody()?.string()}")
                null
            }
        } catch (exc: IOException) {
            @Suppress("TimberArgCount")
            Timber.e(exc, "loadEnrollmentsRemote failed to send request.")
            throw(exc)
        } catch (exc: JsonDataException) {
            @Suppress("TimberArgCount")
            Timber.e(exc,"loadEnrollmentsRemote returned illegal JSON.")
            throw(exc)
        }
    }

}
