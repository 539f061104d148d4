/*
 * Maps a prioritized lens list to the lens to use. An empty list yields defaultLens. Otherwise
 * only the first entry decides: it yields a ModelLookup over watermarkSource when its key's access
 * modes equal "watermarks", and defaultLens in every other case.
 */
package com.belrorix.camerakit.internal;

import java.util.List;

public final class WatermarkLensCheck implements Mapper{
    public final LensHolder defaultLens;
    public final ModelState watermarkSource;
    public WatermarkLensCheck(LensHolder lensHolder,ModelState modelState){
        this.defaultLens=lensHolder;
        this.watermarkSource=modelState;
    }
    @Override
    public final Object apply(Object obj){
        List list=(List)obj;
        Preconditions2.checkNotNull(list,"lenses");
        if(list.isEmpty()){
            return this.defaultLens;
        }
        DynamicConfigurationKey dynamicConfigurationKey=CameraKitLensComponent.ADAPTIVE_TONE_MAPPING_LENS_KEY;
        Prioritized firstOrNull=(Prioritized)kotlin.collections.CollectionsKt.firstOrNull(list);
        Preconditions2.checkNotNull(firstOrNull,"<this>");
        if(Preconditions2.areEqual(firstOrNull.key.getAccessModes(),"watermarks")) {
            return ModelLookup.create(this.watermarkSource);
        }
        return this.defaultLens;
    }
}
