/*
 * Hosts the main screen: a navigation drawer whose module entries follow a Modules flag set built
 * from stored or resource defaults, the login state, user flags and public-availability resources.
 * Flags and login state are posted to MainViewModel. Its observers toggle drawer items and decide
 * whether Back jumps to the start screen of the first visible module, in a fixed priority order
 * that also picks the first destination and the screen after login and after logout. Badge counts
 * go from the remote repository into local storage, then into the drawer. Notification intents
 * open module detail screens, and Sendbird session callbacks arrive only between onStart and
 * onStop.
 */
package ch.garrenia.zeiterfassung.activities.main

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.annotation.ColorInt
import androidx.annotation.MainThread
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import ch.garrenia.zeiterfassung.IntranetApplication
import ch.garrenia.zeiterfassung.MainNavGraphDirections
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.data.Badges
import ch.garrenia.zeiterfassung.data.Modules
import ch.garrenia.zeiterfassung.databinding.ActivityMainBinding
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import ch.garrenia.zeiterfassung.extensions.toBadgeString
import ch.garrenia.zeiterfassung.helper.AppUpdateChecker
import ch.garrenia.zeiterfassung.helper.NavigationHelper
import ch.garrenia.zeiterfassung.helper.NotificationHelper
import ch.garrenia.zeiterfassung.helper.SendbirdHelper
import ch.garrenia.zeiterfassung.helper.TelemetryDataProvider
import com.google.android.material.navigation.NavigationView
import com.onesignal.OneSignal
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.SessionHandler
import com.sendbird.android.handler.SessionTokenRequester
import com.squareup.moshi.JsonDataException
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Registers itself as the drawer's item listener in setupDrawerElement, so
 * onNavigationItemSelected receives every drawer tap in place of the handler that
 * setupWithNavController installs.
 */
