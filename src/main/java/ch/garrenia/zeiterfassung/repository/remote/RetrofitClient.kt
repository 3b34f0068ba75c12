/*
 * Declares the Retrofit service for the app's backend: each method describes one HTTP request and
 * returns an unstarted Call, whose response body the converters registered on the Retrofit
 * instance turn into the remote data types. Every method ends with an AuthorizationType parameter
 * annotated @Tag. It defaults to NONE for the app update info, the client config and the public
 * job, news and job-application endpoints, and to ACCESS_TOKEN for all others. Retrofit attaches
 * that value to the OkHttp Request as a tag keyed by AuthorizationType, where an interceptor can
 * read it. Paths beginning with "/" replace any path in the base URL and keep only its scheme and
 * host.
 */
package ch.garrenia.zeiterfassung.repository.remote

import ch.garrenia.zeiterfassung.data.Badges
import ch.garrenia.zeiterfassung.data.emergency.EmergencyNumber
import ch.garrenia.zeiterfassung.repository.remote.RemoteManager.AuthorizationType
import ch.garrenia.zeiterfassung.repository.remote.data.absence.RemoteAbsence
import ch.garrenia.zeiterfassung.repository.remote.data.absence.RemoteAbsenceType
import ch.garrenia.zeiterfassung.repository.remote.data.chat.RemoteSessionToken
import ch.garrenia.zeiterfassung.repository.remote.data.damageReport.RemoteDamageReportLocation
import ch.garrenia.zeiterfassung.repository.remote.data.documentExplorer.RemoteDocumentElement
import ch.garrenia.zeiterfassung.repository.remote.data.enrollments.RemoteCompletedEnrollment
import ch.garrenia.zeiterfassung.repository.remote.data.enrollments.RemoteEnrollment
import ch.garrenia.zeiterfassung.repository.remote.data.expenses.RemoteExpense
import ch.garrenia.zeiterfassung.repository.remote.data.expenses.RemoteExpenseCurrency
import ch.garrenia.zeiterfassung.repository.remote.data.expenses.RemoteExpenseType
import ch.garrenia.zeiterfassung.repository.remote.data.gallery.RemoteGalleryDirectoryElement
import ch.garrenia.zeiterfassung.repository.remote.data.gallery.RemoteGalleryPhotoElement
import ch.garrenia.zeiterfassung.repository.remote.data.general.RemoteClientConfig
import ch.garrenia.zeiterfassung.repository.remote.data.general.RemoteTelemetry
import ch.garrenia.zeiterfassung.repository.remote.data.ideaBox.RemoteIdea
import ch.garrenia.zeiterfassung.repository.remote.data.jobs.RemoteJobApplicationResponse
import ch.garrenia.zeiterfassung.repository.remote.data.jobs.RemoteJobCategory
import ch.garrenia.zeiterfassung.repository.remote.data.jobs.RemoteJobContent
import ch.garrenia.zeiterfassung.repository.remote.data.login.RemoteUser
import ch.garrenia.zeiterfassung.repository.remote.data.news.RemoteCategory
import ch.garrenia.zeiterfassung.repository.remote.data.news.RemoteNews
import ch.garrenia.zeiterfassung.repository.remote.data.news.RemoteNewsContent
import ch.garrenia.zeiterfassung.repository.remote.data.phonebook.RemotePhonebookEntry
import ch.garrenia.zeiterfassung.repository.remote.data.quality.RemoteSubmissionPage
import ch.garrenia.zeiterfassung.repository.remote.data.surveys.RemoteCompletedSurvey
import ch.garrenia.zeiterfassung.repository.remote.data.surveys.RemoteSurvey
import ch.garrenia.zeiterfassung.repository.remote.data.tasks.RemoteTask
import ch.garrenia.zeiterfassung.repository.remote.data.tasks.RemoteTaskAssignee
import ch.garrenia.zeiterfassung.repository.remote.data.tasks.RemoteTaskCategory
import ch.garrenia.zeiterfassung.repository.remote.data.tasks.RemoteTaskCustomer
import ch.garrenia.zeiterfassung.repository.remote.data.timelog.targetHours.RemoteTargetHoursResponse
import ch.garrenia.zeiterfassung.repository.remote.data.timelogBasic.RemoteCustomer
import ch.garrenia.zeiterfassung.repository.remote.data.timelogBasic.RemotePage
import ch.garrenia.zeiterfassung.repository.remote.data.timelogBasic.RemotePostEntry
import ch.garrenia.zeiterfassung.repository.remote.data.timelogQR.RemoteTimelogInfo
import ch.garrenia.zeiterfassung.repository.remote.data.timesheet.RemoteSubmitTimesheet
import ch.garrenia.zeiterfassung.repository.remote.data.timesheet.RemoteTimesheet
import ch.garrenia.zeiterfassung.repository.remote.data.workReports.RemoteWorkReport
import ch.garrenia.zeiterfassung.repository.remote.data.workReports.RemoteWorkReportConfig
import ch.garrenia.zeiterfassung.repository.remote.data.workReports.RemoteWorkReportDetail
import ch.garrenia.zeiterfassung.repository.remote.data.wv.RemoteWVUrl
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Tag
import retrofit2.http.Url

