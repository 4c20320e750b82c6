package com.prilano.reader;

import android.content.Context;

import java.io.File;

/**
 * Names the cache file of a cover URL inside a book's folder: the same URL gives the same file.
 */
public class ThumbFileCache
{
    public ThumbFileCache(Context context)
    {
    }

    /** Returns the cache file for url inside folder, making the folder when it is missing. */
    public File getFile(String folder, String url)
    {
        File dir = new File(folder);
        if (!dir.exists())
        {
            dir.mkdirs();
        }
        return new File(dir, String.valueOf(url.hashCode()));
    }
}
