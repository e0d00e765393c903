/*
 * QuizzesView is the set of calls through which the presenter updates a single quiz row, such as
 * its content, image, animation, distance text and overlay.
 */
package mobi.telvonia.demo.controllers.quiz.list.recyclerview;

import android.view.animation.AlphaAnimation;

import mobi.telvonia.demo.controllers.quiz.list.model.Quiz;

public interface QuizzesView {
    void setPosition(Integer pos);
    void showQuiz(Quiz quiz);
    void loadPhoto(String url);
    void clearAnimation();
    void startAnimation(AlphaAnimation anim);
    void showDistance(Float distance);
    void setTitle(String title);
    void setShadowVisible(Boolean visibility);

}
