package com.prilano.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ilovelibrary.v3.patch1.abcr.R;
import com.prilano.globalvars.MyApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ThumbLoaderTest
{
    private CoverServer server;
    private Application app;
    private ThumbLoader loader;
    private ImageView view;
    private ProgressBar progress;

    @Before
    public void setUp() throws Exception
    {
        server = new CoverServer();
        app = RuntimeEnvironment.getApplication();
        loader = new ThumbLoader(app);
        view = new ImageView(app);
        progress = new ProgressBar(app);
    }

    @After
    public void tearDown()
    {
        server.stop();
    }

    /** Waits until the worker has run every queued load, then runs what they posted. */
    private void finishLoads() throws Exception
    {
        loader.vExecutorService.submit(() -> { }).get(20, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bitmap shown(ImageView imageView)
    {
        return ((BitmapDrawable) imageView.getDrawable()).getBitmap();
    }

    private void assertStubWithProgress(ImageView imageView)
    {
        assertEquals(R.drawable.default_cover, shadowOf(imageView.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, progress.getVisibility());
    }

    private File cacheFile(String url)
    {
        return new ThumbFileCache(app).getFile(((MyApp) app).getPathFileBMO() + "/7", url);
    }

    @Test
    public void downloadsCoverThenShowsCacheFileWithoutDownload() throws Exception
    {
        String url = server.url("/cover.png");
        loader.DisplayImage("7", url, view, progress);
        assertStubWithProgress(view);

        finishLoads();
        assertEquals(20, shown(view).getWidth());
        assertEquals(30, shown(view).getHeight());
        assertEquals(View.INVISIBLE, progress.getVisibility());
        assertTrue(cacheFile(url).exists());

        ImageView second = new ImageView(app);
        loader.DisplayImage("7", url, second, progress);
        assertEquals(40, shown(second).getWidth());
        assertEquals(60, shown(second).getHeight());
        assertEquals(1, server.requests.get());
    }

    @Test
    public void sameUrlInOtherCaseWhileQueuedIsNotDownloadedAgain() throws Exception
    {
        String url = server.url("/cover.png");
        ImageView second = new ImageView(app);
        loader.DisplayImage("7", url, view, progress);
        loader.DisplayImage("7", url.replace("http:", "HTTP:"), second, new ProgressBar(app));

        finishLoads();
        assertEquals(1, server.requests.get());
        assertEquals(20, shown(view).getWidth());
        assertEquals(R.drawable.default_cover, shadowOf(second.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void downloadThatIsNoImageKeepsStubAndDeletesCacheFile() throws Exception
    {
        String url = server.url("/text.txt");
        loader.DisplayImage("7", url, view, progress);

        finishLoads();
        assertEquals(1, server.requests.get());
        assertStubWithProgress(view);
        assertFalse(cacheFile(url).exists());
    }

    @Test
    public void offlineRequestsNothingAndKeepsStub() throws Exception
    {
        shadowOf((ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        loader.DisplayImage("7", server.url("/cover.png"), view, progress);

        finishLoads();
        assertEquals(0, server.requests.get());
        assertStubWithProgress(view);
    }

    @Test
    public void stopExecutorServiceStopsLoadsNotYetStarted() throws Exception
    {
        CountDownLatch release = new CountDownLatch(1);
        loader.vExecutorService.submit(() -> release.await(20, TimeUnit.SECONDS));
        loader.DisplayImage("7", server.url("/cover.png"), view, progress);

        loader.stopExecutorService();
        release.countDown();
        finishLoads();
        assertEquals(0, server.requests.get());
        assertStubWithProgress(view);
    }
}
