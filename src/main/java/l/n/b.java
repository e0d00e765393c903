/*
 * Holds a group of subscriptions that are unsubscribed together. A subscription added after the
 * group is unsubscribed is unsubscribed at once, and a removed member is unsubscribed.
 * Unsubscribing the group detaches the set under the lock and then unsubscribes each member
 * outside it.
 */
package l.n;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Subscription;

public final class b implements Subscription {

    /**
     * Created lazily on the first add and set to null once the group is unsubscribed. It is
     * guarded by this object's monitor.
     */
    private Set<Subscription> b_3;

    /**
     * Volatile so the unlocked fast-path reads see the flag. It only goes from false to true, and
     * only under the lock.
     */
    private volatile boolean c;

    /**
     * Unsubscribes every member even if some throw; the collected errors are handed to Exceptions.throwIfAny
     * together after the loop.
     */
    private static void c(final Collection<Subscription> subscriptions) {

        if (subscriptions == null) {
            return;
        }

        List<Throwable> es = null;

        for (Subscription sub : subscriptions) {

            try {
                sub.unsubscribe();

            } catch (Throwable e) {
                if (es == null) {
                    es = new ArrayList<>();
                }
                es.add(e);
            }
        }

        rx.exceptions.Exceptions.throwIfAny(es);
    }

    public void a(final Subscription subscription) {

        if (subscription.isUnsubscribed()) {

            return;
        }

        if (!c) {

            synchronized (this) {

                // The second check under the lock stops an add that races with unsubscribe from
                // landing in a set that was already detached.
                if (!c) {

                    if (b_3 == null) {

                        b_3 = new HashSet<>(4);
                    }

                    this.b_3.add(subscription);

                    return;
                }
            }
        }

        // Reached only when the group is already unsubscribed, so the new subscription does not
        // outlive it.
        subscription.unsubscribe();
    }

    // removes the subscription and unsubscribes it if it was held here
    public void b(final Subscription subscription) {

        boolean unsubscribe;

        if (!c) {

            synchronized (this) {

                if (c || b_3 == null) {

                    return;
                }

                unsubscribe = b_3.remove(subscription);
            }

            // Unsubscribing runs outside the lock, and only for a member that was actually in the
            // set.
            if (unsubscribe) {

                subscription.unsubscribe();
            }
        }
    }

    @Override
    public boolean isUnsubscribed() {

        return c;
    }

    @Override
    public void unsubscribe() {

        if (!c) {

            Set<Subscription> set;

            synchronized (this) {

                if (c) {

                    return;
                }

                c = true;

                set = b_3;
                b_3 = null;
            }

            // Runs outside the lock; a null set, when nothing was ever added, returns at once.
            c(set);
        }
    }
}