/**
 * A method here sends nothing until the returned Call is executed or enqueued. Each Call can run
 * only once, so a retry needs clone(). A non-2xx status comes back as an unsuccessful Response
 * with an error body rather than as an exception, while network failures throw or reach onFailure.
 */
interface RetrofitClient {

    @GET
    fun loadAppUpdateInfo(
        @Url url: String,
        @Tag authorizationType: AuthorizationType = AuthorizationType.NONE
    ): Call<Map<String, Any?>>

    /**
     * The entry is serialized by the converter as the request body. The reply stays a raw
     * ResponseBody, which the caller has to close after reading or checking the status.
     */
    @POST("/api/app/timelog")
    fun addTimeEntry(
        @Body entry: RemotePostEntry,
        @Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN
    ): Call<ResponseBody>

    /**
     * Sends the same request as loadUser, but the body is left raw, so the caller can judge the
     * token from the HTTP status without parsing a user.
     */
    @GET("/api/me")
    fun checkAccessToken(@Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN): Call<ResponseBody>

    @DELETE(value = "/api/v2/app/absences/{absence_id}")
    fun deleteAbsence(
        @Path("absence_id") absenceId: Long,
        @Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN
    ): Call<ResponseBody>

    @DELETE(value = "/api/app/expenses/{id}")
    fun deleteExpense(
        @Path("id") id: Long,
        @Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN
    ): Call<ResponseBody>

    /**
     * The id is substituted into the template, so absenceId 42 gives /api/v2/app/absences/42.
     * Because the parameter is a Long, it can never produce the literal "reasons" or "all"
     * segments used below.
     */
    @GET(value = "/api/v2/app/absences/{absence_id}")
    fun loadAbsenceDetails(
        @Path("absence_id") absenceId: Long,
        @Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN
    ): Call<RemoteAbsence>

    @GET(value = "/api/v2/app/absences/reasons")
    fun loadAbsenceTypes(
        @Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN
    ): Call<List<RemoteAbsenceType>>

    @GET(value = "/api/v2/app/absences/all")
    fun loadAbsences(@Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN): Call<List<RemoteAbsence>>

    @GET("/api/badges")
    fun loadBadges(@Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN): Call<Badges>

    @GET(value = "/client-config")
    fun loadClientConfig(@Tag authorizationType: AuthorizationType = AuthorizationType.NONE): Call<RemoteClientConfig>

    /**
     * Because this URL is absolute, the base URL is ignored for this request. It still carries the
     * ACCESS_TOKEN tag like the other private endpoints.
     */
    @GET(value = "https://dev.app-host.example/damageLocationSuggestions.json")
    fun loadDamageReportLocations(@Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN): Call<List<RemoteDamageReportLocation>>

