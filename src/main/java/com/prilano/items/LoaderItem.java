package com.prilano.items;

import java.util.concurrent.Future;

/**
 * One queued load: the book, the URL it loads (vNamePage), its Future and the loader (vObject).
 */
public class LoaderItem
{
    public String vBookId;
    public String vNamePage;
    public Future<?> vFuture;
    public Object vObject;

    public LoaderItem(String book_id, String url, Future<?> future, Object loader)
    {
        vBookId     = book_id;
        vNamePage   = url;
        vFuture     = future;
        vObject     = loader;
    }
}
