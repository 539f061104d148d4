/*
 * Value describing one filter: its ValidLensId, eight capability flags and a list of preset
 * images, all in final fields. equals compares all ten fields, using Preconditions2.areEqual for
 * the id and the list. hashCode combines the same ten fields, so equal instances hash alike
 * provided equal ids have equal values. toString lists every field by name in declaration order.
 */
package com.belrorix.camerakit.internal;

import java.util.List;

public final class FilterInfo{
    /**
     * Compared as a whole object in equals but hashed only through its value field.
     */
    public final ValidLensId filterId;
    public final boolean supportsTouch;
    public final boolean supportsPresets;
    public final boolean supportsExternalImage;
    public final boolean isFullTouchBlocking;
    public final boolean hasAudioEffect;
    public final boolean hasAudioAnalysis;
    public final boolean isBitmojiRequired;
    public final boolean isRedirectToBitmojiAppRequired;
    public final List presetImages;
    @Override
    public final String toString(){
        StringBuilder sb=new StringBuilder("FilterInfo(id=");
        sb.append(this.filterId);
        sb.append(", supportsTouch=");
        sb.append(this.supportsTouch);
        sb.append(", supportsPresets=");
        sb.append(this.supportsPresets);
        sb.append(", supportsExternalImage=");
        sb.append(this.supportsExternalImage);
        sb.append(", isFullTouchBlocking=");
        sb.append(this.isFullTouchBlocking);
        sb.append(", hasAudioEffect=");
        sb.append(this.hasAudioEffect);
        sb.append(", hasAudioAnalysis=");
        sb.append(this.hasAudioAnalysis);
        sb.append(", isBitmojiRequired=");
        sb.append(this.isBitmojiRequired);
        sb.append(", isRedirectToBitmojiAppRequired=");
        sb.append(this.isRedirectToBitmojiAppRequired);
        sb.append(", presetImages=");
        sb.append(this.presetImages);
        sb.append(')');
        return sb.toString();
    }
    /**
     * Worked case: with every flag false and an empty presetImages list (whose hash is 1), the
     * result is 1 + value.hashCode() * 31^9, with int overflow wrapping.
     */
    @Override
    public final int hashCode(){
        // Booleans fold in as 1 or 0 along a 31-multiplier chain, and presetImages is added last
        // without a multiplier. filterId contributes only through value, so equal ValidLensId
        // instances must also have equal values.
        return this.presetImages.hashCode()+(((((((((((((((((this.filterId.value.hashCode()* 31)+ (this.supportsTouch ? 1 : 0))* 31)+ (this.supportsPresets ? 1 : 0))* 31)+ (this.supportsExternalImage ? 1 : 0))* 31)+ (this.isFullTouchBlocking ? 1 : 0))* 31)+ (this.hasAudioEffect ? 1 : 0))* 31)+ (this.hasAudioAnalysis ? 1 : 0))* 31)+ (this.isBitmojiRequired ? 1 : 0))* 31)+ (this.isRedirectToBitmojiAppRequired ? 1 : 0))* 31);
    }
    /**
     * Checks the id first, then each flag, then the list, returning false at the first difference.
     * Because the class is final, only another FilterInfo can be equal.
     */
    @Override
    public final boolean equals(Object o){
        if(this==o){
            return true;
        }
        if(!(o instanceof FilterInfo)){
            return false;
        }
        FilterInfo filterInfo=(FilterInfo)o;
        if(!Preconditions2.areEqual(this.filterId,filterInfo.filterId)){
            return false;
        }else if(this.supportsTouch!=filterInfo.supportsTouch){
            return false;
        }else if(this.supportsPresets!=filterInfo.supportsPresets){
            return false;
        }else if(this.supportsExternalImage!=filterInfo.supportsExternalImage){
            return false;
        }else if(this.isFullTouchBlocking!=filterInfo.isFullTouchBlocking){
            return false;
        }else if(this.hasAudioEffect!=filterInfo.hasAudioEffect){
            return false;
        }else if(this.hasAudioAnalysis!=filterInfo.hasAudioAnalysis){
            return false;
        }else if(this.isBitmojiRequired!=filterInfo.isBitmojiRequired){
            return false;
        }else if(this.isRedirectToBitmojiAppRequired!=filterInfo.isRedirectToBitmojiAppRequired){
            return false;
        }else if(!Preconditions2.areEqual(this.presetImages, filterInfo.presetImages)){
            return false;
        }else{
            return true;
        }
    }
    /**
     * Only presetImages is null-checked; filterId is stored as given.
     */
    public FilterInfo(ValidLensId filterId,boolean supportsTouch,boolean supportsPresets,boolean supportsExternalImage,boolean isFullTouchBlocking,boolean hasAudioEffect,boolean hasAudioAnalysis,boolean isBitmojiRequired,boolean isRedirectToBitmojiAppRequired,List presetImages){
        Preconditions2.checkNotNull(presetImages,"presetImages");
        this.filterId=filterId;
        this.supportsTouch=supportsTouch;
        this.supportsPresets=supportsPresets;
        this.supportsExternalImage=supportsExternalImage;
        this.isFullTouchBlocking=isFullTouchBlocking;
        this.hasAudioEffect=hasAudioEffect;
        this.hasAudioAnalysis=hasAudioAnalysis;
        this.isBitmojiRequired=isBitmojiRequired;
        this.isRedirectToBitmojiAppRequired=isRedirectToBitmojiAppRequired;
        this.presetImages=presetImages;
    }
}