    @GET(value = "/api/app/documents/all")
    fun loadDocumentExplorerAllDocuments(@Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN): Call<List<RemoteDocumentElement>>

    @GET(value = "/api/app/emergency-contacts")
    fun loadEmergencyNumbers(@Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN): Call<List<EmergencyNumber>>

    @GET(value = "/api/app/enrollments/{enrollment_id}")
    fun loadEnrollment(
        @Path("enrollment_id") enrollmentId: Long,
        @Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN
    ): Call<RemoteEnrollment>

    @GET(value = "/api/app/enrollments/all")
    fun loadEnrollments(@Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN): Call<List<RemoteEnrollment>>

    @GET(value = "/api/app/expense_currencies")
    fun loadExpenseCurrencies(@Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN): Call<List<RemoteExpenseCurrency>>

    @GET(value = "/api/app/expenses/{id}")
    fun loadExpenseDetail(
        @Path("id") id: Long,
        @Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN
    ): Call<RemoteExpense>

    @GET(value = "/api/app/expense_types")
    fun loadExpenseTypes(@Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN): Call<List<RemoteExpenseType>>

    @GET(value = "/api/app/expenses")
    fun loadExpenses(@Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN): Call<List<RemoteExpense>>

    @GET(value = "/api/app/galleries/{directory_id}")
    fun loadGalleryDirectoryElements(
        @Path("directory_id") directoryId: Long,
        @Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN
    ): Call<List<RemoteGalleryDirectoryElement>>

    @GET(value = "/api/app/gallery-photos/{directory_id}")
    fun loadGalleryPhotoUrls(
        @Path("directory_id") directoryId: Long,
        @Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN
    ): Call<List<RemoteGalleryPhotoElement>>

    @GET(value = "/api/app/galleries")
    fun loadGalleryRootDirectoryElements(@Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN): Call<List<RemoteGalleryDirectoryElement>>

    @GET(value = "/api/v2/app/jobs/{job_id}")
    fun loadJobDetails(
        @Path("job_id") jobId: Long,
        @Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN
    ): Call<RemoteJobContent>

    @GET(value = "/api/v2/app/jobs/all")
    fun loadJobs(@Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN): Call<List<RemoteJobCategory>>

    @GET(value = "/api/v2/app/news")
    fun loadNews(
        @Query("categories") categories: String?,
        @Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN
    ): Call<List<RemoteNews>>

    @GET(value = "/api/v2/app/news-categories")
    fun loadNewsCategories(@Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN): Call<List<RemoteCategory>>

    @GET(value = "/api/v2/app/news/{news_id}")
    fun loadNewsContent(
        @Path("news_id") newsId: Long,
        @Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN
    ): Call<RemoteNewsContent>

    @GET(value = "/api/app/phonebook")
    fun loadPhonebookEntries(@Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN): Call<List<RemotePhonebookEntry>>

    /**
     * The public job and news methods mirror their private counterparts under a /public segment,
     * with the same response types but a NONE default tag.
     */
    @GET(value = "/api/v2/app/jobs/public/{job_id}")
    fun loadPublicJobDetails(
        @Path("job_id") jobId: Long,
        @Tag authorizationType: AuthorizationType = AuthorizationType.NONE
    ): Call<RemoteJobContent>

    @GET(value = "/api/v2/app/jobs/public/all")
    fun loadPublicJobs(@Tag authorizationType: AuthorizationType = AuthorizationType.NONE): Call<List<RemoteJobCategory>>

    @GET(value = "/api/v2/app/news/public")
    fun loadPublicNews(
        @Query("categories") categories: String?,
        @Tag authorizationType: AuthorizationType = AuthorizationType.NONE
    ): Call<List<RemoteNews>>

    @GET(value = "/api/v2/app/news-categories/public")
    fun loadPublicNewsCategories(@Tag authorizationType: AuthorizationType = AuthorizationType.NONE): Call<List<RemoteCategory>>

