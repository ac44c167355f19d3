package melvovia.edotor.allin.one.reverse_video;

import com.github.hiteshsondhi88.libffmpeg.e;

/**
 * Fills the activity's ffmpeg field from the provider. Called from onCreate.
 */
public final class VReverseMainActivity_MembersInjector implements a.a_2<VReverseMainActivity> {
    private final javax.a.a_2<e> ffmpegProvider;

    public VReverseMainActivity_MembersInjector(javax.a.a_2<e> ffmpegProvider) {
        assert ffmpegProvider != null;
        this.ffmpegProvider = ffmpegProvider;
    }

    public static a.a_2<VReverseMainActivity> create(javax.a.a_2<e> ffmpegProvider) {
        return new VReverseMainActivity_MembersInjector(ffmpegProvider);
    }

    @Override
    public void a(VReverseMainActivity instance) {
        // A null activity fails here, not later at the first ffmpeg call.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Asks the provider on every injection.
        instance.ffmpeg = ffmpegProvider.b();
    }
}
