package ch.garrenia.zeiterfassung.repository.remote.data.damageReport

/**
 * A damage report as the form collects it. It is sent as multipart form fields named like the
 * properties (title, location, description), so it needs no JSON adapter.
 */
data class RemoteDamageReport(
    val title: String,
    val location: String,
    val description: String,
)
