/*
 * javax.inject scope annotation, kept at runtime, that ties bindings to one component's lifetime.
 */
package com.welvono.sdk.internal.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
internal annotation class ClientQualifier
