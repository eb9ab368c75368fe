package remote

import com.elritix.common.network.NetworkClient

/**
 * The network side of a store: the client its services are created from.
 */
class RemoteSource(val client: NetworkClient)
