package melvovia.edotor.allin.one.fast_motion;

/**
 * Wires FFmpegProvider into the activity's members injector.
 */
public final class FastMotionFactory implements FastMotionProcessor {
    private a.a_2<VFastMainActivity> membersInjector;

    private FastMotionFactory(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // The provider asks the module once and keeps that instance, as the mixer's scoped
        // provider does.
        this.membersInjector = VFastMainActivityMembersInjector.create(a.a.a_2.a(new a.a.b_2<com.github.hiteshsondhi88.libffmpeg.e>() {
            @Override
            public com.github.hiteshsondhi88.libffmpeg.e b() {
                return a.a.c.a(builder.module.getFFmpeg(),
                        "Cannot return null from a non-@Nullable @Provides method");
            }
        }));
    }

    @Override
    public void inject(VFastMainActivity activity) {
        membersInjector.a(activity);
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
