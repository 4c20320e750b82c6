package com.prilano.utils;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Appends lines to the app's log file in its own storage.
 */
public class Logger
{
    public static void appendLog(Context context, String text)
    {
        try
        {
            FileWriter writer = new FileWriter(new File(context.getFilesDir(), "log.txt"), true);
            writer.write(text + "\n");
            writer.close();
        }
        catch (IOException e)
        {
            // Nowhere left to report it.
        }
    }
}
