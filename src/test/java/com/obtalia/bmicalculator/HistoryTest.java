/*
 * Checks that a result saved from each calculator shows up in the history list. It then calls
 * HistoryRealmProxy directly to test: creating rows from a JSONObject and from a JsonReader,
 * copying an unmanaged History in, equality and hashCode of managed objects, refusing null for
 * non-nullable fields, and the schema checks of validateTable.
 */
package com.obtalia.bmicalculator;

import static com.obtalia.bmicalculator.Screens.row;
import static com.obtalia.bmicalculator.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.util.JsonReader;
import android.view.View;
import android.widget.ListView;

import com.obtalia.bmicalculator.model.History;

import io.realm.HistoryRealmProxy;
import io.realm.Realm;
import io.realm.RealmFieldType;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * Clicks Save on the result screen of the last Calculate and expects the confirmation toast.
     */
    private static void save(MainActivity main) {
        Screens.result(main).findViewById(R.id.saveButton).performClick();
        assertEquals("Saved to history", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aResultSavedFromEachCalculatorIsListed() {
        MainActivity main = Screens.start();
        Screens.calculate(main, 0, true, false, R.id.inputHeight, "170", R.id.inputWeight, "70", R.id.inputAge, "30");
        save(main);
        Screens.calculate(main, 1, true, false, R.id.inputHeight, "100", R.id.inputWaist, "62", R.id.inputAge, "30");
        save(main);
        Screens.calculate(main, 2, true, false, R.id.inputHeight, "178", R.id.inputWaist, "85", R.id.inputNeck, "38", R.id.inputHip, "95", R.id.inputAge, "30");
        save(main);
        Screens.calculate(main, 3, false, false, R.id.inputWeight, "80", R.id.inputWeightCurrent, "72.5");
        save(main);

        // Position 4 is the history screen; the rows are listed in the order they were saved.
        ListView list = Screens.pick(main, 4).getView().findViewById(R.id.historyList);
        assertEquals(4, list.getAdapter().getCount());
        View bmi = row(list, 0);
        // The stored 24.22 is listed with one decimal.
        assertEquals("Body Mass Index: 24.2", text(bmi, R.id.line1));
        assertEquals("Height: 170.0, weight: 70.0", text(bmi, R.id.line2));
        // The position view shows the row index, counted from 0.
        assertEquals("0", text(bmi, R.id.position));
        assertEquals("Waist to Height: 0.6", text(row(list, 1), R.id.line1));
        assertEquals("Height: 100.0, waist: 62.0", text(row(list, 1), R.id.line2));
        // Passes the BMI row in as the recycled view for the body-fat row; its second line comes
        // back empty instead of keeping the BMI height and weight.
        assertEquals("", text(list.getAdapter().getView(2, bmi, list), R.id.line2));
        assertEquals("Body Fat: 16.4", text(row(list, 2), R.id.line1));
        assertEquals("Weight Loss: -9.4", text(row(list, 3), R.id.line1));
        assertEquals("3", text(row(list, 3), R.id.position));
    }

    @Test
    public void theProxyImportsJsonAndCopies() throws Exception {
        // Writes through the proxy need an open transaction, so begin and commit surround them.
        Realm realm = Realm.getInstance(RuntimeEnvironment.getApplication());
        realm.beginTransaction();
        // A JSONObject accepts unquoted keys. The unknown key "other" is ignored, calculator takes
        // the null, and the absent weight and waist stay 0.0, as the toString below shows.
        History fromObject = HistoryRealmProxy.createOrUpdateUsingJsonObject(realm,
                new JSONObject("{dateAdded: 5, result: 22.5, calculator: null, height: 170, other: 1}"), false);
        // The stream reader skips the unknown array and sets only calculator and weight.
        History fromStream = HistoryRealmProxy.createUsingJsonStream(realm,
                new JsonReader(new StringReader("{\"other\": [1], \"calculator\": \"bmi\", \"weight\": 70}")));
        History unmanaged = new History();
        unmanaged.setCalculator("wlp");
        unmanaged.setWaist(80);
        // copyOrUpdate records here the managed copy it makes of each source object, checked below
        // for unmanaged.
        Map<RealmObject, RealmObjectProxy> copies = new HashMap<RealmObject, RealmObjectProxy>();
        History copy = HistoryRealmProxy.copyOrUpdate(realm, unmanaged, false, copies);
        // An object already managed by this Realm comes back as it is, without a second copy.
        assertSame(fromObject, HistoryRealmProxy.copyOrUpdate(realm, fromObject, false, copies));
        realm.commitTransaction();

        assertEquals("History = [{dateAdded:5},{result:22.5},{calculator:null},{height:170.0},{weight:0.0},{waist:0.0}]", fromObject.toString());
        assertEquals("bmi", fromStream.getCalculator());
        assertEquals(70.0, fromStream.getWeight(), 0);
        assertSame(copy, copies.get(unmanaged));
        assertEquals("wlp", copy.getCalculator());
        assertEquals(80.0, copy.getWaist(), 0);

        // Three rows: fromObject, fromStream and the copy, with fromObject first.
        RealmResults<History> all = realm.where(History.class).findAll();
        assertEquals(3, all.size());
        assertEquals(fromObject, all.get(0));
        // Two managed objects for the same row are equal and hash alike, even though the second
        // comes from a query.
        assertEquals(fromObject.hashCode(), all.get(0).hashCode());
        assertNotEquals(fromObject, all.get(1));

        realm.close();
        // Once the Realm is closed the object is no longer valid, and its toString says so.
        assertEquals("Invalid object", fromObject.toString());
    }

    @Test
    public void theProxyRefusesNullForAFieldThatTakesNone() {
        final Realm realm = Realm.getInstance(RuntimeEnvironment.getApplication());
        realm.beginTransaction();
        // Both creation paths refuse null for a non-nullable field and name that field in the
        // message.
        assertEquals("Trying to set non-nullable field height to null.", assertThrows(IllegalArgumentException.class,
                () -> HistoryRealmProxy.createOrUpdateUsingJsonObject(realm, new JSONObject("{height: null}"), false)).getMessage());
        assertEquals("Trying to set non-nullable field dateAdded to null.", assertThrows(IllegalArgumentException.class,
                () -> HistoryRealmProxy.createUsingJsonStream(realm, new JsonReader(new StringReader("{\"dateAdded\": null}")))).getMessage());
        realm.close();
    }

    @Test
    public void validateTableRefusesATableThatDoesNotMatch() {
        // An empty Realm file that has no History table yet.
        ImplicitTransaction file = new ImplicitTransaction("test.realm");
        assertEquals("The History class is missing from the schema for this Realm.",
                assertThrows(RealmMigrationNeededException.class, () -> HistoryRealmProxy.validateTable(file)).getMessage());

        Table table = file.getTable(HistoryRealmProxy.getTableName());
        // One column, made nullable by the last argument, so the first failure is the count: 6
        // expected, 1 present.
        table.addColumn(RealmFieldType.INTEGER, "dateAdded", true);
        assertEquals("Field count does not match - expected 6 but was 1",
                assertThrows(RealmMigrationNeededException.class, () -> HistoryRealmProxy.validateTable(file)).getMessage());

        // Adds the other five columns, with calculator as a nullable string and the rest as
        // non-nullable doubles. Now the count matches and the check reaches the nullability of
        // dateAdded.
        for (String field : new String[] {"result", "calculator", "height", "weight", "waist"}) {
            table.addColumn(field.equals("calculator") ? RealmFieldType.STRING : RealmFieldType.DOUBLE, field, field.equals("calculator"));
        }
        assertEquals("Field 'dateAdded' does support null values in the existing Realm file. Use corresponding boxed type for field 'dateAdded' or migrate using io.realm.internal.Table.convertColumnToNotNullable().",
                assertThrows(RealmMigrationNeededException.class, () -> HistoryRealmProxy.validateTable(file)).getMessage());
    }
}
