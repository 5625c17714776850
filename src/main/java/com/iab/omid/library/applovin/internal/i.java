/*
 * Keeps one lazily created shared instance that records the last volume and forwards it through
 * d() of each entry that a().a() iterates. A true or false activity signal maps to TreeWalker h()
 * or g(). a(Context) builds field d through the factory, passing this as the listener, and must
 * run before d() or e(), since both call methods on d.
 */
package com.iab.omid.library.applovin.internal;

import android.content.Context;
import android.os.Handler;

import com.iab.omid.library.applovin.walking.TreeWalker;

import java.util.Iterator;

public class i implements d.a, com.iab.omid.library.applovin.devicevolume.c
{
    private final com.iab.omid.library.applovin.devicevolume.e b_4;
    private final com.iab.omid.library.applovin.devicevolume.b c_3;
    private c e;
    private com.iab.omid.library.applovin.devicevolume.d d;
    private float a;
    private static i f = null;

    public i(com.iab.omid.library.applovin.devicevolume.e volumeFactory, com.iab.omid.library.applovin.devicevolume.b settingsProvider)
    {
        this.a = 0.0F;
        this.b_4 = volumeFactory;
        this.c_3 = settingsProvider;
    }

    private c a()
    {
        // Fetched from c.c() on first use and then reused.
        if (this.e == null) {
            this.e = c.c();
        }
        return this.e;
    }

    public static i c()
    {
        if (f == null) {
            f = new i(new com.iab.omid.library.applovin.devicevolume.e(), new com.iab.omid.library.applovin.devicevolume.b());
        }
        return f;
    }

    @Override
    public void a(float volume)
    {
        this.a = volume;
        // The value is stored before forwarding, so b() returns it even when there are no entries.
        Iterator iterator = a().a().iterator();
        while (iterator.hasNext()) {
            ((com.iab.omid.library.applovin.adsession.a)iterator.next()).d().a(volume);
        }
    }

    public void a(Context context)
    {
        com.iab.omid.library.applovin.devicevolume.a settings = this.c_3.a();
        this.d = this.b_4.a(new Handler(), context, settings, this);
    }

    @Override
    public void a(boolean active)
    {
        TreeWalker treeWalker = TreeWalker.getInstance();
        if (active)
        {
            treeWalker.h();
        }
        else
        {
            treeWalker.g();
        }
    }

    public float b()
    {
        return this.a;
    }

    public void d()
    {
        b.g().a(this);
        b.g().e();

        TreeWalker.getInstance().h();
        this.d.b();
    }

    public void e()
    {
        TreeWalker.getInstance().j();
        b.g().f();

        this.d.c();
    }
}
