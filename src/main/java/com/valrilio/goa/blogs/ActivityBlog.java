/*
 * Shows the list of blog categories and opens the posts screen for the one tapped. onCreate builds
 * the toolbar and list, then either leaves for the connection-failed screen when offline, or
 * requests the category URL from resources through ThreadGetResponse, which replies to
 * HandlerCategoriesResponse. That handler parses the "catagories" array with ParserBlog, fills the
 * list and keeps the parsed items in categoriesBlogs. A tap stores the chosen category in the
 * ModelBlog singleton, and the next screen reads it there when it starts.
 */
package com.valrilio.goa.blogs;

import android.content.Intent;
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
import com.valrilio.goa.blogs.adapters.AdapterCategoriesBlog;
import com.valrilio.goa.blogs.parser.ParserBlog;
import com.valrilio.goa.blogs.setters.SetterCategoriesBlog;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.thread.ThreadGetResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityBlog extends AppCompatActivity implements AdapterView.OnItemClickListener {
    private TextView titleTextView;
    private Toolbar toolbar;
    private ImageView backArrowImage;
    private ImageView actionBarBackButton;
    private Button btnReload;
    private ProgressBar progressBar;

    private ListView listView;
    private ArrayList<SetterCategoriesBlog> categoriesBlogs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog);
        // The uncaught-exception handler is process-wide, so it is replaced only when
        // RaynaController.isHandleException is set.
        if (RaynaController.isHandleException) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));
        }
        initView();
        boolean isInternet = Utility.isInternet(ActivityBlog.this);

        if (!isInternet) {
            Utility.showMessage(ActivityBlog.this,"No Internet Access");
            // Finishing first removes this screen from the back stack, so Back from the
            // connection-failed screen does not land on an empty list.
            finish();
            Intent connectionLost = new Intent(ActivityBlog.this, ActivityConnectionFailed.class);
            startActivity(connectionLost);
        } else {
            getBlogCategories();
        }
    }

    /**
     * Must run before getBlogCategories and any reply, because both use progressBar and listView
     * found here.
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

        titleTextView.setText("Gujju tours Blog");
        Fonts.getInstance().setTextViewFont(titleTextView, Fonts.MUSEO_1);
        setSupportActionBar(toolbar);

        listView =  findViewById(R.id.list_blog_itam);
        listView.setOnItemClickListener(this);
    }

    public void getBlogCategories() {
        // Stays visible until handleMessage hides it, which it does first for every reply,
        // including null or malformed ones.
        progressBar.setVisibility(View.VISIBLE);
        String url = getResources().getString(R.string.urlBloglist);
        new ThreadGetResponse(this, new HandlerCategoriesResponse(), url).execute();
    }

    /**
     * Created on the main thread with the no-argument constructor, it binds to that thread's
     * Looper, so handleMessage may touch views directly.
     */
    public class HandlerCategoriesResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            progressBar.setVisibility(View.GONE);
            // msg.obj is cast to the response body as a String; a null body skips parsing and
            // leaves the list empty without a message.
            String response = (String) msg.obj;
            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getJSONArray throws JSONException when the key is missing or not an array,
                    // which ends in the catch below with an error toast.
                    JSONArray jsonArray = jsonObject.getJSONArray("catagories");
                    if (jsonArray != null) {
                        ArrayList<SetterCategoriesBlog> categoriesBlogs = ParserBlog.getBlogCategories(jsonArray.toString());
                        AdapterCategoriesBlog adapter = new AdapterCategoriesBlog(ActivityBlog.this, categoriesBlogs);
                        listView.setAdapter(adapter);
                        Log.d("list ", "categeories" + categoriesBlogs.size());
                        // Set only after the adapter is installed, so tap positions index the same
                        // list the adapter shows.
                        ActivityBlog.this.categoriesBlogs = categoriesBlogs;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Utility.showMessage(ActivityBlog.this, "Unable to load blog categories");
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stays null until a reply is parsed, so taps before then do nothing.
        if (categoriesBlogs != null) {
            // Must be stored before startActivity, since ActivityBlogDeatils reads this category
            // to build its request.
            ModelBlog.getInstance().setSetterCategoriesBlog(categoriesBlogs.get(position));
            Log.d("test", "postion of Link " + position);
            Intent intent = new Intent(ActivityBlog.this, ActivityBlogDeatils.class);
            startActivity(intent);
        }
    }
}
