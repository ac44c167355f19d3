/*
 * Builds the fast-motion activity's members injector around a cached FFmpegProvider lookup, and
 * the activity's inject call passes straight through to it. One builder owns one module, and one
 * factory keeps the lookup for its whole lifetime.
 */
package melvovia.edotor.allin.one.fast_motion;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Wires FFmpegProvider into the activity's members injector.
 */
public final class FastMotionFactory implements FastMotionProcessor {
    private MembersInjector<VFastMainActivity> membersInjector;

    private FastMotionFactory(Builder builder) {
        // This is checked only when the VM runs with assertions on.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // The provider asks the module once and keeps that instance, as the mixer's scoped
        // provider does.
        this.membersInjector = VFastMainActivityMembersInjector.create(DoubleCheck.provider(new Factory<FFmpeg>() {
            @Override
            public FFmpeg get() {
                // A null from the module throws a NullPointerException with this message at
                // injection.
                return Preconditions.checkNotNull(builder.module.getFFmpeg(),
                        "Cannot return null from a non-@Nullable @Provides method");
            }
        }));
    }

    @Override
    public void inject(VFastMainActivity activity) {
        membersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private final FFmpegProvider module = new FFmpegProvider();

        private Builder() {
        }

        public FastMotionProcessor build() {
            return new FastMotionFactory(this);
        }
    }
}
