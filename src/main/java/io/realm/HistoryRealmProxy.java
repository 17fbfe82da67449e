/*
 * Backs the History model with one row of the Realm table "class_History". Each getter and setter
 * checks the owning Realm and then reads or writes one column of the current row, using column
 * indices held in a HistoryColumnInfo. Static methods create the six-column table, check an
 * existing table against the expected names, types and nullability, and fill new rows from a
 * JSONObject, a streaming JsonReader or another History. equals and hashCode identify an object by
 * Realm path, table name and row index, not by its field values. The constructor must receive a
 * HistoryColumnInfo, such as the one validateTable returns, because every accessor depends on its
 * indices.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.obtalia.bmicalculator.model.History;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HistoryRealmProxy extends History implements RealmObjectProxy {
    /**
     * Names of the six persisted fields, in the same order initTable adds their columns. The list
     * is wrapped unmodifiable because getFieldNames hands out this shared instance.
     */
    private static final List<String> FIELD_NAMES;
    /**
     * Column indices for this proxy's table, so each accessor uses a stored index instead of
     * looking its column up by name on every call.
     */
    private final HistoryColumnInfo columnInfo;

    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("dateAdded");
        fieldNames.add("result");
        fieldNames.add("calculator");
        fieldNames.add("height");
        fieldNames.add("weight");
        fieldNames.add("waist");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The cast means any ColumnInfo other than a HistoryColumnInfo fails here with a
     * ClassCastException, before any field is accessed.
     */
    HistoryRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (HistoryColumnInfo) columnInfo;
    }

    @Override
    public long getDateAdded() {
        // Every accessor in this class starts with the Realm validity check, so the row is read or
        // written only after the owning Realm has passed that check.
        this.realm.checkIfValid();
        // dateAdded is stored in an INTEGER column and read back as a long.
        return this.row.getLong(this.columnInfo.dateAddedIndex);
    }

    @Override
    public void setDateAdded(long value) {
        this.realm.checkIfValid();
        this.row.setLong(this.columnInfo.dateAddedIndex, value);
    }

    @Override
    public double getResult() {
        this.realm.checkIfValid();
        return this.row.getDouble(this.columnInfo.resultIndex);
    }

    @Override
    public void setResult(double value) {
        this.realm.checkIfValid();
        this.row.setDouble(this.columnInfo.resultIndex, value);
    }

    @Override
    public String getCalculator() {
        this.realm.checkIfValid();
        // The result can be null, because calculator is created as a nullable column.
        return this.row.getString(this.columnInfo.calculatorIndex);
    }

    @Override
    public void setCalculator(String value) {
        this.realm.checkIfValid();
        // calculator is the only nullable column, so a null value is written as an explicit null
        // cell rather than being passed to setString.
        if (value == null) {
            this.row.setNull(this.columnInfo.calculatorIndex);
        } else {
            this.row.setString(this.columnInfo.calculatorIndex, value);
        }
    }

    @Override
    public double getHeight() {
        this.realm.checkIfValid();
        return this.row.getDouble(this.columnInfo.heightIndex);
    }

    @Override
    public void setHeight(double value) {
        this.realm.checkIfValid();
        this.row.setDouble(this.columnInfo.heightIndex, value);
    }

    @Override
    public double getWeight() {
        this.realm.checkIfValid();
        return this.row.getDouble(this.columnInfo.weightIndex);
    }

    @Override
    public void setWeight(double value) {
        this.realm.checkIfValid();
        this.row.setDouble(this.columnInfo.weightIndex, value);
    }

    @Override
    public double getWaist() {
        this.realm.checkIfValid();
        return this.row.getDouble(this.columnInfo.waistIndex);
    }

    @Override
    public void setWaist(double value) {
        this.realm.checkIfValid();
        this.row.setDouble(this.columnInfo.waistIndex, value);
    }

    /**
     * Returns an existing table unchanged, without checking its columns; validateTable is the
     * method that checks an existing schema.
     */
    public static Table initTable(ImplicitTransaction implicitTransaction) {
        if (implicitTransaction.hasTable("class_History")) {
            return implicitTransaction.getTable("class_History");
        }
        // The table is missing at this point, so it is fetched by name and then given the six
        // columns in the same order as FIELD_NAMES.
        Table table = implicitTransaction.getTable("class_History");
        // The third argument is nullability. Only calculator is nullable, which matches the
        // primitive types of the other five fields and the null handling in setCalculator.
        table.addColumn(RealmFieldType.INTEGER, "dateAdded", false);
        table.addColumn(RealmFieldType.DOUBLE, "result", false);
        table.addColumn(RealmFieldType.STRING, "calculator", true);
        table.addColumn(RealmFieldType.DOUBLE, "height", false);
        table.addColumn(RealmFieldType.DOUBLE, "weight", false);
        table.addColumn(RealmFieldType.DOUBLE, "waist", false);
        table.setPrimaryKey("");
        return table;
    }

    /**
     * Checks that an existing table matches the model and returns the resolved column indices. Any
     * mismatch throws RealmMigrationNeededException carrying the Realm path, and only the first
     * failing check is reported.
     */
    public static HistoryColumnInfo validateTable(ImplicitTransaction implicitTransaction) {
        if (implicitTransaction.hasTable("class_History")) {
            Table table = implicitTransaction.getTable("class_History");
            // The count must match exactly, so a table with seven columns is rejected even when
            // all six expected fields are present.
            if (table.getColumnCount() != 6) {
                throw new RealmMigrationNeededException(implicitTransaction.getPath(), "Field count does not match - expected 6 but was " + table.getColumnCount());
            }
            Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
            // Because the count is exactly 6, this loop covers every column. Keying by name lets
            // the checks below pass whatever order the columns are in.
            for (long j = 0; j < 6; j++) {
                columnTypes.put(table.getColumnName(j), table.getColumnType(j));
            }
            // Built before the name checks because its constructor resolves each field's index by
            // name, and the nullability checks below use those indices.
            HistoryColumnInfo historyColumnInfo = new HistoryColumnInfo(implicitTransaction.getPath(), table);
            if (!columnTypes.containsKey("dateAdded")) {
                throw new RealmMigrationNeededException(implicitTransaction.getPath(), "Missing field 'dateAdded' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (columnTypes.get("dateAdded") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(implicitTransaction.getPath(), "Invalid type 'long' for field 'dateAdded' in existing Realm file.");
            } else if (table.isColumnNullable(historyColumnInfo.dateAddedIndex)) {
                throw new RealmMigrationNeededException(implicitTransaction.getPath(), "Field 'dateAdded' does support null values in the existing Realm file. Use corresponding boxed type for field 'dateAdded' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
            } else if (!columnTypes.containsKey("result")) {
                throw new RealmMigrationNeededException(implicitTransaction.getPath(), "Missing field 'result' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (columnTypes.get("result") != RealmFieldType.DOUBLE) {
                throw new RealmMigrationNeededException(implicitTransaction.getPath(), "Invalid type 'double' for field 'result' in existing Realm file.");
            } else if (table.isColumnNullable(historyColumnInfo.resultIndex)) {
                throw new RealmMigrationNeededException(implicitTransaction.getPath(), "Field 'result' does support null values in the existing Realm file. Use corresponding boxed type for field 'result' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
            } else if (!columnTypes.containsKey("calculator")) {
                throw new RealmMigrationNeededException(implicitTransaction.getPath(), "Missing field 'calculator' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (columnTypes.get("calculator") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(implicitTransaction.getPath(), "Invalid type 'String' for field 'calculator' in existing Realm file.");
            } else if (!table.isColumnNullable(historyColumnInfo.calculatorIndex)) {
                throw new RealmMigrationNeededException(implicitTransaction.getPath(), "Field 'calculator' is required. Either set @Required to field 'calculator' or migrate using io.realm.internal.Table.convertColumnToNullable().");
            } else if (!columnTypes.containsKey("height")) {
                throw new RealmMigrationNeededException(implicitTransaction.getPath(), "Missing field 'height' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (columnTypes.get("height") != RealmFieldType.DOUBLE) {
                throw new RealmMigrationNeededException(implicitTransaction.getPath(), "Invalid type 'double' for field 'height' in existing Realm file.");
            } else if (table.isColumnNullable(historyColumnInfo.heightIndex)) {
                throw new RealmMigrationNeededException(implicitTransaction.getPath(), "Field 'height' does support null values in the existing Realm file. Use corresponding boxed type for field 'height' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
            } else if (!columnTypes.containsKey("weight")) {
                throw new RealmMigrationNeededException(implicitTransaction.getPath(), "Missing field 'weight' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (columnTypes.get("weight") != RealmFieldType.DOUBLE) {
                throw new RealmMigrationNeededException(implicitTransaction.getPath(), "Invalid type 'double' for field 'weight' in existing Realm file.");
            } else if (table.isColumnNullable(historyColumnInfo.weightIndex)) {
                throw new RealmMigrationNeededException(implicitTransaction.getPath(), "Field 'weight' does support null values in the existing Realm file. Use corresponding boxed type for field 'weight' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
            } else if (!columnTypes.containsKey("waist")) {
                throw new RealmMigrationNeededException(implicitTransaction.getPath(), "Missing field 'waist' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (columnTypes.get("waist") != RealmFieldType.DOUBLE) {
                throw new RealmMigrationNeededException(implicitTransaction.getPath(), "Invalid type 'double' for field 'waist' in existing Realm file.");
            } else if (table.isColumnNullable(historyColumnInfo.waistIndex)) {
                throw new RealmMigrationNeededException(implicitTransaction.getPath(), "Field 'waist' does support null values in the existing Realm file. Use corresponding boxed type for field 'waist' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
            } else {
                return historyColumnInfo;
            }
        } else {
            // A Realm without this table is reported as needing migration rather than being given
            // one here; initTable is the path that creates the table.
            throw new RealmMigrationNeededException(implicitTransaction.getPath(), "The History class is missing from the schema for this Realm.");
        }
    }

    /**
     * Returns the shared unmodifiable list, so callers cannot add or remove field names.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a new row first and then copies only the keys present in the JSON; absent keys keep
     * the new row's defaults. A key present with a null value for a non-nullable field throws
     * IllegalArgumentException after the row already exists, and fields set before it keep their
     * values.
     */
    public static History createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        History history = realm.createObject(History.class);
        if (json.has("dateAdded")) {
            if (json.isNull("dateAdded")) {
                throw new IllegalArgumentException("Trying to set non-nullable field dateAdded to null.");
            }
            history.setDateAdded(json.getLong("dateAdded"));
        }
        if (json.has("result")) {
            if (json.isNull("result")) {
                throw new IllegalArgumentException("Trying to set non-nullable field result to null.");
            }
            history.setResult(json.getDouble("result"));
        }
        if (json.has("calculator")) {
            if (json.isNull("calculator")) {
                // An explicit JSON null clears the calculator cell, the only field that accepts
                // null.
                history.setCalculator(null);
            } else {
                history.setCalculator(json.getString("calculator"));
            }
        }
        if (json.has("height")) {
            if (json.isNull("height")) {
                throw new IllegalArgumentException("Trying to set non-nullable field height to null.");
            }
            history.setHeight(json.getDouble("height"));
        }
        if (json.has("weight")) {
            if (json.isNull("weight")) {
                throw new IllegalArgumentException("Trying to set non-nullable field weight to null.");
            }
            history.setWeight(json.getDouble("weight"));
        }
        if (json.has("waist")) {
            if (json.isNull("waist")) {
                throw new IllegalArgumentException("Trying to set non-nullable field waist to null.");
            }
            history.setWaist(json.getDouble("waist"));
        }
        return history;
    }

    /**
     * Reads one JSON object token by token, so keys may come in any order. If a key repeats, its
     * setter runs again and the last value wins. As in the JSONObject variant, the row is created
     * before any value is read.
     */
    public static History createUsingJsonStream(Realm realm, JsonReader jsonReader) throws IOException {
        History history = realm.createObject(History.class);
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            if (nextName.equals("dateAdded")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    // The null token is consumed before the exception is thrown, so the reader is
                    // left positioned after this value.
                    jsonReader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field dateAdded to null.");
                }
                history.setDateAdded(jsonReader.nextLong());
            } else if (nextName.equals("result")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field result to null.");
                }
                history.setResult(jsonReader.nextDouble());
            } else if (nextName.equals("calculator")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    history.setCalculator(null);
                } else {
                    history.setCalculator(jsonReader.nextString());
                }
            } else if (nextName.equals("height")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field height to null.");
                }
                history.setHeight(jsonReader.nextDouble());
            } else if (nextName.equals("weight")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field weight to null.");
                }
                history.setWeight(jsonReader.nextDouble());
            } else if (nextName.equals("waist")) {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field waist to null.");
                }
                history.setWaist(jsonReader.nextDouble());
            } else {
                // The value of any unknown key is skipped, including a nested object or array, so
                // extra data does not stop the parse.
                jsonReader.skipValue();
            }
        }
        // Consumes the closing brace. This is valid only after hasNext has returned false for this
        // object.
        jsonReader.endObject();
        return history;
    }

    /**
     * An object that already belongs to a Realm with the same path is returned as it is. An
     * unmanaged object (realm is null) or one from another Realm file is copied into a new row of
     * this Realm.
     */
    public static History copyOrUpdate(Realm realm, History history, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        if (history.realm == null || !history.realm.getPath().equals(realm.getPath())) {
            return copy(realm, history, update, cache);
        }
        return history;
    }

    public static History copy(Realm realm, History history, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        History realmObject = realm.createObject(History.class);
        // The source is recorded against its copy before the fields are set, so anyone holding the
        // cache can find the copy while it is still being filled.
        cache.put(history, (RealmObjectProxy) realmObject);
        // Values are read through the source's getters, so a source that is a proxy on another
        // Realm is read from its own row, and an unmanaged source from its plain fields.
        realmObject.setDateAdded(history.getDateAdded());
        realmObject.setResult(history.getResult());
        realmObject.setCalculator(history.getCalculator());
        realmObject.setHeight(history.getHeight());
        realmObject.setWeight(history.getWeight());
        realmObject.setWaist(history.getWaist());
        return realmObject;
    }

    @Override
    public String toString() {
        // When isValid is false, no getter is called, since each getter would first fail its Realm
        // check.
        if (!isValid()) {
            return "Invalid object";
        }
        // Produces, for example, History =
        // [{dateAdded:5},{result:22.5},{calculator:null},{height:1.8},{weight:70.0},{waist:80.0}].
        StringBuilder stringBuilder = new StringBuilder("History = [").append("{dateAdded:");
        stringBuilder.append(getDateAdded());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{result:");
        stringBuilder.append(getResult());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{calculator:");
        // A null calculator is printed as the text null instead of the value.
        stringBuilder.append(getCalculator() != null ? getCalculator() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{height:");
        stringBuilder.append(getHeight());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{weight:");
        stringBuilder.append(getWeight());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{waist:");
        stringBuilder.append(getWaist());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * The hash is built from the same three parts equals compares: Realm path, table name and row
     * index. Field values are not used, so the hash stays the same when setters change the row.
     */
    @Override
    public int hashCode() {
        int indexHash = 0;
        String path = this.realm.getPath();
        String name = this.row.getTable().getName();
        long index = this.row.getIndex();
        // 527 is 17 * 31, the usual seed step. For a path hash p and name hash n, the result is
        // ((p + 527) * 31 + n) * 31 + the folded index.
        int hashCode = (path != null ? path.hashCode() : 0) + 527;
        int hashCodeWithName = (hashCode * 31) + (name != null ? name.hashCode() : 0);
        // Folds the high 32 bits of the row index into the low bits. Index 5 gives 5, and index
        // 4294967296 (2^32) gives 1. Index 0 would also fold to 0.
        if (index != 0) {
            indexHash = (int) (index ^ (index >>> 32));
        }
        return (hashCodeWithName * 31) + indexHash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Because getClass is compared, a plain History is never equal to a proxy, even when every
        // field value is the same.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        HistoryRealmProxy historyRealmProxy = (HistoryRealmProxy) obj;
        String path = this.realm.getPath();
        String otherPath = historyRealmProxy.realm.getPath();
        if (path != null) {
            if (!path.equals(otherPath)) {
                return false;
            }
        } else if (otherPath != null) {
            return false;
        }
        String name = this.row.getTable().getName();
        String otherName = historyRealmProxy.row.getTable().getName();
        if (name != null) {
            if (!name.equals(otherName)) {
                return false;
            }
        } else if (otherName != null) {
            return false;
        }
        // The same Realm file, the same table and the same row index mean both proxies refer to
        // the same stored object.
        return this.row.getIndex() == historyRealmProxy.row.getIndex();
    }

    /**
     * The name under which initTable and validateTable look up this model's table.
     */
    public static String getTableName() {
        return "class_History";
    }

    /**
     * Holds each field's column index, resolved once per table by name, so accessors work whatever
     * order the columns are stored in.
     */
    static final class HistoryColumnInfo extends ColumnInfo {
        public final long calculatorIndex;
        public final long dateAddedIndex;
        public final long heightIndex;
        public final long resultIndex;
        public final long waistIndex;
        public final long weightIndex;

        HistoryColumnInfo(String path, Table table) {
            // The same name-to-index pairs are kept in a map and passed to the base class through
            // setIndicesMap, alongside the typed fields.
            Map<String, Long> indicesMap = new HashMap<String, Long>(6);
            // Each index is resolved by field name in the given table. The path and class name are
            // passed along with it, as in the messages of validateTable.
            this.dateAddedIndex = getValidColumnIndex(path, table, "History", "dateAdded");
            indicesMap.put("dateAdded", this.dateAddedIndex);
            this.resultIndex = getValidColumnIndex(path, table, "History", "result");
            indicesMap.put("result", this.resultIndex);
            this.calculatorIndex = getValidColumnIndex(path, table, "History", "calculator");
            indicesMap.put("calculator", this.calculatorIndex);
            this.heightIndex = getValidColumnIndex(path, table, "History", "height");
            indicesMap.put("height", this.heightIndex);
            this.weightIndex = getValidColumnIndex(path, table, "History", "weight");
            indicesMap.put("weight", this.weightIndex);
            this.waistIndex = getValidColumnIndex(path, table, "History", "waist");
            indicesMap.put("waist", this.waistIndex);
            setIndicesMap(indicesMap);
        }
    }
}
