/*
 * Hosts one fragment directly in the window's content view and routes toolbar, title, up
 * navigation and back presses through the activity. On a fresh start the subclass supplies the
 * fragment and its arguments, which default to the launching intent's extras; after recreation the
 * fragment manager restores it instead. Back presses go to the hosted fragment first when it
 * implements BackPressable, otherwise the back stack is popped or the activity finishes. Fragments
 * report results through the listener methods, which pop the back stack and hand the bundle to the
 * fragment that then sits in the manager.
 */
package com.tortevex.core.ui.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NavUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.tortevex.core.R
import com.tortevex.core.ui.BackPressable
import com.tortevex.core.util.addOnBackPressedCallback
import com.tortevex.core.util.popOrFinish
import kotlin.properties.Delegates

/**
 * Common functionality for single pane activities
 */
abstract class SinglePaneActivity : AppCompatActivity(), OnToolbarChangeListener,
    OnFragmentResultListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val isTablet = resources.getBoolean(R.bool.is_tablet)
        // Phones are locked to portrait unless a subclass returns false; tablets keep their
        // orientation unchanged.
        if (isPortraitLocked() && !isTablet) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // After recreation the fragment manager restores the earlier fragment, so adding one again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            val fragment = onCreateFragment()
            if (fragment != null) {
                val tr = supportFragmentManager.beginTransaction()
                intent?.let { fragment.arguments = buildFragmentArguments() }
                tr.add(android.R.id.content, fragment)
                tr.commit()
            }
        }

        addOnBackPressedCallback {
            val fragment = supportFragmentManager.findFragmentById(android.R.id.content)
            // The press is consumed only when the fragment is BackPressable and its handler
            // returns true.
            if (!(fragment is BackPressable && fragment.onBackPressed())) {
                popOrFinish()
            }
        }
    }

    protected abstract fun onCreateFragment(): Fragment?

    protected open fun buildFragmentArguments(): Bundle? {
        return intent.extras
    }

    protected open fun isPortraitLocked(): Boolean = true

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            if (parentActivityIntent != null) {
                NavUtils.navigateUpFromSameTask(this)
            } else {
                finish()
            }
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onToolbarChanged(toolbar: Toolbar?) {
        setSupportActionBar(toolbar)
    }

    override fun onUpEnabled() {
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    override fun onTitleChanged(title: String?) {
        setTitle(title)
    }

    private fun navigateBackWithResultInternal(result: Bundle, invokeBackStackListener: Boolean) {
        // Declared before assignment so the listener can remove itself after its first run.
        var backStackListener: FragmentManager.OnBackStackChangedListener by Delegates.notNull()
        backStackListener = FragmentManager.OnBackStackChangedListener {
            // The first fragment in the manager receives the result and must implement
            // NavigationResult.
            val currentFragment = supportFragmentManager.fragments[0]
            (currentFragment as NavigationResult).onNavigationResult(result)
            supportFragmentManager.removeOnBackStackChangedListener(backStackListener)
        }

        supportFragmentManager.addOnBackStackChangedListener(backStackListener)
        supportFragmentManager.popBackStack()

        // With true, the result is delivered at once, before the asynchronous pop runs; the
        // listener has then removed itself, so the pop does not deliver it again.
        if (invokeBackStackListener) {
            backStackListener.onBackStackChanged()
        }
    }

    override fun onDialogResult(data: Bundle) {
        navigateBackWithResultInternal(data, true)
    }

    override fun onFragmentResult(data: Bundle) {
        navigateBackWithResultInternal(data, false)
    }

}
