/*
 * javax.inject qualifier; AppDependencies puts it on apiRetrofitBuilder to separate it from
 * restBuilder.
 */
package com.welvono.sdk.internal.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class ApiRetrofitBuilder
