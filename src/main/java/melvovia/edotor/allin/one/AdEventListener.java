package melvovia.edotor.allin.one;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.ads.AdListener;

/**
 * Turns callback onAdLoaded() into a handler message with what = 121. AdManager.showBanner waits for that
 * value to make the banner layout visible.
 */
public class AdEventListener extends AdListener {
    private Handler handler;
    private Context context;

    public AdEventListener(Context context,Handler handler)
    {
        this.context=context;
        this.handler=handler;
    }

    @Override
    public void onAdLoaded() {
        Message msg=new Message();
        msg.what=121;
        // A null handler is allowed, and the event is then dropped.
        if(handler != null) handler.sendMessage(msg);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Every error code returns without any action.
        switch (errorCode) {
            default:
                return;
        }
    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdLeftApplication() {

    }

}
