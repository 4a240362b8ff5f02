// Stand-in for the Audience Network ad service (com.facebook.ads): not the real SDK.
package com.facebook.ads;

public interface Ad {
}
