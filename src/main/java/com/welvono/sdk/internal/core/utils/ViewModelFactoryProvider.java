/*
 * Builds a ViewModelFactory from a map of ViewModel classes to their providers. get() resolves the
 * map provider and passes the map to provide(), which constructs a new ViewModelFactory on every
 * call.
 */
package com.welvono.sdk.internal.core.utils;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ViewModelFactoryProvider implements Factory<ViewModelFactory> {
  /**
   * Holds a provider of the map rather than the map, so the map is read only when get() runs.
   */
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providersMapProvider;

  public ViewModelFactoryProvider(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providersMapProvider) {
    this.providersMapProvider = providersMapProvider;
  }

  @Override
  public ViewModelFactory get() {
    return provide(providersMapProvider.get());
  }

  public static ViewModelFactoryProvider create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providersMapProvider) {
    return new ViewModelFactoryProvider(providersMapProvider);
  }

  public static ViewModelFactory provide(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> providersMap) {
    return new ViewModelFactory(providersMap);
  }
}
