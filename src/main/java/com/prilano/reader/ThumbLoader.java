/*
 * Shows book cover thumbnails in an ImageView next to a ProgressBar. Each image comes from a file
 * cache kept per book, or is downloaded on one background thread. DisplayImage decodes a cached
 * file at once; otherwise queuePhoto submits a PhotosLoader, records it in vArrayListFuture and
 * shows the stub drawable. The loader's getBitmap reads the cache or fetches the URL into the
 * cache file, then posts a BitmapDisplayer through vHandler to update the views and drop the list
 * entry. stopExecutorService flags every queued loader to skip its work, empties the list and
 * shuts the pool down, so later loads can no longer be queued.
 */
package com.prilano.reader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ilovelibrary.v3.patch1.abcr.R;
import com.prilano.globalvars.MyApp;
import com.prilano.items.LoaderItem;
import com.prilano.utils.Logger;
import com.prilano.utils.Utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ThumbLoader
{
	/**
	 * Single-thread pool, so downloads run one at a time in submission order.
	 */
	public ExecutorService vExecutorService;
    private ThumbFileCache vFileCache;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so the
     * constructor must run on the UI thread for BitmapDisplayer to touch views there.
     */
    private Handler vHandler=new Handler();
    /**
     * Placeholder drawable shown while a load is pending and again when it ends without a bitmap.
     */
    private int stub_id = R.drawable.default_cover;
    /**
     * Holds one entry per queued URL. queuePhoto reads it to skip duplicates, and BitmapDisplayer
     * removes an entry once its load has ended.
     */
    public ArrayList<LoaderItem> vArrayListFuture = new ArrayList<LoaderItem>();
    private String TAG = ThumbLoader.class.getName();
    
    /**
     * Supplies the base folder under which each book's cache folder is built.
     */
    private MyApp vMyApp;
    private Context vContext;

    public ThumbLoader(Context context)
    {
        vFileCache      = new ThumbFileCache(context);
        vContext		= context;
        vMyApp			= (MyApp) vContext.getApplicationContext();
        
        try
        {
        	vExecutorService=Executors.newFixedThreadPool(1);
		}
        catch (Exception e)
		{
        	Logger.appendLog(vContext, TAG + " : " + e.toString());
		}
        
    }
    
    /**
     * A cache hit is decoded here on the calling thread at full size, unlike the worker path,
     * which halves each side. A missing file or one that fails to decode falls through to queuing
     * a download and showing the stub with the spinner.
     */
    public void DisplayImage(String book_id,String url, ImageView imageView,ProgressBar prog)
    {
        File cacheFile		= vFileCache.getFile(vMyApp.getPathFileBMO()+"/"+book_id, url);
        if(cacheFile.exists())
        {
        	Bitmap bmp	= BitmapFactory.decodeFile(cacheFile.toString());
        	if(bmp!=null)
        	{
        		imageView.setImageBitmap(bmp);
        		prog.setVisibility(View.INVISIBLE);
        	}else
        	{
        		queuePhoto(book_id,url, imageView, prog);
        		imageView.setImageResource(stub_id);	
        		prog.setVisibility(View.VISIBLE);
        	}	
        }
        else
        {
        	queuePhoto(book_id,url, imageView, prog);
        	imageView.setImageResource(stub_id);	
        	prog.setVisibility(View.VISIBLE);
        }
    }
        
    /**
     * A URL is skipped when any queued entry already holds it, compared without regard to case.
     * With two views asking for the same URL, only the first gets a loader, so the second keeps
     * the stub until it asks again after the first load ends.
     */
    private void queuePhoto(String book_id,String url, ImageView imageView,ProgressBar progressBar)
    {
    	try
        {
    		boolean isFound=false;
        	int i=0;
        	while(i<vArrayListFuture.size())
        	{
        		if(vArrayListFuture.get(i).vNamePage.equalsIgnoreCase(url))
        		{
        			isFound=true;
        		}
        		i++;
        	}
        	if(!isFound)
        	{
        		PhotoToLoad	p					= new PhotoToLoad(book_id,url, imageView, progressBar);			        	
    			PhotosLoader pl					= new PhotosLoader(p);
    			// After stopExecutorService, submit throws; the catch below logs it and nothing is
    			// queued.
    			Future<?> future					= vExecutorService.submit(pl);
    			vArrayListFuture.add(new LoaderItem(book_id, url,future,pl));
        	}        	
        }catch(Exception e)
    	{
    		Logger.appendLog(vContext, TAG + " : " + e.toString());
    	}
    }

    
    /**
     * Always removes index 0, so each pass shrinks the list by one until it is empty.
     */
    private void onStopAllTask()
    {
    	try
    	{
    		int i=0;
	    	while(i<vArrayListFuture.size())
	    	{
	    		((PhotosLoader)vArrayListFuture.get(i).vObject).onStop(true);
	    		vArrayListFuture.remove(i);
	    	}
    	}catch(Exception e)
    	{
    		Logger.appendLog(vContext, TAG + " : " + e.toString());
    	}
    	
    }
    
    /**
     * Marks the matching loader stopped and takes its entry out, which lets a later DisplayImage
     * for that URL queue a new load.
     */
    private void onStopFutureByURL(String url)
    {
    	int i=0;
    	while(i<vArrayListFuture.size())
    	{
    		if(vArrayListFuture.get(i).vNamePage.equalsIgnoreCase(url))
    		{
    			((PhotosLoader)vArrayListFuture.get(i).vObject).onStop(true);
    			vArrayListFuture.remove(i);
    		}
    		i++;	
    	}
    	
    }
    
    /**
     * Runs on the worker thread. A cache file that decodes is returned without touching the
     * network. When the device is offline, null is returned and the cache is left alone.
     */
    private Bitmap getBitmap(String book_id,String url)
    {              
        File cacheFile		= vFileCache.getFile(vMyApp.getPathFileBMO()+"/"+book_id, url);
                 
        //from file
        if(cacheFile.exists())
        {
        	Bitmap bmp	= decodeFile(cacheFile);        	        	          
            if(bmp!=null)return bmp;  
        }
                 
        //from web        
        try 
        {         	      
        	Bitmap bitmap = null;         	
        	
        	if(Utils.isOnline(vContext))
        	{
        		URL imageUrl = new URL(url);
                HttpURLConnection conn = (HttpURLConnection)imageUrl.openConnection();
                // Ten-second limits on connecting and on each read keep a stalled server from
                // holding the only worker thread indefinitely.
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.setInstanceFollowRedirects(true);
                // The download is written straight into the cache file; try-with-resources closes
                // both streams even if copying throws.
                try (InputStream is = conn.getInputStream(); OutputStream os = new FileOutputStream(cacheFile))
                {
                    CopyStream(is, os);
                }
              
                conn.disconnect();        		
              
                if(cacheFile.exists())
                {           		
                	bitmap = decodeFile(cacheFile);  
                	// A file that downloaded but will not decode is handed to
                	// Utils.deleteDirectory, so it is not served from the cache next time.
                	if(bitmap==null)
                    {
      	        		Utils.deleteDirectory(cacheFile);
                    }
                }           	           	
                return bitmap;
        	}
        }catch (Exception e)
        {
        	Logger.appendLog(vContext, TAG +":"+ e.toString());
        	// A download that broke off leaves a partial file; deleting it makes the next
        	// request download again.
        	Utils.deleteDirectory(cacheFile);
        }
           
        return null;
    }
 
    //decodes image and scales it to reduce memory consumption
    private Bitmap decodeFile(File f)
    {
        try 
        {
	        BufferedInputStream bis	= new BufferedInputStream(new FileInputStream(f));
	 
	        BitmapFactory.Options options = new BitmapFactory.Options();    
	        options.inSampleSize = 2;
	        
	        Bitmap bmp = BitmapFactory.decodeStream(bis, null, options);
	        bis.close();
	        return bmp;	        
        }catch(Exception e)
    	{
        	Logger.appendLog(vContext, TAG + " : " + e.toString());
    	}     
       
        return null;
    }
   
    public void stopExecutorService()
    {
    	try
    	{
    		onStopAllTask();
    		// Lets the worker thread end once the stopped loads have run.
    		vExecutorService.shutdown();
    	}catch(Exception e)
    	{
    		Logger.appendLog(vContext, TAG + " : " + e.toString());
    	}
    	
    }
    
    /**
     * Copies in 1024-byte chunks until read returns -1; a 2500-byte image goes through as 1024,
     * 1024 and 452 bytes.
     */
    private void CopyStream(InputStream is, OutputStream os) throws IOException
    {
    	try
    	{
    		final int buffer_size	= 1024;    	
        	byte[] bytes			= new byte[buffer_size];
        	
	        for(;;)
	        {
	          int count=is.read(bytes, 0, buffer_size);
	          if(count==-1)
	              break;
	          os.write(bytes, 0, count);
	        }
    	}catch(Exception e)
    	{
    		Logger.appendLog(vContext, TAG + " : " + e.toString());
    		// Passed on, so that getBitmap deletes the partial file instead of keeping it.
    		throw e;
    	}
    }
     
    /**
     * vStop is read once, when run starts, so a loader already past that check still finishes and
     * posts its result.
     */
    class PhotosLoader implements Runnable 
    {
    	Boolean vStop=false;
    	PhotoToLoad photoToLoad;
    	PhotosLoader(PhotoToLoad photoToLoad)
        {
            this.photoToLoad = photoToLoad;
        }
 
        @Override
        public void run() 
        {            	
        	try
        	{
        		if(!vStop)
                {
                	Bitmap bmp=getBitmap(photoToLoad.book_id,photoToLoad.url);           	           	        
                    BitmapDisplayer bd=new BitmapDisplayer(bmp, photoToLoad);
                    
                    vHandler.post(bd);  
                }
        	}catch(Throwable e)
    		{
        		Logger.appendLog(vContext, TAG + " : " + e.toString());
    		}         	
        }
        
        
        
        public void onStop(Boolean param)
        {
        	this.vStop=param;
        }
    }
     
    /**
     * On success it shows the bitmap and frees the URL's entry. On null it keeps the stub, leaves
     * the progress bar visible and frees the entry too.
     */
    class BitmapDisplayer implements Runnable
    {
        Bitmap bitmap;
        PhotoToLoad photoToLoad;
        public BitmapDisplayer(Bitmap b, PhotoToLoad p)
        {
        	bitmap		= b;
        	photoToLoad	= p;
        }
         
        /**
         * Runs on the Handler's thread, so the view updates happen there rather than on the
         * worker.
         */
        public void run()
        {                
            if(bitmap!=null)
            {
            	photoToLoad.imageView.setImageBitmap(bitmap);
            	photoToLoad.imageView.postInvalidate();
            	photoToLoad.progressBar.setVisibility(View.INVISIBLE);
            }
            else
            {            	
            	photoToLoad.imageView.setImageResource(stub_id);
            	photoToLoad.progressBar.setVisibility(View.VISIBLE);
            }
            // Freeing the entry after either outcome lets the same URL be requested again; after a
            // failure that is the only way to retry.
            onStopFutureByURL(photoToLoad.url);
            
        }
    }

    /**
     * Carries the book id, URL and target views from queuePhoto through the worker to
     * BitmapDisplayer.
     */
    private class PhotoToLoad
    {
    	public String book_id;
        public String url;
        public ImageView imageView;
        public ProgressBar progressBar;
        public PhotoToLoad(String p_book_id,String u, ImageView i, ProgressBar p)
        {
        	book_id		= p_book_id;
            url			= u; 
            imageView	= i;
            progressBar	= p;
        }
    }   
}
