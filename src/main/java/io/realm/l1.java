/*
 * Maps the Quiz model onto a database row, so a managed Quiz reads and writes its seventeen fields
 * in table columns instead of in the inherited Java fields. The nested type a resolves each Quiz
 * field name to a column index in the schema. Each getter and setter uses that index on the Row
 * held by the proxy's ProxyState. Static helpers build the expected seventeen-column "Quiz"
 * schema, copy a plain Quiz into a Realm by filling an OsObjectBuilder and wrapping the resulting
 * Row, and rebuild plain Quiz copies from managed ones. Equality and hashing compare realm, table
 * and row identity, never field values.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;
import mobi.telvonia.demo.controllers.quiz.list.model.Quiz;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Every accessor below relies on columnInfo and proxyState, which realm$injectObjectContext sets,
 * so an instance cannot read or write columns until that method has run.
 */
public class l1 extends Quiz
    implements RealmObjectProxy, m1 {

    /**
     * Holds the column index of each Quiz field in one schema. An instance is built once per
     * schema by createColumnInfo, and insert and every accessor use its fields to address columns.
     */
    static final class a extends ColumnInfo {
        /**
         * Each index field stores the column position resolved for the field it is named after,
         * and all seventeen are filled in the constructor below.
         */
        long idIndex;
        long nameIndex;
        long imageIndex;
        long limitIndex;
        long timeIndex;
        long updateTimeIndex;
        long emailIndex;
        long threshold1Index;
        long threshold2Index;
        long threshold3Index;
        long threshold4Index;
        long thresholdText1Index;
        long thresholdText2Index;
        long thresholdText3Index;
        long thresholdText4Index;
        long locationIndex;
        long radiusIndex;
        /**
         * Taken from the object schema rather than counted here; insert passes it to
         * OsObjectBuilder as the builder's column bound.
         */
        long maxColumnIndex;

        /**
         * Looks up the "Quiz" object schema, which must match the class name given to the builder
         * in createExpectedObjectSchemaInfo, then fills each index with the inherited a(...),
         * passing the field name twice.
         */
        a(OsSchemaInfo schemaInfo) {
            // The 17 passed to the superclass equals the number of index fields filled below:
            // seven plain fields, four threshold fields, four thresholdText fields, plus location
            // and radius.
            super(17);
            final OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("Quiz");
            this.idIndex = a("id", "id", objectSchemaInfo);
            this.nameIndex = a("name", "name", objectSchemaInfo);
            this.imageIndex = a("image", "image", objectSchemaInfo);
            this.limitIndex = a("limit", "limit", objectSchemaInfo);
            this.timeIndex = a("time", "time", objectSchemaInfo);
            this.updateTimeIndex = a("updateTime", "updateTime", objectSchemaInfo);
            this.emailIndex = a("email", "email", objectSchemaInfo);
            this.threshold1Index = a("threshold1", "threshold1", objectSchemaInfo);
            this.threshold2Index = a("threshold2", "threshold2", objectSchemaInfo);
            this.threshold3Index = a("threshold3", "threshold3", objectSchemaInfo);
            this.threshold4Index = a("threshold4", "threshold4", objectSchemaInfo);
            this.thresholdText1Index = a("thresholdText1", "thresholdText1", objectSchemaInfo);
            this.thresholdText2Index = a("thresholdText2", "thresholdText2", objectSchemaInfo);
            this.thresholdText3Index = a("thresholdText3", "thresholdText3", objectSchemaInfo);
            this.thresholdText4Index = a("thresholdText4", "thresholdText4", objectSchemaInfo);
            this.locationIndex = a("location", "location", objectSchemaInfo);
            this.radiusIndex = a("radius", "radius", objectSchemaInfo);
            // Read last, after all per-field lookups, from the same objectSchemaInfo instance.
            this.maxColumnIndex = objectSchemaInfo.c();
        }

        /**
         * Copies every index, including maxColumnIndex, from one column-info object into another
         * of this same type. The casts throw ClassCastException if either argument is a different
         * ColumnInfo subclass.
         */
        @Override
        protected final void b(ColumnInfo src, ColumnInfo dst) {
            final a src1 = (a) src;
            final a dst1 = (a) dst;
            dst1.idIndex = src1.idIndex;
            dst1.nameIndex = src1.nameIndex;
            dst1.imageIndex = src1.imageIndex;
            dst1.limitIndex = src1.limitIndex;
            dst1.timeIndex = src1.timeIndex;
            dst1.updateTimeIndex = src1.updateTimeIndex;
            dst1.emailIndex = src1.emailIndex;
            dst1.threshold1Index = src1.threshold1Index;
            dst1.threshold2Index = src1.threshold2Index;
            dst1.threshold3Index = src1.threshold3Index;
            dst1.threshold4Index = src1.threshold4Index;
            dst1.thresholdText1Index = src1.thresholdText1Index;
            dst1.thresholdText2Index = src1.thresholdText2Index;
            dst1.thresholdText3Index = src1.thresholdText3Index;
            dst1.thresholdText4Index = src1.thresholdText4Index;
            dst1.locationIndex = src1.locationIndex;
            dst1.radiusIndex = src1.radiusIndex;
            dst1.maxColumnIndex = src1.maxColumnIndex;
        }
    }

    /**
     * Built once when the class is initialized, so getExpectedObjectSchemaInfo returns the same
     * instance on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only inside realm$injectObjectContext, and every getter and setter dereferences it to
     * find its column.
     */
    private a columnInfo;
    /**
     * Stays null until realm$injectObjectContext runs, and that method uses the null value as its
     * "not yet injected" signal.
     */
    private ProxyState<Quiz> proxyState;

    l1() {
        proxyState.k();
    }

    /**
     * Copies the per-thread object context into this proxy. It creates the ProxyState and passes
     * it the four context values from e(), f(), b() and d(), and takes columnInfo from c(). The
     * context must already be populated, as newProxyInstance does before construction.
     */
    @Override
    public void realm$injectObjectContext() {
        // Makes the injection idempotent: once proxyState exists, a second call leaves the
        // existing column info and state untouched.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was filled with column info built for Quiz, as
        // newProxyInstance does by passing the Quiz.class lookup.
        this.columnInfo = (a) context.c();
        this.proxyState = new ProxyState<Quiz>(this);
        proxyState.m(context.e());
        proxyState.n(context.f());
        proxyState.j(context.b());
        proxyState.l(context.d());
    }

    /**
     * Returns null when the row's A(...) reports the id column as null. Otherwise it narrows the
     * long read by m(...) to int.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer getId() {
        proxyState.e().b();
        // The null check must come first, because the branch below always produces a non-null
        // Integer.
        if (proxyState.f().A(columnInfo.idIndex)) {
            return null;
        }
        // The (int) cast keeps only the low 32 bits, so a stored 4294967297 (2^32 + 1) would come
        // back as 1.
        return (int) proxyState.f().m(columnInfo.idIndex);
    }

    /**
     * Two write paths. When proxyState.g() is true, the write goes through the row's g() object,
     * keyed by column and row.S(), and is skipped silently whenever c() is false. Otherwise
     * e().b() runs first and the value is written on the Row itself. A null argument always takes
     * the null-writing call, never the value call.
     */
    @Override
    public void setId(Integer value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                // The trailing true is passed unchanged on every deferred write in this class,
                // whether the value is null or not.
                row.g().x(columnInfo.idIndex, row.S(), true);
            } else {
                row.g().w(columnInfo.idIndex, row.S(), value, true);
            }
            return;
        }
        // Runs before every direct row write and every getter in this class, so both paths share
        // the same precondition.
        proxyState.e().b();
        if (value == null) {
            proxyState.f().N(columnInfo.idIndex);
        } else {
            // An Integer id and the Long time use the same row method x(...), while String columns
            // use f(...).
            proxyState.f().x(columnInfo.idIndex, value);
        }
    }

    /**
     * Returns whatever W(...) reads from the name column. Unlike the integer getters, there is no
     * separate null check, so null passes straight through.
     */
    @Override
    public String getName2() {
        proxyState.e().b();
        return proxyState.f().W(columnInfo.nameIndex);
    }

    /**
     * Follows the same two-path pattern as setId. String values use y(...) on the deferred path
     * and f(...) on the direct path, and null uses x(...) and N(...) just as for integers.
     */
    @Override
    public void setName(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.g().x(columnInfo.nameIndex, row.S(), true);
            } else {
                row.g().y(columnInfo.nameIndex, row.S(), value, true);
            }
            return;
        }
        proxyState.e().b();
        if (value == null) {
            proxyState.f().N(columnInfo.nameIndex);
        } else {
            proxyState.f().f(columnInfo.nameIndex, value);
        }
    }

    /**
     * Reads the image column the same way getName2 reads name.
     */
    @Override
    public String getImage2() {
        proxyState.e().b();
        return proxyState.f().W(columnInfo.imageIndex);
    }

    /**
     * Same as setName, but addressed by imageIndex.
     */
    @Override
    public void setImage(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.g().x(columnInfo.imageIndex, row.S(), true);
            } else {
                row.g().y(columnInfo.imageIndex, row.S(), value, true);
            }
            return;
        }
        proxyState.e().b();
        if (value == null) {
            proxyState.f().N(columnInfo.imageIndex);
        } else {
            proxyState.f().f(columnInfo.imageIndex, value);
        }
    }

    /**
     * Same null test and int narrowing as getId, applied to the limit column.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer getLimit2() {
        proxyState.e().b();
        if (proxyState.f().A(columnInfo.limitIndex)) {
            return null;
        }
        return (int) proxyState.f().m(columnInfo.limitIndex);
    }

    /**
     * Integer write pattern as in setId, addressed by limitIndex.
     */
    @Override
    public void setLimit(Integer value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.g().x(columnInfo.limitIndex, row.S(), true);
            } else {
                row.g().w(columnInfo.limitIndex, row.S(), value, true);
            }
            return;
        }
        proxyState.e().b();
        if (value == null) {
            proxyState.f().N(columnInfo.limitIndex);
        } else {
            proxyState.f().x(columnInfo.limitIndex, value);
        }
    }

    /**
     * Time is stored as a long column and returned as Long with no narrowing, unlike the Integer
     * columns.
     */
    @Override
    public Long getTime2() {
        proxyState.e().b();
        if (proxyState.f().A(columnInfo.timeIndex)) {
            return null;
        }
        // Autoboxed directly to Long, so the full 64-bit value survives.
        return proxyState.f().m(columnInfo.timeIndex);
    }

    /**
     * Same two-path write as setId. The Long value goes to w(...) or x(...) without any cast.
     */
    @Override
    public void setTime2(Long value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.g().x(columnInfo.timeIndex, row.S(), true);
            } else {
                row.g().w(columnInfo.timeIndex, row.S(), value, true);
            }
            return;
        }
        proxyState.e().b();
        if (value == null) {
            proxyState.f().N(columnInfo.timeIndex);
        } else {
            proxyState.f().x(columnInfo.timeIndex, value);
        }
    }

    /**
     * updateTime is a STRING column in the expected schema, so it is read through W(...) like the
     * other text fields.
     */
    @Override
    public String getUpdateTime() {
        proxyState.e().b();
        return proxyState.f().W(columnInfo.updateTimeIndex);
    }

    /**
     * String write pattern, addressed by updateTimeIndex.
     */
    @Override
    public void setUpdateTime(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.g().x(columnInfo.updateTimeIndex, row.S(), true);
            } else {
                row.g().y(columnInfo.updateTimeIndex, row.S(), value, true);
            }
            return;
        }
        proxyState.e().b();
        if (value == null) {
            proxyState.f().N(columnInfo.updateTimeIndex);
        } else {
            proxyState.f().f(columnInfo.updateTimeIndex, value);
        }
    }

    /**
     * Email text is read as stored, and a null column yields null.
     */
    @Override
    public String getEmail() {
        proxyState.e().b();
        return proxyState.f().W(columnInfo.emailIndex);
    }

    /**
     * String write pattern, addressed by emailIndex.
     */
    @Override
    public void setEmail(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.g().x(columnInfo.emailIndex, row.S(), true);
            } else {
                row.g().y(columnInfo.emailIndex, row.S(), value, true);
            }
            return;
        }
        proxyState.e().b();
        if (value == null) {
            proxyState.f().N(columnInfo.emailIndex);
        } else {
            proxyState.f().f(columnInfo.emailIndex, value);
        }
    }

    /**
     * The four threshold values are STRING columns despite their names, so getters return text and
     * never parse it.
     */
    @Override
    public String getThreshold12() {
        proxyState.e().b();
        return proxyState.f().W(columnInfo.threshold1Index);
    }

    /**
     * String write pattern, addressed by threshold1Index.
     */
    @Override
    public void setThreshold1(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.g().x(columnInfo.threshold1Index, row.S(), true);
            } else {
                row.g().y(columnInfo.threshold1Index, row.S(), value, true);
            }
            return;
        }
        proxyState.e().b();
        if (value == null) {
            proxyState.f().N(columnInfo.threshold1Index);
        } else {
            proxyState.f().f(columnInfo.threshold1Index, value);
        }
    }

    /**
     * Reads the second threshold column as text.
     */
    @Override
    public String getThreshold22() {
        proxyState.e().b();
        return proxyState.f().W(columnInfo.threshold2Index);
    }

    /**
     * String write pattern, addressed by threshold2Index.
     */
    @Override
    public void setThreshold2(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.g().x(columnInfo.threshold2Index, row.S(), true);
            } else {
                row.g().y(columnInfo.threshold2Index, row.S(), value, true);
            }
            return;
        }
        proxyState.e().b();
        if (value == null) {
            proxyState.f().N(columnInfo.threshold2Index);
        } else {
            proxyState.f().f(columnInfo.threshold2Index, value);
        }
    }

    /**
     * Reads the third threshold column as text.
     */
    @Override
    public String getThreshold32() {
        proxyState.e().b();
        return proxyState.f().W(columnInfo.threshold3Index);
    }

    /**
     * String write pattern, addressed by threshold3Index.
     */
    @Override
    public void setThreshold3(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.g().x(columnInfo.threshold3Index, row.S(), true);
            } else {
                row.g().y(columnInfo.threshold3Index, row.S(), value, true);
            }
            return;
        }
        proxyState.e().b();
        if (value == null) {
            proxyState.f().N(columnInfo.threshold3Index);
        } else {
            proxyState.f().f(columnInfo.threshold3Index, value);
        }
    }

    /**
     * Reads the fourth threshold column as text.
     */
    @Override
    public String getThreshold42() {
        proxyState.e().b();
        return proxyState.f().W(columnInfo.threshold4Index);
    }

    /**
     * String write pattern, addressed by threshold4Index.
     */
    @Override
    public void setThreshold4(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.g().x(columnInfo.threshold4Index, row.S(), true);
            } else {
                row.g().y(columnInfo.threshold4Index, row.S(), value, true);
            }
            return;
        }
        proxyState.e().b();
        if (value == null) {
            proxyState.f().N(columnInfo.threshold4Index);
        } else {
            proxyState.f().f(columnInfo.threshold4Index, value);
        }
    }

    /**
     * The thresholdText columns pair by number with the threshold columns, but no code here links
     * their values.
     */
    @Override
    public String getThresholdText12() {
        proxyState.e().b();
        return proxyState.f().W(columnInfo.thresholdText1Index);
    }

    /**
     * String write pattern, addressed by thresholdText1Index.
     */
    @Override
    public void setThresholdText1(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.g().x(columnInfo.thresholdText1Index, row.S(), true);
            } else {
                row.g().y(columnInfo.thresholdText1Index, row.S(), value, true);
            }
            return;
        }
        proxyState.e().b();
        if (value == null) {
            proxyState.f().N(columnInfo.thresholdText1Index);
        } else {
            proxyState.f().f(columnInfo.thresholdText1Index, value);
        }
    }

    /**
     * Reads the second thresholdText column.
     */
    @Override
    public String getThresholdText22() {
        proxyState.e().b();
        return proxyState.f().W(columnInfo.thresholdText2Index);
    }

    /**
     * String write pattern, addressed by thresholdText2Index.
     */
    @Override
    public void setThresholdText2(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.g().x(columnInfo.thresholdText2Index, row.S(), true);
            } else {
                row.g().y(columnInfo.thresholdText2Index, row.S(), value, true);
            }
            return;
        }
        proxyState.e().b();
        if (value == null) {
            proxyState.f().N(columnInfo.thresholdText2Index);
        } else {
            proxyState.f().f(columnInfo.thresholdText2Index, value);
        }
    }

    /**
     * Reads the third thresholdText column.
     */
    @Override
    public String getThresholdText32() {
        proxyState.e().b();
        return proxyState.f().W(columnInfo.thresholdText3Index);
    }

    /**
     * String write pattern, addressed by thresholdText3Index.
     */
    @Override
    public void setThresholdText3(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.g().x(columnInfo.thresholdText3Index, row.S(), true);
            } else {
                row.g().y(columnInfo.thresholdText3Index, row.S(), value, true);
            }
            return;
        }
        proxyState.e().b();
        if (value == null) {
            proxyState.f().N(columnInfo.thresholdText3Index);
        } else {
            proxyState.f().f(columnInfo.thresholdText3Index, value);
        }
    }

    /**
     * Reads the fourth thresholdText column.
     */
    @Override
    public String getThresholdText42() {
        proxyState.e().b();
        return proxyState.f().W(columnInfo.thresholdText4Index);
    }

    /**
     * String write pattern, addressed by thresholdText4Index.
     */
    @Override
    public void setThresholdText4(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.g().x(columnInfo.thresholdText4Index, row.S(), true);
            } else {
                row.g().y(columnInfo.thresholdText4Index, row.S(), value, true);
            }
            return;
        }
        proxyState.e().b();
        if (value == null) {
            proxyState.f().N(columnInfo.thresholdText4Index);
        } else {
            proxyState.f().f(columnInfo.thresholdText4Index, value);
        }
    }

    /**
     * Location is a single STRING column, so any structure inside the text is left to callers.
     */
    @Override
    public String getLocation2() {
        proxyState.e().b();
        return proxyState.f().W(columnInfo.locationIndex);
    }

    /**
     * String write pattern, addressed by locationIndex.
     */
    @Override
    public void setLocation(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.g().x(columnInfo.locationIndex, row.S(), true);
            } else {
                row.g().y(columnInfo.locationIndex, row.S(), value, true);
            }
            return;
        }
        proxyState.e().b();
        if (value == null) {
            proxyState.f().N(columnInfo.locationIndex);
        } else {
            proxyState.f().f(columnInfo.locationIndex, value);
        }
    }

    /**
     * Same null test and int narrowing as getId, applied to the radius column.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer getRadius2() {
        proxyState.e().b();
        if (proxyState.f().A(columnInfo.radiusIndex)) {
            return null;
        }
        return (int) proxyState.f().m(columnInfo.radiusIndex);
    }

    /**
     * Integer write pattern as in setId, addressed by radiusIndex.
     */
    @Override
    public void setRadius(Integer value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.g().x(columnInfo.radiusIndex, row.S(), true);
            } else {
                row.g().w(columnInfo.radiusIndex, row.S(), value, true);
            }
            return;
        }
        proxyState.e().b();
        if (value == null) {
            proxyState.f().N(columnInfo.radiusIndex);
        } else {
            proxyState.f().x(columnInfo.radiusIndex, value);
        }
    }

    /**
     * Exposes the proxy state, which copyOrUpdate reads on incoming objects to decide whether they
     * are already managed.
     */
    @Override
    @SuppressWarnings("cast")
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Declares the seventeen Quiz columns, in the same names and order that the column-info type
     * looks up. id, limit, time and radius are INTEGER, and every other field is STRING.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 17 here must agree with the number of b(...) calls below and with super(17) in the
        // column-info type.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Quiz", 17, 0);
        // All three flags are false for every column in this list, so no column differs from
        // another in those settings.
        builder.b("id", RealmFieldType.INTEGER, false, false, false);
        builder.b("name", RealmFieldType.STRING, false, false, false);
        builder.b("image", RealmFieldType.STRING, false, false, false);
        builder.b("limit", RealmFieldType.INTEGER, false, false, false);
        builder.b("time", RealmFieldType.INTEGER, false, false, false);
        builder.b("updateTime", RealmFieldType.STRING, false, false, false);
        builder.b("email", RealmFieldType.STRING, false, false, false);
        builder.b("threshold1", RealmFieldType.STRING, false, false, false);
        builder.b("threshold2", RealmFieldType.STRING, false, false, false);
        builder.b("threshold3", RealmFieldType.STRING, false, false, false);
        builder.b("threshold4", RealmFieldType.STRING, false, false, false);
        builder.b("thresholdText1", RealmFieldType.STRING, false, false, false);
        builder.b("thresholdText2", RealmFieldType.STRING, false, false, false);
        builder.b("thresholdText3", RealmFieldType.STRING, false, false, false);
        builder.b("thresholdText4", RealmFieldType.STRING, false, false, false);
        builder.b("location", RealmFieldType.STRING, false, false, false);
        builder.b("radius", RealmFieldType.INTEGER, false, false, false);
        return builder.c();
    }

    /**
     * Returns the instance cached in expectedObjectSchemaInfo instead of rebuilding it.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Returns a new column-info object for the given schema on each call, with no caching here.
     */
    public static a createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a(schemaInfo);
    }

    /**
     * Returns the object itself if it is already managed by a Realm whose u() matches this
     * realm's. Otherwise it returns a copy already recorded in cache, or inserts a new one. The
     * update flag is only forwarded to insert.
     */
    public static Quiz copyOrUpdate(Realm realm, a columnInfo, Quiz object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // A proxy whose e() is null gets no ownership check and falls through to the cache and
            // insert steps.
            if (proxy.realmGet$proxyState().e() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().e();
                // Proxies are compared on their b fields, and any mismatch throws
                // IllegalArgumentException before the object can be copied.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Already managed by this Realm
                if (otherRealm.u().equals(realm.u())) {
                    // Returning the same instance here means the cache is neither read nor written
                    // for objects this realm already manages.
                    return object;
                }
            }
        }
        BaseRealm.objectContext.get();
        // The cache is keyed by the source object, so a Quiz reached twice in one copy operation
        // yields a single managed copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Quiz) cachedRealmObject;
        }
        // Reached for unmanaged objects, and for managed objects from a Realm whose u() differs.
        return insert(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Writes a new row filled from the given object's seventeen getters and returns a proxy over
     * it. The object is recorded in cache so later lookups reuse the copy.
     */
    @SuppressWarnings("cast")
    public static Quiz insert(Realm realm, a columnInfo, Quiz object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags)
 {
        // Repeats the cache lookup so that callers entering here directly, without copyOrUpdate,
        // still avoid writing a duplicate row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Quiz) cachedRealmObject;
        }
        Table table = realm.e0(Quiz.class);
        // maxColumnIndex bounds the column indexes handed to the builder, and flags passes the
        // caller's ImportFlag set through unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
        // Integer fields go through f(...), the Long time field through g(...), and String fields
        // through n(...). Each method must match its column's type in the schema.
        builder.f(columnInfo.idIndex, object.getId());
        builder.n(columnInfo.nameIndex, object.getName2());
        builder.n(columnInfo.imageIndex, object.getImage2());
        builder.f(columnInfo.limitIndex, object.getLimit2());
        builder.g(columnInfo.timeIndex, object.getTime2());
        builder.n(columnInfo.updateTimeIndex, object.getUpdateTime());
        builder.n(columnInfo.emailIndex, object.getEmail());
        builder.n(columnInfo.threshold1Index, object.getThreshold12());
        builder.n(columnInfo.threshold2Index, object.getThreshold22());
        builder.n(columnInfo.threshold3Index, object.getThreshold32());
        builder.n(columnInfo.threshold4Index, object.getThreshold42());
        builder.n(columnInfo.thresholdText1Index, object.getThresholdText12());
        builder.n(columnInfo.thresholdText2Index, object.getThresholdText22());
        builder.n(columnInfo.thresholdText3Index, object.getThresholdText32());
        builder.n(columnInfo.thresholdText4Index, object.getThresholdText42());
        builder.n(columnInfo.locationIndex, object.getLocation2());
        builder.f(columnInfo.radiusIndex, object.getRadius2());
        // builder.o() yields the Row that newProxyInstance wraps, so all seventeen values are
        // staged on the builder before this single call.
        l1 managedCopy = newProxyInstance(realm, builder.o());
        // Recorded after creation and keyed by the unmanaged source, which is the same key
        // copyOrUpdate and insert look up.
        cache.put(object, managedCopy);
        return managedCopy;
    }

    /**
     * Fills the per-thread object context with the realm, the row and the Quiz column info from
     * realm.w().b(Quiz.class), then constructs the proxy. It calls a() afterward so the context
     * does not carry over to another object.
     */
    private static l1 newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Passes false and an empty list as the last two context values, and this class never
        // passes anything else for them.
        objectContext.g(realm, row, realm.w().b(Quiz.class), false, Collections.<String>emptyList());
        l1 obj = new l1();
        objectContext.a();
        return obj;
    }

    /**
     * Builds a plain Quiz holding the source's seventeen field values, for use without a Realm.
     * currentDepth and maxDepth limit recursion, and cache maps each source to the copy made for
     * it and the shallowest depth at which it was reached.
     */
    public static Quiz createDetachedCopy(Quiz realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null both for a null source and once the depth limit is passed. For example,
        // currentDepth 3 with maxDepth 2 gives null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Quiz unmanagedObject;
        // A first visit creates the copy and records it at the current depth before copying
        // fields. A copy is therefore registered even before its values are set.
        if (cachedObject == null) {
            unmanagedObject = new Quiz();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A cached copy reached at the same or a deeper level is returned as is. For example,
            // a copy cached at depth 1 and reached again at depth 2 is reused without copying
            // again.
            if (currentDepth >= cachedObject.minDepth) {
                @SuppressWarnings("unchecked")
                Quiz cachedRealmObject =(Quiz)cachedObject.object;
                return cachedRealmObject;
            } else {
                // Reaching the source at a shallower depth reuses the existing copy but lowers
                // minDepth, then falls through to copy the fields again. For example, a copy
                // cached at depth 3 and reached at depth 1 is refilled with minDepth set to 1.
                unmanagedObject = (Quiz) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        // Deep copy of id
        unmanagedObject.setId(realmObject.getId());
        // Deep copy of name
        unmanagedObject.setName(realmObject.getName2());
        // Deep copy of image
        unmanagedObject.setImage(realmObject.getImage2());
        // Deep copy of limit
        unmanagedObject.setLimit(realmObject.getLimit2());
        // Deep copy of time
        unmanagedObject.setTime2(realmObject.getTime2());
        // Deep copy of updateTime
        unmanagedObject.setUpdateTime(realmObject.getUpdateTime());
        // Deep copy of email
        unmanagedObject.setEmail(realmObject.getEmail());
        // Deep copy of threshold1
        unmanagedObject.setThreshold1(realmObject.getThreshold12());
        // Deep copy of threshold2
        unmanagedObject.setThreshold2(realmObject.getThreshold22());
        // Deep copy of threshold3
        unmanagedObject.setThreshold3(realmObject.getThreshold32());
        // Deep copy of threshold4
        unmanagedObject.setThreshold4(realmObject.getThreshold42());
        // Deep copy of thresholdText1
        unmanagedObject.setThresholdText1(realmObject.getThresholdText12());
        // Deep copy of thresholdText2
        unmanagedObject.setThresholdText2(realmObject.getThresholdText22());
        // Deep copy of thresholdText3
        unmanagedObject.setThresholdText3(realmObject.getThresholdText32());
        // Deep copy of thresholdText4
        unmanagedObject.setThresholdText4(realmObject.getThresholdText42());
        // Deep copy of location
        unmanagedObject.setLocation(realmObject.getLocation2());
        // Deep copy of radius
        unmanagedObject.setRadius(realmObject.getRadius2());
        // Returns the copy whether it is freshly made or refilled, and the cache entry holds the
        // same instance.
        return unmanagedObject;
    }

    /**
     * Combines three identity values with the usual 17/31 scheme: u() of proxyState.e(), m() of
     * the row's g(), and the row's S(). With both strings null and S() equal to 5, the result is
     * ((17*31)*31)*31 + 5 = 506452.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.e().u();
        String tableName = proxyState.f().g().m();
        long rowIndex = proxyState.f().S();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row value into an int by XORing its high and low halves. For example,
        // 4294967297 (2^32 + 1) becomes 1 ^ 1 = 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when their realm u() strings, table m() strings and row S() values all
     * match, so two rows holding identical Quiz data still compare unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // The exact-class test means a plain Quiz never equals a proxy, even with the same values.
        if (l1.class != o.getClass()) return false;

        l1 aQuiz = (l1)o;

        String path = proxyState.e().u();
        String otherPath = aQuiz.proxyState.e().u();
        // Null-tolerant comparison: two null paths count as equal, while null against non-null
        // does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.f().g().m();
        String otherTableName = aQuiz.proxyState.f().g().m();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Checked after both names match, so the row number only distinguishes rows within the
        // same realm and table.
        if (proxyState.f().S() != aQuiz.proxyState.f().S()) return false;

        return true;
    }
}
