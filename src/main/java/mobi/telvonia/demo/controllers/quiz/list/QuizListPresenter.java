/*
 * Holds the quiz list for the list screen, loads it from the API, mirrors it into Realm and
 * decides how each row shows distance to the user. reload runs loadQuizzes for the attached view.
 * Its Retrofit callback replaces items, stores them in Realm and calls notifyItemsLoaded, which
 * makes the view hide progress and show the list. The controller pushes the latest fix in through
 * setLastLocation, and bindViewHolder compares it with each quiz's location and radius. position
 * tracks the last bound row; lastAnimatedPosition tracks the highest row already faded in.
 */
package mobi.telvonia.demo.controllers.quiz.list;

import android.content.Context;
import android.location.Location;
import android.view.animation.AlphaAnimation;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import mobi.telvonia.demo.api.ApiService;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.quiz.list.model.Quiz;
import mobi.telvonia.demo.controllers.quiz.list.recyclerview.QuizzesView;
import mobi.telvonia.demo.location.LocationParser;
import mobi.telvonia.demo.utils.SessionManager;
import mobi.telvonia.malawiosna.R;

public class QuizListPresenter extends MvpBasePresenter<QuizListView> {

    /**
     * Replaced wholesale by the response body or setItems. getItems hands out this same list, so
     * callers that clear it clear the presenter's data.
     */
    private List<Quiz> items;
    private ApiService quizService;
    private Location lastLocation;
        private int position;
                /**
                 * Starts at -1 so that row 0 also fades in on its first bind.
                 */
                private int lastAnimatedPosition=-1;

    public QuizListPresenter(List<Quiz> models, ApiService service) {
        this.items = models;
        this.quizService = service;
    }

    private void loadQuizzes(final QuizListView view) {
        // Clearing first makes getItemCount 0 while the request runs. The swipe spinner is stopped
        // immediately, not when the response arrives.
        items.clear();
        view.stopRefreshing();
        JsonObject jsonParams = new JsonObject();
        // The request body is a JSON object with the session token and the current app language
        // name.
        jsonParams.add("token", new Gson().toJsonTree(SessionManager.getInstance(view.getContext()).getUserToken(view.getContext())));
        jsonParams.add("lang", new Gson().toJsonTree(ThisApplication.getSettings().getCurrentAppLanguage().getName()));

        quizService.fetchQuizzesList(jsonParams).enqueue(new Callback<List<Quiz>>() {
            @Override
            public void onResponse(Call<List<Quiz>> call, Response<List<Quiz>> response) {
                // Only HTTP 200 that SessionManager also accepts replaces the list. Any other
                // code, like a network failure, shows the same message and leaves items as cleared
                // above.
                if ((response.code() == 200) && SessionManager.handleResponseCode(response.code(), view.getContext())) {
                    items = response.body();
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    // In one transaction all stored Quiz rows are deleted and the new ones copied,
                    // so Realm ends up holding the latest response.
                    realm.where(Quiz.class).findAll().deleteAllFromRealm();
                    RealmList listv = new RealmList<Quiz>();
                    listv.addAll(items);
                    realm.copyToRealmOrUpdate(listv);
                    realm.commitTransaction();
                    realm.close();
                    notifyItemsLoaded();
                } else {
                    ifViewAttached(attachedView -> attachedView.showMessage(attachedView.getContext().getString(R.string.api_teapot_response)));
                }
            }

            @Override
            public void onFailure(Call<List<Quiz>> call, Throwable throwable) {
                ifViewAttached(attachedView -> attachedView.showMessage(attachedView.getContext().getString(R.string.api_teapot_response)));
            }
        });
    }

    private void onItemsLoaded(QuizListView view) {
        for (Quiz item : items) {
            if (item.getLocation() != null)
                break;
        }

        // The view hides its progress bar before showing the list.
        view.hideProgress();
        view.showList();
    }


    public void clearViewHolder(QuizzesView holder) {
        holder.clearAnimation();
    }

    public Location getLastLocation() {
        return lastLocation;
    }

    public int getItemCount() {
        return items.size();
    }

    public List<Quiz> getItems() {
        return items;
    }

    public void reload() {
        ifViewAttached(view -> {
            loadQuizzes(view);
        });
    }

   public void showNextQuiz(Context context){
        // The following quiz is looked up but not used further.
        if (items.size() > position + 1) {
            Quiz nextQuiz = items.get(position + 1);
        }
    }

    public void bindViewHolder(int position, QuizzesView holder, Context context) {
        Quiz model = items.get(position);
        float distance = 0;
        // Remembers the last bound row; showNextQuiz reads it.
        this.position = position;
        holder.setPosition(position);
        holder.loadPhoto(model.getImage());
        holder.setTitle(model.getName());
        holder.showQuiz(model);

        // distanceTo gives metres, and the quiz radius is subtracted. For example, 1500 m with
        // radius 200 leaves 1300, so 1.3 km is shown without a shadow; 205 m with radius 200
        // leaves 5, so the row gets the shadow. If the location string does not parse, distance
        // stays 0 before the subtraction.
        if (lastLocation != null && (model.getLocation() != null)) {
            Location modelPointLocation = LocationParser.parseLocation(model.getLocation());

            if (modelPointLocation != null)
                distance = modelPointLocation.distanceTo(lastLocation);

            distance -= model.getRadius();

            if (distance <= 10) {
                holder.setShadowVisible(true);
            } else {
                holder.showDistance(distance / 1000);
                holder.setShadowVisible(false);
            }
        } else if (lastLocation == null && (model.getLocation() != null)) {
            holder.setShadowVisible(false);
        } else {
            holder.setShadowVisible(true);
        }
    }

    public void saveScrollState() {
        ifViewAttached(view -> {
            view.saveScrollPosition();
        });
    }

    public void setLastLocation(Location lastLocation) {
        this.lastLocation = lastLocation;
    }

    public void setItems(List<Quiz> items) {
        this.items = items;
    }

    public void notifyItemsLoaded() {
        ifViewAttached(view -> {
            onItemsLoaded(view);
        });
    }

    public void animateItem(int position, QuizzesView holder) {
        // Only rows past the highest one already animated fade in over 500 ms, so scrolling back
        // up does not replay it. fillAfter keeps the final full opacity.
        if (position > lastAnimatedPosition) {
            AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(500);
            anim.setFillAfter(true);
            holder.startAnimation(anim);
            lastAnimatedPosition = position;
        }
    }
}
