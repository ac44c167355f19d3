/*
 * Wires the slow-motion activity's members injector to a cached FfmpegProvider lookup and passes
 * inject straight through. The builder creates the module, and the factory built from it holds the
 * single cached lookup.
 */
package melvovia.edotor.allin.one.slow_motion;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Wires FfmpegProvider into the activity's members injector.
 */
public final class SlowMotionFactory implements SlowMotionProcessor {
    private MembersInjector<VSlowMainActivity> membersInjector;

    private SlowMotionFactory(Builder builder) {
        // This has effect only with assertions enabled.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // The provider asks the module once and keeps that instance, as the mixer's scoped
        // provider does.
        this.membersInjector = SlowMainActivityInjector.create(DoubleCheck.provider(new Factory<FFmpeg>() {
            @Override
            public FFmpeg get() {
                // A null from getFfmpeg throws a NullPointerException with the message below.
                return Preconditions.checkNotNull(builder.module.getFfmpeg(),
                        "Cannot return null from a non-@Nullable @Provides method");
            }
        }));
    }

    @Override
    public void inject(VSlowMainActivity activity) {
        membersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private final FfmpegProvider module = new FfmpegProvider();

        private Builder() {
        }

        public SlowMotionProcessor build() {
            return new SlowMotionFactory(this);
        }
    }
}
