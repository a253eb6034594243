package com.ellerix.mirrorto.views

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator

/**
 * A FragmentNavigator that keeps every destination's fragment: each is tagged with its class name
 * and added once; navigating hides the current fragment and shows the target instead of replacing
 * it, so the fragments keep their state and get onHiddenChanged.
 */
@Navigator.Name("fixFragment")
class FixedFragmentNavigator(
    private val context: Context,
    private val manager: FragmentManager,
    private val containerId: Int
) : FragmentNavigator(context, manager, containerId) {

    /**
     * A NavController that navigates with this navigator, set as the NavController of [view].
     */
    fun initNavController(view: View): NavController {
        val navController = NavController(context)
        navController.navigatorProvider.addNavigator(this)
        Navigation.setViewNavController(view, navController)
        return navController
    }

    override fun navigate(
        entries: List<NavBackStackEntry>,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ) {
        // As in FragmentNavigator: no transaction once the state is saved.
        if (manager.isStateSaved) {
            return
        }
        for (entry in entries) {
            val className = (entry.destination as Destination).className
            val transaction = manager.beginTransaction()
            manager.primaryNavigationFragment?.let { transaction.hide(it) }
            var fragment = manager.findFragmentByTag(className)
            if (fragment == null) {
                fragment = manager.fragmentFactory.instantiate(context.classLoader, className)
                fragment.arguments = entry.arguments
                transaction.add(containerId, fragment, className)
            } else {
                transaction.show(fragment)
            }
            transaction.setPrimaryNavigationFragment(fragment)
            transaction.setReorderingAllowed(true)
            transaction.commitNow()
            state.push(entry)
        }
    }
}
