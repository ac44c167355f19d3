/*
 * Copies an FFmpeg object from a Provider into RingtoneMixerMainActivity's package-visible ffmpeg
 * field. DaggerRingtoneMixerComponent passes a DoubleCheck-wrapped provider, so repeated
 * injections get the same object.
 */
package melvovia.edotor.allin.one.ringtone_mixer;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RingtoneMixerMainActivity_MembersInjector implements MembersInjector<RingtoneMixerMainActivity> {

    private final Provider<FFmpeg> ffmpegProvider;

    public RingtoneMixerMainActivity_MembersInjector(Provider<FFmpeg> ffmpegProvider) {
        assert ffmpegProvider != null;
        this.ffmpegProvider = ffmpegProvider;
    }

    public static MembersInjector<RingtoneMixerMainActivity> create(Provider<FFmpeg> ffmpegProvider) {
        return new RingtoneMixerMainActivity_MembersInjector(ffmpegProvider);
    }

    @Override
    public void injectMembers(RingtoneMixerMainActivity instance) {
        // A null activity fails here with a clear message instead of leaving ffmpeg unset.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.ffmpeg = ffmpegProvider.get();
    }

}
