/*
 * Checks both ways CoverActivity can start: with "book_id" and "url" extras pointing at a local
 * CoverServer, the downloaded cover must replace the stub and hide the progress bar; with no
 * extras, the layout's default cover must stay.
 */
package com.prilano.reader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ilovelibrary.v3.patch1.abcr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CoverActivityTest
{
    @Test
    public void startedWithBookShowsItsCover() throws Exception
    {
        CoverServer server = new CoverServer();
        try
        {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoverActivity.class)
                    .putExtra("book_id", "3").putExtra("url", server.url("/cover.png"));
            // setup() takes the activity through onCreate, so DisplayImage has already queued the
            // download when the test gets the activity.
            CoverActivity activity = Robolectric.buildActivity(CoverActivity.class, intent).setup().get();
            ProgressBar progress = activity.findViewById(R.id.progress);
            long deadline = System.currentTimeMillis() + 20000;
            // The load runs on another thread, so the loop sleeps and then idles the main looper
            // to run whatever result was posted, stopping once the progress bar hides or after 20
            // seconds.
            while (progress.getVisibility() == View.VISIBLE && System.currentTimeMillis() < deadline)
            {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            ImageView cover = activity.findViewById(R.id.cover);
            // The served cover is 40 pixels wide, and the first display from a download is
            // expected at half that width.
            assertEquals(20, ((BitmapDrawable) cover.getDrawable()).getBitmap().getWidth());
            assertEquals(View.INVISIBLE, progress.getVisibility());
        }
        finally
        {
            server.stop();
        }
    }

    @Test
    public void startedFromLauncherShowsDefaultCover()
    {
        // Without extras getStringExtra("url") returns null, so onCreate skips DisplayImage.
        ActivityController<CoverActivity> controller = Robolectric.buildActivity(CoverActivity.class).setup();
        ImageView cover = controller.get().findViewById(R.id.cover);
        assertEquals(R.drawable.default_cover, shadowOf(cover.getDrawable()).getCreatedFromResId());
        // destroy() runs onDestroy, which stops the loader's executor.
        controller.destroy();
    }
}