class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    companion object {
        /**
         * Bundle key for the NavController state written in onSaveInstanceState; its presence in
         * onCreate's saved state is what skips building a new graph.
         */
        private const val navStateKey = "nav_state"
        /**
         * Bundle key for currentMenuItemId; nothing is written under it when no drawer item was
         * highlighted, so onCreate then leaves the id null.
         */
        private const val currentMenuItemIdKey = "currentMenuItemId_key"
    }

    /**
     * Holds the moduleVisibilities and isLoggedIn LiveData shared with the fragments. Values are
     * set with postValue, so reading .value right after posting can still return the previous
     * value until the main thread runs the pending update.
     */
    private val sharedVm: MainViewModel by viewModels()
    /**
     * Up-navigation overrides in registration order; onSupportNavigateUp stops at the first one
     * that is active and returns true. A null lifecycle marks a callback that is always considered
     * active.
     */
    private val navigateUpCallbacks = arrayListOf<Pair<Lifecycle?, () -> Boolean>>()
    private lateinit var appBarConfiguration: AppBarConfiguration
    /**
     * Mirrors the enabled state of onBackPressedCallback. It starts false, so the callback is
     * registered disabled and Back keeps its default behaviour until a destination or visibility
     * change enables it.
     */
    private var backToStartEnabled = false
    private var onBackPressedCallback: OnBackPressedCallback? = null
    /**
     * Id of the drawer item (a module graph id) whose badge currently has the selected tint; null
     * while the current destination lies under no menu graph.
     */
    private var currentMenuItemId: Int? = null

    /**
     * Set at the start of onCreate; as a lateinit property it throws if read before that
     * assignment.
     */
    public lateinit var binding: ActivityMainBinding

    /**
     * The order of steps matters: badge views are prepared before any badge text arrives,
     * visibilities are computed before the graph picks its start destination, and
     * setupDrawerElement follows the graph because its destination listener reads the drawer menu
     * and back stack.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.mainToolbar)

        // Checking treeCount first skips building the log string when no Timber tree is planted;
        // the same guard wraps every log call in this class.
        if (Timber.treeCount > 0) {
            Timber.v("started by intent: ${intent}")
        }

        // Registered with this activity as lifecycle owner, so the dispatcher drops it when the
        // activity is destroyed; it has to exist before the observers below call
        // setOnBackPressedCallbackEnabled for their results to take effect.
        initializeOnBackPressedCallback()

        initializeBadgesViews()

        // Evaluates to false when the application is not an IntranetApplication or has no
        // repositoryManager, so such a start is treated as logged out.
        val isLoggedIn = getIntranetApplication()?.repositoryManager?.checkIsLoggedInLocal() ?: false
        val moduleVisibilities = if (isLoggedIn) {
            getLoggedInVisibilities()
        } else {
            getLoggedOutVisibilities()
        }
        // Because postValue is asynchronous, the local moduleVisibilities and isLoggedIn are
        // passed to setupNavGraph and handleIntent below rather than read back from sharedVm.
        sharedVm.moduleVisibilities.postValue(moduleVisibilities)
        sharedVm.isLoggedIn.postValue(isLoggedIn)

        // With saved state, the graph is not inflated again here: the recreated nav host has already
        // set it from its arguments and restored the back stack, before the restored screens were
        // created. Only the first launch's start destination is chosen from the visibilities.
        if (savedInstanceState?.containsKey(navStateKey) == true) {
            getNavController().restoreState(savedInstanceState.getBundle(navStateKey))
        } else {
            // Builds the graph with its start destination chosen from the freshly computed flags
            // and the login state.
            setupNavGraph(moduleVisibilities, isLoggedIn)
            // The arguments of a freshly created NavHostFragment carry the graph resource id;
            // storing them on the existing host fragment lets a recreated host inflate
            // main_nav_graph by itself.
            supportFragmentManager.findFragmentById(R.id.main_nav_host)?.arguments =
                NavHostFragment.create(R.navigation.main_nav_graph).arguments
        }

        // Needs the graph from the step above: NavController calls a newly added destination
        // listener at once when a current destination exists.
        setupDrawerElement()

        // The destination listener in updateBadgesTextColor only recolours when the matched graph
        // id differs from currentMenuItemId, so once the id is restored here the selected tint has
        // to be applied directly.
        if (savedInstanceState?.containsKey(currentMenuItemIdKey) == true) {
            currentMenuItemId = savedInstanceState.getInt(currentMenuItemIdKey)
            val menuItem = binding.mainNavView.menu.findItem(currentMenuItemId!!)
            updateBadgeTextColor(menuItem, ContextCompat.getColor(this, R.color.drawer_layout_selected_tint_color))
        }

        // Attaches the observers that toggle drawer items; they receive the values posted above
        // once the activity is started, because LiveData hands the latest value to a newly active
        // observer.
        manageMenuItems()

        // A change of visibilities can change which screen counts as the start screen. For
        // example, once login makes news visible, the root screen of another module becomes one
        // that Back should leave for the news list, so the callback state is recomputed here.
        sharedVm.moduleVisibilities.observe(this) {
            val navController = getNavController()
            val previousBackStackEntryDestination = navController.previousBackStackEntry?.destination
            val currentDestination = navController.currentDestination
            setOnBackPressedCallbackEnabled(
                    checkShouldReturnToStartDestination(
                            previousBackStackEntryDestination,
                            currentDestination,
                            it
                    )
            )
        }

        // On a cold start from a notification the extras are routed here, after the graph exists,
        // so the detail screen opens on top of the chosen start destination.
        handleIntent(intent, moduleVisibilities, isLoggedIn)

        // The runtime notification permission exists from API 33 on; the guard matches the
        // RequiresApi annotation on handleNotificationPermission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            handleNotificationPermission()
        }
    }

    override fun onStart() {
        super.onStart()

        // Paired with onStop, which clears the delegate, so Sendbird session callbacks only reach
        // this activity while it is started.
        initializeSendbirdSessionHandler()
    }

    override fun onResume() {
        super.onResume()

        // The update check runs off the main thread. Its dialogs and their callbacks run on Main.
        lifecycleScope.launch(Dispatchers.Default) {
            // May be null; it is passed through unchanged to the update checker.
            val repositoryManager = getIntranetApplication()?.repositoryManager

            // Runs on every resume, not only on first start; the coroutine belongs to
            // lifecycleScope and is cancelled if the activity is destroyed first.
            AppUpdateChecker.runAppUpdateCheck(
                    this@MainActivity,
                    repositoryManager,
                    false,
                    {},
                    UpdateCheckResultHandler(this@MainActivity),
                    {}
            )
        }

        // Badges are refreshed on every resume, so counts that changed while the app was in the
        // background show up on return.
        updateBadgesAsync()

        // Telemetry goes out on every resume and again in login, so a login during a visible
        // session sends it a second time.
        sendTelemetryDataAsync()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Unlike onCreate, the values come from sharedVm here. A null moduleVisibilities makes
        // handleIntent do nothing, since every branch needs a module flag equal to true, and a
        // null isLoggedIn counts as false.
        val moduleVisibilities = sharedVm.moduleVisibilities.value
        val isLoggedIn = sharedVm.isLoggedIn.value == true
        handleIntent(intent, moduleVisibilities, isLoggedIn)
    }

    override fun onStop() {
        super.onStop()

        // Clearing the delegate keeps session callbacks from reaching a stopped activity; onStart
        // installs a fresh handler.
        SendbirdHelper.delegateSessionHandler = null
    }

    /**
     * Maps each drawer item id to the global switch action of its module. An unknown id returns
     * false, which tells NavigationView not to mark the item as selected, and the drawer stays
     * open.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val actionToExecute = when (item.itemId) {

            R.id.main_nav_graph_absence -> MainNavGraphDirections.actionSwitchToAbsence()
            R.id.main_nav_graph_academy_wv -> MainNavGraphDirections.actionSwitchToAcademyWV()
            R.id.main_nav_graph_chat -> MainNavGraphDirections.actionSwitchToChat()
            R.id.main_nav_graph_damage_report -> MainNavGraphDirections.actionSwitchToDamageReport()
            R.id.main_nav_graph_document_explorer -> MainNavGraphDirections.actionSwitchToDocumentExplorer()
            R.id.main_nav_graph_emergency_numbers -> MainNavGraphDirections.actionSwitchToEmergency()
            R.id.main_nav_graph_enrollments -> MainNavGraphDirections.actionSwitchToEnrollments()
            R.id.main_nav_graph_expenses -> MainNavGraphDirections.actionSwitchToExpenses()
            R.id.main_nav_graph_gallery -> MainNavGraphDirections.actionSwitchToGallery()
            R.id.main_nav_graph_idea_box -> MainNavGraphDirections.actionSwitchToIdeaBox()
            R.id.main_nav_graph_jobs -> MainNavGraphDirections.actionSwitchToJobs()
            R.id.main_nav_graph_login -> MainNavGraphDirections.actionSwitchToLogin()
            R.id.main_nav_graph_news -> MainNavGraphDirections.actionSwitchToNews()
            R.id.main_nav_graph_phonebook -> MainNavGraphDirections.actionSwitchToPhonebook()
            R.id.main_nav_graph_profile -> MainNavGraphDirections.actionSwitchToProfile()
            R.id.main_nav_graph_quality_report -> MainNavGraphDirections.actionSwitchToQualityReport()
            R.id.main_nav_graph_surveys -> MainNavGraphDirections.actionSwitchToSurveys()
            R.id.main_nav_graph_surveys_wv -> MainNavGraphDirections.actionSwitchToSurveysWV()
            R.id.main_nav_graph_tasks -> MainNavGraphDirections.actionSwitchToTasks()
            R.id.main_nav_graph_timelog_basic -> MainNavGraphDirections.actionSwitchToTimelogBasic()
            R.id.main_nav_graph_timelog_qr -> MainNavGraphDirections.actionSwitchToTimelogQR()
            R.id.main_nav_graph_timelog_target_hours -> MainNavGraphDirections.actionSwitchToTimelogTargetHours()
            R.id.main_nav_graph_timelog_wv -> MainNavGraphDirections.actionSwitchToTimelogWV()
            R.id.main_nav_graph_timesheet -> MainNavGraphDirections.actionSwitchToTimesheet()
            R.id.main_nav_graph_work_report -> MainNavGraphDirections.actionSwitchToWorkReport()


            else -> null
        }

        if (actionToExecute != null) {
            // Leaving the chat module: the sendbird connection is not needed anymore.
            if (actionToExecute.actionId != R.id.action_switchToChat) {
                // Launched without waiting, so the navigation below proceeds while the disconnect
                // is still running.
                lifecycleScope.launch {
                    SendbirdHelper.disconnectUser()
                }
            }
            getNavController().navigate(actionToExecute)
            // The drawer is closed only after a navigation was issued; the false branch leaves it
            // open.
            binding.mainDrawerLayout.closeDrawer(binding.mainNavView)
        } else {
            return false
        }

        return true
    }

    /**
     * Up handling has a fixed order: an open drawer is closed first, then registered overrides get
     * a chance, then the NavController navigates up (opening the drawer on top-level
     * destinations), and only then the default AppCompat behaviour runs.
     */
    override fun onSupportNavigateUp(): Boolean {
        if (closeDrawerIfNecessary()) {
            return true
        }

        // Example: a fragment whose lifecycle is only CREATED because another fragment covers it
        // is skipped, while one in STARTED or RESUMED runs its callback; the first true result
        // ends the search.
        for ((lifecycle, onNavigateUp) in navigateUpCallbacks) {
            if (
                    (lifecycle == null || (lifecycle.currentState == Lifecycle.State.STARTED || lifecycle.currentState == Lifecycle.State.RESUMED)) &&
                    onNavigateUp()
            ) {
                return true
            }
        }
        val navController = getNavController()

        // The fallback listener in appBarConfiguration returns false, so when the NavController
        // cannot go up, the default AppCompat handling still runs.
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // saveState may return null; the key is then still present with a null bundle, and
        // onCreate passes that null to restoreState.
        outState.putBundle(navStateKey, getNavController().saveState())
        currentMenuItemId?.let { outState.putInt(currentMenuItemIdKey, it) }
    }

    /**
     * Deferred through lifecycleScope and withCreated, so the title is set on the main thread once
     * the activity is at least CREATED; the caller returns before that happens, and the update is
     * dropped if the scope is cancelled.
     */
    fun setActionBarTitle(title: String) {
        lifecycleScope.launch {
            lifecycle.withCreated {
                supportActionBar?.title = title
            }
        }
    }

    fun setLoadingScreenVisibility(isVisible: Boolean) {
        lifecycleScope.launch {
            lifecycle.withCreated {
                setLoadingScreenVisibilityImmediate(isVisible)
            }
        }
    }

    /**
     * Synchronous counterpart of setLoadingScreenVisibility for callers already on the main thread
     * that need the change before their next statement.
     */
    @MainThread
    fun setLoadingScreenVisibilityImmediate(isVisible: Boolean) {
        val mainLoadingScreen: ConstraintLayout = binding.mainContent.mainLoadingScreen.root
        mainLoadingScreen.isVisible = isVisible
    }

    /**
     * Hiding the action bar also locks the drawer closed, so it cannot be swiped open while the
     * toolbar with its drawer button is gone; showing the bar unlocks the drawer again.
     */
    fun setActionBarVisibility(isVisible: Boolean) {
        lifecycleScope.launch {
            lifecycle.withCreated {
                if (isVisible) {
                    supportActionBar?.show()
                    binding.mainDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                } else {
                    supportActionBar?.hide()
                    binding.mainDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                }
            }
        }
    }

    /**
     * Use [addOnNavigateUpListener] to register the [onNavigateUp] method.
     * @param lifecycle Lifecycle associated with the component that implements the current
     *                  [onNavigateUp] method. If it is neither STARTED nor RESUMED the
     *                  [onNavigateUp] method will not be executed.
     * The method must return [true] if it overrides the expected behavior of [onSupportNavigateUp].
     */
    fun addOnNavigateUpListener(lifecycle: Lifecycle? = null, onNavigateUp: () -> Boolean) {
        // No duplicate check: registering the same lambda twice adds two entries, and
        // onSupportNavigateUp runs them in this order.
        navigateUpCallbacks.add(lifecycle to onNavigateUp)
    }

    /**
     * Removes all registered onNavigateUp listener associated to the passed [lifecycle].
     */
    fun removeNavigateUpListeners(lifecycle: Lifecycle?) {
        // Matches by lifecycle equality, so passing null removes every listener that was
        // registered without a lifecycle.
        navigateUpCallbacks.removeAll { it.first == lifecycle }
    }

    /**
     * Does not perform a login. This method only registers that a successful login has been
     * performed.
     */
    fun login() {
        sendTelemetryDataAsync()

        // Posts the logged-in state and flags and restarts the badge refresh; the returned flags
        // are used directly because the posted values may not be readable yet.
        val moduleVisibilities = loginNoRedirect()

        // Same priority order as setupNavGraph, but falling back to the profile instead of the
        // login screen. Example: with news and quality hidden and timelogBasic shown, the user
        // lands on the basic timelog module.
        val actionToExecute = when {
            moduleVisibilities.news -> MainNavGraphDirections.actionSwitchToNews()
            moduleVisibilities.quality -> MainNavGraphDirections.actionSwitchToQualityReport()
            moduleVisibilities.timelogBasic -> MainNavGraphDirections.actionSwitchToTimelogBasic()
            moduleVisibilities.timelogQR -> MainNavGraphDirections.actionSwitchToTimelogQR()
            moduleVisibilities.timelogWV -> MainNavGraphDirections.actionSwitchToTimelogWV()
            moduleVisibilities.documentExplorer -> MainNavGraphDirections.actionSwitchToDocumentExplorer()
            moduleVisibilities.phonebook -> MainNavGraphDirections.actionSwitchToPhonebook()
            moduleVisibilities.jobs -> MainNavGraphDirections.actionSwitchToJobs()
            moduleVisibilities.surveys -> MainNavGraphDirections.actionSwitchToSurveys()
            moduleVisibilities.enrollments -> MainNavGraphDirections.actionSwitchToEnrollments()
            moduleVisibilities.surveysWV -> MainNavGraphDirections.actionSwitchToSurveysWV()
            moduleVisibilities.academyWV -> MainNavGraphDirections.actionSwitchToAcademyWV()
            moduleVisibilities.absence -> MainNavGraphDirections.actionSwitchToAbsence()
            moduleVisibilities.damageReport -> MainNavGraphDirections.actionSwitchToDamageReport()
            moduleVisibilities.tasks -> MainNavGraphDirections.actionSwitchToTasks()
            moduleVisibilities.timesheet -> MainNavGraphDirections.actionSwitchToTimesheet()
            moduleVisibilities.expenses -> MainNavGraphDirections.actionSwitchToExpenses()
            moduleVisibilities.emergencyNumbers -> MainNavGraphDirections.actionSwitchToEmergency()
            moduleVisibilities.ideaBox -> MainNavGraphDirections.actionSwitchToIdeaBox()
            moduleVisibilities.chat -> MainNavGraphDirections.actionSwitchToChat()
            moduleVisibilities.workReport -> MainNavGraphDirections.actionSwitchToWorkReport()
            moduleVisibilities.gallery -> MainNavGraphDirections.actionSwitchToGallery()
            moduleVisibilities.timelogTargetHours -> MainNavGraphDirections.actionSwitchToTimelogTargetHours()
            else -> MainNavGraphDirections.actionSwitchToProfile()
        }
        val navController: NavController = getNavController()
        navController.navigate(actionToExecute)
    }

    /**
     * Without forceLogout, the call is skipped only when the local check returns exactly false. A
     * missing application or repository yields null, so the logout still proceeds.
     */
    fun logout(forceLogout: Boolean = false) {
        val intranetApplication = getIntranetApplication()

        if (!forceLogout && intranetApplication?.repositoryManager?.checkIsLoggedInLocal() == false) {
            if (Timber.treeCount > 0) {
                Timber.d("Logout not executed. Already logged out.")
            }
            return
        }

        // The remote and Sendbird logout run in a background coroutine, while the logged-out flags
        // are computed and posted right away, so the navigation below does not wait for them.
        val moduleVisibilities = logoutNoRedirect()

        val navController = getNavController()
        // The parent of the current destination is the module's nested graph, which identifies the
        // module the user was in.
        val currentDestParentId = navController.currentDestination?.parent?.id

        // The user stays in the current module if it is still visible when logged out. Otherwise
        // the first visible module in the usual order opens, or the login screen when none is
        // visible. Example: in the jobs graph with jobs publicly available, the jobs switch action
        // runs; if jobs is not public but news is, the news module opens.
        val actionToExecute = when {
            currentDestParentId == R.id.main_nav_graph_news && moduleVisibilities.news -> MainNavGraphDirections.actionSwitchToNews()
            currentDestParentId == R.id.main_nav_graph_quality_report && moduleVisibilities.quality -> MainNavGraphDirections.actionSwitchToQualityReport()
            currentDestParentId == R.id.main_nav_graph_timelog_basic && moduleVisibilities.timelogBasic -> MainNavGraphDirections.actionSwitchToTimelogBasic()
            currentDestParentId == R.id.main_nav_graph_timelog_qr && moduleVisibilities.timelogQR -> MainNavGraphDirections.actionSwitchToTimelogQR()
            currentDestParentId == R.id.main_nav_graph_timelog_wv && moduleVisibilities.timelogWV -> MainNavGraphDirections.actionSwitchToTimelogWV()
            currentDestParentId == R.id.main_nav_graph_document_explorer && moduleVisibilities.documentExplorer -> MainNavGraphDirections.actionSwitchToDocumentExplorer()
            currentDestParentId == R.id.main_nav_graph_phonebook && moduleVisibilities.phonebook -> MainNavGraphDirections.actionSwitchToPhonebook()
            currentDestParentId == R.id.main_nav_graph_jobs && moduleVisibilities.jobs -> MainNavGraphDirections.actionSwitchToJobs()
            currentDestParentId == R.id.main_nav_graph_surveys && moduleVisibilities.surveys -> MainNavGraphDirections.actionSwitchToSurveys()
            currentDestParentId == R.id.main_nav_graph_enrollments && moduleVisibilities.enrollments -> MainNavGraphDirections.actionSwitchToEnrollments()
            currentDestParentId == R.id.main_nav_graph_surveys_wv && moduleVisibilities.surveysWV -> MainNavGraphDirections.actionSwitchToSurveysWV()
            currentDestParentId == R.id.main_nav_graph_academy_wv && moduleVisibilities.academyWV -> MainNavGraphDirections.actionSwitchToAcademyWV()
            currentDestParentId == R.id.main_nav_graph_absence && moduleVisibilities.absence -> MainNavGraphDirections.actionSwitchToAbsence()
            currentDestParentId == R.id.main_nav_graph_damage_report && moduleVisibilities.damageReport -> MainNavGraphDirections.actionSwitchToDamageReport()
            currentDestParentId == R.id.main_nav_graph_tasks && moduleVisibilities.tasks -> MainNavGraphDirections.actionSwitchToTasks()
            currentDestParentId == R.id.main_nav_graph_timesheet && moduleVisibilities.timesheet -> MainNavGraphDirections.actionSwitchToTimesheet()
            currentDestParentId == R.id.main_nav_graph_expenses && moduleVisibilities.expenses -> MainNavGraphDirections.actionSwitchToExpenses()
            currentDestParentId == R.id.main_nav_graph_emergency_numbers && moduleVisibilities.emergencyNumbers -> MainNavGraphDirections.actionSwitchToEmergency()
            currentDestParentId == R.id.main_nav_graph_idea_box && moduleVisibilities.ideaBox -> MainNavGraphDirections.actionSwitchToIdeaBox()
            currentDestParentId == R.id.main_nav_graph_chat && moduleVisibilities.chat -> MainNavGraphDirections.actionSwitchToChat()
            currentDestParentId == R.id.main_nav_graph_work_report && moduleVisibilities.workReport -> MainNavGraphDirections.actionSwitchToWorkReport()
            currentDestParentId == R.id.main_nav_graph_gallery && moduleVisibilities.gallery -> MainNavGraphDirections.actionSwitchToGallery()
            currentDestParentId == R.id.main_nav_graph_timelog_target_hours && moduleVisibilities.timelogTargetHours -> MainNavGraphDirections.actionSwitchToTimelogTargetHours()
            moduleVisibilities.news -> MainNavGraphDirections.actionSwitchToNews()
            moduleVisibilities.quality -> MainNavGraphDirections.actionSwitchToQualityReport()
            moduleVisibilities.timelogBasic -> MainNavGraphDirections.actionSwitchToTimelogBasic()
            moduleVisibilities.timelogQR -> MainNavGraphDirections.actionSwitchToTimelogQR()
            moduleVisibilities.timelogWV -> MainNavGraphDirections.actionSwitchToTimelogWV()
            moduleVisibilities.documentExplorer -> MainNavGraphDirections.actionSwitchToDocumentExplorer()
            moduleVisibilities.phonebook -> MainNavGraphDirections.actionSwitchToPhonebook()
            moduleVisibilities.jobs -> MainNavGraphDirections.actionSwitchToJobs()
            moduleVisibilities.surveys -> MainNavGraphDirections.actionSwitchToSurveys()
            moduleVisibilities.enrollments -> MainNavGraphDirections.actionSwitchToEnrollments()
            moduleVisibilities.surveysWV -> MainNavGraphDirections.actionSwitchToSurveysWV()
            moduleVisibilities.academyWV -> MainNavGraphDirections.actionSwitchToAcademyWV()
            moduleVisibilities.absence -> MainNavGraphDirections.actionSwitchToAbsence()
            moduleVisibilities.damageReport -> MainNavGraphDirections.actionSwitchToDamageReport()
            moduleVisibilities.tasks -> MainNavGraphDirections.actionSwitchToTasks()
            moduleVisibilities.timesheet -> MainNavGraphDirections.actionSwitchToTimesheet()
            moduleVisibilities.expenses -> MainNavGraphDirections.actionSwitchToExpenses()
            moduleVisibilities.emergencyNumbers -> MainNavGraphDirections.actionSwitchToEmergency()
            moduleVisibilities.ideaBox -> MainNavGraphDirections.actionSwitchToIdeaBox()
            moduleVisibilities.chat -> MainNavGraphDirections.actionSwitchToChat()
            moduleVisibilities.workReport -> MainNavGraphDirections.actionSwitchToWorkReport()
            moduleVisibilities.gallery -> MainNavGraphDirections.actionSwitchToGallery()
            moduleVisibilities.timelogTargetHours -> MainNavGraphDirections.actionSwitchToTimelogTargetHours()
            else -> MainNavGraphDirections.actionSwitchToLogin()
        }
        navController.navigate(actionToExecute)
    }

    /**
     * Recomputes the logged-in flags from the repository and posts them without touching
     * isLoggedIn or navigating; observers then update the drawer and the Back callback.
     */
    fun updateLoggedInVisibilities() {
        val moduleVisibilities = getLoggedInVisibilities()
        sharedVm.moduleVisibilities.postValue(moduleVisibilities)
    }

    /**
     * Returns the job so callers can wait for the update or cancel it.
     */
    fun sendbirdUserUpdateAsync(): Job {
        return lifecycleScope.launch {
            sendbirdUserUpdate()
        }
    }

    /**
     * Does nothing unless the local user has a Sendbird user id and a non-empty session token can
     * be fetched remotely. Load failures end it silently, except a deactivated user, which
     * triggers a regular, non-forced logout.
     */
    suspend fun sendbirdUserUpdate() {
        val sendbirdUserId = getIntranetApplication()?.repositoryManager?.loadUserLocal()?.sendbirdUserId

        if (sendbirdUserId.isNullOrEmpty()) {
            return
        }

        // Each listed exception ends the update; any other exception propagates to the caller,
        // which for sendbirdUserUpdateAsync is the lifecycleScope coroutine.
        val sendbirdSessionToken = try {
            getIntranetApplication()?.repositoryManager?.loadSendbirdSessionTokenStringRemote()
        } catch (ex: JsonDataException) {
            return
        } catch (ex: IOException) {
            return
        } catch (ex: MissingPermissionException) {
            return
        } catch (ex: UserDeactivatedException) {
            logout()
            return
        }

        if (sendbirdSessionToken.isNullOrEmpty()) {
            return
        }

        // Both values are non-null and non-empty here, as ensured by the two checks above.
        SendbirdHelper.loginUserTemporarilyForPush(sendbirdUserId, sendbirdSessionToken)
    }

    /**
     * When enabled, the callback consumes Back and navigates to the current start screen instead
     * of the default handling, which would leave the activity because there is no previous
     * back-stack entry. The boolean result of returnToStartDestinationIfNecessary is not used by
     * the dispatcher.
     */
    private fun initializeOnBackPressedCallback() {
        onBackPressedCallback = onBackPressedDispatcher.addCallback(
                this,
                backToStartEnabled
        ) {
            returnToStartDestinationIfNecessary()
        }
    }

    /**
     * Calling it without an argument re-applies the stored state to the callback. Before
     * initializeOnBackPressedCallback has run, the callback is null and only the field changes.
     */
    private fun setOnBackPressedCallbackEnabled(enableBackToStartDestination: Boolean = backToStartEnabled) {
        backToStartEnabled = enableBackToStartDestination
        onBackPressedCallback?.isEnabled = enableBackToStartDestination
    }

    private fun sendTelemetryDataAsync(): Job {
        // Collected on Dispatchers.Default; when no repositoryManager is available, nothing is
        // sent.
        return lifecycleScope.launch(Dispatchers.Default) {
            val device = TelemetryDataProvider.deviceString
            val oS = TelemetryDataProvider.operatingSystemString
            val oSVersion = TelemetryDataProvider.androidVersionString
            val appVersion = TelemetryDataProvider.appVersionString
            val oneSignalPlayerId = TelemetryDataProvider.oneSignalPlayerId

            getIntranetApplication()?.repositoryManager?.sendTelemetryData(
                    device,
                    oS,
                    oSVersion,
                    appVersion,
                    oneSignalPlayerId
            )
        }
    }

    /**
     * Each block needs its module visible and a type extra, reads the type again, and navigates to
     * the detail screen only when the type matches; the first match returns. Example: type JOBS
     * with id 42, with both news and jobs visible, passes the news block without navigating and
     * then opens job 42. Chat uses the chat_channel_url string extra and timesheet the state
     * string extra instead of id.
     */
    private fun handleIntent(intent: Intent?, moduleVisibilities: Modules?, isLoggedIn: Boolean) {
        if (moduleVisibilities?.news == true && intent?.hasExtra("type") == true) {
            // From API 33 the typed overload is used; older versions cast with as?, so an extra of
            // another type yields null and matches no notification type.
            val notificationType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("type", NotificationHelper.NotificationType::class.java)
            } else {
                intent.getSerializableExtra("type") as? NotificationHelper.NotificationType
            }

            if (notificationType == NotificationHelper.NotificationType.NEWS && intent.hasExtra("id")) {
                // hasExtra has confirmed the key, so the default -1 comes back only when the id
                // was stored with a type other than long.
                val newsId = intent.getLongExtra("id", -1L)
                getNavController().navigate(MainNavGraphDirections.actionOpenNewsFromNotification(newsId))
                return
            }
        }

        if (moduleVisibilities?.jobs == true && intent?.hasExtra("type") == true) {
            val notificationType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("type", NotificationHelper.NotificationType::class.java)
            } else {
                intent.getSerializableExtra("type") as? NotificationHelper.NotificationType
            }

            if (notificationType == NotificationHelper.NotificationType.JOBS && intent.hasExtra("id")) {
                val jobId = intent.getLongExtra("id", -1L)
                getNavController().navigate(MainNavGraphDirections.actionOpenJobFromNotification(jobId))
                return
            }
        }

        if (moduleVisibilities?.absence == true && intent?.hasExtra("type") == true) {
            val notificationType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("type", NotificationHelper.NotificationType::class.java)
            } else {
                intent.getSerializableExtra("type") as? NotificationHelper.NotificationType
            }

            if (notificationType == NotificationHelper.NotificationType.ABSENCE && intent.hasExtra("id")) {
                val absenceId = intent.getLongExtra("id", -1L)
                getNavController().navigate(MainNavGraphDirections.actionOpenAbsenceFromNotification(absenceId))
                return
            }
        }

        if (moduleVisibilities?.tasks == true && intent?.hasExtra("type") == true) {
            val notificationType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("type", NotificationHelper.NotificationType::class.java)
            } else {
                intent.getSerializableExtra("type") as? NotificationHelper.NotificationType
            }

            if (notificationType == NotificationHelper.NotificationType.TASKS && intent.hasExtra("id")) {
                val taskId = intent.getLongExtra("id", -1L)
                getNavController().navigate(MainNavGraphDirections.actionOpenTaskFromNotification(taskId))
                return
            }
        }

        if (moduleVisibilities?.surveys == true && intent?.hasExtra("type") == true) {
            val notificationType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("type", NotificationHelper.NotificationType::class.java)
            } else {
                intent.getSerializableExtra("type") as? NotificationHelper.NotificationType
            }

            if (notificationType == NotificationHelper.NotificationType.SURVEY && intent.hasExtra("id")) {
                val surveyId = intent.getLongExtra("id", -1L)
                getNavController().navigate(MainNavGraphDirections.actionOpenSurveyFromNotification(surveyId))
                return
            }
        }

        if (moduleVisibilities?.enrollments == true && intent?.hasExtra("type") == true) {
            val notificationType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("type", NotificationHelper.NotificationType::class.java)
            } else {
                intent.getSerializableExtra("type") as? NotificationHelper.NotificationType
            }

            if (notificationType == NotificationHelper.NotificationType.ENROLLMENT && intent.hasExtra("id")) {
                val enrollmentId = intent.getLongExtra("id", -1L)
                getNavController().navigate(MainNavGraphDirections.actionOpenEnrollmentFromNotification(enrollmentId))
                return
            }
        }

        if (moduleVisibilities?.chat == true && intent?.hasExtra("type") == true) {
            val notificationType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("type", NotificationHelper.NotificationType::class.java)
            } else {
                intent.getSerializableExtra("type") as? NotificationHelper.NotificationType
            }

            if (notificationType == NotificationHelper.NotificationType.CHAT && intent.hasExtra("chat_channel_url")) {
                // getStringExtra returns null if the extra holds a non-string value, and that null
                // is passed on as it is.
                val channelUrl = intent.getStringExtra("chat_channel_url")
                getNavController().navigate(MainNavGraphDirections.actionOpenChatFromNotification(channelUrl))
                return
            }
        }

        if (moduleVisibilities?.workReport == true && intent?.hasExtra("type") == true) {
            val notificationType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("type", NotificationHelper.NotificationType::class.java)
            } else {
                intent.getSerializableExtra("type") as? NotificationHelper.NotificationType
            }

            if (notificationType == NotificationHelper.NotificationType.WORK_REPORT && intent.hasExtra("id")) {
                val workReportId = intent.getLongExtra("id", -1L)
                getNavController().navigate(MainNavGraphDirections.actionOpenWorkReportFromNotification(workReportId))
                return
            }
        }

        if (moduleVisibilities?.timesheet == true && intent?.hasExtra("type") == true) {
            val notificationType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("type", NotificationHelper.NotificationType::class.java)
            } else {
                intent.getSerializableExtra("type") as? NotificationHelper.NotificationType
            }

            if (notificationType == NotificationHelper.NotificationType.TIMESHEET && intent.hasExtra("state")) {
                val timesheetState = intent.getStringExtra("state")
                getNavController().navigate(MainNavGraphDirections.actionOpenTimesheetFromNotification(timesheetState))
                return
            }
        }

        if (moduleVisibilities?.expenses == true && intent?.hasExtra("type") == true) {
            val notificationType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("type", NotificationHelper.NotificationType::class.java)
            } else {
                intent.getSerializableExtra("type") as? NotificationHelper.NotificationType
            }

            if (notificationType == NotificationHelper.NotificationType.EXPENSE && intent.hasExtra("id")) {
                val expenseId = intent.getLongExtra("id", -1L)
                getNavController().navigate(MainNavGraphDirections.actionOpenExpenseFromNotification(expenseId))
                return
            }
        }
    }

    /**
     * The start destination follows the same priority order as login and the Back handling, ending
     * with the profile when logged in and the login screen otherwise. Example: a logged-out start
     * with no publicly visible module starts on the login graph.
     */
    private fun setupNavGraph(moduleVisibilities: Modules, isLoggedIn: Boolean) {
        val navController = getNavController()
        val navGraph = navController.navInflater.inflate(R.navigation.main_nav_graph)

        val initialDestination = when {
            moduleVisibilities.news -> R.id.main_nav_graph_news
            moduleVisibilities.quality -> R.id.main_nav_graph_quality_report
            moduleVisibilities.timelogBasic -> R.id.main_nav_graph_timelog_basic
            moduleVisibilities.timelogQR -> R.id.main_nav_graph_timelog_qr
            moduleVisibilities.timelogWV -> R.id.main_nav_graph_timelog_wv
            moduleVisibilities.documentExplorer -> R.id.main_nav_graph_document_explorer
            moduleVisibilities.phonebook -> R.id.main_nav_graph_phonebook
            moduleVisibilities.jobs -> R.id.main_nav_graph_jobs
            moduleVisibilities.surveys -> R.id.main_nav_graph_surveys
            moduleVisibilities.enrollments -> R.id.main_nav_graph_enrollments
            moduleVisibilities.surveysWV -> R.id.main_nav_graph_surveys_wv
            moduleVisibilities.academyWV -> R.id.main_nav_graph_academy_wv
            moduleVisibilities.absence -> R.id.main_nav_graph_absence
            moduleVisibilities.damageReport -> R.id.main_nav_graph_damage_report
            moduleVisibilities.tasks -> R.id.main_nav_graph_tasks
            moduleVisibilities.timesheet -> R.id.main_nav_graph_timesheet
            moduleVisibilities.expenses -> R.id.main_nav_graph_expenses
            moduleVisibilities.emergencyNumbers -> R.id.main_nav_graph_emergency_numbers
            moduleVisibilities.ideaBox -> R.id.main_nav_graph_idea_box
            moduleVisibilities.chat -> R.id.main_nav_graph_chat
            moduleVisibilities.workReport -> R.id.main_nav_graph_work_report
            moduleVisibilities.gallery -> R.id.main_nav_graph_gallery
            moduleVisibilities.timelogTargetHours -> R.id.main_nav_graph_timelog_target_hours
            isLoggedIn -> R.id.main_nav_graph_profile
            else -> R.id.main_nav_graph_login
        }

        navGraph.setStartDestination(initialDestination)
        // Assigning the graph makes the NavController navigate to its start destination.
        navController.graph = navGraph
    }

    /**
     * Lists the root fragment of every module graph as a top-level destination, so the toolbar
     * shows the drawer button there and the Up arrow elsewhere. Chat has two such roots, matching
     * the two chat start screens in checkShouldReturnToStartDestination.
     */
    private fun setupDrawerElement() {
        val navController = getNavController()
        val topLevelDestinationIds = setOf(
                // Fragments of the news module
                R.id.main_news_news_list_fragment,
                // Fragments of the quality report module
                R.id.main_quality_report_overview_fragment,
                // Fragments of the timelog basic module
                R.id.main_timelog_basic_overview_fragment,
                // Fragments of the timelog qr module
                R.id.main_timelog_qr_timer_fragment,
                // Fragments of the timelog wv module
                R.id.main_timelog_wv_start_fragment,
                // Fragments of the document explorer module
                R.id.main_document_explorer_document_list_fragment,
                // Fragments of the phone book module
                R.id.main_phonebook_entries_fragment,
                // Fragments of the jobs module
                R.id.main_jobs_job_list_fragment,
                // Fragments of the surveys module
                R.id.main_survey_list_fragment,
                // Fragments of the enrollment module
                R.id.main_enrollment_list_fragment,
                // Fragments of the surveys WV module
                R.id.main_surveys_wv_start_fragment,
                // Fragments of the academy WV module
                R.id.main_academy_wv_start_fragment,
                // Fragments of the absence module
                R.id.main_absence_overview_fragment,
                // Fragments of the damage report module
                R.id.main_damage_report_start_fragment,
                // Fragments of the tasks module
                R.id.main_task_overview_fragment,
                // Fragments of the timesheet module
                R.id.main_timesheet_overview_fragment,
                // Fragments of the expenses module
                R.id.main_expenses_overview_fragment,
                // Fragments of the emergency numbers module
                R.id.main_emergency_numbers_list_fragment,
                // Fragments of the idea box module
                R.id.main_idea_box_form_fragment,
                // Fragments of the chat module
                R.id.main_chat_loading_fragment,
                R.id.main_chat_channel_list_fragment,
                // Fragments of the work report module
                R.id.main_work_report_overview_fragment,
                // Fragments of the gallery module
                R.id.main_gallery_directory_list_fragment,
                // Fragments of the timelog target hours module
                R.id.main_timelog_target_hours_overview_fragment,
                // Fragments of the profile graph
                R.id.main_profile_profile_fragment,
                // Fragments of the login graph
                R.id.main_login_login_fragment
        )

        val drawerLayout = binding.mainDrawerLayout

        // The openable layout lets navigateUp open the drawer on top-level destinations; the
        // fallback returns false so onSupportNavigateUp falls through to super.
        appBarConfiguration = AppBarConfiguration.Builder(topLevelDestinationIds)
                .setOpenableLayout(drawerLayout)
                .setFallbackOnNavigateUpListener { false }
                .build()

        setupActionBarWithNavController(navController, appBarConfiguration)

        // Besides installing an item listener, which the next statement replaces, this keeps the
        // checked drawer item in step with the current destination.
        binding.mainNavView.setupWithNavController(navController)

        // The item events are handled in onNavigationItemSelected.
        binding.mainNavView.setNavigationItemSelectedListener(this)

        // Runs on every destination change and, when added, for the current destination. It reads
        // sharedVm.moduleVisibilities.value, which may still hold the previous value right after a
        // postValue; the visibilities observer in onCreate then recomputes the same state.
        navController.addOnDestinationChangedListener { nc, dest, _ ->
            updateBadgesTextColor(dest)
            val previousBackStackEntryDestination = nc.previousBackStackEntry?.destination
            val currentDestination = dest
            setOnBackPressedCallbackEnabled(
                    checkShouldReturnToStartDestination(
                            previousBackStackEntryDestination,
                            currentDestination,
                            sharedVm.moduleVisibilities.value
                    )
            )
        }
    }

    /**
     * Requires the layout from onCreate; the cast throws if main_nav_host is missing or is not a
     * NavHostFragment.
     */
    fun getNavController(): NavController {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        return navHostFragment.navController
    }

    /**
     * Clearing the stored badges before the refresh keeps counts from a previous session off the
     * drawer while the remote load runs.
     */
    private fun loginNoRedirect(): Modules {
        val moduleVisibilities = getLoggedInVisibilities()

        sharedVm.isLoggedIn.postValue(true)
        sharedVm.moduleVisibilities.postValue(moduleVisibilities)

        getIntranetApplication()?.repositoryManager?.clearBadgesLocal()
        updateBadgesAsync()

        return moduleVisibilities
    }

    /**
     * Starts from stored flags or the resource defaults, then narrows three of them. Quality and
     * timelogBasic also need the user's qualiAppVisible and timeAppVisible flags, which count as
     * true when no user is stored, and chat needs a non-empty Sendbird app id and user id.
     * Example: stored quality true with qualiAppVisible false gives quality false.
     */
    private fun getLoggedInVisibilities(): Modules {
        val repositoryManager = getIntranetApplication()?.repositoryManager
        if (repositoryManager == null) {
            if (Timber.treeCount > 0) {
                Timber.d("getLoggedInVisibilities: RepositoryManager not available.")
            }
            // Without a repository no Sendbird app id can be loaded, so chat is turned off.
            return getDefaultModules().copy(chat = false)
        }
        val moduleVisibilitiesTmp = repositoryManager.loadModulesLocal() ?: getDefaultModules()
        val user = repositoryManager.loadUserLocal()
        val sendbirdAppId = repositoryManager.loadSendbirdAppIdLocal()

        val moduleVisibilities = moduleVisibilitiesTmp.copy(
                quality = moduleVisibilitiesTmp.quality && (user?.qualiAppVisible ?: true),
                timelogBasic = moduleVisibilitiesTmp.timelogBasic && (user?.timeAppVisible ?: true),
                chat = moduleVisibilitiesTmp.chat && !sendbirdAppId.isNullOrEmpty() && !user?.sendbirdUserId.isNullOrEmpty()
        )

        return moduleVisibilities
    }

    /**
     * Two observers: the login state decides the login and profile items, and the module flags
     * decide each module item.
     */
    private fun manageMenuItems() {
        sharedVm.isLoggedIn.observe(this) {
            val navView = binding.mainNavView
            val menu = navView.menu
            // A null login state hides both entries: the login item gets !(true) and the profile
            // item false.
            menu.findItem(R.id.main_nav_graph_login).isVisible = !(it ?: true)
            menu.findItem(R.id.main_nav_graph_profile).isVisible = it ?: false
            // Posted to the view's queue so the lookup runs after the current layout work, when
            // the children have measured heights.
            navView.post {
                // Gets the root of the menu. Root contains id corresponding to the id of the
                // menu items. We know that there are only Divider (type ITEM) and MenuItems (type RANGE)
                // in this Menu, that's why we can assume, that when inflating only the divider will be inflated.
                val view = navView.getChildAt(0) as? ViewGroup
                if (view != null) {
                    // Array index of the first item that should be visible at the end.
                    var index = 0
                    var top = 0
                    var bottom = 0
                    // The range includes childCount; getChildAt returns null for that index, and
                    // the null-aware calls then skip it.
                    for (i in 0..view.childCount) {
                        val child = view.getChildAt(i)
                        // Inflated MenuItem
                        if (child?.id in arrayOf(R.id.main_nav_graph_news, R.id.main_nav_graph_quality_report)) {
                            if (index == i) {
                                index++
                            }
                            // Inflated Divider
                            val isTop = index == i
                            if (isTop) {
                                top = view.getChildAt(i - 1)?.measuredHeight
                                        ?: view.height / 2
                            } else {
                                bottom = ((view.getChildAt(index - 1)?.measuredHeight
                                        ?: (view.height / 2))
                                        + (view.getChildAt(index + 1)?.measuredHeight
                                        ?: (view.height / 2)))
                            }
                            view.getChildAt(i)?.isVisible = isTop
                        }
                    }
                    view.setPadding(view.paddingLeft, top, view.paddingRight, bottom)
                }
            }
        }

        // A null Modules hides every module item, as each flag falls back to false.
        sharedVm.moduleVisibilities.observe(this) {
            val navView = binding.mainNavView
            val menu = navView.menu
            menu.findItem(R.id.main_nav_graph_news).isVisible = it?.news ?: false
            menu.findItem(R.id.main_nav_graph_quality_report).isVisible = it?.quality
                    ?: false
            menu.findItem(R.id.main_nav_graph_timelog_basic).isVisible = it?.timelogBasic
                    ?: false
            menu.findItem(R.id.main_nav_graph_timelog_qr).isVisible = it?.timelogQR ?: false
            menu.findItem(R.id.main_nav_graph_timelog_wv).isVisible = it?.timelogWV ?: false
            menu.findItem(R.id.main_nav_graph_document_explorer).isVisible = it?.documentExplorer
                    ?: false
            menu.findItem(R.id.main_nav_graph_phonebook).isVisible = it?.phonebook ?: false
            menu.findItem(R.id.main_nav_graph_jobs).isVisible = it?.jobs ?: false
            menu.findItem(R.id.main_nav_graph_surveys).isVisible = it?.surveys ?: false
            menu.findItem(R.id.main_nav_graph_enrollments).isVisible = it?.enrollments ?: false
            menu.findItem(R.id.main_nav_graph_surveys_wv).isVisible = it?.surveysWV ?: false
            menu.findItem(R.id.main_nav_graph_academy_wv).isVisible = it?.academyWV ?: false
            menu.findItem(R.id.main_nav_graph_absence).isVisible = it?.absence ?: false
            menu.findItem(R.id.main_nav_graph_damage_report).isVisible = it?.damageReport
                    ?: false
            menu.findItem(R.id.main_nav_graph_tasks).isVisible = it?.tasks ?: false
            menu.findItem(R.id.main_nav_graph_timesheet).isVisible = it?.timesheet ?: false
            menu.findItem(R.id.main_nav_graph_expenses).isVisible = it?.expenses ?: false
            menu.findItem(R.id.main_nav_graph_emergency_numbers).isVisible = it?.emergencyNumbers
                    ?: false
            menu.findItem(R.id.main_nav_graph_idea_box).isVisible = it?.ideaBox ?: false
            menu.findItem(R.id.main_nav_graph_chat).isVisible = it?.chat ?: false
            menu.findItem(R.id.main_nav_graph_work_report).isVisible = it?.workReport ?: false
            menu.findItem(R.id.main_nav_graph_gallery).isVisible = it?.gallery ?: false
            menu.findItem(R.id.main_nav_graph_timelog_target_hours).isVisible = it?.timelogTargetHours
                    ?: false

            // The same adjustment as in the login-state observer runs again here, because module
            // items may have changed visibility.
            navView.post {
                // Gets the root of the menu. Root contains id corresponding to the id of the
                // menu items. We know that there are only Divider (type ITEM) and MenuItems (type RANGE)
                // in this Menu, that's why we can assume, that when inflating only the divider will be inflated.
                val view = navView.getChildAt(0) as? ViewGroup
                if (view != null) {
                    // Array index of the first item that should be visible at the end.
                    var index = 0
                    var top = 0
                    var bottom = 0
                    for (i in 0..view.childCount) {
                        val child = view.getChildAt(i)
                        // Inflated MenuItem
                        if (child?.id in arrayOf(R.id.main_nav_graph_news, R.id.main_nav_graph_quality_report)) {
                            if (index == i) {
                                index++
                            }
                            // Inflated Divider
                            val isTop = index == i
                            if (isTop) {
                                top = view.getChildAt(i - 1)?.measuredHeight ?: view.height / 2
                            } else {
                                bottom = (view.getChildAt(index - 1)?.measuredHeight
                                        ?: (view.height / 2)) +
                                        (view.getChildAt(index + 1)?.measuredHeight ?: (view.height / 2))
                            }
                            view.getChildAt(i)?.isVisible = isTop
                        }
                    }

                    view.setPadding(view.paddingLeft, top, view.paddingRight, bottom)
                }
            }
        }
    }

    /**
     * Each flag is a boolean resource, read again on every call.
     */
    private fun getDefaultModules(): Modules {
        if (Timber.treeCount > 0) {
            Timber.v("defaultClientConfig required.")
        }

        // This module visibilities are only used, if no information about the modules could be loaded
        // from the RepositoryManager
        return Modules(
                news = resources.getBoolean(R.bool.news_module_available),
                quality = resources.getBoolean(R.bool.quality_report_module_available),
                timelogBasic = resources.getBoolean(R.bool.timelog_basic_module_available),
                timelogQR = resources.getBoolean(R.bool.timelog_qr_module_available),
                timelogWV = resources.getBoolean(R.bool.timelog_wv_module_available),
                documentExplorer = resources.getBoolean(R.bool.document_explorer_module_available),
                phonebook = resources.getBoolean(R.bool.phone_book_module_available),
                jobs = resources.getBoolean(R.bool.jobs_module_available),
                surveys = resources.getBoolean(R.bool.surveys_module_available),
                enrollments = resources.getBoolean(R.bool.enrollments_module_available),
                surveysWV = resources.getBoolean(R.bool.surveys_wv_module_available),
                academyWV = resources.getBoolean(R.bool.academy_wv_module_available),
                absence = resources.getBoolean(R.bool.absence_module_available),
                damageReport = resources.getBoolean(R.bool.damage_report_module_available),
                tasks = resources.getBoolean(R.bool.tasks_module_available),
                timesheet = resources.getBoolean(R.bool.timesheet_module_available),
                expenses = resources.getBoolean(R.bool.expenses_module_available),
                emergencyNumbers = resources.getBoolean(R.bool.emergency_numbers_module_available),
                ideaBox = resources.getBoolean(R.bool.idea_box_module_available),
                chat = resources.getBoolean(R.bool.chat_module_available),
                workReport = resources.getBoolean(R.bool.work_report_module_available),
                gallery = resources.getBoolean(R.bool.gallery_module_available),
                timelogTargetHours = resources.getBoolean(R.bool.timelog_target_hours_module_available)
        )
    }

    /**
     * Inside the coroutine the order is fixed: the Sendbird logout reads the stored user and
     * session token before repositoryManager.logout runs. Empty texts then hide all nine badges,
     * because updateMenuItemBadge sets an empty badge to GONE.
     */
    private fun logoutNoRedirect(): Modules {
        lifecycleScope.launch {
            sendbirdUserLogout()
            getIntranetApplication()?.repositoryManager?.logout()

            lifecycle.withCreated {
                updateMenuBadges("", "", "", "", "", "", "", "", "")
            }
        }

        // Posted at once, before the coroutine above finishes, so the drawer switches to the
        // logged-out items immediately.
        val moduleVisibilities = getLoggedOutVisibilities()
        sharedVm.isLoggedIn.postValue(false)
        sharedVm.moduleVisibilities.postValue(moduleVisibilities)

        return moduleVisibilities
    }

    /**
     * A module stays visible when logged out only if its stored or default flag and its
     * publically_available resource are both true. Example: news stored true with
     * news_publically_available false gives news false. Without a repository, the resource
     * defaults are the starting point.
     */
    private fun getLoggedOutVisibilities(): Modules {
        val repositoryManager = getIntranetApplication()?.repositoryManager
        val moduleVisibilitiesTmp = repositoryManager?.loadModulesLocal() ?: getDefaultModules()
        val moduleVisibilities = moduleVisibilitiesTmp.copy(
                news = moduleVisibilitiesTmp.news && resources.getBoolean(R.bool.news_publically_available),
                quality = moduleVisibilitiesTmp.quality && resources.getBoolean(R.bool.quality_report_publically_available),
                timelogBasic = moduleVisibilitiesTmp.timelogBasic && resources.getBoolean(R.bool.timelog_basic_publically_available),
                timelogQR = moduleVisibilitiesTmp.timelogQR && resources.getBoolean(R.bool.timelog_qr_publically_available),
                timelogWV = moduleVisibilitiesTmp.timelogWV && resources.getBoolean(R.bool.timelog_wv_publically_available),
                documentExplorer = moduleVisibilitiesTmp.documentExplorer && resources.getBoolean(R.bool.document_explorer_publically_available),
                phonebook = moduleVisibilitiesTmp.phonebook && resources.getBoolean(R.bool.phone_book_publically_available),
                jobs = moduleVisibilitiesTmp.jobs && resources.getBoolean(R.bool.jobs_publically_available),
                surveys = moduleVisibilitiesTmp.surveys && resources.getBoolean(R.bool.surveys_publically_available),
                enrollments = moduleVisibilitiesTmp.enrollments && resources.getBoolean(R.bool.enrollments_publically_available),
                surveysWV = moduleVisibilitiesTmp.surveysWV && resources.getBoolean(R.bool.surveys_wv_publically_available),
                academyWV = moduleVisibilitiesTmp.academyWV && resources.getBoolean(R.bool.academy_wv_publically_available),
                absence = moduleVisibilitiesTmp.absence && resources.getBoolean(R.bool.absence_publically_available),
                damageReport = moduleVisibilitiesTmp.damageReport && resources.getBoolean(R.bool.damage_report_publically_available),
                tasks = moduleVisibilitiesTmp.tasks && resources.getBoolean(R.bool.tasks_publically_available),
                timesheet = moduleVisibilitiesTmp.timesheet && resources.getBoolean(R.bool.timesheet_publically_available),
                expenses = moduleVisibilitiesTmp.expenses && resources.getBoolean(R.bool.expenses_publically_available),
                emergencyNumbers = moduleVisibilitiesTmp.emergencyNumbers && resources.getBoolean(R.bool.emergency_numbers_publically_available),
                ideaBox = moduleVisibilitiesTmp.ideaBox && resources.getBoolean(R.bool.idea_box_publically_available),
                chat = moduleVisibilitiesTmp.chat && resources.getBoolean(R.bool.chat_publically_available),
                workReport = moduleVisibilitiesTmp.workReport && resources.getBoolean(R.bool.work_report_publically_available),
                gallery = moduleVisibilitiesTmp.gallery && resources.getBoolean(R.bool.gallery_publically_available),
                timelogTargetHours = moduleVisibilitiesTmp.timelogTargetHours && resources.getBoolean(R.bool.timelog_target_hours_publically_available),
        )

        return moduleVisibilities
    }

    /**
     * Unlike sendbirdUserUpdate, every load failure here, including a deactivated user, falls back
     * to the local token instead of ending or logging out.
     */
    private suspend fun sendbirdUserLogout() {
        val sendbirdUserId = getIntranetApplication()?.repositoryManager?.loadUserLocal()?.sendbirdUserId

        if (sendbirdUserId.isNullOrEmpty()) {
            return
        }

        var sendbirdSessionToken = try {
            getIntranetApplication()?.repositoryManager?.loadSendbirdSessionTokenStringRemote()
        } catch (ex: JsonDataException) {
            null
        } catch (ex: IOException) {
            null
        } catch (ex: MissingPermissionException) {
            null
        } catch (ex: UserDeactivatedException) {
            null
        }

        // Falls back to the locally stored token if no token could be loaded remotely.
        if (sendbirdSessionToken.isNullOrEmpty()) {
            sendbirdSessionToken = getIntranetApplication()?.repositoryManager?.loadSendbirdSessionTokenLocal()
        }

        if (sendbirdSessionToken.isNullOrEmpty()) {
            return
        }

        // Reached only with a non-empty user id and a non-empty token, remote or local.
        SendbirdHelper.logoutUserFromDisconnectedState(sendbirdUserId, sendbirdSessionToken)
    }

    /**
     * Returns true when it closed the drawer, which onSupportNavigateUp treats as the Up event
     * being handled.
     */
    private fun closeDrawerIfNecessary(): Boolean {
        val drawerLayout = binding.mainDrawerLayout
        return if (drawerLayout.isDrawerOpen(binding.mainNavView)) {
            binding.mainDrawerLayout.closeDrawer(binding.mainNavView)
            true
        } else {
            false
        }
    }

    /**
     * Null when the application object is not an IntranetApplication; every caller then treats the
     * repository as unavailable.
     */
    fun getIntranetApplication(): IntranetApplication? {
        return (application as? IntranetApplication)
    }

    /**
     * Used by the Back callback: reads the same back-stack state as the enabling check and, when
     * it applies, navigates with the module's switch action.
     */
    private fun returnToStartDestinationIfNecessary(): Boolean {
        val navController = getNavController()
        val previousBackStackEntry = navController.previousBackStackEntry
        val previousBackStackEntryDestination = previousBackStackEntry?.destination
        val currentBackStackEntry = navController.currentBackStackEntry
        val currentDestination = currentBackStackEntry?.destination

        return checkShouldReturnToStartDestination(
                previousBackStackEntryDestination,
                currentDestination,
                sharedVm.moduleVisibilities.value
        ) { navController.navigate(it) }
    }

    /**
     * Returns true only when the current destination is the root of the back stack and is not a
     * start screen of the first visible module in priority order; it then passes that module's
     * switch action to onShouldNavigate. The default no-op lets callers use it as a pure check to
     * enable the Back callback. Example: news visible and the jobs list at the root gives true, so
     * Back opens the news list; on the news list it gives false and Back behaves normally.
     */
    private fun checkShouldReturnToStartDestination(
            previousBackStackEntryDestination: NavDestination?,
            currentBackStackEntryDestination: NavDestination?,
            moduleVisibilities: Modules?,
            onShouldNavigate: (NavDirections) -> Unit = {}
    ): Boolean {
        if (previousBackStackEntryDestination != null) {
            // A previous back stack entry exists, so the current destination is no start destination.
            return false
        }

        // Read from LiveData, so it may lag behind a value posted just before.
        val isLoggedIn = sharedVm.isLoggedIn.value
        val navActionAndStartDestinations = if (moduleVisibilities?.news == true) {
            intArrayOf(R.id.main_news_news_list_fragment) to MainNavGraphDirections.actionSwitchToNews()
        } else if (moduleVisibilities?.quality == true) {
            intArrayOf(R.id.main_quality_report_overview_fragment) to MainNavGraphDirections.actionSwitchToQualityReport()
        } else if (moduleVisibilities?.timelogBasic == true) {
            intArrayOf(R.id.main_timelog_basic_overview_fragment) to MainNavGraphDirections.actionSwitchToTimelogBasic()
        } else if (moduleVisibilities?.timelogQR == true) {
            intArrayOf(R.id.main_timelog_qr_timer_fragment) to MainNavGraphDirections.actionSwitchToTimelogQR()
        } else if (moduleVisibilities?.timelogWV == true) {
            intArrayOf(R.id.main_timelog_wv_start_fragment) to MainNavGraphDirections.actionSwitchToTimelogWV()
        } else if (moduleVisibilities?.documentExplorer == true) {
            intArrayOf(R.id.main_document_explorer_document_list_fragment) to MainNavGraphDirections.actionSwitchToDocumentExplorer()
        } else if (moduleVisibilities?.phonebook == true) {
            intArrayOf(R.id.main_phonebook_entries_fragment) to MainNavGraphDirections.actionSwitchToPhonebook()
        } else if (moduleVisibilities?.jobs == true) {
            intArrayOf(R.id.main_jobs_job_list_fragment) to MainNavGraphDirections.actionSwitchToJobs()
        } else if (moduleVisibilities?.surveys == true) {
            intArrayOf(R.id.main_survey_list_fragment) to MainNavGraphDirections.actionSwitchToSurveys()
        } else if (moduleVisibilities?.enrollments == true) {
            intArrayOf(R.id.main_enrollment_list_fragment) to MainNavGraphDirections.actionSwitchToEnrollments()
        } else if (moduleVisibilities?.surveysWV == true) {
            intArrayOf(R.id.main_surveys_wv_start_fragment) to MainNavGraphDirections.actionSwitchToSurveysWV()
        } else if (moduleVisibilities?.academyWV == true) {
            intArrayOf(R.id.main_academy_wv_start_fragment) to MainNavGraphDirections.actionSwitchToAcademyWV()
        } else if (moduleVisibilities?.absence == true) {
            intArrayOf(R.id.main_absence_overview_fragment) to MainNavGraphDirections.actionSwitchToAbsence()
        } else if (moduleVisibilities?.damageReport == true) {
            intArrayOf(R.id.main_damage_report_start_fragment) to MainNavGraphDirections.actionSwitchToDamageReport()
        } else if (moduleVisibilities?.tasks == true) {
            intArrayOf(R.id.main_task_overview_fragment) to MainNavGraphDirections.actionSwitchToTasks()
        } else if (moduleVisibilities?.timesheet == true) {
            intArrayOf(R.id.main_timesheet_overview_fragment) to MainNavGraphDirections.actionSwitchToTimesheet()
        } else if (moduleVisibilities?.expenses == true) {
            intArrayOf(R.id.main_expenses_overview_fragment) to MainNavGraphDirections.actionSwitchToExpenses()
        } else if (moduleVisibilities?.emergencyNumbers == true) {
            intArrayOf(R.id.main_emergency_numbers_list_fragment) to MainNavGraphDirections.actionSwitchToEmergency()
        } else if (moduleVisibilities?.ideaBox == true) {
            intArrayOf(R.id.main_idea_box_form_fragment) to MainNavGraphDirections.actionSwitchToIdeaBox()
        } else if (moduleVisibilities?.chat == true) {
            // Chat has two start screens, so a root on either one counts as already being at the
            // start.
            intArrayOf(
                    R.id.main_chat_loading_fragment,
                    R.id.main_chat_channel_list_fragment
            ) to MainNavGraphDirections.actionSwitchToChat()
        } else if (moduleVisibilities?.workReport == true) {
            intArrayOf(R.id.main_work_report_overview_fragment) to MainNavGraphDirections.actionSwitchToWorkReport()
        } else if (moduleVisibilities?.gallery == true) {
            intArrayOf(R.id.main_gallery_directory_list_fragment) to MainNavGraphDirections.actionSwitchToGallery()
        } else if (moduleVisibilities?.timelogTargetHours == true) {
            intArrayOf(R.id.main_timelog_target_hours_overview_fragment) to MainNavGraphDirections.actionSwitchToTimelogTargetHours()
        } else if (isLoggedIn == true) {
            intArrayOf(R.id.main_profile_profile_fragment) to MainNavGraphDirections.actionSwitchToProfile()
        } else if (isLoggedIn == false) {
            intArrayOf(R.id.main_login_login_fragment) to MainNavGraphDirections.actionSwitchToLogin()
        } else {
            // Reached only when no module flag is true, or there are no flags, and isLoggedIn is
            // null; every path returns false, so Back keeps its default behaviour.
            if (moduleVisibilities != null && isLoggedIn == null) {
                if (Timber.treeCount > 0) {
                    Timber.d("isLoggedIn is null and no modules are available.")
                }
                return false
            }
            if (moduleVisibilities == null && isLoggedIn == null) {
                return false
            }

            if (Timber.treeCount > 0) {
                Timber.wtf("isLoggedIn is null and moduleVisibilities is neither null nor non null.")
            }
            return false
        }

        val startDestinations = navActionAndStartDestinations.first
        val navDirections = navActionAndStartDestinations.second

        val currentDestinationId = currentBackStackEntryDestination?.id
        // A null current destination never counts as a start screen, so the switch action is
        // issued.
        if (currentDestinationId != null && currentDestinationId in startDestinations) {
            return false
        }

        onShouldNavigate(navDirections)
        return true
    }

    /**
     * Each menu item's action view, when it is a TextView, becomes a centred badge with the
     * default tint and stays hidden until a non-empty text is set through updateMenuBadges.
     */
    private fun initializeBadgesViews() {
        val navView = binding.mainNavView
        val menu = navView.menu

        val defaultTextColor = ContextCompat.getColor(this, R.color.drawer_layout_default_tint_color)
            for (i in 0 until menu.size()) {
                val menuItem = menu.getItem(i)
                val badgeView = menuItem.actionView as? TextView
                badgeView?.gravity = Gravity.CENTER
                badgeView?.setTextColor(defaultTextColor)
                badgeView?.visibility = View.GONE
            }
    }

    /**
     * Loads badges remotely, stores them locally and then shows the stored ones, so a failed load
     * still shows the last saved counts. A deactivated user triggers a logout instead when logged
     * in locally; otherwise the deactivation is only logged.
     */
    fun updateBadgesAsync(): Job {
        return lifecycleScope.launch {
            val repositoryManager = getIntranetApplication()?.repositoryManager
            if (repositoryManager == null) {
                if (Timber.treeCount > 0) {
                    Timber.d("Badges can't be updated. RepositoryManager is not available.")
                }
                // With no repository, loadBadges falls back to a default Badges object.
                loadBadges()
                return@launch
            }

            // Read before the remote call so the deactivation handling below knows whether a
            // logout applies.
            val isLoggedIn = repositoryManager.checkIsLoggedInLocal()

            try {
                val badgesRemote = repositoryManager.loadBadgesRemote()
                // A null response leaves the stored badges unchanged.
                if (badgesRemote != null) {
                    repositoryManager.saveBadgesLocal(badgesRemote)
                }
            } catch (ex: IOException) {
                if (Timber.treeCount > 0) {
                    Timber.w(ex, "couldn't load badges.")
                }
            } catch (ex: JsonDataException) {
                if (Timber.treeCount > 0) {
                    Timber.w(ex, "couldn't load badges.")
                }
            } catch (ex: MissingPermissionException) {
                if (Timber.treeCount > 0) {
                    Timber.w(ex, "couldn't load badges.")
                }
            } catch (ex: UserDeactivatedException) {
                if (isLoggedIn) {
                    if (Timber.treeCount > 0) {
                        Timber.i(ex, "user deactivated.")
                    }
                    // Ends the job here, so no badges are shown; logout hides them through
                    // logoutNoRedirect.
                    logout()
                    return@launch
                }

                if (Timber.treeCount > 0) {
                    Timber.i(ex, "couldn't load badges.")
                }
            }

            loadBadges()
        }
    }

    /**
     * Reads the stored badges on the IO dispatcher, falls back to a default Badges object, and
     * writes all nine texts on the main thread once the activity is at least CREATED.
     */
    private fun loadBadges(): Job {
        return lifecycleScope.launch {
            val badges = withContext(Dispatchers.IO) {
                getIntranetApplication()?.repositoryManager?.loadBadgesLocal()
            } ?: Badges()

            lifecycle.withCreated {
                updateMenuBadges(
                        badges.news.toBadgeString(),
                        badges.jobs.toBadgeString(),
                        badges.tasks.toBadgeString(),
                        badges.surveys.toBadgeString(),
                        badges.enrollments.toBadgeString(),
                        badges.chat.toBadgeString(),
                        badges.workReports.toBadgeString(),
                        badges.timesheet.toBadgeString(),
                        badges.expense.toBadgeString()
                )
            }
        }
    }

    /**
     * Updates the text of views that will display the badges.
     * Passing a value for a parameter as [null] will not affect the visibility and text
     * of the corresponding badge view.
     */
    fun updateMenuBadges(
            newsBadgeText: String? = null,
            jobsBadgeText: String? = null,
            tasksBadgeText: String? = null,
            surveysBadgeText: String? = null,
            enrollmentsBadgeText: String? = null,
            chatBadgeText: String? = null,
            workReportsText: String? = null,
            timesheetsBadgeText: String? = null,
            expensesBadgeText: String? = null,
    ) {
        val navView = binding.mainNavView
        val menu = navView.menu

        if (newsBadgeText != null) {
            menu.findItem(R.id.main_nav_graph_news).updateMenuItemBadge(newsBadgeText)
        }
        if (jobsBadgeText != null ) {
            menu.findItem(R.id.main_nav_graph_jobs).updateMenuItemBadge(jobsBadgeText)
        }
        if (tasksBadgeText != null) {
            menu.findItem(R.id.main_nav_graph_tasks).updateMenuItemBadge(tasksBadgeText)
        }
        if (surveysBadgeText != null) {
            menu.findItem(R.id.main_nav_graph_surveys).updateMenuItemBadge(surveysBadgeText)
        }
        if (enrollmentsBadgeText != null) {
            menu.findItem(R.id.main_nav_graph_enrollments).updateMenuItemBadge(enrollmentsBadgeText)
        }
        if (chatBadgeText != null) {
            menu.findItem(R.id.main_nav_graph_chat).updateMenuItemBadge(chatBadgeText)
        }
        if (workReportsText != null) {
            menu.findItem(R.id.main_nav_graph_work_report).updateMenuItemBadge(workReportsText)
        }
        if (timesheetsBadgeText != null) {
            menu.findItem(R.id.main_nav_graph_timesheet).updateMenuItemBadge(timesheetsBadgeText)
        }
        if (expensesBadgeText != null) {
            menu.findItem(R.id.main_nav_graph_expenses).updateMenuItemBadge(expensesBadgeText)
        }
    }

    /**
     * An empty text hides the badge and any other text shows it; items whose action view is not a
     * TextView are left alone.
     */
    private fun MenuItem.updateMenuItemBadge(text: String) {
        val badgeView = actionView as? TextView
        if (badgeView != null) {
            badgeView.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
            badgeView.text = text
        }
    }

    /**
     * Highlights the badge of the drawer item whose graph contains the destination. Moving within
     * the same module, for example from a list to its detail screen, finds the same graph id and
     * returns early; leaving all menu graphs resets the old badge and stores null.
     */
    private fun updateBadgesTextColor(currentDestination: NavDestination) {
        val menu = binding.mainNavView.menu
        val matchingMenuParentGraph = with(NavigationHelper) { currentDestination.getMenuParentGraph(menu) }

        if (matchingMenuParentGraph?.id == currentMenuItemId) {
            return
        }

        // A local copy of the mutable property lets the null check smart-cast it.
        val currentMenuItemId = currentMenuItemId
        if (currentMenuItemId != null) {
            val currentMenuItem = menu.findItem(currentMenuItemId)
            updateBadgeTextColor(
                    currentMenuItem,
                    ContextCompat.getColor(this, R.color.drawer_layout_default_tint_color)
            )
        }

        if (matchingMenuParentGraph != null) {
            updateBadgeTextColor(
                    menu.findItem(matchingMenuParentGraph.id),
                    ContextCompat.getColor(
                            this,
                            R.color.drawer_layout_selected_tint_color
                    )
            )
        }

        // Stored last so the next call compares against the newly highlighted item.
        this.currentMenuItemId = matchingMenuParentGraph?.id
    }

    /**
     * Does nothing when the item has no TextView action view.
     */
    private fun updateBadgeTextColor(menuItem: MenuItem, @ColorInt color: Int) {
        val badgeView = menuItem.actionView as? TextView
        badgeView?.setTextColor(color)
    }

    private fun initializeSendbirdSessionHandler() {
        // A new handler is created on each onStart and replaces the one SendbirdHelper holds.
        SendbirdHelper.delegateSessionHandler = object : SessionHandler() {
            // Sendbird asks for a new token here. SendbirdSessionTokenRequest loads it: a load
            // failure is reported with onFail, a deactivated user with a null token and a logout.
            override fun onSessionTokenRequired(sessionTokenRequester: SessionTokenRequester) {
                lifecycleScope.launch {
                    SendbirdSessionTokenRequest(this@MainActivity, sessionTokenRequester).request()
                }
            }

            override fun onSessionClosed() {
                // A closed session ends the app login too; the non-forced logout does nothing if
                // the user is already logged out locally.
                logout()
            }

            override fun onSessionRefreshed() {
                // Refreshes and session errors are only logged; neither changes any state here.
                if (Timber.treeCount > 0) {
                    Timber.d("sessionRefreshed")
                }
            }

            override fun onSessionError(sendbirdException: SendbirdException) {
                if (Timber.treeCount > 0) {
                    Timber.d(sendbirdException, "sessionError")
                }
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private fun handleNotificationPermission() {
        // Called from onCreate on every creation, including recreations after configuration
        // changes.
        OneSignal.promptForPushNotifications()
    }
}
