/*
 * An annotation read through reflection.
 */
package app.junk.core

class ReflectAnnotation
