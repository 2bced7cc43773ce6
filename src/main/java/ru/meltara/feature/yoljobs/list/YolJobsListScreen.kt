/*
 * Renders the order list tab. It collects the view model's state, forwards its events to the
 * coordinator, and reports to the view model whether the list is visible, based on tab selection
 * and the host lifecycle. It refreshes on each resume and on each return to the tab. A filter bar
 * sits in the pinned header of a collapsing screen. The body switches between a skeleton, an empty
 * message, an error with retry, and a keyed list.
 */
package ru.meltara.feature.yoljobs.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.meltara.ui.UiRes
import com.meltara.ui.components.empty.EmptyState
import com.meltara.ui.components.error.AnimatedContentStateBox
import com.meltara.ui.components.error.ContentState
import com.meltara.ui.components.error.toErrorState
import com.meltara.ui.components.loading.OrderListSkeleton
import com.meltara.ui.components.tabs.SegmentedControl
import com.meltara.ui.icons.AspanIcons
import com.meltara.ui.layout.CollapsingListScreen
import com.meltara.ui.theme.AspanTheme
import com.meltara.ui.yol_orders_empty
import com.meltara.ui.yol_orders_empty_description
import com.meltara.ui.yol_orders_filter_active
import com.meltara.ui.yol_orders_filter_all
import com.meltara.ui.yol_orders_filter_package
import com.meltara.ui.yol_orders_filter_taxi
import com.meltara.ui.yol_orders_title
import org.jetbrains.compose.resources.stringResource
import ru.meltara.domain.model.ClientJob
import ru.meltara.domain.model.ClientJobListFilter
import ru.meltara.feature.yoljobs.YolJobsInputModel
import ru.meltara.feature.yoljobs.YolJobsScreenEventHandler

/**
 * Вкладка списка заказов.
 */
