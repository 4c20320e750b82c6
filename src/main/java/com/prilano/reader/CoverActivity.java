package com.prilano.reader;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ilovelibrary.v3.patch1.abcr.R;

/**
 * The launcher screen: shows the cover of the book that the starting Intent names in its extras
 * "book_id" and "url". Started with no book, it shows the default cover.
 */
public class CoverActivity extends Activity
{
    private ThumbLoader vThumbLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cover);
        vThumbLoader = new ThumbLoader(this);
        String url = getIntent().getStringExtra("url");
        if (url != null)
        {
            vThumbLoader.DisplayImage(getIntent().getStringExtra("book_id"), url,
                    findViewById(R.id.cover), findViewById(R.id.progress));
        }
    }

    @Override
    protected void onDestroy()
    {
        vThumbLoader.stopExecutorService();
        super.onDestroy();
    }
}
