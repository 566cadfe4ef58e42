/*
 * Runtime-retained marker annotation with no members and no javax.inject meta-annotation.
 */
package com.welvono.sdk.internal.di

@Retention(AnnotationRetention.RUNTIME)
internal annotation class ProcessScope
