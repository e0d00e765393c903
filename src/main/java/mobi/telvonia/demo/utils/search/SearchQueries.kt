/*
 * Bridges a SearchView to RxJava: observeQuery installs a listener that pushes each text change
 * into a new PublishSubject and completes it on submit. Subscribers see only values emitted after
 * they subscribe.
 */
package mobi.telvonia.demo.utils.search

import androidx.appcompat.widget.SearchView
import io.reactivex.subjects.PublishSubject

class SearchQueries {

    companion object SearchObservableFactory {
        fun observeQuery(searchView: SearchView): PublishSubject<String> {
            val subject = PublishSubject.create<String>()
            val listener = QueryTextListener(subject, searchView)
            searchView.setOnQueryTextListener(listener)
            return subject
        }

        private class QueryTextListener(private val subject: PublishSubject<String>, private val view: SearchView) : SearchView.OnQueryTextListener {

            override fun onQueryTextChange(text: String): Boolean {
                subject.onNext(text)
                // Returning false leaves default handling to the SearchView.
                return false
            }

            override fun onQueryTextSubmit(s: String): Boolean {
                // After completion the subject drops later text changes, so a submit ends the
                // stream.
                subject.onComplete()
                view.clearFocus()
                return false
            }
        }
    }

}
