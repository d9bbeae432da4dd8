package cz.melterel.etd.model.network.api

/** The same backend API, bound for ETDRepository (DependencyProvider id 1). */
interface EtdAPI : EvmerioAPI
