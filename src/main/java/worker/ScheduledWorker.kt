/*
 * Declares an empty marker interface with no members for implementers to supply.
 */
package worker

interface ScheduledWorker
