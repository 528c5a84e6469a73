/*
 * One argument projection of a simple type.
 */
package app.junk.core

interface TypeProjection
