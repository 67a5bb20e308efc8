// Stand-in for Facebook Audience Network (not served here): what every ad object is to its listeners.
package com.facebook.ads;

public interface Ad {
}
