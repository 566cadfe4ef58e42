package com.welvono.sdk.internal.di

/**
 * Tells this Retrofit.Builder apart from the unqualified restBuilder of the same type.
 */
@Retention(AnnotationRetention.RUNTIME)
internal annotation class ApiRetrofitBuilder
