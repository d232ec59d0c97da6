// Stand-in for the Facebook ad network (not rebuilt here): only what engine calls.
package com.facebook.ads;

public interface Ad {
}
