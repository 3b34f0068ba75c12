/*
 * Switches the repository to another customer by setting baseUrlCustomer, rebuilding both remote
 * clients and probing the backend with loadClientConfigRemote. The customer is saved to shared
 * preferences only when that probe returns a config. The old customer and both clients are
 * captured first, so any handled failure or a null config restores them before throwing. An
 * unknown host or a null config becomes InvalidCustomerException; IO, JSON and backend exceptions
 * are rethrown unchanged.
 */
package ch.garrenia.zeiterfassung.repository

import ch.garrenia.zeiterfassung.exceptions.BackendResponseException
import ch.garrenia.zeiterfassung.exceptions.InvalidCustomerException
import com.squareup.moshi.JsonDataException
import java.io.IOException
import java.net.UnknownHostException
import java.util.Locale

suspend fun RepositoryManager.changeBaseUrlCustomerAndVerify(customer: String) {
    // Lowercasing first means "Foo" and "foo" compare equal below and are saved the same way; the
    // fixed locale keeps the result independent of the device language.
    val newCustomer = customer.lowercase(Locale.GERMAN)

    val oldCustomer = baseUrlCustomer
    val oldDataClient = remoteDataClient
    val oldDocumentsClient = remoteDocumentsClient

    // Same customer: the clients are kept, but the value is still written to preferences.
    if (oldCustomer == newCustomer) {
        sharedPreferencesManager.saveBaseUrlCustomer(newCustomer)
        return
    }

    baseUrlCustomer = newCustomer
    remoteDataClient = createRemoteDataClient()
    remoteDocumentsClient = createRemoteDocumentsClient()

    // On failure the previous customer and clients are restored before rethrowing
    val response = try {
        loadClientConfigRemote()
    } catch (e: UnknownHostException) {
        baseUrlCustomer = oldCustomer
        remoteDataClient = oldDataClient
        remoteDocumentsClient = oldDocumentsClient

        // invalid customer
        throw InvalidCustomerException("The given Customer is Invalid", e)
    } catch (e: IOException) {
        baseUrlCustomer = oldCustomer
        remoteDataClient = oldDataClient
        remoteDocumentsClient = oldDocumentsClient

        throw e
    } catch (e: JsonDataException) {
        baseUrlCustomer = oldCustomer
        remoteDataClient = oldDataClient
        remoteDocumentsClient = oldDocumentsClient

        throw e
    } catch (e: BackendResponseException) {
        baseUrlCustomer = oldCustomer
        remoteDataClient = oldDataClient
        remoteDocumentsClient = oldDocumentsClient

        throw e
    }

    // A missing config counts as an invalid customer, the same as an unknown host.
    if (response == null) {
        baseUrlCustomer = oldCustomer
        remoteDataClient = oldDataClient
        remoteDocumentsClient = oldDocumentsClient

        throw InvalidCustomerException("The given Customer is Invalid")
    }

    sharedPreferencesManager.saveBaseUrlCustomer(newCustomer)
}
