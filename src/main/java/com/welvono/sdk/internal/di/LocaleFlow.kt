/*
 * javax.inject qualifier that AppDependencies places on the locale MutableStateFlow getter.
 */
package com.welvono.sdk.internal.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class LocaleFlow
