package app.ads;

/**
 * Callback from the ad SDK that does nothing with the result it gets.
 */
public class AdListenerStub implements c.h.b.a.a.v.c_2 {

    /**
     * The manager argument is accepted but not kept.
     */
    public AdListenerStub(AdManager manager) {
    }

    /**
     * The status is ignored.
     */
    @Override
    public void a(c.h.b.a.a.v.b_2 status) {
    }
}
