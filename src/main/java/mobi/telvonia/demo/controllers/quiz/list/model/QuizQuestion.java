/*
 * QuizQuestion holds one question read from JSON with up to ten answer texts and ten
 * correct-answer values, each in a numbered field, plus optional media. Callers reach them by
 * zero-based index through views that are built lazily. On first use, the ten numbered fields are
 * gathered into a list in order, so index 0 is answer_1 and index 9 is answer_10. The list keeps
 * nulls for answers the JSON left out. answerResults is separate, caller-driven state that records
 * whether each answer given was right, as 1 or 0, in the order the results were added.
 */
package mobi.telvonia.demo.controllers.quiz.list.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mobi.telvonia.demo.controllers.news.details.model.MediaItem;

public class QuizQuestion {

    @Expose
    @SerializedName("question")
    private String question;
    @Expose
    @SerializedName("answer_1")
    private String answer1;
    @Expose
    @SerializedName("answer_2")
    private String answer2;
    @Expose
    @SerializedName("answer_3")
    private String answer3;
    @Expose
    @SerializedName("answer_4")
    private String answer4;
    @Expose
    @SerializedName("answer_5")
    private String answer5;
    @Expose
    @SerializedName("answer_6")
    private String answer6;
    @Expose
    @SerializedName("answer_7")
    private String answer7;
    @Expose
    @SerializedName("answer_8")
    private String answer8;
    @Expose
    @SerializedName("answer_9")
    private String answer9;
    @Expose
    @SerializedName("answer_10")
    private String answer10;
    @Expose
    @SerializedName("correct_answer_1")
    private Integer correctAnswer1;
    @Expose
    @SerializedName("correct_answer_2")
    private Integer correctAnswer2;
    @Expose
    @SerializedName("correct_answer_3")
    private Integer correctAnswer3;
    @Expose
    @SerializedName("correct_answer_4")
    private Integer correctAnswer4;
    @Expose
    @SerializedName("correct_answer_5")
    private Integer correctAnswer5;
    @Expose
    @SerializedName("correct_answer_6")
    private Integer correctAnswer6;
    @Expose
    @SerializedName("correct_answer_7")
    private Integer correctAnswer7;
    @Expose
    @SerializedName("correct_answer_8")
    private Integer correctAnswer8;
    @Expose
    @SerializedName("correct_answer_9")
    private Integer correctAnswer9;
    @Expose
    @SerializedName("correct_answer_10")
    private Integer correctAnswer10;
    /**
     * Stays null when the JSON has no "media" key.
     */
    @Expose
    @SerializedName("media")
    private List<MediaItem> media = null;

    /**
     * The three lists below are not exposed or serialized; they are filled after parsing.
     */
    private List<Integer> correctAnswers;
    private List<String> answers;

    private List<Integer> answerResults;

    private void ensureAnswers() {
        // Built only once, so changing the numbered fields after the first call is not reflected.
        if (this.answers == null) {
            this.answers = new ArrayList<>();
            // Always holds exactly ten entries, null for any absent answer, so getAnswerCount
            // returns 10 whatever the JSON held.
            this.answers.addAll(Arrays.asList(
                    this.answer1, this.answer2, this.answer3, this.answer4, this.answer5,
                    this.answer6, this.answer7, this.answer8, this.answer9, this.answer10));
        }
    }

    private void ensureCorrectAnswers() {
        if (this.correctAnswers == null) {
            this.correctAnswers = new ArrayList<>();
            // Keeps the same ten-slot layout as answers, so index i lines up with getAnswer(i).
            this.correctAnswers.addAll(Arrays.asList(
                    this.correctAnswer1, this.correctAnswer2, this.correctAnswer3, this.correctAnswer4, this.correctAnswer5,
                    this.correctAnswer6, this.correctAnswer7, this.correctAnswer8, this.correctAnswer9, this.correctAnswer10));
        }
    }

    public void addAnswerResult(boolean result) {
        if (this.answerResults == null) {
            this.answerResults = new ArrayList<>();
        }

        // A call with true then one with false gives [1, 0].
        this.answerResults.add(result ? 1 : 0);
    }

    public String getAnswer(int index) {
        ensureAnswers();
        // The index must be 0 to 9, or the list throws IndexOutOfBoundsException; a slot can hold
        // null.
        return this.answers.get(index);
    }

    public int getAnswerCount() {
        ensureAnswers();
        return this.answers.size();
    }

    public List<MediaItem> getMedia() {
        return this.media;
    }

    public String getQuestion() {
        return this.question;
    }

    public Integer getAnswerResult(int index) {
        // Returns null for an index at or past the count of recorded results, or when none were
        // ever added. With two results, index 2 gives null.
        if (this.answerResults != null && index <= this.answerResults.size() - 1) {
            return this.answerResults.get(index);
        }

        return null;
    }

    public List<Integer> getAnswerResults() {
        // Returns null until the first addAnswerResult call.
        return this.answerResults;
    }

    public Integer getCorrectAnswer(int index) {
        ensureCorrectAnswers();
        // Same 0 to 9 range as getAnswer; an unset correct answer comes back null.
        return this.correctAnswers.get(index);
    }
}
