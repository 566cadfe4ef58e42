package com.welvono.sdk.internal.di

/**
 * Marks the String binding for the base URL so it is told apart from other String bindings.
 */
@Retention(AnnotationRetention.RUNTIME)
internal annotation class BaseUrl
