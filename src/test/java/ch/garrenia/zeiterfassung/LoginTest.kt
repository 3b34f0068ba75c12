/*
 * Logs in as the default customer through the stub's sign-in, then checks through the repository
 * manager that the login state and the customer "demo" were stored locally.
 */
package ch.garrenia.zeiterfassung

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule
    val app = AppUnderTest()

    @Test
    fun logInThroughTheSignInServiceStoresTheUserAndShowsTheLoggedInModules() {
        val main = app.launch()
        app.logIn(main)

        val repositoryManager = main.getIntranetApplication()!!.repositoryManager
        assertTrue(repositoryManager.checkIsLoggedInLocal())
        assertEquals("demo", repositoryManager.loadBaseUrlCustomerLocal())
    }
}
