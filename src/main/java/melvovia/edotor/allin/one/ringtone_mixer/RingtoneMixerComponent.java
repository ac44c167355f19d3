package melvovia.edotor.allin.one.ringtone_mixer;

/**
 * Declares the single injection entry point for RingtoneMixerMainActivity's dependencies.
 */
public interface RingtoneMixerComponent {

    void injectMembers(RingtoneMixerMainActivity activity);
}
