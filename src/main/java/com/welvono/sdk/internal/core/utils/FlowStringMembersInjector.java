package com.welvono.sdk.internal.core.utils;

import com.welvono.sdk.internal.di.LocaleFlow;

import kotlinx.coroutines.flow.v_2;

/**
 * Writes the locale flow into InjectTarget.flow after the object has been constructed.
 */
public final class FlowStringMembersInjector implements o3.a_2<InjectTarget> {
  private final v3.a_2<v_2<String>> flowProvider;

  public FlowStringMembersInjector(v3.a_2<v_2<String>> flowProvider) {
    this.flowProvider = flowProvider;
  }

  @Override
  public void injectMembers(InjectTarget instance) {
    inject(instance);
  }

  public static o3.a_2<InjectTarget> create(v3.a_2<v_2<String>> flowProvider) {
    return new FlowStringMembersInjector(flowProvider);
  }

  /**
   * The qualifier marks which String flow this field expects.
   */
  @LocaleFlow
  public static void injectFlow(InjectTarget instance, v_2<String> flow) {
    // Direct field write, so flow must stay accessible from this package.
    instance.flow = flow;
  }

  /**
   * Fetches a value from the provider on each injection, so each target receives whatever the
   * provider returns at that moment.
   */
  public void inject(InjectTarget instance) {
    injectFlow(instance, flowProvider.get());
  }
}
