/*
 * Holds the output parameters of an audio sink, derives the AudioTrack buffer size from them once
 * in the constructor, and builds AudioTrack instances on demand. Mode 0 scales the platform
 * minimum buffer size, while modes 1 and 2 use a per-encoding byte rate over a fixed duration.
 * createAudioTrackSafely wraps createAudioTrack and turns construction failures, or a track left
 * in a state other than 1, into AudioSinkInitException.
 */
package com.belrorix.camerakit.internal;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

public final class AudioTrackConfig{
    public final AudioOutputFormat outputFormat;
    public final int channelCount;
    public final int outputMode;
    public final int bytesPerFrame;
    public final int sampleRate;
    public final int channelMask;
    public final int encoding;
    public final int bufferSizeInBytes;
    public final BufferedCodec[] audioProcessors;
    public AudioTrackConfig(AudioOutputFormat outputFormat,int channelCount,int outputMode,int bytesPerFrame,int sampleRate,int channelMask,int encoding,boolean tunneling,BufferedCodec[] audioProcessors){
        this.outputFormat=outputFormat;
        this.channelCount=channelCount;
        this.outputMode=outputMode;
        this.bytesPerFrame=bytesPerFrame;
        this.sampleRate=sampleRate;
        this.channelMask=channelMask;
        this.encoding=encoding;
        this.audioProcessors=audioProcessors;
        int i;
        // Mode 0 clamps four times the platform minimum to at most 750 ms of frames (or the
        // minimum, if larger) and at least 250 ms of frames. Example: 48000 Hz, 4 bytes per frame
        // and a minimum of 15376 give a floor of 48000 and a cap of 144000, so i = max(48000,
        // min(61504, 144000)) = 61504; tunneling multiplies this to 492032.
        if(outputMode==0){
            float f=tunneling?8.0f:1.0f;
            int minBufferSize=AudioTrack.getMinBufferSize(sampleRate,channelMask,encoding);
            if(minBufferSize==-2){
                throw new IllegalStateException();
            }
            long sampleRateLong=sampleRate;
            int i2=(int)((sampleRateLong*250000L)/1000000L);
            int i3=bytesPerFrame*i2;
            int max=Math.max(minBufferSize,(int)((sampleRateLong*750000L)/1000000L)*bytesPerFrame);
            int i4=com.google.android.exoplayer2.util.Util.SDK_INT;
            i=Math.max(i3,Math.min(minBufferSize*4,max));
            if(f!=1.0f) {
                i=Math.round(f*i);
            }
        }else if(outputMode==1){
            // Mode 1, which createAudioTrack also uses to request offloaded playback, sizes for 50
            // seconds and mode 2 for 250 ms; any other mode throws.
            i=bufferSizeForDurationUs(50000000L);
        }else if(outputMode==2){
            i=bufferSizeForDurationUs(250000L);
        }else{
            throw new IllegalStateException();
        }
        bufferSizeInBytes=i;
    }
    /**
     * Returns the bytes for durationUs at a fixed bytes-per-second rate chosen by encoding,
     * truncated toward zero; unlisted encodings throw. Encoding 5 is doubled, so 250000 us gives
     * 80000*2*250000/1000000 = 40000, and encoding 7 gives 48000. The product is a long, so 50 s
     * at the largest rate stays far below overflow.
     */
    public final int bufferSizeForDurationUs(long durationUs){
        int i;
        switch(this.encoding){
            case 5:
                i=80000;
                break;
            case 6:
            case 18:
                i=768000;
                break;
            case 7:
                i=192000;
                break;
            case 8:
                i=2250000;
                break;
            case 9:
                i=40000;
                break;
            case 10:
                i=100000;
                break;
            case 11:
                i=16000;
                break;
            case 12:
                i=7000;
                break;
            case 14:
                i=3062500;
                break;
            case 15:
                i=8000;
                break;
            case 16:
                i=256000;
                break;
            case 17:
                i=336000;
                break;
            default:
                throw new IllegalArgumentException();
        }
        if(this.encoding==5){
            i*=2;
        }
        return(int)((i*durationUs)/1000000);
    }
    /**
     * Chooses one of three constructors by SDK level: the builder from API 29, which flags offload
     * for mode 1; the attributes-and-format constructor from API 21; and the stream-type
     * constructor below that. When z is true, fixed attributes replace the holder's attributes,
     * and i is the session id.
     */
    public final AudioTrack createAudioTrack(boolean z,AudioAttributesHolder audioAttributesHolder,int i){
        AudioAttributes audioAttributes;
        int i2;
        int i3=com.google.android.exoplayer2.util.Util.SDK_INT;
        int i4=this.encoding;
        int i5=this.channelMask;
        int i6=this.sampleRate;
        if(i3>=29){
            AudioFormat build=new AudioFormat.Builder().setSampleRate(i6).setChannelMask(i5).setEncoding(i4).build();
            if(z){
                audioAttributes=new AudioAttributes.Builder().setContentType(3).setFlags(16).setUsage(1).build();
            }else{
                audioAttributes=audioAttributesHolder.getAudioAttributes();
            }
            return new AudioTrack.Builder().setAudioAttributes(audioAttributes).setAudioFormat(build).setTransferMode(1).setBufferSizeInBytes(this.bufferSizeInBytes).setSessionId(i).setOffloadedPlayback(this.outputMode==1).build();
        }else if(i3>=21){
            return new AudioTrack(z ?new AudioAttributes.Builder().setContentType(3).setFlags(16).setUsage(1).build():audioAttributesHolder.getAudioAttributes(),new AudioFormat.Builder().setSampleRate(i6).setChannelMask(i5).setEncoding(i4).build(),this.bufferSizeInBytes,1,i);
        }else{
            int i7=audioAttributesHolder.streamType;
            if(i7==13){
                i2=1;
            }else{
                switch(i7){
                    case 2:
                        i2=0;
                        break;
                    case 3:
                        i2=8;
                        break;
                    case 4:
                        i2=4;
                        break;
                    case 5:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                        i2=5;
                        break;
                    case 6:
                        i2=2;
                        break;
                    default:
                        i2=3;
                        break;
                }
            }
            // A session id of 0 selects the constructor without a session argument.
            if(i==0){
                return new AudioTrack(i2,this.sampleRate,this.channelMask,this.encoding,this.bufferSizeInBytes,1);
            }
            return new AudioTrack(i2,this.sampleRate,this.channelMask,this.encoding,this.bufferSizeInBytes,1,i);
        }
    }
    public final AudioTrack createAudioTrackSafely(boolean z,AudioAttributesHolder audioAttributesHolder,int i){
        try{
            int i2=this.outputMode;
            AudioTrack createAudioTrack;
            try{
                createAudioTrack=createAudioTrack(z,audioAttributesHolder,i);
            }catch(UnsupportedOperationException | IllegalArgumentException e){
                throw new AudioSinkInitException(0,this.sampleRate,this.channelMask,this.bufferSizeInBytes,this.outputFormat,i2==1,e);
            }
            int state=createAudioTrack.getState();
            if(state==1){
                return createAudioTrack;
            }
            // A built track that did not reach state 1 is released before throwing. Release errors
            // are ignored so that the state-based exception is the one that propagates.
            try{
                createAudioTrack.release();
            }catch (Exception unused){
            }
            throw new AudioSinkInitException(state,this.sampleRate,this.channelMask,this.bufferSizeInBytes,this.outputFormat,i2==1,null);
        }catch(Throwable th){
            throw sneakyThrow(th);
        }
    }
    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T{
        throw (T)thrown;
    }
}
