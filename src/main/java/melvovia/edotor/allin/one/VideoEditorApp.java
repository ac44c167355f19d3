/*
 * Application subclass that, at process start, builds one instance of each feature's processor or
 * component from its generated builder and keeps it for the life of the process. It also saves the
 * application context in a static field for getAppContext. Each getter returns the instance built
 * in onCreate, and the getters return null until onCreate has run.
 */
package melvovia.edotor.allin.one;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import melvovia.edotor.allin.one.VideoCutter.VideoCutterFactory;
import melvovia.edotor.allin.one.VideoCutter.VideoCutterProcessor;
import melvovia.edotor.allin.one.fast_motion.FastMotionFactory;
import melvovia.edotor.allin.one.fast_motion.FastMotionProcessor;
import melvovia.edotor.allin.one.movie_maker.MovieMakerFactory;
import melvovia.edotor.allin.one.movie_maker.MovieMakerProcessor;
import melvovia.edotor.allin.one.mute_video.MuteVideoFactory;
import melvovia.edotor.allin.one.mute_video.MuteVideoProcessor;
import melvovia.edotor.allin.one.reverse_video.ReverseVideoFactory;
import melvovia.edotor.allin.one.reverse_video.ReverseVideoProcessor;
import melvovia.edotor.allin.one.ringtone_mixer.DaggerRingtoneMixerComponent;
import melvovia.edotor.allin.one.ringtone_mixer.RingtoneMixerComponent;
import melvovia.edotor.allin.one.slow_motion.SlowMotionFactory;
import melvovia.edotor.allin.one.slow_motion.SlowMotionProcessor;
import melvovia.edotor.allin.one.v_to_audio.VideoToAudioFactory;
import melvovia.edotor.allin.one.v_to_audio.VideoToAudioProcessor;
import melvovia.edotor.allin.one.video_converter.VideoConverterFactory;
import melvovia.edotor.allin.one.video_converter.VideoConverterProcessor;
import melvovia.edotor.allin.one.video_mimicry.VideoMimicryFactory;
import melvovia.edotor.allin.one.video_mimicry.VideoMimicryProcessor;

public class VideoEditorApp extends MultiDexApplication {

    /**
     * Set in onCreate. getAppContext returns null if called earlier, for example from a
     * ContentProvider, since providers are created before Application.onCreate.
     */
    private static Context appContext;

    /**
     * Like every processor field below, this is assigned once in onCreate, and its getter returns
     * that same instance on each call, so all callers share one object per process.
     */
    FastMotionProcessor fastMotion;
    public FastMotionProcessor getFastMotion() {
        return fastMotion;
    }

    MovieMakerProcessor movieMaker;
    public MovieMakerProcessor getMovieMaker() {
        return movieMaker;
    }

    MuteVideoProcessor muteVideo;
    public MuteVideoProcessor getMuteVideo() {
        return muteVideo;
    }

    ReverseVideoProcessor reverseVideo;
    public ReverseVideoProcessor getReverseVideo() {
        return reverseVideo;
    }

    /**
     * Unlike the others, the ringtone mixer is held as a RingtoneMixerComponent built by
     * DaggerRingtoneMixerComponent rather than a processor from a factory.
     */
    RingtoneMixerComponent ringtoneMixer;
    public RingtoneMixerComponent getRingtoneMixer() {
        return ringtoneMixer;
    }

    SlowMotionProcessor slowMotion;
    public SlowMotionProcessor getSlowMotion() {
        return slowMotion;
    }

    VideoToAudioProcessor videoToAudio;
    public VideoToAudioProcessor getVideoToAudio() {
        return videoToAudio;
    }

    VideoMimicryProcessor videoMimicry;
    public VideoMimicryProcessor getVideoMimicry() {
        return videoMimicry;
    }

    VideoConverterProcessor videoConverter;
    public VideoConverterProcessor getVideoConverter() {
        return videoConverter;
    }

    VideoCutterProcessor videoCutter;
    public VideoCutterProcessor getVideoCutter() {
        return videoCutter;
    }


    public static Context getAppContext() {
        return appContext;
    }


    private static String storedKey = null;
    private static String storedValue = null;

    @Override
    public void onCreate() {
        // super.onCreate runs first, then the context is stored before any builder runs, so code
        // run during the builds can already read getAppContext.
        super.onCreate();
        appContext = getApplicationContext();

        // These builds run on the main thread before any activity is created, so their time adds
        // to startup before the first screen appears.
        fastMotion = FastMotionFactory.builder().build();
        movieMaker = MovieMakerFactory.builder().build();
        muteVideo = MuteVideoFactory.builder().build();
        reverseVideo = ReverseVideoFactory.builder().build();
        ringtoneMixer = DaggerRingtoneMixerComponent.builder().build();
        slowMotion = SlowMotionFactory.builder().build();
        videoToAudio = VideoToAudioFactory.builder().build();
        videoMimicry = VideoMimicryFactory.builder().build();
        videoConverter = VideoConverterFactory.builder().build();
        videoCutter = VideoCutterFactory.builder().build();
    }

}
