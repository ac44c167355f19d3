/*
 * Copies an FFmpeg object from a Provider into VReverseMainActivity's package-visible ffmpeg
 * field. Every injectMembers call asks the provider again, so whether activities share one
 * instance depends on the provider passed in.
 */
package melvovia.edotor.allin.one.reverse_video;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VReverseMainActivity_MembersInjector implements MembersInjector<VReverseMainActivity> {
    private final Provider<FFmpeg> ffmpegProvider;

    public VReverseMainActivity_MembersInjector(Provider<FFmpeg> ffmpegProvider) {
        assert ffmpegProvider != null;
        this.ffmpegProvider = ffmpegProvider;
    }

    public static MembersInjector<VReverseMainActivity> create(Provider<FFmpeg> ffmpegProvider) {
        return new VReverseMainActivity_MembersInjector(ffmpegProvider);
    }

    @Override
    public void injectMembers(VReverseMainActivity instance) {
        // Rejects a null activity at once with a clear message, so the failure does not surface
        // later as a null field.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.ffmpeg = ffmpegProvider.get();
    }
}
