/*
 * One annotation among Annotations.
 */
package app.junk.core

interface AnnotationDescriptor
