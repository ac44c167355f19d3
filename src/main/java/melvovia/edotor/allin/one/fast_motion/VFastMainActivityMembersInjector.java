/*
 * Dagger members injector for VFastMainActivity. create wraps a Provider<FFmpeg>, and
 * injectMembers fills the activity's ffmpeg field from it, rejecting a null activity with
 * NullPointerException.
 */
package melvovia.edotor.allin.one.fast_motion;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VFastMainActivityMembersInjector implements MembersInjector<VFastMainActivity> {
  private final Provider<FFmpeg> ffmpegProvider;

  public VFastMainActivityMembersInjector(Provider<FFmpeg> ffmpegProvider) {  
    // This null check runs only when assertions are enabled at run time.
    assert ffmpegProvider != null;
    this.ffmpegProvider = ffmpegProvider;
  }

  public static MembersInjector<VFastMainActivity> create(Provider<FFmpeg> ffmpegProvider) {  
      return new VFastMainActivityMembersInjector(ffmpegProvider);
  }

  @Override
  public void injectMembers(VFastMainActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on every injection.
    instance.ffmpeg = ffmpegProvider.get();
  }
}
