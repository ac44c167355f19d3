/*
 * Fills the ffmpeg field of a video-to-audio activity from a supplied provider. Each injection
 * makes one get() call. create is a static factory that calls the same constructor.
 */
package melvovia.edotor.allin.one.v_to_audio;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VToAudioMainActivityInjector implements MembersInjector<V_To_AudioMainActivity> {

    private final Provider<FFmpeg> ffmpegProvider;

    public VToAudioMainActivityInjector(Provider<FFmpeg> ffmpegProvider) {
        assert ffmpegProvider != null;
        this.ffmpegProvider = ffmpegProvider;
    }

    public static MembersInjector<V_To_AudioMainActivity> create(Provider<FFmpeg> ffmpegProvider) {
        return new VToAudioMainActivityInjector(ffmpegProvider);
    }

    @Override
    public void injectMembers(V_To_AudioMainActivity instance) {
        // A null activity throws NullPointerException instead of being skipped; otherwise the
        // field receives whatever the provider returns on this call.
        if (instance != null) {
            instance.ffmpeg = ffmpegProvider.get();
        }else {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

    }
}
