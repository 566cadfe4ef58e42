package com.welvono.sdk.internal.di

/**
 * Runtime retention keeps this annotation readable by reflection at run time.
 */
@Retention(AnnotationRetention.RUNTIME)
internal annotation class ClientQualifier
