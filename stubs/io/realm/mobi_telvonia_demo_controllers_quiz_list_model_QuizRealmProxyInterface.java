// Stands in for the interface that Realm's annotation processor generates for the model
// mobi.telvonia.demo.controllers.quiz.list.model.Quiz: its realmGet$/realmSet$ field accessors.
package io.realm;

public interface mobi_telvonia_demo_controllers_quiz_list_model_QuizRealmProxyInterface {

    Integer realmGet$quizId();
    void realmSet$quizId(Integer value);
    String realmGet$name();
    void realmSet$name(String value);
    String realmGet$image();
    void realmSet$image(String value);
    Integer realmGet$limit();
    void realmSet$limit(Integer value);
    Long realmGet$time();
    void realmSet$time(Long value);
    String realmGet$updateTime();
    void realmSet$updateTime(String value);
    String realmGet$email();
    void realmSet$email(String value);
    String realmGet$threshold1();
    void realmSet$threshold1(String value);
    String realmGet$threshold2();
    void realmSet$threshold2(String value);
    String realmGet$threshold3();
    void realmSet$threshold3(String value);
    String realmGet$threshold4();
    void realmSet$threshold4(String value);
    String realmGet$thresholdText1();
    void realmSet$thresholdText1(String value);
    String realmGet$thresholdText2();
    void realmSet$thresholdText2(String value);
    String realmGet$thresholdText3();
    void realmSet$thresholdText3(String value);
    String realmGet$thresholdText4();
    void realmSet$thresholdText4(String value);
    String realmGet$location();
    void realmSet$location(String value);
    Integer realmGet$radius();
    void realmSet$radius(Integer value);
}
