/*
 * Wraps an action so it runs at most once when unsubscribed. The field holds the pending action
 * and is swapped for the shared no-op marker, and holding that marker is what counts as
 * unsubscribed.
 */
package l.n;

import java.util.concurrent.atomic.AtomicReference;

import rx.Subscription;
import rx.functions.Action0;

public final class a implements Subscription {

    final AtomicReference<Action0> b;

    // marker action stored once the subscription has been unsubscribed
    static final Action0 c = new Action0() {

        @Override
        public void call() {

        }
    };

    private a(final Action0 action) {

        this.b = new AtomicReference<>(action);
    }

    public static a a(final Action0 action) {

        return new a(action);
    }

    @Override
    public boolean isUnsubscribed() {

        return b.get() == c;
    }

    @Override
    public void unsubscribe() {

        if (b.get() != c) {

            // getAndSet lets only one racing caller receive the original action, so only that
            // caller runs it. A null action is skipped.
            final Action0 action = b.getAndSet(c);

            if (action != null && action != c) {

                action.call();
            }
        }
    }
}
