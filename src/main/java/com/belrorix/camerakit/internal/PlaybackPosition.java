/*
 * Value holding start time, end time and duration in microseconds, plus a minimum and a maximum
 * speed. UNSET fills the three times with Long.MIN_VALUE + 1 and both speeds with
 * -Float.MAX_VALUE. CREATOR is the shared PlaybackPositionCreator.
 */
package com.belrorix.camerakit.internal;

public final class PlaybackPosition implements MarkerInterface{
    public final long startTimeUs;
    public final long endTimeUs;
    public final long durationUs;
    public final float minSpeed;
    public final float maxSpeed;
    public static final PlaybackPositionCreator CREATOR=new PlaybackPositionCreator();
    public static final PlaybackPosition UNSET=new PlaybackPosition(-9223372036854775807L,-9223372036854775807L,-9223372036854775807L,-3.4028235E38f,-3.4028235E38f);
    /**
     * Longs are folded like Long.hashCode, and speeds go through Float.floatToIntBits, except that
     * a zero speed hashes to 0. equals compares floats with ==, where 0.0f equals -0.0f although
     * their bit patterns differ, so the zero check keeps equal instances on equal hashes.
     */
    @Override
    public final int hashCode(){
        long j=this.startTimeUs;
        long j2=this.endTimeUs;
        long j3=this.durationUs;
        float f=this.minSpeed;
        int floatToIntBits=(((((((int)(j^(j>>>32)))*31)+((int)(j2^(j2>>>32))))*31)+((int)(j3^(j3>>>32))))*31)+(f!=0.0f ?Float.floatToIntBits(f):0);
        float f2=this.maxSpeed;
        return(floatToIntBits*31)+(f2!=0.0f ?Float.floatToIntBits(f2):0);
    }
    @Override
    public final boolean equals(Object obj){
        if(this==obj){
            return true;
        }
        if(!(obj instanceof PlaybackPosition)){
            return false;
        }
        PlaybackPosition playbackPosition=(PlaybackPosition)obj;
        if((this.startTimeUs==playbackPosition.startTimeUs&&this.endTimeUs==playbackPosition.endTimeUs&&this.durationUs==playbackPosition.durationUs&&this.minSpeed==playbackPosition.minSpeed)&&this.maxSpeed==playbackPosition.maxSpeed){
            return true;
        }else{
            return false;
        }
    }
    public PlaybackPosition(long j,long j2,long j3,float f,float f2){
        this.startTimeUs=j;
        this.endTimeUs=j2;
        this.durationUs=j3;
        this.minSpeed=f;
        this.maxSpeed=f2;
    }
}
