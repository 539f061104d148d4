/*
 * Value object that implements LensesComponent.Lens. It holds an id, a group id, an optional name,
 * icon and preview sets, a parameter map, a facing preference and a snapcode set. equals and
 * hashCode both cover all eight fields, so two models with the same content can stand in for each
 * other as map keys or set entries. Besides storing the fields, the constructor scans the icon set
 * for the first PNG source and the preview set for the first WebP source. getParameters and
 * getFacing expose vendorData and facingPreference under the interface's names.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.lenses.LensesComponent;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class LensModel implements LensesComponent.Lens {

    public final String id;
    public final String groupId;
    public final String name;
    public final Set icons;
    public final Map vendorData;
    public final Set previews;
    public final LensesComponent.Lens.Facing facingPreference;
    public final Set snapcodes;

    public LensModel(String id, String groupId, String name, Set icons, Map vendorData, Set previews, LensesComponent.Lens.Facing facingPreference, Set snapcodes) {
        // Only id and groupId are checked. name and facingPreference may be null, and hashCode
        // treats both as 0 when they are. icons and previews are dereferenced below and the other
        // sets in hashCode, so those must be non-null.
        Preconditions2.checkNotNullParameter(id, "id");
        Preconditions2.checkNotNullParameter(groupId, "groupId");
        this.id = id;
        this.groupId = groupId;
        this.name = name;
        this.icons = icons;
        this.vendorData = vendorData;
        this.previews = previews;
        this.facingPreference = facingPreference;
        this.snapcodes = snapcodes;
        // Looks up the PNG icon and the WebP preview; the results are not kept.
        LensesComponent.Lens.LensSource found = null;
        // Iterating here makes a null icons set fail construction with NullPointerException.
        Iterator iterator = this.icons.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            // Each element is cast to ImageSource before the instanceof test, so an icon of any
            // other type throws ClassCastException.
            if (((LensesComponent.Lens.LensSource.ImageSource) element) instanceof LensesComponent.Lens.LensSource.ImageSource.PngSource) {
                found = (LensesComponent.Lens.LensSource.ImageSource) element;
                break;
            }
        }

        LensesComponent.Lens.LensSource pngSource = found;
        if (pngSource != null) {
            pngSource.getUri();
        }

        found = null;
        iterator = this.previews.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            // Preview elements are cast to LensSource first, so a non-LensSource element throws
            // ClassCastException.
            if (((LensesComponent.Lens.LensSource) element) instanceof LensesComponent.Lens.LensSource.ImageSource.WebpSource) {
                found = (LensesComponent.Lens.LensSource) element;
                break;
            }
        }

        LensesComponent.Lens.LensSource webpSource = found;
        if (webpSource != null) {
            new LensesComponent.Lens.LegacyImageSource.LegacyImage(webpSource.getUri());
        }

    }

    @Override
    public final Map getParameters() {
        // Returns the held map itself; no copy is made here.
        return vendorData;
    }

    @Override
    public final LensesComponent.Lens.Facing getFacing() {
        return facingPreference;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LensModel)) {
            return false;
        } else {
            LensModel lens = (LensModel) other;
            String otherId = lens.id;
            if (!Preconditions2.areEqual(this.id, otherId)) {
                return false;
            } else if (!Preconditions2.areEqual(this.groupId, lens.groupId)) {
                return false;
            } else if (!Preconditions2.areEqual(this.name, lens.name)) {
                return false;
            } else if (!Preconditions2.areEqual(this.icons, lens.icons)) {
                return false;
            } else if (!Preconditions2.areEqual(this.vendorData, lens.vendorData)) {
                return false;
            } else if (!Preconditions2.areEqual(this.previews, lens.previews)) {
                return false;
            } else if (this.facingPreference != lens.facingPreference) {
                return false;
            } else {
                return Preconditions2.areEqual(this.snapcodes, lens.snapcodes);
            }
        }
    }

    @Override
    public final String getGroupId() {
        return this.groupId;
    }

    @Override
    public final String getId() {
        return this.id;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final int hashCode() {
        int result = this.id.hashCode();
        // Each field's hash is added to a running total, which is then multiplied by 31 (0x1f)
        // before the next field is added. e.g. id hash 1 and groupId hash 2 give (2+31*1)*31 =
        // 1023 before name is added.
        result = (this.groupId.hashCode() + 0x1f * result) * 0x1f;
        String name = this.name;
        int part;
        // A null name contributes 0, matching the null-aware comparison in equals.
        if (name == null) {
            part = 0;
        } else {
            part = name.hashCode();

        }

        result = (result + part) * 0x1f;
        result = (this.icons.hashCode() + result) * 0x1f;
        result = (this.vendorData.hashCode() + result) * 0x1f;
        result = (this.previews.hashCode() + result) * 0x1f;
        LensesComponent.Lens.Facing facing = this.facingPreference;
        // A null facing also contributes 0.
        if (facing != null) {
            part = facing.hashCode();
        } else {
            part = 0;
        }

        // snapcodes is added last with no final multiply.
        return (result + part) * 0x1f + this.snapcodes.hashCode();
    }

    @Override
    public final String toString() {
        // String concatenation prints a null name or facing as the text null.
        return "Lens(id='" + this.id + "', groupId='" + this.groupId + "', name='" + this.name + "', icons='" + this.icons + "', vendorData='" + this.vendorData + "', previews='" + this.previews + "', facingPreference='" + this.facingPreference + "', snapcodes='" + this.snapcodes + "')";
    }
}
