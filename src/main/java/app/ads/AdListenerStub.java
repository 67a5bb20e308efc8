package app.ads;

/**
 * Callback from the ad SDK that does nothing with the result it gets.
 */
public class AdListenerStub implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener {

    /**
     * The manager argument is accepted but not kept.
     */
    public AdListenerStub(AdManager manager) {
    }

    /**
     * The status is ignored.
     */
    @Override
    public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus status) {
    }
}
