/*
 * Element-free annotation whose class object the AnnotationBinder static initializers use.
 */
package app.core;

public @interface BinderAnnotation {
}
