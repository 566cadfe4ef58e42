package com.welvono.sdk.internal.di

/**
 * Marks the locale stream binding so it is told apart from other flows.
 */
@Retention(AnnotationRetention.RUNTIME)
internal annotation class LocaleFlow