@Composable
fun YolJobsListScreen(
  inputModel: YolJobsInputModel,
  viewModel: YolJobsListViewModel,
  isTabSelected: Boolean = true,
) {
  // The state is read through a delegate, so every new emission recomposes this function and
  // everything below it that reads uiState.
  val uiState by viewModel.state.collectAsState()
  YolJobsScreenEventHandler(viewModel.events, inputModel.coordinator)

  val lifecycleOwner = LocalLifecycleOwner.current
  // The effect restarts when either key changes, and the previous onDispose runs first.
  // Deselecting the tab therefore removes the old observer before the hidden branch runs.
  DisposableEffect(lifecycleOwner, isTabSelected) {
    // While the tab is unselected, the effect only marks the surface hidden and registers no
    // observer, so lifecycle events cannot mark it visible again.
    if (!isTabSelected) {
      viewModel.onSurfaceVisible(false)
      onDispose { }
    } else {
      val observer = LifecycleEventObserver { _, event ->
        when (event) {
          Lifecycle.Event.ON_START -> viewModel.onSurfaceVisible(true)
          Lifecycle.Event.ON_STOP -> viewModel.onSurfaceVisible(false)
          Lifecycle.Event.ON_RESUME -> viewModel.refresh()
          else -> {}
        }
      }
      // The observer only sees later transitions, so a host that is already STARTED is reported
      // visible here, for example when the tab is selected while the screen is in the foreground.
      if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
        viewModel.onSurfaceVisible(true)
      }
      lifecycleOwner.lifecycle.addObserver(observer)
      // Disposal runs when the tab is deselected, the owner changes or the screen leaves
      // composition. Each of these leaves the view model marked hidden.
      onDispose {
        lifecycleOwner.lifecycle.removeObserver(observer)
        viewModel.onSurfaceVisible(false)
      }
    }
  }

  // Обновление при возврате на вкладку.
  var previousTabSelected by remember { mutableStateOf(isTabSelected) }
  // previousTabSelected starts equal to the first value, so the first composition never refreshes
  // here. Only a false-to-true change refreshes, and the stored value is then updated for the next
  // change.
  LaunchedEffect(isTabSelected) {
    if (isTabSelected && !previousTabSelected) {
      viewModel.refresh()
    }
    previousTabSelected = isTabSelected
  }

  // The order of this list must match filterLabels, because SegmentedControl reports an index that
  // is looked up in filters.
  val filters = listOf(
    ClientJobListFilter.All,
    ClientJobListFilter.Active,
    ClientJobListFilter.Taxi,
    ClientJobListFilter.Package,
  )
  val filterLabels = listOf(
    stringResource(UiRes.string.yol_orders_filter_all),
    stringResource(UiRes.string.yol_orders_filter_active),
    stringResource(UiRes.string.yol_orders_filter_taxi),
    stringResource(UiRes.string.yol_orders_filter_package),
  )

  // If the current filter is not in filters, indexOf returns -1, and coerceAtLeast(0) highlights
  // the first option, All.
  CollapsingListScreen(
    title = stringResource(UiRes.string.yol_orders_title),
    modifier = Modifier.fillMaxSize(),
    pinnedHeader = {
      val selected = filters.indexOf(uiState.filter).coerceAtLeast(0)
      SegmentedControl(
        options = filterLabels,
        selectedIndex = selected,
        onSelect = { index -> viewModel.onFilter(filters[index]) },
      )
    },
  ) { listState, contentPadding ->
    AnimatedContentStateBox(
      state = uiState.screenState,
    ) { state ->
      when (state) {
        // Loading and Offline both show the same skeleton.
        ContentState.Loading -> YolJobsListLoading(contentPadding)
        ContentState.Empty -> YolJobsListEmpty(contentPadding)
        is ContentState.Error -> Box(
          Modifier.fillMaxSize().padding(contentPadding),
          contentAlignment = Alignment.TopStart,
        ) {
          // Retry calls refresh, the same path used by resume and tab return.
          state.toErrorState(
            onRetry = viewModel::refresh,
          )
        }
        is ContentState.Content -> YolJobsListContent(
          jobs = state.data,
          filter = uiState.filter,
          listState = listState,
          contentPadding = contentPadding,
          viewModel = viewModel,
        )
        ContentState.Offline -> YolJobsListLoading(contentPadding)
      }
    }
  }
}

@Composable
private fun YolJobsListLoading(contentPadding: PaddingValues) {
  OrderListSkeleton(Modifier.padding(contentPadding))
}

@Composable
private fun YolJobsListEmpty(contentPadding: PaddingValues) {
  Box(
    Modifier.fillMaxSize().padding(contentPadding),
    contentAlignment = Alignment.Center,
  ) {
    EmptyState(
      icon = AspanIcons.orders,
      title = stringResource(UiRes.string.yol_orders_empty),
      description = stringResource(UiRes.string.yol_orders_empty_description),
    )
  }
}

@Composable
private fun YolJobsListContent(
  jobs: List<ClientJob>,
  filter: ClientJobListFilter,
  listState: LazyListState,
  contentPadding: PaddingValues,
  viewModel: YolJobsListViewModel,
) {
  // The remembered filter lives only while the content is composed. A filter change that passes
  // through Loading recreates it, so that path does not scroll.
  var previousFilter by remember { mutableStateOf(filter) }
  LaunchedEffect(filter) {
    if (filter != previousFilter) {
      // Jumps to the top only when the filter changes while the list stays on screen, so results
      // for a new filter do not open at the old offset.
      listState.scrollToItem(0)
      previousFilter = filter
    }
  }
  val motion = AspanTheme.motion
  LazyColumn(
    modifier = Modifier.fillMaxSize(),
    state = listState,
    contentPadding = contentPadding,
    verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.md),
  ) {
    // Keys are job ids, which must be unique in the list, because LazyColumn throws on duplicate
    // keys. Stable keys keep item state attached to the same job when the list changes.
    items(jobs, key = { it.id }) { job ->
      YolJobsListContentItem(job, motion, viewModel)
    }
  }
}
