/*
 * Injects a MutableStateFlow<String> into the flow field of an existing InjectTarget.
 * injectMembers() and inject() resolve the flow provider once per call and assign through the
 * static injectFlow(), which components can also call with a flow already in hand.
 */
package com.welvono.sdk.internal.core.utils;

import com.welvono.sdk.internal.di.LocaleFlow;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class FlowStringMembersInjector implements dagger.MembersInjector<InjectTarget> {
  private final javax.inject.Provider<MutableStateFlow<String>> flowProvider;

  public FlowStringMembersInjector(javax.inject.Provider<MutableStateFlow<String>> flowProvider) {
    this.flowProvider = flowProvider;
  }

  @Override
  public void injectMembers(InjectTarget instance) {
    inject(instance);
  }

  public static dagger.MembersInjector<InjectTarget> create(javax.inject.Provider<MutableStateFlow<String>> flowProvider) {
    return new FlowStringMembersInjector(flowProvider);
  }

  @LocaleFlow
  public static void injectFlow(InjectTarget instance, MutableStateFlow<String> flow) {
    // Overwrites any earlier value; a null flow is stored as is.
    instance.flow = flow;
  }

  public void inject(InjectTarget instance) {
    injectFlow(instance, flowProvider.get());
  }
}
