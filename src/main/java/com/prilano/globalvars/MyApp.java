package com.prilano.globalvars;

import android.app.Application;

import java.io.File;

/**
 * The app's Application. Each book keeps its files in its own folder under getPathFileBMO().
 */
public class MyApp extends Application
{
    public String getPathFileBMO()
    {
        return new File(getFilesDir(), "BMO").getPath();
    }
}
