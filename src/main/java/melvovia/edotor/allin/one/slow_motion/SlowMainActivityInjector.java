/*
 * Fills the ffmpeg field of a slow-motion activity from a supplied provider. Each injection makes
 * one get() call. create is a static factory that calls the same constructor.
 */
package melvovia.edotor.allin.one.slow_motion;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SlowMainActivityInjector implements MembersInjector<VSlowMainActivity> {

    private final Provider<FFmpeg> ffmpegProvider;

    public SlowMainActivityInjector(Provider<FFmpeg> ffmpegProvider) {
        assert ffmpegProvider != null;
        this.ffmpegProvider = ffmpegProvider;
    }

    public static MembersInjector<VSlowMainActivity> create(Provider<FFmpeg> ffmpegProvider) {
        return new SlowMainActivityInjector(ffmpegProvider);
    }

    @Override
    public void injectMembers(VSlowMainActivity instance) {
        // A null activity throws NullPointerException rather than being skipped; otherwise the
        // field gets whatever the provider returns on this call.
        if (instance != null) {
            instance.ffmpeg = ffmpegProvider.get();
        }else {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

    }
}
