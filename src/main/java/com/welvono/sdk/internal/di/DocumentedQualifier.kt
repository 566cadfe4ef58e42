/*
 * Public runtime annotation; @MustBeDocumented makes documentation tools list it on the elements
 * it annotates.
 */
package com.welvono.sdk.internal.di

@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class DocumentedQualifier
