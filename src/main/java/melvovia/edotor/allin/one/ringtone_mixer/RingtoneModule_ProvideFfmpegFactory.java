/*
 * Adapts RingtoneModule.provideFfmpeg to Dagger's Factory interface. Every get() calls the module
 * again; DaggerRingtoneMixerComponent wraps this factory in DoubleCheck so that the call happens
 * once.
 */
package melvovia.edotor.allin.one.ringtone_mixer;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RingtoneModule_ProvideFfmpegFactory implements Factory<FFmpeg> {

    private final RingtoneModule module;

    public RingtoneModule_ProvideFfmpegFactory(RingtoneModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<FFmpeg> create(RingtoneModule module) {
        return new RingtoneModule_ProvideFfmpegFactory(module);
    }

    @Override
    public FFmpeg get() {
        // A null from the module becomes a NullPointerException with this message instead of being
        // injected.
        return Preconditions.checkNotNull(
                module. provideFfmpeg(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
