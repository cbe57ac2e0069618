/*
 * Shows a single Exercise in a dialog with its title and a playing video. newInstance stores the
 * exercise in the arguments, onCreate reads it back and onViewCreated binds it. A fragment not
 * built through newInstance has no arguments, so requireArguments throws. onStart sizes the
 * window, and showAllowingStateLoss adds the dialog through a transaction that may commit after
 * state is saved.
 */
package com.tortevex.core.ui.workoutpreview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.tortevex.core.R
import com.tortevex.core.databinding.FragmentExerciseDetailBinding
import com.tortevex.core.util.parcelable
import com.tortevex.core.util.viewbinding.viewBinding
import com.tortevex.fitify.data.entity.Exercise

class ExerciseDetailDialogFragment : DialogFragment() {

    private val binding by viewBinding(FragmentExerciseDetailBinding::bind)

    private var exercise: Exercise? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        exercise = requireArguments().parcelable(ARG_EXERCISE, Exercise::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val window = dialog?.window!!
        // The no-title feature has to be requested before content is added to the window, so it
        // comes before inflation.
        window.requestFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.fragment_exercise_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.title.text = exercise!!.title
        binding.videoView.playExercise(exercise!!)
        binding.close.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        val dm = resources.displayMetrics
        // 95% of the shorter screen side, so the width is the same in portrait and landscape; e.g.
        // 1080 by 2340 gives 1026.
        val width = (minOf(dm.widthPixels, dm.heightPixels) * 0.95f).toInt()
        val window = dialog?.window!!
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun showAllowingStateLoss(manager: FragmentManager, tag: String) {
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    companion object {
        private const val ARG_EXERCISE = "exercise"

        fun newInstance(exercise: Exercise): ExerciseDetailDialogFragment {
            val fragment = ExerciseDetailDialogFragment()
            val args = Bundle()
            args.putParcelable(ARG_EXERCISE, exercise)
            fragment.arguments = args
            return fragment
        }
    }
}
