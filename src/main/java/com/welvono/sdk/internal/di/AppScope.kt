/*
 * Declares a runtime-retained marker annotation that carries no javax.inject meta-annotation.
 */
package com.welvono.sdk.internal.di

@Retention(AnnotationRetention.RUNTIME)
internal annotation class AppScope
