/*
 * Static factories for subscriptions: one wraps an action in the run-once subscription, the other
 * returns a single shared instance that always reports unsubscribed and ignores unsubscribe.
 */
package l.n;

import rx.Subscription;
import rx.functions.Action0;

public final class d_2 {

    public static Subscription a(final Action0 action0) {

        return l.n.a.a(action0);
    }

    public static Subscription b() {

        return a_4;
    }

    private static final a a_4 = new a();

    static final class a implements Subscription {

        @Override
        public boolean isUnsubscribed() {

            return true;
        }

        @Override
        public void unsubscribe() {

        }
    }
}
