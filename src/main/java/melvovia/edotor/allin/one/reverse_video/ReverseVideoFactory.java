/*
 * Builds the reverse activity's members injector around a cached ReverseVideoModule lookup and
 * forwards injectMembers to it. One builder owns one module, and one factory keeps the lookup, so
 * repeated injections reuse it.
 */
package melvovia.edotor.allin.one.reverse_video;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Wires ReverseVideoModule into the activity's members injector.
 */
public final class ReverseVideoFactory implements ReverseVideoProcessor {
    private MembersInjector<VReverseMainActivity> membersInjector;

    private ReverseVideoFactory(Builder builder) {
        // This is checked only when assertions are enabled.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // The provider asks the module once and keeps that instance, as the mixer's scoped
        // provider does.
        this.membersInjector = VReverseMainActivity_MembersInjector.create(DoubleCheck.provider(new Factory<FFmpeg>() {
            @Override
            public FFmpeg get() {
                // A null result from the module becomes a NullPointerException that carries this
                // message.
                return Preconditions.checkNotNull(builder.module.provideFfmpeg(),
                        "Cannot return null from a non-@Nullable @Provides method");
            }
        }));
    }

    @Override
    public void injectMembers(VReverseMainActivity activity) {
        membersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private final ReverseVideoModule module = new ReverseVideoModule();

        private Builder() {
        }

        public ReverseVideoProcessor build() {
            return new ReverseVideoFactory(this);
        }
    }
}
