package melvovia.edotor.allin.one.reverse_video;

/**
 * Wires ReverseVideoModule into the activity's members injector.
 */
public final class ReverseVideoFactory implements ReverseVideoProcessor {
    private a.a_2<VReverseMainActivity> membersInjector;

    private ReverseVideoFactory(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // The provider asks the module once and keeps that instance, as the mixer's scoped
        // provider does.
        this.membersInjector = VReverseMainActivity_MembersInjector.create(a.a.a_2.a(new a.a.b_2<com.github.hiteshsondhi88.libffmpeg.e>() {
            @Override
            public com.github.hiteshsondhi88.libffmpeg.e b() {
                return a.a.c.a(builder.module.provideFfmpeg(),
                        "Cannot return null from a non-@Nullable @Provides method");
            }
        }));
    }

    @Override
    public void injectMembers(VReverseMainActivity activity) {
        membersInjector.a(activity);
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
