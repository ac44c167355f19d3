package melvovia.edotor.allin.one.ringtone_mixer;

import com.github.hiteshsondhi88.libffmpeg.e;

/**
 * Sets the activity's ffmpeg field from the provider during onCreate.
 */
public final class RingtoneMixerMainActivity_MembersInjector implements a.a_2<RingtoneMixerMainActivity> {

    private final javax.a.a_2<e> ffmpegProvider;

    public RingtoneMixerMainActivity_MembersInjector(javax.a.a_2<e> ffmpegProvider) {
        assert ffmpegProvider != null;
        this.ffmpegProvider = ffmpegProvider;
    }

    public static a.a_2<RingtoneMixerMainActivity> create(javax.a.a_2<e> ffmpegProvider) {
        return new RingtoneMixerMainActivity_MembersInjector(ffmpegProvider);
    }

    @Override
    public void a(RingtoneMixerMainActivity instance) {
        // A null activity fails here instead of at the first ffmpeg call.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Asks the provider on every injection.
        instance.ffmpeg = ffmpegProvider.b();
    }

}
