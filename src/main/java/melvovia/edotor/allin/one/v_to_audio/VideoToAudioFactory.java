/*
 * Connects the video-to-audio activity's members injector to a cached FfmpegProvider lookup and
 * forwards inject to it unchanged. Each builder makes its own module, and the factory built from
 * it keeps one cached lookup.
 */
package melvovia.edotor.allin.one.v_to_audio;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Wires FfmpegProvider into the activity's members injector.
 */
public final class VideoToAudioFactory implements VideoToAudioProcessor {
    private MembersInjector<V_To_AudioMainActivity> membersInjector;

    private VideoToAudioFactory(Builder builder) {
        // This is evaluated only when assertions are switched on.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // The provider asks the module once and keeps that instance, as the mixer's scoped
        // provider does.
        this.membersInjector = VToAudioMainActivityInjector.create(DoubleCheck.provider(new Factory<FFmpeg>() {
            @Override
            public FFmpeg get() {
                // If getFfmpeg returns null, injection fails with a NullPointerException and this
                // message.
                return Preconditions.checkNotNull(builder.module.getFfmpeg(),
                        "Cannot return null from a non-@Nullable @Provides method");
            }
        }));
    }

    @Override
    public void inject(V_To_AudioMainActivity activity) {
        membersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private final FfmpegProvider module = new FfmpegProvider();

        private Builder() {
        }

        public VideoToAudioProcessor build() {
            return new VideoToAudioFactory(this);
        }
    }
}
