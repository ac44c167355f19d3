/*
 * Registers the app once with a remote server by posting its name, and remembers that it did so in
 * a SharedPreferences int flag. registerIfNeeded reads the flag. When the flag is 0 and a network
 * is connected, it starts a background POST and sets the flag to 1 at once, without waiting for
 * the outcome. The flag is stored in a preferences file named after the key itself.
 */
package melvovia.edotor.allin.one;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class GcmRegistrar {

    static int state;

    private static int getPrefInt(String key, Activity activity) {

        // The key serves as both the file name and the entry name, matching setPrefInt; a missing
        // entry reads as 0.
        SharedPreferences prefs = activity.getSharedPreferences(key, Context.MODE_PRIVATE);
        return prefs.getInt(key, 0);

    }

    public static void registerIfNeeded(Activity context, String keyvalue, String appname) {
        state = getPrefInt(keyvalue, context);
        // Writes back 0 for a fresh state and 1 for any other stored value, so a stored 2 becomes
        // 1, while state keeps the value that was read.
        if (state == 0) {
            setPrefInt(keyvalue, 0, context);
        } else {
            setPrefInt(keyvalue, 1, context);
        }


        // The flag becomes 1 as soon as the task is started, so a later call does not post again
        // even if this request fails.
        if (isNetworkConnected(context) && state == 0) {
            registerDevice(appname);
            setPrefInt(keyvalue, 1, context);
        }

    }


    private static void registerDevice(final String appname) {
        class RegisterTask extends AsyncTask<String, String, String> {

            /**
             * Sends a form-encoded body with a single appname field. The response entity is
             * fetched but not read, and both exception types are swallowed, so the method returns
             * "success" whichever way the request ends.
             */
            protected String registerInBackground(String... arg0) {

                List<NameValuePair> params = new ArrayList<>();
                params.add(new BasicNameValuePair("appname", appname));
                try {
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpPost httpPost = new HttpPost("http://registration.example/gcm_server_php/register.php");
                    httpPost.setEntity(new UrlEncodedFormEntity(params));
                    httpClient.execute(httpPost).getEntity();

                } catch (ClientProtocolException e1) {
                } catch (IOException e) {
                }
                Log.e("GCM Successfully", "GCM Successfully!");
                return "success";
            }

            protected void showResult(String result) {
                super.onPostExecute(result);

            }

            @Override
            protected String doInBackground(String... arg0) {

                return registerInBackground(arg0);


            }

            @Override
            protected void onPostExecute(String result) {
                showResult(result);
            }
        }
        // The argument reaches doInBackground, but registerInBackground reads the captured appname
        // instead.
        new RegisterTask().execute(appname);
    }


    private static void setPrefInt(String var, int val, Activity activity) {
        SharedPreferences.Editor editor = activity.getSharedPreferences(var, Context.MODE_PRIVATE).edit();
        editor.putInt(var, val);
        editor.commit();
    }

    private static boolean isNetworkConnected(Activity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo myNetworkInfo = cm.getActiveNetworkInfo();
        if (myNetworkInfo == null) {
            return false;
        } else
            return myNetworkInfo.isConnected();
    }
}
