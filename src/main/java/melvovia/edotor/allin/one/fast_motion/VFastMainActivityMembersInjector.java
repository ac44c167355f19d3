package melvovia.edotor.allin.one.fast_motion;

public final class VFastMainActivityMembersInjector implements a.a_2<VFastMainActivity> {
  private final javax.a.a_2<com.github.hiteshsondhi88.libffmpeg.e> ffmpegProvider;

  public VFastMainActivityMembersInjector(javax.a.a_2<com.github.hiteshsondhi88.libffmpeg.e> ffmpegProvider) {  
    // The assert runs only when assertions are enabled, so a null provider may go unnoticed until
    // injection.
    assert ffmpegProvider != null;
    this.ffmpegProvider = ffmpegProvider;
  }

  public static a.a_2<VFastMainActivity> create(javax.a.a_2<com.github.hiteshsondhi88.libffmpeg.e> ffmpegProvider) {  
      return new VFastMainActivityMembersInjector(ffmpegProvider);
  }

  @Override
  public void a(VFastMainActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Takes a value from the provider on every injection call.
    instance.ffmpeg = ffmpegProvider.b();
  }
}
