/*
 * Builds the dependency graph for the ringtone mixer. build() supplies a default RingtoneModule,
 * initialize wraps the module's factory in DoubleCheck so that one FFmpeg object is cached, and
 * injectMembers forwards to the generated members injector.
 */
package melvovia.edotor.allin.one.ringtone_mixer;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DaggerRingtoneMixerComponent implements RingtoneMixerComponent {
    private Provider<FFmpeg> ffmpegProvider;

    private MembersInjector<RingtoneMixerMainActivity> ringtoneMixerMainActivityMembersInjector;

    private DaggerRingtoneMixerComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // DoubleCheck keeps the first result of get(), so every activity injected through this
        // component receives the same FFmpeg object.
        this.ffmpegProvider = DoubleCheck.provider(RingtoneModule_ProvideFfmpegFactory.create(builder.ringtoneModule));

        // Must come after ffmpegProvider is set, because create() captures the provider reference.
        this.ringtoneMixerMainActivityMembersInjector =
                RingtoneMixerMainActivity_MembersInjector.create(ffmpegProvider);
    }

    @Override
    public void injectMembers(RingtoneMixerMainActivity activity) {
        ringtoneMixerMainActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder{
        private RingtoneModule ringtoneModule;

        private Builder() {
        }

        /**
         * Builder has no setter for ringtoneModule, so the field is null here and a new
         * RingtoneModule is always created.
         */
        public RingtoneMixerComponent build() {
            if (ringtoneModule == null) {
                ringtoneModule = new RingtoneModule();
            }
            return new DaggerRingtoneMixerComponent(this);
        }
    }


}