    @GET(value = "/api/v2/app/news/public/{news_id}")
    fun loadPublicNewsContent(
        @Path("news_id") newsId: Long,
        @Tag authorizationType: AuthorizationType = AuthorizationType.NONE
    ): Call<RemoteNewsContent>

    /**
     * The fixed query compact=1 is part of the relative URL, so it is sent on every call and
     * cannot be changed by the caller.
     */
    @GET("/api/reports?compact=1")
    fun loadQualitySubmissions(@Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN): Call<RemoteSubmissionPage>

    /**
     * The templates arrive as a raw ResponseBody, so parsing is left to the caller.
     */
    @GET("/api/reports/create")
    fun loadQualityTemplates(@Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN): Call<ResponseBody>

    @POST("/api/app/chat/v1/token")
    fun loadSendbirdSessionToken(@Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN): Call<RemoteSessionToken>

    @GET("/api/app/surveys/{survey_id}")
    fun loadSurvey(
        @Path("survey_id") surveyId: Long,
        @Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN
    ): Call<RemoteSurvey>

    @GET("/api/app/surveys/all")
    fun loadSurveys(
        @Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN
    ): Call<List<RemoteSurvey>>

    @GET("/api/app/webview/surveys")
    fun loadSurveysWVUrl(@Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN): Call<RemoteWVUrl>

    @GET(value = "/api/app/time-balance")
    fun loadTargetHoursData(@Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN): Call<RemoteTargetHoursResponse>

    @GET(value = "/api/app/tasks/assignee/all")
    fun loadTaskAssignees(@Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN): Call<List<RemoteTaskAssignee>>

    @GET(value = "/api/app/tasks/categories")
    fun loadTaskCategories(@Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN): Call<List<RemoteTaskCategory>>

    @GET(value = "/api/v2/app/tasks/customers")
    fun loadTaskCustomers(@Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN): Call<List<RemoteTaskCustomer>>

    /**
     * Shares the /api/v2/app/tasks/{…} template with loadTasks, so a numeric id and a string type
     * reach the same route shape. The server tells them apart only by the segment value.
     */
    @GET(value = "/api/v2/app/tasks/{id}")
    fun loadTaskDetail(
        @Path("id") id: Long,
        @Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN
    ): Call<RemoteTask>

    @GET(value = "/api/v2/app/tasks/{type}")
    fun loadTasks(
        @Path("type") type: String,
        @Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN
    ): Call<List<RemoteTask>>

    @GET(value = "/api/app/timelog/customers")
    fun loadTimelogBasicCustomers(@Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN): Call<List<RemoteCustomer>>

    @GET(value = "/api/app/webview/timelog")
    fun loadTimelogWVUrl(@Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN): Call<RemoteWVUrl>

    @GET(value = "/api/app/timesheets")
    fun loadTimesheets(@Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN): Call<List<RemoteTimesheet>>

    @GET(value = "/api/me")
    fun loadUser(@Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN): Call<RemoteUser>

    @GET(value = "/api/app/work-report/config")
    fun loadWorkReportConfig(@Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN): Call<RemoteWorkReportConfig>

    @GET(value = "/api/app/work-report/{id}")
    fun loadWorkReportDetails(
        @Path("id") id: Long,
        @Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN
    ): Call<RemoteWorkReportDetail>

    /**
     * The segment is inserted verbatim after work-report/. For example, pathSegment "config" gives
     * /api/app/work-report/config, the same URL loadWorkReportConfig requests, but the result is
     * parsed as a list of reports instead.
     */
    @GET(value = "/api/app/work-report/{path_segment}")
    fun loadWorkReports(
        @Path("path_segment") pathSegment: String,
        @Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN
    ): Call<List<RemoteWorkReport>>

    /**
     * Like loadAppUpdateInfo, this takes its target from the caller's URL, but it defaults to
     * ACCESS_TOKEN, so a tokenized request can go to any host the caller names.
     */
    @GET
    fun loadZeiterfassungPage(@Url url: String, @Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN): Call<RemotePage>

