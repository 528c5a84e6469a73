/*
 * Refines a simple type.
 */
package app.junk.core

interface KotlinTypeRefiner
