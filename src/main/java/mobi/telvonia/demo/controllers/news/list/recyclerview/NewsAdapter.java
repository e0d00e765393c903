package mobi.telvonia.demo.controllers.news.list.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import mobi.telvonia.demo.controllers.news.list.NewsPresenter;
import mobi.telvonia.malawiosna.R;

/**
 * Adapter with no data of its own; count and binding both go to the presenter.
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsHolder> {
    private final NewsPresenter presenter;
    private Context context;

    /**
     * Służy do przekazania referencji do prezentera, żeby
     * nie wypełniać domyślnego adaptera danymi, tylko żeby
     * przekazać te zadania do prezentera (implementacja
     * wzorca MVP)
     *
     * @param presenter obiekt prezentera do zachowania
     */
    public NewsAdapter(NewsPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    /**
     * Wypełnia przekazany layout danymi, tutaj: wiadomością
     */
    @Override
    public void onBindViewHolder(NewsHolder holder, int position) {
        // Data is bound before the animation, so a row never animates with stale content.
        presenter.bindItem(position, holder, context);
        presenter.animateItem(position, holder);
    }

    /**
     * Znajomość stałych do tworzenia obiektu NewsHolder
     *
     */
    @Override
    public NewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.news_item_new, parent, false);
        NewsHolder holder = new NewsHolder(view, context, presenter);
        return holder;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull NewsHolder holder) {
        super.onViewDetachedFromWindow(holder);

        // Lets the presenter update the holder state once the row leaves the window.
        presenter.updateItemView(holder);
    }

    /**
     * Znajomość ilości obiektów, jedynie zwraca wartość ilości
     * elemntów w głównej liście
     */
    @Override
    public int getItemCount() {
        return presenter.getItemCount();
    }
}
