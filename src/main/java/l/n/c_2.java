package l.n;

import rx.Subscription;

public final class c_2 implements Subscription {

    /**
     * All work is delegated to SequentialSubscription; this class only adds the null check on add.
     */
    final rx.internal.subscriptions.SequentialSubscription b = new rx.internal.subscriptions.SequentialSubscription();

    public void a(final Subscription subscription) {

        if (subscription == null) {

            throw new IllegalArgumentException("Subscription can not be null");
        }

        b.replace(subscription);
    }

    @Override
    public boolean isUnsubscribed() {

        return b.isUnsubscribed();
    }

    @Override
    public void unsubscribe() {

        b.unsubscribe();
    }
}
