/*
 * Drives ThumbLoader directly against a CoverServer, using book "7" so cache files land under
 * getPathFileBMO()/7. Each test calls DisplayImage, then finishLoads() so the worker completes and
 * the main looper runs the posted results. It then checks the ImageView, the progress bar, the
 * cache file and the server's request count. The cases cover download then cache, a duplicate
 * queued URL, bad downloads, offline mode and stopping the executor.
 */
package com.prilano.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
        // The 20-second timeout turns a hung load into a failing test instead of a stuck run.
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
        // Builds the path with the same folder and the same ThumbFileCache naming the loader is
        // expected to use, so the existence checks see the loader's file; getFile also creates the
        // folder when it is missing.
        return new ThumbFileCache(app).getFile(((MyApp) app).getPathFileBMO() + "/7", url);
    }

    /** Counts this process's open file descriptors on the file, as Linux lists them in /proc/self/fd. */
    private static int openDescriptors(File file) throws Exception
    {
        int count = 0;
        for (File fd : new File("/proc/self/fd").listFiles())
        {
            // Comparing canonical paths resolves each /proc/self/fd link to the file it has open.
            if (fd.getCanonicalFile().equals(file.getCanonicalFile())) count++;
        }
        return count;
    }

    @Test
    public void downloadsCoverThenShowsCacheFileWithoutDownload() throws Exception
    {
        String url = server.url("/cover.png");
        // Right after the call, before the worker runs, the view must show the stub and the
        // progress bar must be visible.
        loader.DisplayImage("7", url, view, progress);
        assertStubWithProgress(view);

        finishLoads();
        // The first display, decoded from the download, is expected at half the served 40x60 size.
        assertEquals(20, shown(view).getWidth());
        assertEquals(30, shown(view).getHeight());
        assertEquals(View.INVISIBLE, progress.getVisibility());
        assertTrue(cacheFile(url).exists());
        assertEquals(0, openDescriptors(cacheFile(url)));

        ImageView second = new ImageView(app);
        // On a new view the call is expected to read the cache file at once, at full size, with no
        // second request.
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
        // Only the case of the scheme differs, and the test expects the loader to treat this as
        // the load already queued: the server sees one request and the second view keeps the stub.
        loader.DisplayImage("7", url.replace("http:", "HTTP:"), second, new ProgressBar(app));

        finishLoads();
        assertEquals(1, server.requests.get());
        assertEquals(20, shown(view).getWidth());
        assertEquals(R.drawable.default_cover, shadowOf(second.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void downloadThatIsNoImageOrBreaksOffKeepsStubAndLeavesNoCacheFile() throws Exception
    {
        // One body does not decode as an image and one breaks off halfway; for each, the stub and
        // the visible progress bar must remain and no cache file may be left behind.
        for (String path : new String[] {"/text.txt", "/dropped.png"})
        {
            String url = server.url(path);
            loader.DisplayImage("7", url, view, progress);

            finishLoads();
            assertStubWithProgress(view);
            assertFalse(path, cacheFile(url).exists());
        }
        // Each bad path was requested once, so neither failed load made a second request.
        assertEquals(2, server.requests.get());
    }

    @Test
    public void offlineRequestsNothingAndKeepsStubUntilOnlineAgain() throws Exception
    {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network info Utils.isOnline reports false; the loader must then make no
        // request yet keep the progress bar showing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        String url = server.url("/cover.png");
        loader.DisplayImage("7", url, view, progress);

        finishLoads();
        assertEquals(0, server.requests.get());
        assertStubWithProgress(view);

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Only this second DisplayImage call, made once online again, triggers the download.
        loader.DisplayImage("7", url, view, progress);
        finishLoads();
        assertEquals(20, shown(view).getWidth());
    }

    @Test
    public void stopExecutorServiceStopsLoadsNotYetStartedAndEndsWorker() throws Exception
    {
        CountDownLatch release = new CountDownLatch(1);
        // The blocking task occupies the worker, so the cover load is still queued, not started,
        // when the executor is stopped.
        loader.vExecutorService.submit(() -> release.await(20, TimeUnit.SECONDS));
        loader.DisplayImage("7", server.url("/cover.png"), view, progress);

        loader.stopExecutorService();
        release.countDown();
        // Termination within 10 seconds shows the worker ended once the blocker was released, and
        // zero requests show the queued load never ran.
        assertTrue(loader.vExecutorService.awaitTermination(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, server.requests.get());
        assertStubWithProgress(view);
    }
}
