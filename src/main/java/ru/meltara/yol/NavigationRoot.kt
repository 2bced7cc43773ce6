/*
 * Builds the client app's root screen: a three-tab shell whose content area shows a
 * navigator-driven back stack, with one screen builder registered per route type. The navigator is
 * created first and every coordinator wraps it. Input models wrap the coordinators, and the entry
 * provider hands those input models to the screens, so navigation requests from any screen flow
 * back through the same navigator. Alongside the UI, effects mark the client as authenticated for
 * push handling, show a battery prompt during a live job, open jobs from pending pushes and sync
 * job updates into the inbox. Bottom bar visibility and the highlighted tab are both recomputed
 * from navigator state on each recomposition.
 */
package ru.meltara.yol

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.entryProvider
import androidx.savedstate.serialization.SavedStateConfiguration
import kotlinx.serialization.modules.SerializersModule
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import com.meltara.ui.UiRes
import com.meltara.ui.components.battery.SessionBatteryExemptionPrompt
import com.meltara.ui.components.navigation.AspanBottomNavigation
import com.meltara.ui.components.navigation.BottomNavItem
import com.meltara.ui.yol_nav_home
import com.meltara.ui.yol_nav_orders
import com.meltara.ui.yol_nav_profile
import com.meltara.ui.yol_notifications_empty_description
import com.meltara.ui.yol_notifications_empty_title
import com.meltara.ui.icons.AspanIcons
import com.meltara.ui.layout.AppShell
import com.meltara.ui.theme.AspanTheme
import ru.meltara.domain.push.PendingPushNavigation
import ru.meltara.domain.push.PushAfterAuth
import ru.meltara.domain.push.PushJobDeepLink
import ru.meltara.domain.usecase.MarkClientInboxReadUseCase
import ru.meltara.domain.usecase.ObserveClientInboxUnreadCountUseCase
import ru.meltara.domain.usecase.ObserveClientInboxUseCase
import ru.meltara.domain.usecase.ObserveClientJobsUseCase
import ru.meltara.domain.usecase.ObserveCustomerLiveJobUseCase
import ru.meltara.domain.usecase.RecordClientInboxUseCase
import ru.meltara.feature.account.AccountInputModel
import ru.meltara.feature.account.AccountRoute
import ru.meltara.feature.account.AccountSerializersModule
import ru.meltara.feature.account.DeleteAccountAssembler
import ru.meltara.feature.addresses.AddressEditAssembler
import ru.meltara.feature.addresses.AddressesInputModel
import ru.meltara.feature.addresses.AddressesListAssembler
import ru.meltara.feature.addresses.AddressesRoute
import ru.meltara.feature.addresses.SettlementPickerAssembler
import ru.meltara.feature.addresses.addressesSerializersModule
import ru.meltara.feature.addresses.hidesBottomBar
import ru.meltara.feature.addresspicker.AddressPickerAssembler
import ru.meltara.feature.addresspicker.AddressPickerInputModel
import ru.meltara.feature.addresspicker.AddressPickerLaunchHolder
import ru.meltara.feature.addresspicker.AddressPickerResultHolder
import ru.meltara.feature.addresspicker.AddressPickerRoute
import ru.meltara.feature.addresspicker.FreeFormAddressAssembler
import ru.meltara.feature.addresspicker.FreeFormLaunchHolder
import ru.meltara.feature.addresspicker.FreeFormResultHolder
import ru.meltara.feature.addresspicker.addressPickerSerializersModule
import ru.meltara.feature.addresspicker.hidesBottomBar
import ru.meltara.feature.book.BookConfirmAssembler
import ru.meltara.feature.book.BookDraftStore
import ru.meltara.feature.book.BookPackageInfoAssembler
import ru.meltara.feature.book.BookReceiverAssembler
import ru.meltara.feature.book.BookRoute
import ru.meltara.feature.book.bookSerializersModule
import ru.meltara.feature.book.hidesBottomBar
import ru.meltara.feature.home.HomeInputModel
import ru.meltara.feature.home.HomeRoute
import ru.meltara.feature.home.HomeScreenAssembler
import ru.meltara.feature.home.homeSerializersModule
import ru.meltara.feature.inbox.InboxAssembler
import ru.meltara.feature.inbox.InboxInputModel
import ru.meltara.feature.nogaimap.GeoDataInputModel
import ru.meltara.feature.nogaimap.GeoDataScreenAssembler
import ru.meltara.feature.nogaimap.NogaiMapInputModel
import ru.meltara.feature.nogaimap.NogaiMapRoute
import ru.meltara.feature.nogaimap.NogaiMapScreenAssembler
import ru.meltara.feature.nogaimap.nogaiMapSerializersModule
import ru.meltara.feature.yoljobs.YolJobDetailsAssembler
import ru.meltara.feature.yoljobs.YolJobDetailsInputModel
import ru.meltara.feature.yoljobs.YolJobReasonAssembler
import ru.meltara.feature.yoljobs.YolJobReasonInputModel
import ru.meltara.feature.yoljobs.YolJobsInputModel
import ru.meltara.feature.yoljobs.YolJobsListAssembler
import ru.meltara.feature.yoljobs.YolJobsRoute
import ru.meltara.feature.yoljobs.hidesBottomBar
import ru.meltara.feature.yoljobs.yolJobsSerializersModule
import ru.meltara.navigation.rememberNavigator
import ru.meltara.yol.main.YolMainRoute
import ru.meltara.yol.main.hidesBottomBar
import ru.meltara.yol.main.yolMainSerializersModule
import ru.meltara.yol.profile.ClientInboxFeed
import ru.meltara.yol.profile.ClientInboxSyncer
import ru.meltara.yol.profile.ProfileAboutScreen
import ru.meltara.yol.profile.ProfileInputModel
import ru.meltara.yol.profile.ProfileNotificationSettingsScreen
import ru.meltara.yol.profile.ProfileScreen
import ru.meltara.yol.profile.ProfileSettingsScreen
import ru.meltara.yol.profile.ProfileSupportScreen

