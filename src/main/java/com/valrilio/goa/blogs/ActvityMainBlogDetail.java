/*
 * Shows one full blog post with its title, image and text. initView sets up the toolbar and views
 * and, when online, builds a request from the ID of the post that the previous screen stored in
 * ModelBlog, sending it through ThreadGetResponse. HandlerDetailsResponse hands the reply to
 * ParserBlog.getBlogDetails and fills the views through setData when a result comes back. No
 * default exception handler is installed here, unlike on the two list screens.
 */
package com.valrilio.goa.blogs;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.valrilio.goa.ActivityConnectionFailed;
import com.valrilio.goa.R;
import com.valrilio.goa.Utils.RaynaController;
import com.valrilio.goa.Utils.Utility;
import com.valrilio.goa.blogs.parser.ParserBlog;
import com.valrilio.goa.blogs.setters.SetterBlogDetails;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.thread.ThreadGetResponse;

import javax.annotation.Nullable;

public class ActvityMainBlogDetail extends AppCompatActivity {
    private ImageView actionBarBackButton;
    private ProgressBar progressBar;
    private WebView webView;
    private TextView titleTextView;
    private TextView txtData;
    private NetworkImageView networkImageView;
    private SetterBlogDetails setterBlogDetails;
    private Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainblog_detail);
        // initView already sends the request when online, so the check below only handles the
        // offline case.
        initView();
        boolean isInternet = Utility.isInternet(ActvityMainBlogDetail.this);
        if (!isInternet) {
            Utility.showMessage(ActvityMainBlogDetail.this,"No Internet Access");
            finish();
            Intent connectionLost = new Intent(ActvityMainBlogDetail.this, ActivityConnectionFailed.class);
            startActivity(connectionLost);
        }
    }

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
        txtData = findViewById(R.id.txtData);
        networkImageView = findViewById(R.id.newWorkImgeView);
        setSupportActionBar(toolbar);

        // The request starts from initView only when a connection is available.
        if (Utility.isInternet(ActvityMainBlogDetail.this)) {
            getBlogMainDetails();
        }
    }

    public void getBlogMainDetails() {
        progressBar.setVisibility(View.VISIBLE);

        // The ID is trimmed and only spaces are replaced, so " 42 a" becomes "42%20a"; other
        // characters go in unchanged, unlike the Uri.encode used on the posts screen.
        String url = "http://blog.travel.example/api/blog_api.php?for=sp&post_id=" +
                ModelBlog.getInstance().getSetterBlogDetailsObject().getID().trim().replaceAll(" ", "%20");
        Log.d("test", "url:" + url);
        new ThreadGetResponse(this, new HandlerDetailsResponse(), url).execute();
    }

    /**
     * Runs only after the parser returns a non-null result, since it reads setterBlogDetails
     * directly.
     */
    private void setData() {
        // Removes U+FFFD, the Unicode replacement character that marks undecodable input, from the
        // title here and from the content below.
        titleTextView.setText(setterBlogDetails.getPostTitle().replaceAll("\ufffd", ""));
        ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();
        // The NetworkImageView fetches asynchronously through the shared ImageLoader, so the image
        // may appear after the text.
        networkImageView.setImageUrl(setterBlogDetails.getImage(), imageLoader);
        txtData.setText(setterBlogDetails.getCotent().replaceAll("\ufffd", ""));
        Fonts.getInstance().setTextViewFont(txtData, Fonts.MUSEO_1);
    }


    /**
     * Created on the main thread with the no-argument constructor, so handleMessage runs on the
     * main Looper and can set views.
     */
    public class HandlerDetailsResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            progressBar.setVisibility(View.GONE);
            String response = (String) msg.obj;
            setterBlogDetails = ParserBlog.getBlogDetails(response);
            // When the parser returns null, only the progress bar changes and the placeholder
            // title stays.
            if (setterBlogDetails != null) {
                setData();
            }
        }
    }
}
