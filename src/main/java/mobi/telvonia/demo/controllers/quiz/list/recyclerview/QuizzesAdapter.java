/*
 * QuizzesAdapter drives the quiz list RecyclerView while the presenter owns both the data and the
 * binding logic. The adapter inflates quiz_item rows into QuizzesHolder instances and hands each
 * bind to the presenter, which fills the row and then animates it. When a row leaves the window,
 * the adapter asks the presenter to clear that holder.
 */
package mobi.telvonia.demo.controllers.quiz.list.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import mobi.telvonia.demo.controllers.quiz.list.QuizListPresenter;
import mobi.telvonia.malawiosna.R;

public class QuizzesAdapter extends RecyclerView.Adapter<QuizzesHolder> {

    private final QuizListPresenter presenter;
    private Context context;

    public QuizzesAdapter(QuizListPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(QuizzesHolder holder, int i) {
        // Binding must run before animating so the animation applies to the row already filled
        // with item i.
        presenter.bindViewHolder(i, holder, context);
        presenter.animateItem(i, holder);
    }

    @Override
    public QuizzesHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View rootView = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.quiz_item, viewGroup, false);

        // Each holder gets the adapter's context, not the parent's, because the holder casts that
        // context to MainActivity.
        return new QuizzesHolder(rootView, context, presenter);
    }


    @Override
    public void onViewDetachedFromWindow(QuizzesHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Calls super first, then lets the presenter drop any state or animation tied to this
        // holder.
        presenter.clearViewHolder(holder);
    }

    @Override
    public int getItemCount() {
        // The item count comes from the presenter, so the data must be changed there for this
        // adapter to see it.
        return presenter.getItemCount();
    }

}
