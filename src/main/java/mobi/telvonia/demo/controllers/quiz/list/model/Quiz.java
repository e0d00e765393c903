/*
 * Quiz is a Realm-persisted record that Gson also fills from JSON, where each exposed field maps
 * to the key named in its SerializedName annotation. Every public getter reads through a realmGet$
 * accessor rather than the field itself. An unmanaged instance therefore returns its own field,
 * while a Realm-managed proxy subclass can override the accessor to read the stored row. The quiz
 * list rows use the name, image, location string and radius, comparing the radius against a device
 * distance in meters. The threshold fields stay text, and Gson must supply them as JSON strings.
 */
package mobi.telvonia.demo.controllers.quiz.list.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.mobi_telvonia_demo_controllers_quiz_list_model_QuizRealmProxyInterface;

/**
 * Implementing the generated proxy interface means the accessor pairs below must exist for every
 * persisted field, including email and updateTime, which have no public getter.
 */
public class Quiz extends RealmObject implements mobi_telvonia_demo_controllers_quiz_list_model_QuizRealmProxyInterface {

    /**
     * The key is "id" in JSON but the field is quizId, so lookups and realm accessors use quizId.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("id")
    private Integer quizId;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("name")
    private String name;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("image")
    private String image;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("limit")
    private Integer limit;
    /**
     * Held as a boxed Long, so a quiz without a time reads back as null rather than zero.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("time")
    private Long time;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("update_time")
    private String updateTime;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("email")
    private String email;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("threshold_1")
    private String threshold1;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("threshold_2")
    private String threshold2;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("threshold_3")
    private String threshold3;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("threshold_4")
    private String threshold4;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("threshold_text_1")
    private String thresholdText1;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("threshold_text_2")
    private String thresholdText2;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("threshold_text_3")
    private String thresholdText3;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("threshold_text_4")
    private String thresholdText4;
    /**
     * Raw location text that LocationParser turns into a Location; when parsing yields null, the
     * row hides its location button.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("location")
    private String location;
    /**
     * The list rows subtract this from a distance in meters, so it is treated as meters, and a
     * null value cannot be unboxed there.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("radius")
    private Integer radius;

    /**
     * Under the instanceof check, realm$injectObjectContext runs only when this object is a proxy.
     */
    public Quiz() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Integer getQuizId() {
        // Goes through the accessor so a managed proxy returns the stored value instead of this
        // object's own field.
        return realmGet$quizId();
    }

    public String getImage() {
        return realmGet$image();
    }


    public Integer getLimit() {
        return realmGet$limit();
    }

    public String getLocation() {
        return realmGet$location();
    }

    public String getName() {
        return realmGet$name();
    }

    public Integer getRadius() {
        return realmGet$radius();
    }

    public String getThreshold1() {
        return realmGet$threshold1();
    }

    public String getThreshold2() {
        return realmGet$threshold2();
    }

    public String getThreshold3() {
        return realmGet$threshold3();
    }

    public String getThreshold4() {
        return realmGet$threshold4();
    }

    public String getThresholdText1() {
        return realmGet$thresholdText1();
    }

    public String getThresholdText2() {
        return realmGet$thresholdText2();
    }

    public String getThresholdText3() {
        return realmGet$thresholdText3();
    }

    public String getThresholdText4() {
        return realmGet$thresholdText4();
    }

    public Long getTime() {
        return realmGet$time();
    }

    /**
     * The only public setter, again routed through the accessor so that writes on a managed object
     * reach Realm.
     */
    public void setTime(Long time) {
        realmSet$time(time);
    }
    @Override
    public String toString() {
        // Returns the name as is, so a quiz whose name was never set prints as null.
        return getName();
    }

    /**
     * The realmSet$/realmGet$ pairs below are plain field accessors on an unmanaged object; the
     * getters above depend on them.
     */
    @Override
    public void realmSet$thresholdText2(String thresholdText2) {
        this.thresholdText2 = thresholdText2;
    }

    @Override
    public void realmSet$location(String location) {
        this.location = location;
    }

    @Override
    public String realmGet$thresholdText4() {
        return thresholdText4;
    }

    @Override
    public Integer realmGet$limit() {
        return limit;
    }

    @Override
    public void realmSet$threshold3(String threshold3) {
        this.threshold3 = threshold3;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public void realmSet$limit(Integer limit) {
        this.limit = limit;
    }

    @Override
    public void realmSet$radius(Integer radius) {
        this.radius = radius;
    }

    @Override
    public String realmGet$threshold4() {
        return threshold4;
    }

    @Override
    public String realmGet$thresholdText3() {
        return thresholdText3;
    }

    @Override
    public void realmSet$thresholdText1(String thresholdText1) {
        this.thresholdText1 = thresholdText1;
    }

    @Override
    public String realmGet$thresholdText1() {
        return thresholdText1;
    }

    @Override
    public void realmSet$threshold4(String threshold4) {
        this.threshold4 = threshold4;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public String realmGet$threshold1() {
        return threshold1;
    }

    @Override
    public Integer realmGet$quizId() {
        return quizId;
    }

    @Override
    public void realmSet$updateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public void realmSet$quizId(Integer quizId) {
        this.quizId = quizId;
    }

    @Override
    public String realmGet$thresholdText2() {
        return thresholdText2;
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public void realmSet$thresholdText4(String thresholdText4) {
        this.thresholdText4 = thresholdText4;
    }

    @Override
    public void realmSet$image(String image) {
        this.image = image;
    }

    @Override
    public void realmSet$time(Long time) {
        this.time = time;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$location() {
        return location;
    }

    @Override
    public void realmSet$thresholdText3(String thresholdText3) {
        this.thresholdText3 = thresholdText3;
    }

    @Override
    public Long realmGet$time() {
        // Backs both getTime and setTime.
        return time;
    }

    @Override
    public String realmGet$threshold2() {
        return threshold2;
    }

    @Override
    public void realmSet$threshold1(String threshold1) {
        this.threshold1 = threshold1;
    }

    @Override
    public String realmGet$threshold3() {
        return threshold3;
    }

    @Override
    public String realmGet$updateTime() {
        return updateTime;
    }

    @Override
    public Integer realmGet$radius() {
        return radius;
    }

    @Override
    public void realmSet$threshold2(String threshold2) {
        this.threshold2 = threshold2;
    }

}
