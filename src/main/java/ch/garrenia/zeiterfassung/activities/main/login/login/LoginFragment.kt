/*
 * Runs the login screen: it reads a customer name from the text field, points the repository at
 * that customer and then starts an OpenID Connect authorization-code flow through AppAuth in a
 * separate activity. The result comes back through an activity-result launcher, the code is
 * exchanged for a token, the user is loaded, and on success the main activity is told to log in.
 * Button progress is switched on before the network work and switched off on the failure branches
 * through setLoginInProgressAsync. The AuthorizationService created per request is kept in a field
 * until onDestroy disposes it.
 */
package ch.garrenia.zeiterfassung.activities.main.login.login

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.UiThread
import androidx.lifecycle.lifecycleScope
import ch.garrenia.zeiterfassung.Animations
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.databinding.FragmentLoginBinding
import ch.garrenia.zeiterfassung.exceptions.InvalidCustomerException
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import ch.garrenia.zeiterfassung.helper.SendbirdHelper
import ch.garrenia.zeiterfassung.repository.RepositoryManager
import ch.garrenia.zeiterfassung.repository.changeBaseUrlCustomerAndVerify
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.squareup.moshi.JsonDataException
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.ResponseTypeValues
import timber.log.Timber

class LoginFragment : MainActivityFragment() {
  /**
   * Non-null only between onCreateView and onDestroyView; every use goes through ?. so callbacks
   * that arrive after the view is gone do nothing.
   */
  private var binding: FragmentLoginBinding? = null
  /**
   * When false the customer field is hidden, disabled and prefilled with the default customer, so
   * users log in without choosing one.
   */
  private var allowCompanyLogin = false
  private var authService: AuthorizationService? = null
  /**
   * Customer stored from an earlier login, read once in onCreate and used only to prefill the
   * field.
   */
  private var customer: String? = null

  /**
   * Registered as a field initializer so registration happens before the fragment is started, as
   * the Activity Result API requires.
   */
  private val appAuthLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
    receiveAppAuthResult(activityResult)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    allowCompanyLogin = resources.getBoolean(R.bool.allow_company_login)
    // onCreate runs before onCreateView, so binding is usually still null here; onViewCreated
    // repeats these steps once the view exists.
    binding?.let { b ->
      b.loginCustomerTextInputLayout.visibility = if (allowCompanyLogin) View.VISIBLE else View.GONE
      b.loginCustomerTextInputEditText.isEnabled = allowCompanyLogin
    }

    customer = intranetApplication?.repositoryManager?.loadBaseUrlCustomerLocal()
    binding?.let { prefillCustomerValue(it) }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentLoginBinding.inflate(
      inflater,
      container,
      false
    )
    return binding!!.root
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    mainActivity?.setActionBarVisibility(resources.getBoolean(R.bool.login_show_nav_bar))

