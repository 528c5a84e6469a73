/*
 * A range of Long values that a random Long is drawn from.
 */
package app.junk.core

class LongInterval
