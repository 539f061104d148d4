/*
 * Copies a lens request's settings from a ModelState, plus a seed from DefaultLensCore, onto an
 * effect descriptor builder. Enum values are translated case by case into the SDK's own enums.
 * Optional numbers are written only when present, and the dev-mode flag chooses the debug flag
 * mask. The builder returned by each setter feeds the next, so the chain runs in code order.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.domain.ApiLevel;
import com.dalmenix.sdk.domain.CombinedComplexEffectDescriptor;
import com.dalmenix.sdk.domain.ComplexEffectDescriptor;
import com.dalmenix.sdk.domain.LensStudioDevFlags;
import com.dalmenix.sdk.domain.UserDataAccess;

public final class FilterConfigurator implements CombinedComplexEffectDescriptor.EffectConfigurator {
  public final ModelState filterRequest;
  public final DefaultLensCore extras;


  public FilterConfigurator(ModelState filterRequest, DefaultLensCore extras) {
    this.filterRequest = filterRequest;
    this.extras = extras;
  }

  @Override public final void configureEffect(ComplexEffectDescriptor.Builder builder) {
    ModelState filterRequest = this.filterRequest;
    DefaultLensCore extras = this.extras;
    // Launch metadata is set first, and the builder it returns carries the rest of the chain.
    ComplexEffectDescriptor.Builder metadataBuilder = builder.setLaunchMetadata(filterRequest.launchMetadata);
    ApiLevel apiLevel;
    // Maps the request's api level by name onto the SDK enum. Any constant without a case here
    // throws UnhandledBranchException instead of passing on a level; the user data access switch
    // below does the same.
    switch (filterRequest.apiLevel) {
      case PUBLIC:
        apiLevel = ApiLevel.PUBLIC;
        break;
      case PRIVATE:
        apiLevel = ApiLevel.PRIVATE;
        break;
      case DEV:
        apiLevel = ApiLevel.DEV;
        break;
      default:
        throw new UnhandledBranchException();
    }
    ComplexEffectDescriptor.Builder apiLevelBuilder = metadataBuilder.setLensApiLevel(apiLevel);
    UserDataAccess userDataAccess;
    switch (filterRequest.userDataAccess) {
      case RESTRICTED:
        userDataAccess = UserDataAccess.RESTRICTED;
        break;
      case UNRESTRICTED:
        userDataAccess = UserDataAccess.UNRESTRICTED;
        break;
      default:
        throw new UnhandledBranchException();
    }
    ComplexEffectDescriptor.Builder configuredBuilder = apiLevelBuilder.setPublicApiUserDataAccess(userDataAccess).setHasWatermark(filterRequest.hasWatermark);
    // A null seed leaves the builder's own value untouched, and so does a null render order, chain
    // group or storage size below. A present value is narrowed with intValue, so a long of
    // 4294967301 becomes 5.
    Number seed = extras.limit;
    if (seed != null) {
      configuredBuilder.setSeed(seed.intValue());
    }
    // renderInfo is dereferenced without a null check, so the request must always carry one.
    FilterRenderInfo renderInfo = filterRequest.renderInfo;
    Number renderOrder = renderInfo.getRenderOrder();
    if (renderOrder != null) {
      configuredBuilder.setRenderOrder(renderOrder.intValue());
    }
    Number chainGroup = renderInfo.getChainGroup();
    if (chainGroup != null) {
      configuredBuilder.setChainGroup(chainGroup.intValue());
    }
    Number persistentStorageSize = filterRequest.persistentStorageSize;
    if (persistentStorageSize != null) {
      configuredBuilder.setPersistentStorageSize(persistentStorageSize.intValue());
    }
    // Dev mode ORs three dev flag bits into one mask; otherwise the mask is 0, clearing them all.
    // This call goes to the builder passed in, not to the chained result.
    builder.setLensStudioDevFlags(filterRequest.devMode ? LensStudioDevFlags.CLEAR_CACHES.type | LensStudioDevFlags.PREVIEW.type | LensStudioDevFlags.CPU_TRACE_PROFILING.type : 0L);
  }
}
