/*
 * Fetches the distance from one origin point to each outlet, with one Distance Matrix request per
 * outlet, on a background thread. Each distance text is written straight into the shared list
 * items. When the work ends, an empty message is sent to the given handler, which reads the
 * updated list.
 */
package com.valrilio.goa.outlet.threads;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.valrilio.goa.outlet.setters.SetterRaynaOutletItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * doInBackground always returns null; the result reaches callers only through the mutated items
 * and the handler message.
 */
public class ThreadOutletDistance extends AsyncTask<Object,Object,String>

{
    private String mUrl;
    private Context context;
    private Handler handler;
    private Double lat,longitude;
    private ArrayList<SetterRaynaOutletItem>setterRaynaOutletItems;

    /**
     * The list is not copied; the caller reads these same item objects after the handler fires.
     */
    public ThreadOutletDistance(Context context,ArrayList<SetterRaynaOutletItem> setterRaynaOutletItems, Handler handler,Double lat,Double longitude) {
        this.context = context;
        this.setterRaynaOutletItems=setterRaynaOutletItems;
        this.handler = handler;
        this.lat=lat;
        this.longitude=longitude;

    }

    @Override
    protected String doInBackground(Object... objects) {
        try {
            // Requests run one after another, so n outlets take n round trips before the handler
            // is notified.
            for(int i=0;i<setterRaynaOutletItems.size();i++)
            {
                HttpURLConnection httpURLConnection;
                // units=imperial makes the returned text read in miles, such as "12.3 mi", which
                // the caller parses by its first space.
                URL url = new URL("https://maps.googleapis.com/maps/api/distancematrix/json?units=imperial&origins="+lat+","+longitude+"&destinations="+setterRaynaOutletItems.get(i).getLattitude()+","+setterRaynaOutletItems.get(i).getLongitude()+"&key=YOUR_GOOGLE_MAPS_API_KEY");
                httpURLConnection = (HttpURLConnection) url.openConnection();
                BufferedReader bufferedReader = null;
                try {
                    httpURLConnection.setRequestMethod("GET");
                    bufferedReader = new BufferedReader(new InputStreamReader(
                            httpURLConnection.getInputStream()));
                    StringBuffer sb = new StringBuffer();
                    String response = null;
                    while ((response = bufferedReader.readLine())!= null) {
                        sb.append(response + "\n");
                    }
                    JSONObject jsonObject = new JSONObject(sb.toString());
                    // With one origin and one destination, the answer is always at
                    // rows[0].elements[0].
                    JSONArray jsonArray1 = jsonObject.getJSONArray("rows").getJSONObject(0).getJSONArray("elements");
                    // An element without a distance, such as one with no route, leaves the item's
                    // distance as it was.
                    if(jsonArray1.getJSONObject(0).has("distance"))
                    {
                        JSONObject distanceObj = jsonArray1.getJSONObject(0).getJSONObject("distance");
                        setterRaynaOutletItems.get(i).setDistance(distanceObj.getString("text"));
                    }
                    Log.d("test", "response:"+sb.toString());
                } finally {
                    // The nested finally disconnects even when close throws.
                    try {
                        if (bufferedReader != null) {
                            bufferedReader.close();
                        }
                    } finally {
                        httpURLConnection.disconnect();
                    }
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // Runs on the main thread and sends the message whatever the outcome, so the list is
        // always shown.
        Message message = new Message();
        handler.sendMessage(message);
    }
}
