/*
 * Shows a workout preview: a collapsing app bar with the workout picture and stats above a list of
 * exercise and rest rows, plus a start or continue button. Subclasses supply the view model and
 * may turn on the menu and exercise params or override the click and sound-settings hooks.
 * Renderers are registered in onCreate; the adapter is attached in onViewCreated and detached in
 * onDestroyView. Live data from the view model then drives the picture, button, title, stats and
 * list, and each list update may scroll once to the highlighted exercise.
 */
package com.tortevex.core.ui.workoutpreview

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tortevex.core.R
import com.tortevex.core.databinding.FragmentWorkoutPreviewBinding
import com.tortevex.core.ui.base.BaseToolbarNavFragment
import com.tortevex.core.util.isViewInitialized
import com.tortevex.core.util.setDebouncedOnClickListener
import com.tortevex.core.util.viewbinding.viewBinding
import com.tortevex.fitify.data.entity.Exercise
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.mattskala.itemadapter.Item
import com.mattskala.itemadapter.ItemAdapter
import kotlin.math.abs

@Suppress("LeakingThis")
abstract class BaseWorkoutPreviewFragment<VM : BaseWorkoutPreviewViewModel>
    : BaseToolbarNavFragment<VM>(R.layout.fragment_workout_preview) {

    private val binding by viewBinding(FragmentWorkoutPreviewBinding::bind)

    override val isUpEnabled: Boolean
        get() = true

    override val toolbar: Toolbar
        get() = binding.toolbar

    protected val appBarLayout: AppBarLayout
        get() = binding.appBarLayout

    protected val collapsingToolbarLayout: CollapsingToolbarLayout
        get() = binding.collapsingToolbar

    protected val recyclerView: RecyclerView
        get() = binding.recyclerView

    protected val toolbarTitle: TextView
        get() = binding.toolbarTitle

    /**
     * Whether the menu should be inflated in the toolbar
     */
    protected open val hasMenu = false

    /**
     * Whether to show workout params for each exercise
     */
    protected open val shouldShowParams = false

    /**
     * Kept on the fragment rather than the view, so after the first jump later list updates, even
     * on a recreated view, leave the user's scroll position alone.
     */
    private var hasScrolledToHighlightedPosition = false

    protected val adapter = ItemAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter.registerRenderer(WorkoutRestRenderer())
        // shouldShowParams is read once here, so an override must already return its final value
        // when onCreate runs.
        adapter.registerRenderer(WorkoutExerciseRenderer(
            onItemClick = { onExerciseItemClick(it) },
            onExerciseThumbnailClick = { onExerciseThumbnailClick(it) },
            shouldShowParams = shouldShowParams
        ))
    }

    protected open fun onExerciseItemClick(exercise: Exercise) {
        showExerciseDetail(exercise)
    }

    protected open fun onExerciseThumbnailClick(exercise: Exercise) {
        showExerciseDetail(exercise)
    }

    protected fun showExerciseDetail(exercise: Exercise) {
        val dialog = ExerciseDetailDialogFragment.newInstance(exercise)
        dialog.showAllowingStateLoss(childFragmentManager, "dialog")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The workout's title shows in toolbarTitle, not the host's title.
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.recyclerView.adapter = adapter
        binding.btnStart.setDebouncedOnClickListener {
            viewModel.startOrContinueWorkout()
        }

        binding.run {
            // Fades the stats block as the bar collapses; with totalScrollRange 300 and offset
            // -150, alpha is 0.5 and the block shows at 0.5, reaching 0 when fully collapsed.
            appBarLayout.addOnOffsetChangedListener { _, verticalOffset ->
                val alpha =
                    abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange
                // The listener can fire when the view binding is not usable, so the stats view is
                // touched only while it is.
                if (isViewInitialized) {
                    binding.statsPreview.workoutInfoWrapper.alpha = 1f - alpha
                }
            }
        }
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it lets go of the old list; the view binding is
        // already dropped here.
        FragmentWorkoutPreviewBinding.bind(requireView()).recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun registerObservers() {
        super.registerObservers()

        viewModel.workoutPicture.observe(viewLifecycleOwner) {
            Glide.with(requireContext()).load(it)
                .into(binding.collapsingImage)
        }

        viewModel.isInProgress.observe(viewLifecycleOwner) {
            if (it) {
                binding.btnStart.setText(R.string.btn_continue)
            } else {
                binding.btnStart.setText(R.string.start_workout)
            }
        }

        viewModel.isButtonVisible.observe(viewLifecycleOwner) {
            binding.wrapperBtn.visibility = if (it) View.VISIBLE else View.GONE
        }

        viewModel.toolbarTitle.observe(viewLifecycleOwner) { binding.toolbarTitle.text = it }

        // Each new list also tries the one-time scroll, which only happens once a highlighted
        // exercise is present.
        viewModel.items.observe(viewLifecycleOwner) {
            adapter.updateItems(it)
            scrollToHighlightedPosition(it)
        }

        viewModel.caloriesCount.observe(viewLifecycleOwner) { binding.statsPreview.txtCalories.text = it.toString() }
        viewModel.minutesCount.observe(viewLifecycleOwner) { binding.statsPreview.txtMinutes.text = it.toString() }
        viewModel.exercisesCount.observe(viewLifecycleOwner) { binding.statsPreview.txtExercises.text = it.toString() }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // With hasMenu false nothing is inflated, so the sound settings item never appears and
        // onMenuItemSelected never sees its id.
        if (hasMenu) {
            menuInflater.inflate(R.menu.workout_preview_menu, menu)
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.action_sound_settings -> {
                startSoundSettings()
                true
            }
            else -> false
        }
    }

    /**
     * Does nothing by default; the result is ignored, so the menu click still counts as handled.
     */
    protected open fun startSoundSettings(): Unit? = null

    /**
     * Finds the first highlighted exercise row; for [rest, exercise, highlighted exercise] the
     * position is 2. With none it is -1 and the flag stays false, so a later update can still
     * scroll.
     */
    private fun scrollToHighlightedPosition(items: List<Item>) {
        if (!isViewInitialized) return
        val position = items.indexOfFirst {
            it is WorkoutExerciseItem && it.isHighlighted
        }
        if (!hasScrolledToHighlightedPosition && position > -1) {
            // Posting waits until the app bar has been laid out, and the view is checked again
            // because it may be destroyed before the runnable runs.
            binding.appBarLayout.post {
                if (!isViewInitialized) return@post
                // Collapses the bar without animation so the target row is not left below the
                // expanded header.
                binding.appBarLayout.setExpanded(false, false)
                binding.recyclerView.scrollToPosition(position)
            }
            hasScrolledToHighlightedPosition = true
        }
    }

}
