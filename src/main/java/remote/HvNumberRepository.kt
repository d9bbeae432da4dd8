package remote

import cz.melterel.etd.model.network.api.EtdAPI

/** Built by the view-model component (id 13) beside HvNumberUseCase; nothing reads a member of it. */
class HvNumberRepository(val api: EtdAPI)
