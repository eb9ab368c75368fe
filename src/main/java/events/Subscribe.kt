package events

/**
 * Marks a one-argument method of a registered object as a handler for events of its parameter type.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Subscribe
