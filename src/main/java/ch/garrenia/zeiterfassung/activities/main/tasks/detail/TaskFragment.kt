/*
 * Shows one task's details as a list and lets the user mark it done. onCreate starts a remote load
 * using the "id" argument and caches the task and the local user id. Whichever comes last, the
 * load or the view, fills the screen through updateViews, which rebuilds the element list the
 * adapter reads. The done button calls submitDone, which navigates away on success or restores the
 * button through submitFailed. Both coroutines log the user out on UserDeactivatedException.
 */
package ch.garrenia.zeiterfassung.activities.main.tasks.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.data.Task
import ch.garrenia.zeiterfassung.data.TaskState
import ch.garrenia.zeiterfassung.databinding.FragmentTaskDetailBinding
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import ch.garrenia.zeiterfassung.helper.UIDateFormatProvider
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.snackbar.Snackbar
import com.squareup.moshi.JsonDataException
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class TaskFragment : MainActivityFragment() {
  internal var binding: FragmentTaskDetailBinding? = null
  /**
   * TaskDetailsAdapter holds this same list, so updateViews changes it in place and must never
   * reassign it.
   */
  private val taskDetailElements: MutableList<TaskDetailElement> = mutableListOf()
  private var adapter: TaskDetailsAdapter? = null
  /**
   * The task and user id are kept so a view created after the load finished can be filled without
   * loading again.
   */
  private var taskDetail: Task? = null
  private var currentUserId: Long? = null
  private val dateFormat by UIDateFormatProvider.getMediumDateShortTimeFormatLazy()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.apply {
      val taskId = getLong("id", -1)
      // Called in onCreate, so the load runs once per fragment instance, not each time the view is
      // recreated.
      loadTaskDetail(taskId)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentTaskDetailBinding.inflate(inflater, container, false)
    return binding!!.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding?.apply {
      setupRecyclerView(taskDetailRecyclerView)
      setupDoneButton(taskDetailDoneButton)
      val task = taskDetail
      val userId = currentUserId
      // Covers a load that finished before this view existed; otherwise the block at the end of
      // loadTaskDetail fills the view.
      if (task != null && userId != null) updateViews(this, task, userId)
    }
  }

  override fun onResume() {
    super.onResume()
    binding?.apply {
      // Undoes the disabling done in the click listener when the user comes back to this screen.
      taskDetailDoneButton.isEnabled = true
    }
  }

  override fun onDestroyView() {
    // Coroutine callbacks reach the view only through binding?., so clearing it here stops them
    // from touching a destroyed view.
    binding = null
    super.onDestroyView()
  }

  /**
   * Runs in the fragment's scope rather than the view's, so the load continues while no view
   * exists.
   */
  private fun loadTaskDetail(id: Long) = lifecycleScope.launch {
    getMainActivity()?.setLoadingScreenVisibility(true)
    getMainActivity()?.updateBadgesAsync()
    val loadingResult: Task? = try {
      withContext(Dispatchers.IO) {
        getIntranetApplication()?.repositoryManager?.loadTaskDetailRemote(id)
      }
    } catch (ex: IOException) {
      // withCreated waits until the lifecycle is at least CREATED before running the error
      // handling.
      lifecycle.withCreated { loadingFailed(R.string.tasks_detail_error_load_details, ex) }
      return@launch
    } catch (ex: JsonDataException) {
      lifecycle.withCreated { loadingFailed(R.string.tasks_detail_error_load_details, ex) }
      return@launch
    } catch (ex: MissingPermissionException) {
      lifecycle.withCreated { loadingFailed(R.string.general_error_backend_missing_permission, ex) }
      return@launch
    } catch (ex: UserDeactivatedException) {
      if (Timber.treeCount > 0) Timber.i(ex, "user deactivated")
      getMainActivity()?.logout()
      return@launch
    }
    // Null covers both a missing application or repository manager and a null result from the
    // repository, and both count as a load failure.
    if (loadingResult == null) {
      lifecycle.withCreated { loadingFailed(R.string.tasks_detail_error_load_details, null) }
      return@launch
    }

    // The user id decides whether the author and assignee rows are shown, so without it the user
    // is logged out.
    val userId = getIntranetApplication()?.repositoryManager?.loadUserLocal()?.id
    if (userId == null) {
      if (Timber.treeCount > 0) Timber.i("no user id available")
      getMainActivity()?.logout()
      return@launch
    }

    taskDetail = loadingResult
    currentUserId = userId
    // If binding is still null, only the loading screen is hidden, and onViewCreated later fills
    // the view from the cached fields.
    lifecycle.withCreated {
      binding?.let {
        updateViews(it, loadingResult, userId)
      }
      loadingFinished()
    }
  }

  private fun loadingFailed(@StringRes messageRes: Int, exception: Exception?) {
    if (Timber.treeCount > 0) Timber.e(exception, "couldn't load task content.")
    binding?.apply {
      Snackbar.make(root, messageRes, Snackbar.LENGTH_LONG).show()
    }
    loadingFinished()
  }

  private fun loadingFinished() {
    getMainActivity()?.apply {
      setLoadingScreenVisibility(false)
    }
  }

  /**
   * Example: a task with two images, no due date and no customer, written by the current user,
   * gives Title, category, state, assignee, image count "2", Description and two Image rows, 8
   * elements in all.
   */
  private fun updateViews(
    binding: FragmentTaskDetailBinding,
    task: Task,
    currentUserId: Long
  ) {
    with(taskDetailElements) {
      clear()
      add(TaskDetailElement.Title(task.title))
      task.dueDate?.apply {
        val formattedDueDate = dateFormat.format(this.time)
        add(TaskDetailElement.Labeled(R.string.general_due_date_label, formattedDueDate))
      }
      add(TaskDetailElement.Labeled(R.string.general_category_label, task.category.name))
      val stateText = getString(task.state.textRes)
      add(TaskDetailElement.Labeled(R.string.general_state_label, stateText))

      task.customer?.apply { add(TaskDetailElement.Labeled(R.string.general_customer_label, name)) }

      // Author and assignee rows are left out when that person is the current user.
      if (currentUserId != task.author.id) add(
        TaskDetailElement.Labeled(
          R.string.general_author_label,
          task.author.displayName
        )
      )
      if (currentUserId != task.assignee.id) add(
        TaskDetailElement.Labeled(
          R.string.general_assignee_label,
          task.assignee.displayName
        )
      )
      if (task.imageUrls.isNotEmpty()) {
        add(
          TaskDetailElement.Labeled(
            R.string.tasks_detail_image_count_label,
            task.imageUrls.size.toString()
          )
        )
      }
      add(TaskDetailElement.Description(task.description))

      // The index passed to the description template starts at 0.
      task.imageUrls
          .forEachIndexed { index, imageUrl ->
            add(
              TaskDetailElement.Image(
                imageUrl,
                getString(R.string.tasks_detail_image_description_template, index)
              )
            )
          }
    }
    // The whole list is rebuilt, so the adapter is told that all of its data changed. The adapter
    // is null until setupRecyclerView has run.
    adapter?.notifyDataSetChanged()

    binding.taskDetailDoneButton.visibility = if (task.state == TaskState.DONE) View.GONE else View.VISIBLE
    // The bottom padding depends on whether the done button is shown, which is what the DONE check
    // above decides.
    val paddingBottom = if (task.state == TaskState.DONE) {
      resources.getDimension(R.dimen.task_detail_recycler_view_padding_bottom_done)
    } else {
      resources.getDimension(R.dimen.task_detail_recycler_view_padding_bottom_open)
    }
    binding.taskDetailRecyclerView.apply {
      setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom.toInt())
    }
  }

  private fun setupRecyclerView(recyclerView: RecyclerView) {
    recyclerView.layoutManager = LinearLayoutManager(context)
    // A new adapter is created for each view, and it always wraps the same shared list.
    adapter = TaskDetailsAdapter(taskDetailElements).also {
      recyclerView.adapter = it
    }
  }

  private fun setupDoneButton(button: Button) {
    viewLifecycleOwner.bindProgressButton(button)

    // Disabling the button on the first click makes later clicks return early, so only one submit
    // runs at a time.
    button.setOnClickListener { view ->
      if (!view.isEnabled) return@setOnClickListener

      taskDetail?.id?.let {
        view.apply {
          isEnabled = false
          if (this is Button) showProgress {
            progressColorRes = R.color.primary_button_font_color
            buttonTextRes = R.string.tasks_detail_done_button
          }
        }

        submitDone(it)
      }
          ?: run {
            if (Timber.treeCount > 0) Timber.w("no task available.")
            binding?.apply {
              Snackbar.make(root, R.string.tasks_detail_error_mark_done, Snackbar.LENGTH_LONG)
                  .show()
            }
          }
    }
  }

  /**
   * Runs in the view's scope, so the coroutine is cancelled and never navigates once the view is
   * destroyed.
   */
  private fun submitDone(id: Long) = viewLifecycleOwner.lifecycleScope.launch {
    val result: Boolean? = try {
      withContext(Dispatchers.IO) {
        getIntranetApplication()?.repositoryManager?.sendTaskDone(id)
      }
    } catch (ex: IOException) {
      lifecycle.withCreated { submitFailed(R.string.tasks_detail_error_mark_done, ex) }
      return@launch
    } catch (ex: JsonDataException) {
      lifecycle.withCreated { submitFailed(R.string.tasks_detail_error_mark_done, ex) }
      return@launch
    } catch (ex: MissingPermissionException) {
      lifecycle.withCreated { submitFailed(R.string.general_error_backend_missing_permission, ex) }
      return@launch
    } catch (ex: UserDeactivatedException) {
      if (Timber.treeCount > 0) Timber.i(ex, "user deactivated")
      getMainActivity()?.logout()
      return@launch
    }

    // A null result and a false result both count as failure.
    if (result != true) {
      lifecycle.withCreated { submitFailed(R.string.tasks_detail_error_mark_done, null) }
      return@launch
    }

    // Badges are refreshed before leaving so their counts take the finished task into account.
    getMainActivity()?.updateBadgesAsync()
    val navController = findNavController()
    navController.navigate(TaskFragmentDirections.actionTaskComplete())
  }

  /**
   * Re-enables the button and removes its progress indicator so the user can try again.
   */
  private fun submitFailed(@StringRes messageRes: Int, exception: Exception?) {
    if (Timber.treeCount > 0) Timber.e(exception, "couldn't submit that task is done")
    binding?.apply {
      Snackbar.make(root, messageRes, Snackbar.LENGTH_LONG).show()
      taskDetailDoneButton.isEnabled = true
      taskDetailDoneButton.hideProgress(R.string.tasks_detail_done_button)
    }
  }
}
