package l.n;

import l.Subscription;

public final class c_2 implements Subscription {

    /**
     * All work is delegated to l.i.c.a; this class only adds the null check on add.
     */
    final l.i.c.a b = new l.i.c.a();

    public void a(final Subscription subscription) {

        if (subscription == null) {

            throw new IllegalArgumentException("Subscription can not be null");
        }

        b.a(subscription);
    }

    @Override
    public boolean isUnsubscribed() {

        return b.f();
    }

    @Override
    public void unsubscribe() {

        b.g();
    }
}
