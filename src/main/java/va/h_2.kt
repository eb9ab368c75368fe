package va

/**
 * Marks a one-parameter method that the event bus a0.a_2 calls with each posted event its
 * parameter accepts.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class h_2
