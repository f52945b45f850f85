// Stand-in for the Facebook Audience Network SDK, which Maven Central does not serve: the ad that
// the callbacks name.
package com.facebook.ads;

public interface Ad {
}
