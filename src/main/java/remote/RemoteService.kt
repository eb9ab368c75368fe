package remote

/**
 * The remote settings service; the code creates it but calls none of its endpoints.
 */
interface RemoteService
