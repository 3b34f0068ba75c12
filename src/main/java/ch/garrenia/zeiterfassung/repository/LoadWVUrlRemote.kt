/*
 * Resolves the web-view URL for a module. ACADEMY is answered from academyWVUrl with no request,
 * while SURVEY and TIMELOG each query their own remote endpoint. A body is converted only when its
 * url is present; an unsuccessful response, a missing body or a missing url all yield null. I/O
 * and JSON errors are logged with the module name and rethrown.
 */
package ch.garrenia.zeiterfassung.repository

import ch.garrenia.zeiterfassung.activities.main.WebViewModuleFragment
import ch.garrenia.zeiterfassung.data.WVUrl
import com.squareup.moshi.JsonDataException
import java.io.IOException
import timber.log.Timber

suspend fun RepositoryManager.loadWVUrlRemote(module: WebViewModuleFragment.WebViewModule): WVUrl? {
    return try {
        val response = (when (module) {
            WebViewModuleFragment.WebViewModule.SURVEY -> remoteDataClient.loadSurveysWVUrl()
            // This return leaves the function before execute, so ACADEMY makes no network call and
            // skips the response checks.
            WebViewModuleFragment.WebViewModule.ACADEMY -> return WVUrl(null, academyWVUrl)
            WebViewModuleFragment.WebViewModule.TIMELOG -> remoteDataClient.loadTimelogWVUrl()
        }).execute()
        if (!response.isSuccessful) {
            val code = response.code()
            val errorBody = response.errorBody()?.string()
            if (Timber.treeCount > 0) Timber.e("load${module.name}WVUrlRemote returned unsuccessful. code: $code, error: $errorBody")
            return null
        }
        val responseBody = response.body()
        responseBody?.let { body -> body.url?.let { WVUrl(body.title, it) } }
    } catch (e: IOException) {
        if (Timber.treeCount > 0) Timber.e(e, "load${module.name}WVUrlRemote failed to send request.")
        throw e
    } catch (e: JsonDataException) {
        if (Timber.treeCount > 0) Timber.e(e, "load${module.name}WVUrlRemote returned illegal JSON.")
        throw e
    }
}
