package ch.garrenia.zeiterfassung.repository.remote.data.jobs

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteJob(
    val id: Long,
    val date: String,
    val title: String,
    val leadText: String,
    val read: Boolean = true,
)
