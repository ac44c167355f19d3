package melvovia.edotor.allin.one.ringtone_mixer;

import com.github.hiteshsondhi88.libffmpeg.e;

public final class RingtoneModule_ProvideFfmpegFactory implements a.a.b_2 {

    private final RingtoneModule module;

    public RingtoneModule_ProvideFfmpegFactory(RingtoneModule module) {
        assert module != null;
        this.module = module;
    }

    public static a.a.b_2<e> create(RingtoneModule module) {
        return new RingtoneModule_ProvideFfmpegFactory(module);
    }

    /**
     * A null from provideFfmpeg is rejected with this message instead of being injected.
     */
    public e get() {
        return a.a.c.a(
                module. provideFfmpeg(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object b() {
        // Same result as get(), typed as Object.
        return get();
    }

}
