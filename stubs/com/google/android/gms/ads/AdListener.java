// Stand-in for AdMob's AdListener (banner events; the stand-in's banner never loads, so none fire).
package com.google.android.gms.ads;

public abstract class AdListener {
}
