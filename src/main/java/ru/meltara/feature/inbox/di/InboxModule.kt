/*
 * Registers a Koin view-model definition for InboxViewModel, whose InboxFeed the caller passes in
 * as a parameter.
 */
package ru.meltara.feature.inbox.di

import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

import ru.meltara.feature.inbox.InboxFeed
import ru.meltara.feature.inbox.InboxViewModel

val inboxModule =
    module {
        viewModel { (feed: InboxFeed) -> InboxViewModel(feed) }
    }
