/*
 * Loads news from the remote client, using the logged-in endpoint when the local login check
 * passes and the public endpoint otherwise. Each returned item's date text is parsed as an
 * ISO-8601 instant and, together with its author fields, becomes a News. An unsuccessful response
 * is logged and yields null, as does a missing body. I/O and JSON errors are logged and rethrown.
 */
package ch.garrenia.zeiterfassung.repository

import ch.garrenia.zeiterfassung.data.Author
import ch.garrenia.zeiterfassung.data.News
import ch.garrenia.zeiterfassung.data.news.NewsCategory
import com.squareup.moshi.JsonDataException
import java.io.IOException
import java.time.Instant
import java.time.format.DateTimeParseException
import java.util.Date
import timber.log.Timber

suspend fun RepositoryManager.loadNewsRemote(categories: List<NewsCategory>): List<News>? {
    // An empty category list sends null rather than an empty string.
    val categoriesString = if (categories.isEmpty()) {
        null
    } else {
        // joinToString uses ", " as its default separator, so category ids 3 and 7 become "3, 7".
        categories.joinToString { it.id.toString() }
    }
    return try {
        val response = (if (checkIsLoggedInLocal()) {
            remoteDataClient.loadNews(categoriesString)
        } else {
            remoteDataClient.loadPublicNews(categoriesString)
        }).execute()
        if (!response.isSuccessful) {
            val code = response.code()
            val errorBody = response.errorBody()?.string()
            if (Timber.treeCount > 0) Timber.e("loadNewsRemote returned unsuccessful. code: $code, error: $errorBody")
            return null
        }
        val responseBody = response.body()
        // An unparsable date falls back to the current time
        responseBody?.map {
            val instant = try {
                Instant.parse(it.date)
            } catch (e: DateTimeParseException) {
                Instant.now()
            }
            News(it.id, Date.from(instant), Author(it.author.id, it.author.firstName, it.author.lastName), it.title, it.leadText, it.category, it.read, it.thumbnailUrl)
        }
    } catch (e: IOException) {
        if (Timber.treeCount > 0) Timber.e(e, "loadNewsRemote failed to send request.")
        throw e
    } catch (e: JsonDataException) {
        if (Timber.treeCount > 0) Timber.e(e, "loadNewsRemote returned illegal JSON.")
        throw e
    }
}