    binding?.let { b ->
      b.loginCustomerTextInputLayout.visibility = if (allowCompanyLogin) View.VISIBLE else View.GONE
      b.loginCustomerTextInputEditText.isEnabled = allowCompanyLogin
      removeFocusFromEditText(b)
      // Cleared again in onDestroyView so the list never keeps a view from a destroyed layout.
      hideKeyboardViews.add(b.loginCustomerTextInputEditText)

      prefillCustomerValue(b)

      // initialise progress bar on button
      viewLifecycleOwner.bindProgressButton(b.loginButton)

      b.loginButton.setOnClickListener {
        startAppAuthLogin()
      }
      // Only IME_ACTION_GO starts the login; returning false leaves the keyboard's default
      // handling in place.
      b.loginCustomerTextInputEditText.setOnEditorActionListener { _, actionId, _ ->
        when (actionId) {
          EditorInfo.IME_ACTION_GO -> {
            startAppAuthLogin()
          }
        }
        false
      }
    }
  }

  override fun onResume() {
    super.onResume()

    mainActivity?.setLoadingScreenVisibility(false)
  }

  override fun onDestroyView() {
    hideKeyboardViews.clear()
    // Pending coroutines may still call shakeLoginButton or setLoginInProgressImmediate; with
    // binding null they become no-ops.
    binding = null
    super.onDestroyView()
  }

  override fun onDestroy() {
    // Disposed here rather than in onDestroyView, so the service lives as long as the fragment and
    // not only as long as its view.
    authService?.dispose()
    authService = null
    super.onDestroy()
  }

  private fun prefillCustomerValue(binding: FragmentLoginBinding) {
    // Example: no stored customer and company login allowed gives an empty field; company login
    // not allowed gives the default customer string; a stored value like "acme" is shown as is.
    if (customer.isNullOrBlank() && allowCompanyLogin) { // not yet logged in -> customer text field should be empty
      binding.loginCustomerTextInputEditText.setText(SpannableStringBuilder(""))
    } else if (customer.isNullOrBlank()) {
      binding.loginCustomerTextInputEditText.setText(R.string.base_url_default_customer)
    } else { // already logged in -> prefill customer text field.
      binding.loginCustomerTextInputEditText.setText(SpannableStringBuilder(customer))
    }
  }

  private fun removeFocusFromEditText(binding: FragmentLoginBinding) {
    binding.loginCustomerTextInputEditText.clearFocus()
    binding.loginBackground.requestFocus()
  }

  /**
   * Runs on the IO dispatcher; UI changes go through shakeLoginButton, setLoginInProgressAsync or
   * the withContext(Main) block at the end.
   */
  private fun startAppAuthLogin() = lifecycleScope.launch(Dispatchers.IO) {
    val customer = binding?.loginCustomerTextInputEditText?.text?.toString()
    if (customer.isNullOrBlank()) {
      if (Timber.treeCount > 0) Timber.i("Customer is null or blank.")
      shakeLoginButton()
      return@launch
    }

    // Progress has not been switched on yet, so returning here needs no reset.
    val repositoryManager = intranetApplication?.repositoryManager ?: return@launch
    setLoginInProgressAsync(true)

    try {
      // Must succeed before fetchAppAuthInfo, since the auth configuration is fetched for the
      // customer just set; only these three exception types are handled here.
      repositoryManager.changeBaseUrlCustomerAndVerify(customer)
    } catch (e: InvalidCustomerException) {
      if (Timber.treeCount > 0) Timber.i(e, "customer $customer doesn't exist.")
      shakeLoginButton()
      setLoginInProgressAsync(false)
      return@launch
    } catch (e: IOException) {
      if (Timber.treeCount > 0) Timber.w("customer couldn't be changed.")
      shakeLoginButton()
      setLoginInProgressAsync(false)
      return@launch
    } catch (e: JsonDataException) {
      if (Timber.treeCount > 0) Timber.w("customer couldn't be changed.")
      shakeLoginButton()
      setLoginInProgressAsync(false)
      return@launch
    }

    initializeSendbird(repositoryManager)

    // A thrown AuthorizationException and a null configuration both end the attempt with the
    // button reset.
    val appAuthConfiguration = try {
      repositoryManager.fetchAppAuthInfo()
    } catch (e: AuthorizationException) {
      Timber.w(e)
      setLoginInProgressAsync(false)
      return@launch
    } ?: return@launch setLoginInProgressAsync(false)

    val redirectUri = Uri.Builder()
      .scheme("com.example.portal")
      .authority("auth")
      .build()

    // "mobile" is the client id; offline_access asks the server for a refresh token under OpenID
    // Connect.
    val authRequest = AuthorizationRequest
      .Builder(
        appAuthConfiguration,
        "mobile",
        ResponseTypeValues.CODE,
        redirectUri
      )
      .setScopes("openid", "email", "profile", "offline_access")
      .build()

    withContext(Dispatchers.Main) {
      // A new service is created for each attempt and the field keeps only the latest one for
      // disposal in onDestroy.
      authService = AuthorizationService(requireContext())
      val authIntent = authService?.getAuthorizationRequestIntent(authRequest)
      appAuthLauncher.launch(authIntent)
    }
  }

  private suspend fun initializeSendbird(repositoryManager: RepositoryManager) {
    val sendbirdAppId = repositoryManager.loadSendbirdAppIdLocal()
    // Without a stored app id Sendbird is not initialised and the login continues.
    if (sendbirdAppId.isNullOrEmpty()) return

    SendbirdHelper.initializeSendbird(
      context = requireContext().applicationContext,
      appId = sendbirdAppId
    )
  }

  private suspend fun shakeLoginButton() = withContext(Dispatchers.Main) {
    binding?.loginButton?.let { button ->
      button.post {
        Animations.animateObj(
          obj = button,
          duration = 100L,
          delay = 0L,
          type = "notok",
          startValue = -20f,
          endValue = 20f,
        )
      }
    }
  }

  private fun receiveAppAuthResult(activityResult: ActivityResult) {
    // Cancellation, any code other than RESULT_OK, a null intent and an error in the response each
    // reset the button and stop.
    if (activityResult.resultCode == Activity.RESULT_CANCELED) {
      if (Timber.treeCount > 0) Timber.w("AppAuth Activity was cancelled.")
      setLoginInProgressAsync(false)
      return
    } else if (activityResult.resultCode != Activity.RESULT_OK) {
      if (Timber.treeCount > 0) Timber.w("AppAuth Activity returned an unexpected result: ${activityResult.resultCode}.")
      setLoginInProgressAsync(false)
      return
    }

    val resultIntent = activityResult.data
    if (resultIntent == null) {
      if (Timber.treeCount > 0) Timber.w("AppAuth Activity returned a `null` intent.")
      setLoginInProgressAsync(false)
      return
    }

    val response = AuthorizationResponse.fromIntent(resultIntent)
    val exception = AuthorizationException.fromIntent(resultIntent)

    if (response != null && exception == null) {
      // Stores the successful authorization response before the code is exchanged for a token.
      intranetApplication?.repositoryManager?.updateAuthState(response, exception)
      lifecycleScope.launch(Dispatchers.IO) {
        val repositoryManager = intranetApplication?.repositoryManager
        if (repositoryManager == null) {
          if (Timber.treeCount > 0) Timber.d("repositoryManager not available.")
          setLoginInProgressAsync(false)
          return@launch
        }

        try {
          // The token request is built from the returned authorization code and sent by the
          // repository.
          val tokenRequest = response.createTokenExchangeRequest()
          repositoryManager.loadAppAuthToken(tokenRequest)
        } catch (e: AuthorizationException) {
          if (Timber.treeCount > 0) Timber.e(e, "token couldn't be loaded")
          setLoginInProgressAsync(false)
          return@launch
        }

        // The success path switches to Main because mainActivity.login touches the UI; failure
        // logs out and resets the button.
        loadUser(
          successCallback = {
            withContext(Dispatchers.Main) {
              mainActivity?.login()
            }
          },
          failedCallback = ::onAppAuthLoginFailed
        )
      }
    } else {
      if (Timber.treeCount > 0) Timber.e(exception, "AppAuth failed.")
      setLoginInProgressAsync(false)
      return
    }
  }

  /**
   * The value of withContext is the loaded user; a missing repositoryManager or a null user falls
   * through to the ?: run branch and counts as failure.
   */
  private suspend fun loadUser(successCallback: suspend () -> Unit, failedCallback: suspend () -> Unit) {
    try {
      withContext(Dispatchers.IO) {
        intranetApplication?.repositoryManager?.loadUserRemote()
      }
    } catch (e: IOException) {
      if (Timber.treeCount > 0) Timber.w(e, "couldn't load user.")
      failedCallback()
      return
    } catch (e: JsonDataException) {
      if (Timber.treeCount > 0) Timber.w(e, "couldn't load user.")
      failedCallback()
      return
    } catch (e: MissingPermissionException) {
      if (Timber.treeCount > 0) Timber.w(e, "couldn't load user.")
      failedCallback()
      return
    } catch (e: UserDeactivatedException) {
      if (Timber.treeCount > 0) Timber.w(e, "couldn't load user.")
      failedCallback()
      return
    } ?: run {
      if (Timber.treeCount > 0) Timber.w("couldn't load user.")
      failedCallback()
      return
    }

    // update the Sendbird user
    mainActivity?.sendbirdUserUpdate()

    successCallback()
  }

  private suspend fun onAppAuthLoginFailed() {
    // Logging out drops the token obtained just before, so a failed user load leaves no
    // half-finished session.
    intranetApplication?.repositoryManager?.logout()
    setLoginInProgressAsync(false)
  }

  /**
   * Launches on Main so that IO coroutines and the activity result callback can both call it.
   */
  private fun setLoginInProgressAsync(isInProgress: Boolean) {
    lifecycleScope.launch(Dispatchers.Main) {
      setLoginInProgressImmediate(isInProgress)
    }
  }

  @UiThread
  private fun setLoginInProgressImmediate(isInProgress: Boolean) {
    // Disabling the field and button while in progress keeps a second login from starting during a
    // running one.
    binding?.let { b ->
      b.loginCustomerTextInputEditText.isEnabled = !isInProgress
      b.loginButton.isEnabled = !isInProgress

      if (isInProgress) {
        b.loginButton.showProgress {
          buttonTextRes = R.string.general_login_button
          progressColorRes = R.color.primary_button_font_color
        }
      } else {
        b.loginButton.hideProgress(R.string.general_login_button)
      }
    }
  }
}
