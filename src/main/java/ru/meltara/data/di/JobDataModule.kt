package ru.meltara.data.di

import org.koin.dsl.module
import ru.meltara.api.job.createJobApi
import ru.meltara.data.job.ClientBookDraftRepositoryImpl
import ru.meltara.data.job.LocalClientJobDataSource
import ru.meltara.data.repository.ClientInboxRepositoryImpl
import ru.meltara.data.repository.ClientJobRepositoryImpl
import ru.meltara.data.repository.EmptyHomePromoRepository
import ru.meltara.database.dao.ClientJobDao
import ru.meltara.domain.repository.ClientBookDraftRepository
import ru.meltara.domain.repository.ClientInboxRepository
import ru.meltara.domain.repository.ClientJobRepository
import ru.meltara.domain.repository.HomePromoRepository
import ru.meltara.grpc.GrpcRuntime

/** Заказы, черновик оформления, inbox и пустая заглушка промо. */
val jobDataModule = module {
    // One job API for the whole app; like every single here, it is built on first lookup.
    single { createJobApi(get<GrpcRuntime>()) }
    single { LocalClientJobDataSource(get<ClientJobDao>()) }

    // connectivity is not bound in this module, so another loaded Koin module must
    // provide it, or the first lookup of ClientJobRepository fails.
    single<ClientJobRepository> {
        ClientJobRepositoryImpl(
            jobApi = get(),
            local = get(),
            connectivity = get(),
        )
    }
    single<ClientBookDraftRepository> { ClientBookDraftRepositoryImpl(get()) }
    single<ClientInboxRepository> { ClientInboxRepositoryImpl(get()) }
    single<HomePromoRepository> { EmptyHomePromoRepository() }
}
