/*
 * javax.inject qualifier, kept at runtime, that tells apart bindings of the same type.
 */
package com.welvono.sdk.internal.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class ClockQualifier
