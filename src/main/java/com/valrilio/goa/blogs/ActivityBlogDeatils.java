/*
 * Lists the posts of the category chosen on the previous screen and opens the full post for the
 * one tapped. initView reads that category from the ModelBlog singleton, shows it in the toolbar
 * and, when a connection is available, requests its posts through ThreadGetResponse.
 * HandlerPostsResponse parses the "posts" array with ParserBlog and fills the list. A tap stores
 * the chosen post in ModelBlog before starting ActvityMainBlogDetail, which reads it to build its
 * own request. The connection is checked twice, once in initView and again in onCreate.
 */
package com.valrilio.goa.blogs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrilio.goa.ActivityConnectionFailed;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.DefaultExceptionHandler;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.Utils.Utility;
import com.valrilio.goa.blogs.adapters.AdapterBlogDetails;
import com.valrilio.goa.blogs.parser.ParserBlog;
import com.valrilio.goa.blogs.setters.SetterBlogDetailsObject;
import com.valrilio.goa.blogs.setters.SetterCategoriesBlog;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.thread.ThreadGetResponse;

import java.util.ArrayList;

import javax.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityBlogDeatils extends AppCompatActivity implements AdapterView.OnItemClickListener {
    private TextView titleTextView;
    private Toolbar toolbar;
    private ImageView backArrowImage;
    private ImageView actionBarBackButton;
    private Button btnReload;
    private ProgressBar progressBar;
    private ListView listView;
    private ArrayList<SetterBlogDetailsObject> setterBlogDetailsObjects;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_blog_details);
        // The handler is process-wide, so it is swapped in only when
        // RaynaController.isHandleException is set.
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
        }
        initView();
        boolean isInternet = Utility.isInternet(ActivityBlogDeatils.this);
        // initView sent no request while offline, so this only shows the message and swaps
        // screens.
        if (!isInternet) {
            Utility.showMessage(ActivityBlogDeatils.this,"No Internet Access");
            finish();
            Intent connectionLost = new Intent(ActivityBlogDeatils.this, ActivityConnectionFailed.class);
            startActivity(connectionLost);
        }
    }

    /**
     * Besides wiring views, this starts the fetch, so progressBar and listView must be found
     * before getCategoryPosts runs.
     */
    public void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTextView = toolbar.findViewById(R.id.toolbar_text);
        actionBarBackButton = toolbar.findViewById(R.id.sliding_drawer);
        progressBar = findViewById(R.id.progressBar);

        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Placeholder text; getCategoryPosts overwrites it with the category name.
        titleTextView.setText("Gujju tours Blog");
        Fonts.getInstance().setTextViewFont(titleTextView, Fonts.MUSEO_1);
        setSupportActionBar(toolbar);

        listView = findViewById(R.id.list_total_blog_item);
        listView.setOnItemClickListener(this);

        // The fetch starts here, during initView, only when a connection is available.
        if (Utility.isInternet(ActivityBlogDeatils.this)) {
            getCategoryPosts();
        }

    }

    public void getCategoryPosts() {
        progressBar.setVisibility(View.VISIBLE);

        // Relies on ActivityBlog having stored the tapped category in ModelBlog before it started
        // this screen.
        SetterCategoriesBlog setterCategoriesBlog = ModelBlog.getInstance().getSetterCategoriesBlog();

        // The name is trimmed and percent-encoded, e.g. " Beach Trips " gives
        // cat=Beach%20Trips.
        String url = "http://blog.travel.example/api/blog_api.php?for=cp&cat=" +
                Uri.encode(setterCategoriesBlog.getName().trim());

        // The title shows the name as received, untrimmed, while the URL uses the trimmed form.
        titleTextView.setText(setterCategoriesBlog.getName());

        new ThreadGetResponse(this, new HandlerPostsResponse(), url).execute();
    }

    /**
     * Built on the main thread with the no-argument constructor, so it runs on the main Looper and
     * may update views.
     */
    public class HandlerPostsResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            progressBar.setVisibility(View.GONE);
            String response = (String) msg.obj;
            // A null body only hides the progress bar; the list stays empty and no message is
            // shown.
            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing or non-array "posts" key throws JSONException and falls into the
                    // catch, which shows "Unable to load posts".
                    JSONArray jsonArray = jsonObject.getJSONArray("posts");
                    if (jsonArray != null) {
                        ArrayList<SetterBlogDetailsObject> blogDetailsObject = ParserBlog.getBlogDetailList(jsonArray.toString());
                        AdapterBlogDetails adapter = new AdapterBlogDetails(ActivityBlogDeatils.this, blogDetailsObject);
                        listView.setAdapter(adapter);
                        Log.d("list ", "categeories" + blogDetailsObject.size());
                        // Assigned only after the adapter is set, so a tapped position matches
                        // this list.
                        setterBlogDetailsObjects = blogDetailsObject;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Utility.showMessage(ActivityBlogDeatils.this, "Unable to load posts");
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Null until the first reply is parsed; taps before then are ignored.
        if (setterBlogDetailsObjects != null) {
            // Stored before startActivity because ActvityMainBlogDetail reads this post's ID when
            // it builds its URL.
            ModelBlog.getInstance().setSetterBlogDetailsObject(setterBlogDetailsObjects.get(position));
            Log.d("test", "postion of Link " + position);
            Intent intent = new Intent(ActivityBlogDeatils.this, ActvityMainBlogDetail.class);
            startActivity(intent);
        }
    }
}
