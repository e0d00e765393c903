package mobi.telvonia.demo.controllers.quiz.list.model;

import io.realm.b0;
import io.realm.internal.n;
import io.realm.m1;

/**
 * Persisted quiz record whose fields are filled from JSON keys named by the annotations.
 */
public class Quiz extends b0 implements m1 {

    @e.c.b.v.a
    @e.c.b.v.c_2("id")
    private Integer quizId;
    @e.c.b.v.a
    @e.c.b.v.c_2("name")
    private String name;
    @e.c.b.v.a
    @e.c.b.v.c_2("image")
    private String image;
    @e.c.b.v.a
    @e.c.b.v.c_2("limit")
    private Integer limit;
    @e.c.b.v.a
    @e.c.b.v.c_2("time")
    private Long time;
    @e.c.b.v.a
    @e.c.b.v.c_2("update_time")
    private String updateTime;
    @e.c.b.v.a
    @e.c.b.v.c_2("email")
    private String email;
    @e.c.b.v.a
    @e.c.b.v.c_2("threshold_1")
    private String threshold1;
    @e.c.b.v.a
    @e.c.b.v.c_2("threshold_2")
    private String threshold2;
    @e.c.b.v.a
    @e.c.b.v.c_2("threshold_3")
    private String threshold3;
    @e.c.b.v.a
    @e.c.b.v.c_2("threshold_4")
    private String threshold4;
    @e.c.b.v.a
    @e.c.b.v.c_2("threshold_text_1")
    private String thresholdText1;
    @e.c.b.v.a
    @e.c.b.v.c_2("threshold_text_2")
    private String thresholdText2;
    @e.c.b.v.a
    @e.c.b.v.c_2("threshold_text_3")
    private String thresholdText3;
    @e.c.b.v.a
    @e.c.b.v.c_2("threshold_text_4")
    private String thresholdText4;
    @e.c.b.v.a
    @e.c.b.v.c_2("location")
    private String location;
    @e.c.b.v.a
    @e.c.b.v.c_2("radius")
    private Integer radius;

    /**
     * Under the instanceof check, n's K0 runs only when this object is an n.
     */
    public Quiz() {
        if (this instanceof n) {
            ((n) this).K0();
        }
    }

    public Integer getQuizId() {
        // Public getters read through the interface accessors, not the fields directly.
        return a();
    }

    public String getImage() {
        return c();
    }


    public Integer getLimit() {
        return D1();
    }

    public String getLocation() {
        return l();
    }

    public String getName() {
        return j();
    }

    public Integer getRadius() {
        return y();
    }

    public String getThreshold1() {
        return Y0();
    }

    public String getThreshold2() {
        return p1();
    }

    public String getThreshold3() {
        return r0();
    }

    public String getThreshold4() {
        return N0();
    }

    public String getThresholdText1() {
        return U0();
    }

    public String getThresholdText2() {
        return b1();
    }

    public String getThresholdText3() {
        return O1();
    }

    public String getThresholdText4() {
        return C1();
    }

    public Long getTime() {
        return n1();
    }

    public void setTime(Long time) {
        f0(time);
    }
    /**
     * Returns the name, so a quiz with no name yields null here.
     */
    @Override
    public String toString() {
        return getName();
    }

    @Override
    public void B0(String thresholdText2) {
        this.thresholdText2 = thresholdText2;
    }

    @Override
    public void C(String location) {
        this.location = location;
    }

    @Override
    public String C1() {
        return thresholdText4;
    }

    @Override
    public Integer D1() {
        return limit;
    }

    @Override
    public void G0(String threshold3) {
        this.threshold3 = threshold3;
    }

    @Override
    public void G1(String email) {
        this.email = email;
    }

    @Override
    public void I1(Integer limit) {
        this.limit = limit;
    }

    /**
     * Radius is later subtracted in metres from a distance in metres, so a null radius fails that
     * unboxing.
     */
    @Override
    public void J(Integer radius) {
        this.radius = radius;
    }

    @Override
    public String N0() {
        return threshold4;
    }

    @Override
    public String O1() {
        return thresholdText3;
    }

    @Override
    public void Q0(String thresholdText1) {
        this.thresholdText1 = thresholdText1;
    }

    @Override
    public String U0() {
        return thresholdText1;
    }

    @Override
    public void V(String threshold4) {
        this.threshold4 = threshold4;
    }

    @Override
    public String X0() {
        return email;
    }

    @Override
    public String Y0() {
        return threshold1;
    }

    @Override
    public Integer a() {
        return quizId;
    }

    @Override
    public void a0(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public void b(Integer quizId) {
        this.quizId = quizId;
    }

    @Override
    public String b1() {
        return thresholdText2;
    }

    @Override
    public String c() {
        return image;
    }

    @Override
    public void c0(String thresholdText4) {
        this.thresholdText4 = thresholdText4;
    }

    @Override
    public void f(String image) {
        this.image = image;
    }

    /**
     * Time is the only field with a public setter here, via setTime.
     */
    @Override
    public void f0(Long time) {
        this.time = time;
    }

    @Override
    public void g(String name) {
        this.name = name;
    }

    @Override
    public String j() {
        return name;
    }

    @Override
    public String l() {
        return location;
    }

    @Override
    public void n0(String thresholdText3) {
        this.thresholdText3 = thresholdText3;
    }

    @Override
    public Long n1() {
        return time;
    }

    @Override
    public String p1() {
        return threshold2;
    }

    @Override
    public void q1(String threshold1) {
        this.threshold1 = threshold1;
    }

    @Override
    public String r0() {
        return threshold3;
    }

    @Override
    public String s1() {
        return updateTime;
    }

    @Override
    public Integer y() {
        return radius;
    }

    @Override
    public void z0(String threshold2) {
        this.threshold2 = threshold2;
    }

}