    /**
     * Builds the same DELETE request as deleteAbsence: same path, same default tag and same raw
     * response type.
     */
    @DELETE(value = "/api/v2/app/absences/{absence_id}")
    fun removeAbsence(
        @Path("absence_id") absenceId: Long,
        @Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN
    ): Call<ResponseBody>

    @DELETE("/api/app/timelog/{entry_id}")
    fun removeTimeEntry(@Path("entry_id") entryId: Long, @Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN): Call<ResponseBody>

    @Multipart
    @POST(value = "/api/app/damage_report")
    fun sendDamageReport(
        @Part damageReport: List<MultipartBody.Part>,
        @Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN
    ): Call<okhttp3.ResponseBody>

    /**
     * The completed answers are serialized as a JSON-style array body by the converter, while the
     * enrollment id travels only in the path.
     */
    @POST(value = "/api/app/enrollments/submit/{enrollment_id}")
    fun sendEnrollment(
        @Path("enrollment_id") enrollmentId: Long,
        @Body enrollment: List<RemoteCompletedEnrollment>,
        @Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN
    ): Call<okhttp3.ResponseBody>

    /**
     * The job id goes in the path and the application form and files go in the multipart body. The
     * typed response lets the caller read the server's verdict instead of a raw body.
     */
    @Multipart
    @POST(value = "/api/app/job/apply/{job_id}")
    fun sendJobApplication(
        @Path("job_id") jobId: Long,
        @Part jobApplication: List<MultipartBody.Part>,
        @Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN
    ): Call<RemoteJobApplicationResponse>

    /**
     * This has the same multipart shape as sendJobApplication, but it targets the public route and
     * defaults to NONE, so it can be called without a signed-in user.
     */
    @Multipart
    @POST(value = "/api/app/job/public/apply/{job_id}")
    fun sendPublicJobApplication(
        @Path("job_id") jobId: Long,
        @Part jobApplication: List<MultipartBody.Part>,
        @Tag authorizationType: AuthorizationType = AuthorizationType.NONE
    ): Call<RemoteJobApplicationResponse>

    @POST(value = "/api/app/surveys/submit/{survey_id}")
    fun sendSurvey(
        @Path("survey_id") surveyId: Long,
        @Body survey: List<RemoteCompletedSurvey>,
        @Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN
    ): Call<okhttp3.ResponseBody>

    @POST("/api/app/tasks/done/{id}")
    fun sendTaskDone(@Path("id") id: Long, @Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN): Call<ResponseBody>

    /**
     * How the reply becomes a String depends on the registered converter factories. A scalars
     * converter passes text through, while a JSON converter expects a quoted JSON string and fails
     * on bare text.
     */
    @POST("/api/app/timestamp")
    fun sendTimelogQRInfo(@Body info: RemoteTimelogInfo, @Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN): Call<String>

    @POST(value = "/api/app/timesheets/submit-timesheet")
    fun sendTimesheetSubmit(
        @Body submitTimesheet: RemoteSubmitTimesheet,
        @Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN
    ): Call<okhttp3.ResponseBody>

    @POST("/api/app/idea")
    fun submitIdeaBoxIdea(@Body idea: RemoteIdea, @Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN):Call<ResponseBody>

    /**
     * Retrofit passes a RequestBody through without conversion, so the caller alone decides the
     * report's content type and encoding.
     */
    @POST("/api/reports")
    fun submitQualityReport(@Body report: RequestBody, @Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN): Call<ResponseBody>

    /**
     * The map is serialized by the converter as a flat object of string keys and string values. An
     * empty map still sends an empty object.
     */
    @POST("/api/app/telemetry/support")
    fun submitSupportInfo(@Body info: Map<String, String>, @Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN): Call<ResponseBody>

    /**
     * Sends the device telemetry as a converted body. The reply is kept raw, so only the status
     * tells the caller whether it was accepted.
     */
    @POST("/api/app/telemetry/update-device-info")
    fun submitTelemetryData(@Body telemetry: RemoteTelemetry, @Tag authorizationType: AuthorizationType = AuthorizationType.ACCESS_TOKEN): Call<ResponseBody>
}
