/*
 * Builds a Navigator over three tab back stacks, each holding only its tab's root, with home as
 * both the start tab and the current tab. The tests then drive navigate, replace and goBack and
 * check the shown stack, the current tab and the slide direction. JUnit makes a new instance for
 * each test, so every test starts from these fresh stacks.
 */
package ru.meltara.navigation

import androidx.compose.runtime.mutableStateOf
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.meltara.feature.home.HomeRoute
import ru.meltara.feature.yoljobs.YolJobsRoute
import ru.meltara.yol.main.YolMainRoute

/** The main shell's tabs as the Navigator keeps them: home, orders and profile, in that order. */
class NavigatorTest {
    private val tabs = listOf(HomeRoute.Home, YolJobsRoute.List, YolMainRoute.Profile)
    private val navigator = Navigator(
        NavigationState(
            startRoute = HomeRoute.Home,
            topLevelRoute = mutableStateOf<NavKey>(HomeRoute.Home),
            backStacks = tabs.associateWith { NavBackStack(it) },
        ),
    )

    /**
     * The current tab's stack; getValue throws if topLevelRoute has no stack in the map.
     */
    private fun shown(): List<NavKey> = navigator.state.backStacks.getValue(navigator.state.topLevelRoute)

    @Test
    fun tabsKeepTheirBackStacks() {
        navigator.navigate(YolMainRoute.Profile)
        navigator.navigate(YolMainRoute.Settings)
        navigator.navigate(HomeRoute.Home)
        navigator.navigate(YolJobsRoute.Details("job-1"))
        // A route that is not a tab root goes on the current tab's stack, here home's, so the
        // orders stack still holds only its list.
        assertEquals(listOf(HomeRoute.Home, YolJobsRoute.Details("job-1")), shown())

        navigator.navigate(YolMainRoute.Profile)
        // Coming back to profile shows its stack as it was left, with Settings still above the
        // root.
        assertEquals(listOf(YolMainRoute.Profile, YolMainRoute.Settings), shown())
        // The start stack stays under another tab's, so back leads through it.
        assertEquals(listOf(HomeRoute.Home, YolMainRoute.Profile), navigator.state.stacksInUse)
    }

    @Test
    fun backPopsTheTabThenReturnsToTheStartTab() {
        navigator.navigate(YolJobsRoute.List)
        navigator.navigate(YolJobsRoute.Details("job-1"))
        // replace swaps the top entry, so the stack becomes List, Details(job-2), and one back
        // returns to List.
        navigator.replace(YolJobsRoute.Details("job-2"))
        navigator.goBack()
        assertEquals(listOf(YolJobsRoute.List), shown())
        navigator.goBack()
        // Back at a tab root other than the start tab switches to the start tab instead of
        // leaving.
        assertEquals(HomeRoute.Home, navigator.state.topLevelRoute)
    }

    @Test
    fun aSwitchToATabOnTheLeftSlidesLeftToRight() {
        navigator.navigate(YolMainRoute.Profile)
        assertTrue(navigator.isTopLevelChange())
        // Home to profile moves right along the tab list, so this slide is not left to right.
        assertFalse(navigator.isLeftToRight())
        navigator.navigate(YolJobsRoute.List)
        // Profile to orders moves left along the tab list.
        assertTrue(navigator.isLeftToRight())
        navigator.navigate(YolJobsRoute.Details("job-1"))
        // A push inside the orders tab keeps the same tab, so it is no top-level change.
        assertFalse(navigator.isTopLevelChange())
    }
}
