/*
 * Abstract contract of four methods: create returns a non-null BookItem from a context and an
 * AdsDataRepository, attach takes a listener and a view model, and configure has a deprecated
 * legacy variant.
 */
package app.support;

import androidx.annotation.NonNull;

public abstract class ProviderCallback {
  @NonNull
  public abstract BookItem create(@NonNull androidx.fragment.app.r_2 context, @NonNull AdsDataRepository adsDataRepository);

  public abstract void attach(@NonNull NativeFailureListener adProviderAttachToActivity, @NonNull ActivityCenterViewModel lifecycleDelegate);

  public abstract void configure(@NonNull SettingsHolder preferences, @NonNull ProviderConfig config);

  @Deprecated
  public abstract void legacyConfigure(@NonNull LegacyProviderConfig adProviderConfig, @NonNull LegacyAppConfig appConfig);
}