/**
 * Merges every feature's serializers module into the single configuration the navigator receives,
 * so the navigator's saved state can encode and decode route keys from all of these features.
 */
private val navConfig = SavedStateConfiguration {
    serializersModule = SerializersModule {
        include(homeSerializersModule())
        include(yolJobsSerializersModule())
        include(bookSerializersModule())
        include(addressesSerializersModule())
        include(addressPickerSerializersModule())
        include(yolMainSerializersModule())
        include(nogaiMapSerializersModule())
        include(AccountSerializersModule())
    }
}

/**
 * The three tab roots, passed to the navigator as its top-level back stacks. Each one must also
 * appear in tabId() and in the tab selection handler, or its tab cannot be highlighted or
 * selected.
 */
private val topLevelRoutes: List<NavKey> =
    listOf(
        HomeRoute.Home,
        YolJobsRoute.List,
        YolMainRoute.Profile,
    )

/**
 * Assembles the coordinators, input models and effects, then renders the shell. Everything built
 * here is remembered against its inputs, so recompositions reuse the same instances unless a
 * dependency instance changes.
 */
@Composable
fun NavigationRoot(
    appCoordinator: YolAppCoordinator,
    modifier: Modifier = Modifier,
) {
    // The app starts on the Home tab's root; the navigator is remembered, so the coordinators
    // keyed on it survive recomposition.
    val navigator = rememberNavigator(
        startScreen = HomeRoute.Home,
        topLevelBackStacks = topLevelRoutes,
        config = navConfig,
    )
    val draftStore = koinInject<BookDraftStore>()
    val launchHolder = koinInject<AddressPickerLaunchHolder>()
    val resultHolder = koinInject<AddressPickerResultHolder>()
    val freeFormLaunchHolder = koinInject<FreeFormLaunchHolder>()
    val freeFormResultHolder = koinInject<FreeFormResultHolder>()
    // One address picker coordinator is shared by the home, jobs and addresses coordinators, so
    // all of them go through the same launch and result holders. It is rebuilt only when the
    // navigator or one of the injected holders is a different instance.
    val addressPickerCoordinator = remember(
        navigator,
        draftStore,
        launchHolder,
        resultHolder,
        freeFormLaunchHolder,
        freeFormResultHolder,
    ) {
        YolAddressPickerCoordinator(
            navigator = navigator,
            draftStore = draftStore,
            launchHolder = launchHolder,
            resultHolder = resultHolder,
            freeFormLaunchHolder = freeFormLaunchHolder,
            freeFormResultHolder = freeFormResultHolder,
        )
    }
    // Home reaches the address picker through the shared coordinator instead of owning its own
    // holders.
    val homeCoordinator = remember(navigator, draftStore, addressPickerCoordinator) {
        YolHomeCoordinator(
            navigator = navigator,
            draftStore = draftStore,
            addressPicker = addressPickerCoordinator,
        )
    }
    // Booking screens only need to navigate, so this coordinator receives the navigator alone.
    val bookCoordinator = remember(navigator) { YolBookCoordinator(navigator) }
    val jobsCoordinator = remember(navigator, addressPickerCoordinator) {
        YolJobsCoordinatorImpl(
            navigator = navigator,
            addressPicker = addressPickerCoordinator,
        )
    }

    // Tell push handling that the client is authenticated.
    val pushAfterAuth = koinInject<PushAfterAuth>()
    // Keyed on Unit, so this runs once each time NavigationRoot enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) { pushAfterAuth.onAuthenticated() }

    // Offer the battery exemption prompt only while the client has a live job.
    val observeLiveJob = koinInject<ObserveCustomerLiveJobUseCase>()
    // The Flow is remembered so recompositions keep the same subscription instead of calling the
    // use case again. Before the first emission liveJob is null, so the prompt starts inactive.
    val liveJob by remember(observeLiveJob) { observeLiveJob() }.collectAsState(initial = null)
    SessionBatteryExemptionPrompt(sessionActive = liveJob != null)

    // Open the order a pending push points at. Keyed on the push id so that
    // each new push is handled once.
    val pendingPush by PendingPushNavigation.pending.collectAsState()
    // pendingPush is null when nothing is waiting. When a push with a new id arrives, the effect
    // restarts and consume() takes the target; if another caller already took it, consume()
    // returns null and nothing happens.
    LaunchedEffect(pendingPush?.id) {
        val target = PendingPushNavigation.consume() ?: return@LaunchedEffect
        // A consumed target whose jobId fails this check is dropped without opening anything.
        if (PushJobDeepLink.isJobId(target.jobId)) {
            jobsCoordinator.onOpenJob(target.jobId)
        }
    }

    // Records the client's job updates into the in-app inbox while this is composed.
    val observeClientJobs = koinInject<ObserveClientJobsUseCase>()
    val recordClientInbox = koinInject<RecordClientInboxUseCase>()
    // Remembered against the two use case instances, so the LaunchedEffect below starts it again
    // only if a new syncer is built.
    val inboxSyncer = remember(observeClientJobs, recordClientInbox) {
        ClientInboxSyncer(observeClientJobs, recordClientInbox)
    }
    val inboxScope = rememberCoroutineScope()
    // The syncer is given the composition-bound scope from rememberCoroutineScope, which is
    // cancelled when NavigationRoot leaves composition.
    LaunchedEffect(inboxSyncer) { inboxSyncer.start(inboxScope) }
    val addressesCoordinator = remember(navigator, addressPickerCoordinator) {
        YolAddressesCoordinator(
            navigator = navigator,
            addressPicker = addressPickerCoordinator,
        )
    }
    val profileCoordinator = remember(navigator) { YolProfileCoordinator(navigator) }
    val observeUnread = koinInject<ObserveClientInboxUnreadCountUseCase>()
    val unreadNotifications by observeUnread().collectAsState(initial = 0)
    // Keyed on the unread count, so each change builds a new input model carrying it. For example,
    // the count going from 0 to 3 produces a HomeInputModel with unreadNotifications = 3. Tapping
    // notifications from Home goes through the profile coordinator.
    val homeInput = remember(unreadNotifications, homeCoordinator, profileCoordinator) {
        HomeInputModel(
            coordinator = homeCoordinator,
            unreadNotifications = unreadNotifications,
            onOpenNotifications = profileCoordinator::openNotifications,
        )
    }
    val jobsInput = remember(jobsCoordinator) { YolJobsInputModel(jobsCoordinator) }
    // consumePickedLocation reads from the same resultHolder instance passed to the address picker
    // coordinator, which ties the addresses screens to the picker's results.
    val addressesInput = remember(addressesCoordinator, resultHolder) {
        AddressesInputModel(
            coordinator = addressesCoordinator,
            consumePickedLocation = { resultHolder.consume() },
        )
    }
    val addressPickerInput = remember(addressPickerCoordinator) {
        AddressPickerInputModel(addressPickerCoordinator)
    }
    // Account deletion, geo data and the map all take the profile coordinator as well, so their
    // navigation goes through it.
    val profileInput = remember(profileCoordinator) { ProfileInputModel(profileCoordinator) }
    val accountInput = remember(profileCoordinator) { AccountInputModel(profileCoordinator) }
    val geoDataInput = remember(profileCoordinator) { GeoDataInputModel(profileCoordinator) }
    val nogaiMapInput = remember(profileCoordinator) { NogaiMapInputModel(profileCoordinator) }

    // Hide the bottom bar based on the route on top of the active tab's stack.
    val currentRoute = navigator.state.backStacks[navigator.state.topLevelRoute]?.lastOrNull()
    // Each feature decides per route for its own route types. Account and map routes always hide
    // the bar. For example, if the Orders stack ends in a YolJobsRoute entry,
    // YolJobsRoute.hidesBottomBar() decides.
    val hideBottomBar = when (val r = currentRoute) {
        is BookRoute -> r.hidesBottomBar()
        is AddressesRoute -> r.hidesBottomBar()
        is AddressPickerRoute -> r.hidesBottomBar()
        is YolJobsRoute -> r.hidesBottomBar()
        is YolMainRoute -> r.hidesBottomBar()
        is AccountRoute -> true
        is NogaiMapRoute -> true
        else -> false
    }

    // The shell takes the visibility flag, the tab bar and the navigation content. The tab labels
    // are resolved inside the bottomBar lambda because stringResource must be called from
    // composition.
    AppShell(
        modifier = modifier
            .fillMaxSize()
            .background(AspanTheme.colors.background),
        bottomBarVisible = !hideBottomBar,
        bottomBar = {
            val tabs = listOf(
                BottomNavItem(
                    id = HomeTabId,
                    label = stringResource(UiRes.string.yol_nav_home),
                    icon = AspanIcons.home,
                ),
                BottomNavItem(
                    id = OrdersTabId,
                    label = stringResource(UiRes.string.yol_nav_orders),
                    icon = AspanIcons.orders,
                ),
                BottomNavItem(
                    id = ProfileTabId,
                    label = stringResource(UiRes.string.yol_nav_profile),
                    icon = AspanIcons.profile,
                ),
            )
            AspanBottomNavigation(
                items = tabs,
                selectedId = navigator.state.topLevelRoute.tabId(),
                onSelect = { id ->
                    when (id) {
                        // A tab tap navigates to that tab's root route. The when has no else
                        // branch, so an unrecognised id does nothing.
                        HomeTabId -> navigator.navigate(HomeRoute.Home)
                        OrdersTabId -> navigator.navigate(YolJobsRoute.List)
                        ProfileTabId -> navigator.navigate(YolMainRoute.Profile)
                    }
                },
            )
        },
        content = {
            ru.meltara.navigation.NavigationRoot(
                navigator = navigator,
                entryProvider = entryProvider {
                    // isTabSelected is true only while Home is the navigator's active top-level
                    // route, and is re-read from navigator state on each composition.
                    entry<HomeRoute.Home> {
                        HomeScreenAssembler(
                            inputModel = homeInput,
                            isTabSelected = navigator.state.topLevelRoute == HomeRoute.Home,
                        )
                    }
                    // Same pattern as Home: the jobs list is told whether the Orders tab is
                    // currently the active top-level route.
                    entry<YolJobsRoute.List> {
                        YolJobsListAssembler(
                            inputModel = jobsInput,
                            isTabSelected = navigator.state.topLevelRoute == YolJobsRoute.List,
                        )
                    }
                    // A new input model is built on every composition of this entry, carrying the
                    // job id from the route key and the shared jobs coordinator.
                    entry<YolJobsRoute.Details> { key ->
                        YolJobDetailsAssembler(
                            inputModel = YolJobDetailsInputModel(
                                jobId = key.jobId,
                                coordinator = jobsCoordinator,
                            ),
                        )
                    }
                    // The reason screen gets both the job id and the kind from its key, and acts
                    // through the same jobs coordinator as the details screen.
                    entry<YolJobsRoute.Reason> { key ->
                        YolJobReasonAssembler(
                            inputModel = YolJobReasonInputModel(
                                jobId = key.jobId,
                                kind = key.kind,
                                coordinator = jobsCoordinator,
                            ),
                        )
                    }
                    // The profile root receives only the remembered profile input model.
                    entry<YolMainRoute.Profile> {
                        ProfileScreen(inputModel = profileInput)
                    }
                    // Only AccountRoute.DeleteConfirm is registered here among the account routes.
                    entry<AccountRoute.DeleteConfirm> {
                        DeleteAccountAssembler(accountInput)
                    }
                    // The inbox use cases are injected inside the entry, so the feed is remembered
                    // only while this entry is composed. The feed is rebuilt if either injected
                    // instance changes.
                    entry<YolMainRoute.Notifications> {
                        val observeInbox = koinInject<ObserveClientInboxUseCase>()
                        val markRead = koinInject<MarkClientInboxReadUseCase>()
                        val feed = remember(observeInbox, markRead) {
                            ClientInboxFeed(observeInbox, markRead)
                        }
                        InboxAssembler(
                            inputModel = InboxInputModel(
                                coordinator = ProfileInboxCoordinator(profileCoordinator),
                                feed = feed,
                                emptyTitle = UiRes.string.yol_notifications_empty_title,
                                emptyDescription = UiRes.string.yol_notifications_empty_description,
                            ),
                        )
                    }
                    // These profile sub-screens share the profile coordinator's onBack, so back
                    // handling for all of them goes through one place.
                    entry<YolMainRoute.NotificationSettings> {
                        ProfileNotificationSettingsScreen(onBack = profileCoordinator::onBack)
                    }
                    entry<YolMainRoute.Support> {
                        ProfileSupportScreen(onBack = profileCoordinator::onBack)
                    }
                    entry<YolMainRoute.About> {
                        ProfileAboutScreen(onBack = profileCoordinator::onBack)
                    }
                    // Settings is where notification settings, geo data and account deletion are
                    // opened, each through a profile coordinator method.
                    entry<YolMainRoute.Settings> {
                        ProfileSettingsScreen(
                            onBack = profileCoordinator::onBack,
                            onOpenNotificationSettings = profileCoordinator::openNotificationSettings,
                            onOpenGeoData = profileCoordinator::openGeoData,
                            onOpenDeleteAccount = profileCoordinator::openDeleteAccount,
                        )
                    }
                    // Geo data and map screens take input models built from the profile
                    // coordinator.
                    entry<NogaiMapRoute.GeoData> { GeoDataScreenAssembler(geoDataInput) }
                    entry<NogaiMapRoute.Map> { NogaiMapScreenAssembler(nogaiMapInput) }
                    entry<AddressesRoute.List> {
                        AddressesListAssembler(addressesInput)
                    }
                    // The edit screen takes the id from the route key together with the shared
                    // addresses input model.
                    entry<AddressesRoute.Edit> { key ->
                        AddressEditAssembler(key.id, addressesInput)
                    }
                    // Settlement picking reuses the addresses input model; the key supplies the
                    // settlement id and the isOther flag.
                    entry<AddressesRoute.SettlementPicker> { key ->
                        SettlementPickerAssembler(
                            inputModel = addressesInput,
                            settlementId = key.settlementId,
                            isOther = key.isOther,
                        )
                    }
                    // The picker gets its whole route key rather than individual fields.
                    entry<AddressPickerRoute.Pick> { key ->
                        AddressPickerAssembler(
                            route = key,
                            inputModel = addressPickerInput,
                        )
                    }
                    // The free-form screen also gets its whole route key, alongside the same
                    // picker input model.
                    entry<AddressPickerRoute.FreeForm> { key ->
                        FreeFormAddressAssembler(
                            route = key,
                            inputModel = addressPickerInput,
                        )
                    }
                    // The TaxiConfirm and PackageConfirm entries both render BookConfirmAssembler
                    // with the same coordinator, and neither passes the route key.
                    entry<BookRoute.TaxiConfirm> { BookConfirmAssembler(bookCoordinator) }
                    // The package receiver and package info steps each get their own assembler,
                    // both backed by the one booking coordinator.
                    entry<BookRoute.PackageReceiver> { BookReceiverAssembler(bookCoordinator) }
                    entry<BookRoute.PackageInfo> { BookPackageInfoAssembler(bookCoordinator) }
                    entry<BookRoute.PackageConfirm> { BookConfirmAssembler(bookCoordinator) }
                },
                modifier = Modifier.fillMaxSize(),
            )
        },
    )
}

/**
 * These ids connect the tab list, the selection handler and tabId(); all three must use the same
 * values.
 */
private const val HomeTabId = "home"
private const val OrdersTabId = "orders"
private const val ProfileTabId = "profile"

/**
 * Maps the active top-level route to its tab id. Any other route falls back to Home, so the Home
 * tab is highlighted in that case.
 */
private fun NavKey.tabId(): String = when (this) {
    HomeRoute.Home -> HomeTabId
    YolJobsRoute.List -> OrdersTabId
    YolMainRoute.Profile -> ProfileTabId
    else -> HomeTabId
}
