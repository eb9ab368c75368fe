/*
 * A sealed root, so every reader state is known at compile time.
 */
package readerstate

sealed class ReaderState
