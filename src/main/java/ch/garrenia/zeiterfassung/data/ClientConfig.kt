package ch.garrenia.zeiterfassung.data

/**
 * Client configuration: enabled [modules], plus the optional `idpUrl`,
 * `sendbirdAppId` and [timelogConfig].
 */
data class ClientConfig(
    val modules: Modules,
    val idpUrl: String? = null,
    val sendbirdAppId: String? = null,
    val timelogConfig: TimelogConfig? = null,
)
