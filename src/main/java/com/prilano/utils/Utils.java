package com.prilano.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

public class Utils
{
    /** Whether the device has a connected network. */
    public static boolean isOnline(Context context)
    {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Deletes a file, or a folder with all its contents. */
    public static boolean deleteDirectory(File path)
    {
        File[] children = path.listFiles();
        if (children != null)
        {
            for (File child : children)
            {
                deleteDirectory(child);
            }
        }
        return path.delete();
    }
}
