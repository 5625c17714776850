/*
 * Keeps the subscription object passed to the constructor in a final field, and hands the same
 * object to the base class.
 */
package unnamed;

import com.library.subscribeadaptyv3.AdaptySubscribe;

public abstract class SubscribeHolder<T> extends SubscribeBase<T> {

    public final AdaptySubscribe subscribe;

    /**
     * The {@link AdaptySubscribe} passed to the constructor.
     */
    public final AdaptySubscribe getSubscribe() {
        return subscribe;
    }

    public SubscribeHolder(AdaptySubscribe subscribe) {
        super(subscribe);
        this.subscribe = subscribe;
    }
}
